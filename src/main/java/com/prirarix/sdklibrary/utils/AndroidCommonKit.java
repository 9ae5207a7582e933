/*
 * Static helpers that copy text to the system clipboard and read the default locale's language and
 * country codes.
 */
package com.prirarix.sdklibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Locale;

public class AndroidCommonKit {
    public static void CopyTextToClipboard(Context context, String strText) {
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label, and its text replaces the current primary clip.
        cm.setPrimaryClip(ClipData.newPlainText(null, strText));
    }

    public static String GetLocaleLanguage(Context context) {
        // Reads the default Locale rather than the context, returning an empty string when no
        // language is set.
        return Locale.getDefault().getLanguage();
    }

    public static String GetLocaleCountry(Context context) {
        return Locale.getDefault().getCountry();
    }
}
