package switchpresenter;

/**
 * Switches to the account that the Google ID token is bound to.
 */
public final class SwitchGoogleTask extends SwitchFacebookTask {

    public SwitchGoogleTask(AdManager presenter) {
        super(presenter, 2);
    }
}
