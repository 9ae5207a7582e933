package wellavo;

import callback.Callback;

/**
 * Account binding MVP view interface. Updates binding status.
 */
public interface BindView extends Callback {

    /**
     * Update Google binding status.
     */
    void setGoogleBindInfo(boolean binded);

    /**
     * Update Email binding status.
     */
    void setEmailBindInfo(boolean binded);

    /**
     * Update Facebook binding status.
     */
    void setFacabookBindInfo(boolean binded);

}
