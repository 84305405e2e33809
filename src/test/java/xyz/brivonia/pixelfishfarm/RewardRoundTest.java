package xyz.brivonia.pixelfishfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;
import xyz.brivonia.pixelfishfarm.ru.ui.PFFToast;
import xyz.brivonia.pixelfishfarm.ru.ui.RewardDialog;

public class RewardRoundTest extends GameTest {
    /**
     * True only when all five question buttons have the given visibility, so shown(false) means
     * every one is hidden, not merely some.
     */
    private static boolean shown(boolean visible) {
        for (Button question : List.of(GameScreen.buttonquestion1, GameScreen.buttonquestion2,
                GameScreen.buttonquestion3, GameScreen.buttonquestion4, GameScreen.buttonquestion5)) {
            if (question.isVisible() != visible) {
                return false;
            }
        }
        return true;
    }

    private void videoLoaded(boolean loaded) {
        // Writes DesktopLauncher's private flag, which showRewardedVideoAd checks first; while it
        // is false the call returns before any reward event reaches the game.
        harness.run(() -> {
            try {
                Field field = DesktopLauncher.class.getDeclaredField("videoLoaded");
                field.setAccessible(true);
                field.setBoolean(harness.services, loaded);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void rewardButtonLeadsToAVideoForADiamondThenAQuestionForCoins() {
        // A video loads at start, and a new player's reward mark is the start time.
        assertTrue(harness.becomes(() -> GameScreen.buttonreward.isVisible(), 2));
        harness.tap(GameScreen.buttonreward);
        List<RewardDialog> dialogs = onStage(RewardDialog.class);
        assertEquals(1, dialogs.size());

        // Without a loaded video, watching gives nothing yet.
        videoLoaded(false);
        harness.tap(withText(dialogs.get(0), " Смотреть "));
        assertEquals(50, preferences().getInteger("diamond"));
        assertTrue(harness.on(() -> shown(false)));
        videoLoaded(true);
        harness.tap(withText(dialogs.get(0), " Смотреть "));
        assertEquals(51, preferences().getInteger("diamond"));
        assertTrue(harness.on(() -> shown(true)));

        harness.tap(GameScreen.buttonquestion3);
        int coins = preferences().getInteger("coin");
        // The payout is not fixed: after the pick, coins land anywhere from 100 to 107.
        assertTrue(coins >= 100 && coins <= 107);
        assertEquals(1, onStage(PFFToast.class).size());
        PFFToast toast = onStage(PFFToast.class).get(0);
        // The next reward falls due 120 s after the NTP time, so a time of "1000" stores a mark of
        // 1120.
        assertEquals(Integer.parseInt(harness.game.ntpClient.time) + 120, GameScreen.preferencesReward.getInteger("reward"));
        assertTrue(harness.becomes(() -> shown(false), 3));
        // The toast fades out after 3 s, once.
        assertTrue(harness.becomes(() -> toast.getStage() == null, 5));
        assertFalse(harness.becomes(toast::hasActions, 3));
    }
}
