// Stand-in for ThinkingData's TDFirstEvent: an event counted only the first time per check id.
package cn.thinkingdata.analytics;

import org.json.JSONObject;

/**
 * A first-only event; firstCheckId keys the "first time" check.
 */
public class TDFirstEvent {

    final String eventName;
    final JSONObject properties;
    String firstCheckId;

    public TDFirstEvent(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public void setFirstCheckId(String firstCheckId) {
        this.firstCheckId = firstCheckId;
    }
}
