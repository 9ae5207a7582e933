// Stand-in for ThinkingData's TDConfig: the project, server and mode an SDK instance reports to.
package cn.thinkingdata.analytics;

import android.content.Context;

/**
 * Configuration passed to TDAnalytics.init.
 */
public class TDConfig {

    /** DEBUG reports events one by one for checking; NORMAL batches them. */
    public enum ModeEnum { DEBUG, NORMAL }

    public final Context context;
    public final String appId;
    public final String serverUrl;
    public ModeEnum mode = ModeEnum.NORMAL;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
