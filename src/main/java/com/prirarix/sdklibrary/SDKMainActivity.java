/*
 * Extends the Unity player activity and declares its create, pause and resume handlers native, so
 * their behaviour is not visible in Java. The static block runs when the class loads, which is
 * before Android can call any of these handlers.
 */
package com.prirarix.sdklibrary;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import npdcc0.DtcLoader;
import npdcc0.hidden.Hidden0;

public class SDKMainActivity extends UnityPlayerActivity {

    // The method bodies live in native code registered here.
    static {
        DtcLoader.registerNativesForClass(0, SDKMainActivity.class);
        Hidden0.special_clinit_0_40(SDKMainActivity.class);
    }

    @Override
    native protected void onCreate(Bundle savedInstanceState);

    @Override
    native protected void onPause();

    @Override
    native protected void onResume();
}
