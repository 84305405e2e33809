/*
 * Hosts the game on Android. It builds a layout in which the game view fills the screen and a
 * banner ad sits at the bottom centre. It also implements GoogleServices so game code can drive
 * rewarded video ads and toasts. The game gets this launcher in its constructor and registers
 * itself as the VideoEventListener before any ad is requested, so the load, close and reward
 * callbacks here have a listener to call. The rewardedAd field carries each ad through its life:
 * loadRewardedAd fills it, hasVideoLoaded and showRewardedVideoAd read it, and the full-screen
 * callbacks clear it after one showing.
 */
package xyz.brivonia.pixelfishfarm;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AndroidLauncher extends AndroidApplication implements GoogleServices {
    private static final String TAG = "AndroidLauncher";

    private static final String AD_UNIT_ID_VIDEO = "REWARDED_AD_UNIT_ID_PLACEHOLDER";
    private static final String AD_UNIT_ID = "BANNER_AD_UNIT_ID_PLACEHOLDER";

    private RewardedAd rewardedAd;
    private AdView mAdView;

    private RewardedAd mRewardedAd;
    /**
     * True from the moment a load request is sent until either load callback runs, and
     * hasVideoLoaded reports false for that whole time.
     */
    boolean isLoading;

    /**
     * Must be set before any ad callback fires, because every callback below calls it directly.
     */
    private VideoEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);

        // Window features must be requested before setContentView, so this has to come before the
        // layout is installed at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // Building the game here runs its constructor, which registers it as listener.
        // setupRewarded runs later, so the listener is in place before the first ad callback.
        View gameView = initializeForView(new PixelFishFarmGame(this));
        layout.addView(gameView);

        // Banner ad
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AD_UNIT_ID);

        // It is added after the game view, so the RelativeLayout draws the banner on top of the
        // game rather than beside it.
        layout.addView(mAdView);

        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mAdView.setLayoutParams(adParams);

        setContentView(layout);

        setupRewarded();
        setupBanner();
    }

    private void setupBanner() {
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();

        mAdView.loadAd(adRequest);

    }

    public void setupRewarded() {
        // The completion callback is empty, and the rewarded load below starts at once without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadRewardedAd();
    }

    private void loadRewardedAd() {
        // A request is made only when no ad is held, so calls made while a loaded ad waits to be
        // shown send nothing.
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            RewardedAd.load(this, AD_UNIT_ID_VIDEO, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(TAG, loadAdError.getMessage());
                    rewardedAd = null;
                    isLoading = false;
                    Toast.makeText(AndroidLauncher.this, "onAdFailedToLoad",
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                    Log.d(TAG, "onAdLoaded");
                    isLoading = false;
                    Toast.makeText(AndroidLauncher.this, "onAdLoaded",
                            Toast.LENGTH_SHORT).show();

                    // Tells the game a video can be shown. A failed load sends no listener event,
                    // only a log line and a toast.
                    listener.onRewardedVideoAdLoadedEvent();
                }
            });
        }
    }

    @Override
    public boolean hasVideoLoaded() {
        // Once an ad is held this returns true, and the loadRewardedAd call makes no request
        // because the field is non-null.
        if (isLoading)
            return false;
        else if (rewardedAd != null) {
            loadRewardedAd();
            return true;
        } else
            return false;
    }

    @Override
    public void loadRewardedVideoAd() {
        loadRewardedAd();
    }

    @Override
    public void showRewardedVideoAd() {
        // With no ad held the call returns after only a log line and sends no listener event, so
        // the game hears nothing back.
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        // The callback is set before show() so that both dismissal and a failure to show clear the
        // reference. A RewardedAd can be shown only once. The posted show uses the ad held now,
        // as the callbacks may clear the field on the UI thread before it runs.
        final RewardedAd ad = rewardedAd;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "onAdShowedFullScreenContent");
                Toast.makeText(AndroidLauncher.this, "onAdShowedFullScreenContent",
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                rewardedAd = null;
                Toast.makeText(AndroidLauncher.this, "onAdFailedToShowFullScreenContent",
                        Toast.LENGTH_SHORT).show();

                // The game gets the same close event as for a normal dismissal, so it sees one
                // close whichever way the ad ends.
                listener.onRewardedVideoAdClosedEvent();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Don't forget to set the ad reference to null so you
                // don't show the ad a second time.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                Toast.makeText(AndroidLauncher.this, "onAdDismissedFullScreenContent",
                        Toast.LENGTH_SHORT).show();
                // Preload the next rewarded ad.
                loadRewardedAd();

                // This fires after the next load has been requested, so isLoading is already true
                // when the game hears of the close.
                listener.onRewardedVideoAdClosedEvent();
            }
        });
        // The show call is posted to the Android UI thread, so this method can be called from any
        // thread, such as the libGDX render thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show(AndroidLauncher.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.d("TAG", "The user earned the reward.");
                        int rewardAmount = rewardItem.getAmount();
                        String rewardType = rewardItem.getType();

                        Log.d("TAG", "The user earnded " + rewardAmount + rewardType);

                        // The ad's reward type and amount pass unchanged to the game. The launcher
                        // keeps no reward state of its own.
                        listener.onRewardedEvent(rewardType, rewardAmount);

                    }
                });
            }
        });
    }

    @Override
    public void setVideoEventListener(VideoEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void showToast(final String toastText) {
        // Both toasts are posted to the UI thread because Toast needs a thread with a Looper. The
        // second, longer fixed message follows every call, whatever toastText is.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();

                Toast.makeText(getContext(), "Следующее видео за вознаграждение будет доступно через 2 часа", Toast.LENGTH_LONG).show();

            }
        });
    }

}
