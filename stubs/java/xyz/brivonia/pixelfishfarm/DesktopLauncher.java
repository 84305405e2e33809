package xyz.brivonia.pixelfishfarm;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Stand-in for the Android host on this machine: it opens the game in an 800x480 desktop window, as
 * AndroidLauncher hosts it on a phone, and stands in for the rewarded-ad service behind
 * GoogleServices. An ad loads at once; showing it grants one reward, closes and loads the next.
 * Toasts are printed.
 */
public class DesktopLauncher implements GoogleServices {
    private VideoEventListener listener;
    private boolean videoLoaded;

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Pixel Fish Farm");
        config.setWindowedMode(800, 480);
        DesktopLauncher launcher = new DesktopLauncher();
        PixelFishFarmGame game = new PixelFishFarmGame(launcher);
        // AndroidLauncher.onCreate loads a rewarded ad at start, after the game has registered.
        launcher.loadRewardedVideoAd();
        new Lwjgl3Application(game, config);
    }

    @Override
    public void loadRewardedVideoAd() {
        videoLoaded = true;
        listener.onRewardedVideoAdLoadedEvent();
    }

    @Override
    public boolean hasVideoLoaded() {
        return videoLoaded;
    }

    @Override
    public void showRewardedVideoAd() {
        if (!videoLoaded) {
            return;
        }
        videoLoaded = false;
        listener.onRewardedEvent("Reward", 1);
        listener.onRewardedVideoAdClosedEvent();
        loadRewardedVideoAd();
    }

    @Override
    public void setVideoEventListener(VideoEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void showToast(String toastText) {
        System.out.println(toastText);
    }
}
