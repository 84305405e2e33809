/*
 * Callbacks fired when a rewarded video loads, closes or grants a reward.
 */
package xyz.brivonia.pixelfishfarm;

public interface VideoEventListener {

    void onRewardedVideoAdLoadedEvent();

    void onRewardedVideoAdClosedEvent();

    void onRewardedEvent(String type, int amount);
}
