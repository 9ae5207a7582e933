// Stand-in for ThinkingData's TDAnalytics: keeps everything it is given in public static state instead of uploading.
package cn.thinkingdata.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Analytics calls; the public static fields show what was recorded (test-facing), reset() clears
 * them.
 */
public final class TDAnalytics {

    /** A tracked event; firstCheckId is null unless it came from a TDFirstEvent. */
    public record Event(String name, JSONObject properties, String firstCheckId) {
    }

    public static TDConfig config;
    public static JSONObject superProperties;
    public static String distinctId;
    public static String accountId;
    public static List<Event> events;
    public static JSONObject userSetProperties;
    /** Keeps the first value given for each key. */
    public static JSONObject userSetOnceProperties;
    /** Sums of the numbers added for each key, as doubles. */
    public static JSONObject userAddProperties;
    public static List<String> timedEvents;
    public static int flushCount;
    /** Union of the auto-track type flags enabled. */
    public static int autoTrackTypes;
    public static String ntpServer;

    static {
        reset();
    }

    private TDAnalytics() {
    }

    /** Forgets everything recorded (test-facing). */
    public static void reset() {
        config = null;
        superProperties = new JSONObject();
        distinctId = null;
        accountId = null;
        events = new ArrayList<>();
        userSetProperties = new JSONObject();
        userSetOnceProperties = new JSONObject();
        userAddProperties = new JSONObject();
        timedEvents = new ArrayList<>();
        flushCount = 0;
        autoTrackTypes = 0;
        ntpServer = null;
    }

    public static void init(TDConfig tdConfig) {
        config = tdConfig;
    }

    /** Merges properties into the super properties; later values win. */
    public static void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties, false, false);
    }

    public static void setDistinctId(String id) {
        distinctId = id;
    }

    public static void login(String id) {
        accountId = id;
    }

    public static void track(String eventName) {
        events.add(new Event(eventName, new JSONObject(), null));
    }

    public static void track(String eventName, JSONObject properties) {
        events.add(new Event(eventName, properties, null));
    }

    public static void track(TDFirstEvent event) {
        events.add(new Event(event.eventName, event.properties, event.firstCheckId));
    }

    public static void userSet(JSONObject properties) {
        merge(userSetProperties, properties, false, false);
    }

    public static void userSetOnce(JSONObject properties) {
        merge(userSetOnceProperties, properties, true, false);
    }

    public static void userAdd(JSONObject properties) {
        merge(userAddProperties, properties, false, true);
    }

    public static void timeEvent(String eventName) {
        timedEvents.add(eventName);
    }

    public static void flush() {
        flushCount++;
    }

    public static void enableAutoTrack(int autoTrackEventTypes) {
        autoTrackTypes |= autoTrackEventTypes;
    }

    /** Copies each key of from into into: skipped if once and present, summed if add. */
    private static void merge(JSONObject into, JSONObject from, boolean once, boolean add) {
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (once && into.has(key)) {
                    continue;
                }
                into.put(key, add ? into.optDouble(key, 0) + from.getDouble(key) : from.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
