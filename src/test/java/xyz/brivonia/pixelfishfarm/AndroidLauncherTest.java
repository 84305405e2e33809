/*
 * Checks, under Robolectric, the Android host of the game: the launched activity's window and
 * banner layout, the rewarded-video flow reported to a VideoEventListener, the rule behind
 * hasVideoLoaded, and the pair of toasts shown after a reward. start() builds a fresh activity
 * before each test. listen() turns each listener callback into a string in events, so a test can
 * compare both what was reported and in what order. Setting the private rewardedAd field to null
 * through reflection gives the state in which no ad is held.
 */
package xyz.brivonia.pixelfishfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The shadows and the instrumented libGDX Android backend package are what let Robolectric create
 * the game's activity at all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
    private AndroidLauncher launcher;
    /**
     * Filled only by the listener that listen() installs; tests that never call listen() leave it
     * empty.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        // setup() takes the activity through creation to resumed, so the layout, the banner and
        // the first rewarded load exist before any test runs.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    /**
     * Each callback appends one string, and a reward joins its type and amount, so a reward of
     * type Reward and amount 1 is recorded as "Reward 1".
     */
    private void listen() {
        launcher.setVideoEventListener(new VideoEventListener() {
            @Override
            public void onRewardedVideoAdLoadedEvent() {
                events.add("loaded");
            }

            @Override
            public void onRewardedVideoAdClosedEvent() {
                events.add("closed");
            }

            @Override
            public void onRewardedEvent(String type, int amount) {
                events.add(type + " " + amount);
            }
        });
    }

    @Test
    public void startShowsGameFullScreenWithBannerAtBottomAndLoadsRewardedAd() {
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // The activity's content view is expected to hold one RelativeLayout with the game's GL
        // surface first and the banner second.
        RelativeLayout root = (RelativeLayout) content.getChildAt(0);
        assertEquals(2, root.getChildCount());
        assertTrue(root.getChildAt(0) instanceof GLSurfaceView);
        // As the later child, the banner is drawn over the game view, pinned to the bottom and
        // centred.
        AdView banner = (AdView) root.getChildAt(1);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        // The "onAdLoaded" toast shows the banner reported its load; hasVideoLoaded shows a
        // rewarded ad was also ready after startup.
        assertTrue(ShadowToast.showedToast("onAdLoaded"));
        assertTrue(launcher.hasVideoLoaded());
    }

    @Test
    public void rewardedVideoReportsRewardThenCloseAndLoadsAnother() throws Exception {
        listen();
        launcher.showRewardedVideoAd();
        // Callbacks posted to the main looper run only when it is idled, so the events are checked
        // after this.
        shadowOf(Looper.getMainLooper()).idle();
        // The next ad is loaded before the close is reported, so the listener already sees an ad
        // ready when the video closes.
        assertEquals(List.of("Reward 1", "loaded", "closed"), events);

        events.clear();
        Field held = AndroidLauncher.class.getDeclaredField("rewardedAd");
        held.setAccessible(true);
        // With no ad held, showRewardedVideoAd reports nothing at all.
        held.set(launcher, null);
        launcher.showRewardedVideoAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void hasVideoLoadedIsTrueOnlyWithAnAdHeldAndNotLoading() throws Exception {
        // A held ad still counts as not loaded while isLoading is true.
        launcher.isLoading = true;
        assertFalse(launcher.hasVideoLoaded());
        launcher.isLoading = false;
        assertTrue(launcher.hasVideoLoaded());

        // A failed load leaves no ad held and nothing loading.
        Field held = AndroidLauncher.class.getDeclaredField("rewardedAd");
        held.setAccessible(true);
        held.set(launcher, null);
        assertFalse(launcher.hasVideoLoaded());
    }

    @Test
    public void showToastShowsTextThenNextVideoLine() {
        // Clears the toasts from startup, such as "onAdLoaded", so the count covers only this
        // call.
        ShadowToast.reset();
        launcher.showToast("Вы получили 3 монеты");
        shadowOf(Looper.getMainLooper()).idle();
        // One call gives two toasts: the text passed in, then the fixed line about the next video,
        // which is shown last.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Вы получили 3 монеты"));
        assertEquals("Следующее видео за вознаграждение будет доступно через 2 часа", ShadowToast.getTextOfLatestToast());
    }
}
