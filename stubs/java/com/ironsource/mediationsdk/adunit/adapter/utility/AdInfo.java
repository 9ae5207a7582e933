// Stand-in for IronSource's AdInfo: describes the ad an event is about.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * The ad unit an event belongs to.
 */
public class AdInfo {

    private final String adUnit;

    public AdInfo(String adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public String toString() {
        return "AdInfo{adUnit=" + adUnit + "}";
    }
}
