package presenter;

import com.ixtania.gamesdk.base.BasePresenter;

/**
 * AbstractLoginPresenter
 *
 * MVP Presenter layer abstract class working with a LoginView.
 */
public abstract class AbstractLoginPresenter extends BasePresenter<LoginView> {

}
