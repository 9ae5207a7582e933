// Stand-in for Play services' AdvertisingIdClient: no Play services here, so it fails unless a test sets an id.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

/**
 * Reads the device's advertising id.
 */
public final class AdvertisingIdClient {

    private static String advertisingId;

    private AdvertisingIdClient() {
    }

    /** The advertising id of the device. */
    public static final class Info {

        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /** Sets the id later lookups return; null makes them fail again (test-facing). */
    public static void setAdvertisingId(String id) {
        advertisingId = id;
    }

    /** Throws IOException when no id is available, as without Play services. */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (advertisingId == null) {
            throw new IOException("Google Play services not available");
        }
        return new Info(advertisingId);
    }
}
