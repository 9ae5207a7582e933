package bindpresenter;

/**
 * Binds the Google ID token that the sign-in hands back.
 */
public final class BindGoogleTask extends BindFacebookTask {

    public BindGoogleTask(AppStateHolder presenter) {
        super(presenter, 2);
    }
}
