package o0;

import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.ui.password.view.UpdPwActivity;

import m0.UpdPwView;

/**
 * Presenter of the change-password screen: keeps whether each password field is shown.
 */
public final class UpdPwPresenter extends BasePresenter<UpdPwView> {

    public final UpdPwActivity context;
    public boolean oldPwVisible;
    public boolean newPwVisible;
    public boolean newPwAgainVisible;

    public UpdPwPresenter(UpdPwActivity context) {
        this.context = context;
    }
}
