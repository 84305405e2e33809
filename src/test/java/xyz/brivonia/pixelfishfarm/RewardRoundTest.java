package xyz.brivonia.pixelfishfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

import org.junit.Test;

import java.util.List;

import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;
import xyz.brivonia.pixelfishfarm.ru.ui.PFFToast;
import xyz.brivonia.pixelfishfarm.ru.ui.RewardDialog;

public class RewardRoundTest extends GameTest {
    private static boolean shown(boolean visible) {
        for (Button question : List.of(GameScreen.buttonquestion1, GameScreen.buttonquestion2,
                GameScreen.buttonquestion3, GameScreen.buttonquestion4, GameScreen.buttonquestion5)) {
            if (question.isVisible() != visible) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void rewardButtonLeadsToAVideoForADiamondThenAQuestionForCoins() {
        // A video loads at start, and a new player's reward mark is the start time.
        assertTrue(harness.becomes(() -> GameScreen.buttonreward.isVisible(), 2));
        harness.tap(GameScreen.buttonreward);
        List<RewardDialog> dialogs = onStage(RewardDialog.class);
        assertEquals(1, dialogs.size());

        harness.tap(withText(dialogs.get(0), " Смотреть "));
        assertEquals(51, preferences().getInteger("diamond"));
        assertTrue(harness.on(() -> shown(true)));

        harness.tap(GameScreen.buttonquestion3);
        int coins = preferences().getInteger("coin");
        assertTrue(coins >= 100 && coins <= 107);
        assertEquals(1, onStage(PFFToast.class).size());
        assertEquals(Integer.parseInt(harness.game.ntpClient.time) + 120, GameScreen.preferencesReward.getInteger("reward"));
        assertTrue(harness.becomes(() -> shown(false), 3));
    }
}
