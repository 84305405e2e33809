/*
 * Checks a new player's start on the headless game with network time available: the default
 * preferences, saved values kept over defaults on restart, the HUD texts and the connection icon,
 * how minutes are counted, the level thresholds with the experience bar, and BACK ending the game.
 * Each test gets a fresh game from GameTest. hud() drives frames of the game screen directly and
 * reads back every CustomLabel in drawing order.
 */
package xyz.brivonia.pixelfishfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;
import xyz.brivonia.pixelfishfarm.ru.ui.CustomLabel;

public class GameStartTest extends GameTest {
    private GameScreen screen() {
        return harness.on(() -> (GameScreen) harness.game.getScreen());
    }

    /** The HUD's texts after two frames of the game screen, which set and then show them. */
    private List<String> hud() {
        GameScreen screen = screen();
        return harness.on(() -> {
            // A delta of 0 lets the HUD refresh without counting any game time.
            screen.render(0);
            screen.render(0);
            List<String> texts = new ArrayList<>();
            for (CustomLabel label : GameHarness.find(harness.stage().getRoot(), CustomLabel.class)) {
                texts.add(label.getText().toString());
            }
            return texts;
        });
    }

    @Test
    public void newPlayerGetsDefaultsAndGameScreenOnNetworkTime() {
        assertTrue(harness.on(() -> harness.game.getScreen()) instanceof GameScreen);
        Preferences preferences = preferences();
        assertEquals(100, preferences.getInteger("coin"));
        assertEquals(50, preferences.getInteger("diamond"));
        assertEquals(0, preferences.getInteger("exp"));
        assertEquals(0, preferences.getInteger("FishID"));
        assertEquals(0, preferences.getInteger("PlantID"));
        assertTrue(preferences.getBoolean("firstLoad"));
        assertTrue(preferences.getBoolean("null"));
        // "Minutes" starts within 60 of the current time in whole seconds.
        assertEquals(System.currentTimeMillis() / 1000, preferences.getInteger("Minutes"), 60);
    }

    @Test
    public void defaultsAreWrittenOnlyWhereAbsent() {
        // A changed value, a changed flag and one removed key are flushed before the restart, so
        // only the removed key gets its default back.
        harness.run(() -> {
            preferences().putInteger("coin", 5);
            preferences().putBoolean("firstLoad", false);
            preferences().remove("diamond");
            preferences().flush();
        });
        restart();
        assertEquals(5, preferences().getInteger("coin"));
        assertFalse(preferences().getBoolean("firstLoad"));
        assertEquals(50, preferences().getInteger("diamond"));
    }

    @Test
    public void hudShowsCountersLevelAquariumAndConnectionAndCountsBaseTime() {
        List<String> texts = hud();
        // The first five labels are diamonds 50, coins 100, two 1s, and experience "0/100".
        assertEquals(List.of("50", "100", "1", "1", "0/100"), texts.subList(0, 5));
        assertNull(harness.image("connection_error.png"));
        // With connect false, the next HUD frame shows the connection_error image.
        harness.run(() -> harness.game.ntpClient.connect = false);
        hud();
        assertNotNull(harness.image("connection_error.png"));

        GameScreen screen = screen();
        int[] minutes = harness.on(() -> {
            int before = preferences().getInteger("Minutes");
            // A single 10.5 second frame adds exactly one to the saved "Minutes".
            screen.render(10.5f);
            return new int[]{before, preferences().getInteger("Minutes")};
        });
        assertEquals(minutes[0] + 1, minutes[1]);
    }

    @Test
    public void levelAndExperienceBarFollowTheThresholds() {
        ProgressBar bar = harness.on(() -> GameHarness.find(harness.stage().getRoot(), ProgressBar.class).get(0));
        // At exp 100 the level becomes 2 and the bar restarts at 0; 1000 experience reaches level
        // 7, with its next threshold at 1139.
        int[][] cases = {
                // exp, level, bar
                {99, 1, 99},
                {100, 2, 0},
                {200, 3, 61},
                {1000, 7, 58},
        };
        for (int[] c : cases) {
            harness.run(() -> preferences().putInteger("exp", c[0]));
            List<String> texts = hud();
            assertEquals(c[1] + "", texts.get(3));
            assertEquals(c[1], preferences().getInteger("expLevel"));
            assertEquals(c[2], bar.getValue(), 0);
        }
        assertTrue(hud().contains("1000/1139"));
    }

    @Test
    public void backEndsTheGame() {
        // BACK is held during one game frame, and the game must ask to end the process.
        assertTrue(harness.endsWithBack(() -> harness.game.render()));
    }
}
