// Stand-in for Facebook's AppLinkData: the deferred deep link of an install, none unless a test sets one.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/**
 * A deferred app link; fetching answers null when the install came with no link.
 */
public class AppLinkData {

    private static Uri deferredTargetUri;

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    /** Receives the fetched link, or null when there is none. */
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    /** Sets the deferred link that later fetches answer; null means no link (test-facing). */
    public static void setDeferredTargetUri(Uri uri) {
        deferredTargetUri = uri;
    }

    /** Answers the handler at once with the deferred link, or null. */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        handler.onDeferredAppLinkDataFetched(deferredTargetUri == null ? null : new AppLinkData(deferredTargetUri));
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
