// Stand-in for IronSource's InitializationListener: told when init has finished.
package com.ironsource.mediationsdk.sdk;

/**
 * Called once IronSource.init has completed.
 */
public interface InitializationListener {

    void onInitializationComplete();
}
