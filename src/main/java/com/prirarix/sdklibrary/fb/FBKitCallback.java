/*
 * Receives the deferred app link URL from FBKit.init, or null when there is no link.
 */
package com.prirarix.sdklibrary.fb;

public interface FBKitCallback {

  interface IFetchDeferredAppLinkData {

    void onDeferredAppLinkDataFetched(String url);
  }
}
