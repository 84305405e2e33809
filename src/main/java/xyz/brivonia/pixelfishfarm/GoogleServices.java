/*
 * Platform hooks the game calls for rewarded video ads and toast messages.
 */
package xyz.brivonia.pixelfishfarm;

public interface GoogleServices {

    void loadRewardedVideoAd();

    boolean hasVideoLoaded();

    void showRewardedVideoAd();

    void setVideoEventListener(VideoEventListener listener);

    void showToast(String toastText);
}
