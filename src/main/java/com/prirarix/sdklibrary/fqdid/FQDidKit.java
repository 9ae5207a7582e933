/*
 * Asks the overseas device-ID SDK for device IDs through a static method. It posts the result onto
 * the given activity's UI thread before calling the caller's callback.
 */
package com.prirarix.sdklibrary.fqdid;

import android.app.Activity;

import com.ixtania.overseas.deviceid.FQOverseasDeviceIdSDK;

public class FQDidKit {

  private static final String TAG = "FQDidKit";

  private FQDidKit() {

  }

  private static FQDidKit mInstance;

  /**
   * 获取DeviceId
   */
  public static void getDeviceId(Activity activity,
      FQDidKitCallback.GetDeviceIdCallback getDeviceIdCallback) {
    FQOverseasDeviceIdSDK.getFQDeviceIds(activity, deviceId ->
        activity.runOnUiThread(() -> getDeviceIdCallback.onResponse(deviceId)));
  }

}
