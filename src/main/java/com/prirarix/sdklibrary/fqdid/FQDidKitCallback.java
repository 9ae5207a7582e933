/*
 * Receives the device ID string, which FQDidKit delivers on the UI thread.
 */
package com.prirarix.sdklibrary.fqdid;

public interface FQDidKitCallback {

  interface GetDeviceIdCallback {

    void onResponse(String deviceId);
  }

}
