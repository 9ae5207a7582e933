package wellavo;

import com.ixtania.gamesdk.base.BasePresenter;

/**
 * AbstractBindPresenter
 *
 * MVP Presenter layer abstract class working with a BindView.
 */
public abstract class AbstractBindPresenter extends BasePresenter<BindView> {
}
