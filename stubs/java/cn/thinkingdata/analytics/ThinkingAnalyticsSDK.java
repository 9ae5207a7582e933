// Stand-in for ThinkingData's ThinkingAnalyticsSDK: only the NTP time calibration entry.
package cn.thinkingdata.analytics;

/**
 * Legacy entry point kept for time calibration.
 */
public final class ThinkingAnalyticsSDK {

    private ThinkingAnalyticsSDK() {
    }

    /** Records the NTP server in TDAnalytics.ntpServer. */
    public static void calibrateTimeWithNtp(String ntpServer) {
        TDAnalytics.ntpServer = ntpServer;
    }
}
