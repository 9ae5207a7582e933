/*
 * Checks the static kit entry points. AndroidKit.init keeps the given hook in Delegate,
 * AndroidCommonKit copies text to the clipboard and reads locale parts, and SDKMainActivity loads
 * as a Unity activity with native lifecycle methods.
 */
package com.prirarix.sdklibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.prirarix.sdklibrary.utils.AndroidCommonKit;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Modifier;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class KitsTest {

    @Test
    public void androidKitStoresHookAndCommonKitReadsClipboardAndLocale() {
        // Empty bodies, since only the identity of the hook is checked.
        IActivityLife hook = new IActivityLife() {
            public void onResume() { }
            public void onPause() { }
        };
        AndroidKit.init(hook);
        assertSame(hook, Delegate.IActivityLife);

        Application app = RuntimeEnvironment.getApplication();
        AndroidCommonKit.CopyTextToClipboard(app, "code-123");
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text back from the first item of the primary clip.
        assertEquals("code-123", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Locale.setDefault changes the whole JVM, so the finally block restores it for later
        // tests even when an assertion fails.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("pt", "BR"));
            assertEquals("pt", AndroidCommonKit.GetLocaleLanguage(app));
            assertEquals("BR", AndroidCommonKit.GetLocaleCountry(app));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void sdkMainActivityLoadsWithItsNativeLifecycle() throws Exception {
        // Passing true runs the static initializers, so the test also fails if loading the class
        // throws. getDeclaredMethod finds only methods declared on this class itself.
        Class<?> type = Class.forName("com.prirarix.sdklibrary.SDKMainActivity", true,
                getClass().getClassLoader());
        assertTrue(UnityPlayerActivity.class.isAssignableFrom(type));
        assertTrue(Modifier.isNative(type.getDeclaredMethod("onCreate", Bundle.class).getModifiers()));
        assertTrue(Modifier.isNative(type.getDeclaredMethod("onPause").getModifiers()));
        assertTrue(Modifier.isNative(type.getDeclaredMethod("onResume").getModifiers()));
    }
}
