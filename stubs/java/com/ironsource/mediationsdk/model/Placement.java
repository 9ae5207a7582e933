// Stand-in for IronSource's Placement: where an ad is shown and what it rewards.
package com.ironsource.mediationsdk.model;

/**
 * A named ad placement with its reward.
 */
public class Placement {

    private final String placementName;
    private final String rewardName;
    private final int rewardAmount;

    public Placement(String placementName, String rewardName, int rewardAmount) {
        this.placementName = placementName;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    @Override
    public String toString() {
        return placementName + " (" + rewardAmount + " " + rewardName + ")";
    }
}
