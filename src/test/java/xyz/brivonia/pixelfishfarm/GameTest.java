package xyz.brivonia.pixelfishfarm;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.After;
import org.junit.Before;

import java.util.List;

/** Each test starts the game for a new player and ends it after. */
public abstract class GameTest {
    protected GameHarness harness;

    @Before
    public void startNewPlayer() {
        GameHarness.clearPreferences();
        harness = new GameHarness();
    }

    @After
    public void stop() {
        harness.exit();
    }

    /** Ends the game and starts it again on what it saved. */
    protected void restart() {
        harness.exit();
        harness = new GameHarness();
    }

    protected static Preferences preferences() {
        return PixelFishFarmGame.preferences;
    }

    protected <T extends Actor> List<T> onStage(Class<T> type) {
        return harness.on(() -> GameHarness.find(harness.stage().getRoot(), type));
    }

    protected Actor withText(String text, String... owner) {
        return harness.on(() -> GameHarness.withText(harness.stage().getRoot(), text, owner));
    }

    protected Actor withText(Group group, String text) {
        return harness.on(() -> GameHarness.withText(group, text));
    }
}
