/*
 * Exercises the shop flows: a fish is chosen in ShopDialog and placed by tapping the glass, a
 * plant from the plant tab is paid in diamonds, fish unlock by experience, and a purchase without
 * enough money is refused with a blinking balance and a video offer. It also checks that one
 * aquarium stops at ten fish and that the close button ends buy and feed modes, reading balances
 * and records back from preferences.
 */
package xyz.brivonia.pixelfishfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xyz.brivonia.pixelfishfarm.ru.actor.Fish;
import xyz.brivonia.pixelfishfarm.ru.actor.Plant;
import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;
import xyz.brivonia.pixelfishfarm.ru.ui.RewardDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.ShopDialog;

public class ShopTest extends GameTest {
    private void openPlantTab() {
        harness.tap(GameScreen.buttonshop);
        harness.tap(withText("Водоросли"));
    }

    @Test
    public void boughtFishIsChargedAndPlacedInTheActiveAquariumWithItsRecord() {
        harness.tap(GameScreen.buttonshop);
        assertEquals(1, onStage(ShopDialog.class).size());
        // Choosing Buy closes the dialog and enters placement mode: the tap hint and the price
        // label show, and nothing is charged until the glass is tapped.
        harness.tap(withText(" Купить ", "chromis viridis"));
        assertTrue(onStage(ShopDialog.class).isEmpty());
        assertTrue(GameScreen.tap.isVisible());
        assertTrue(harness.on(() -> GameScreen.pricelabel.getStage() != null && GameScreen.pricelabel.isVisible()));

        harness.tap(GameScreen.glass);
        // One chromis viridis costs 10 coins and gives 10 exp, taking the starting 100 coins to
        // 90.
        assertEquals(90, preferences().getInteger("coin"));
        assertEquals(10, preferences().getInteger("exp"));
        assertEquals(1, onStage(Fish.class).size());
        // The first bought fish is stored under key "1" as 21 '!'-separated fields.
        String[] record = PixelFishFarmGame.preferencesFish.getString("1").split("!");
        assertEquals(21, record.length);
        assertEquals(List.of("chromis viridis", "chromis_viridis", "acuarium1"), Arrays.asList(record).subList(0, 3));
    }

    @Test
    public void boughtPlantIsChargedInDiamondsAndSaved() {
        openPlantTab();
        harness.buy("plant1");
        // plant1 costs 2 diamonds, taking 50 to 48, and gives 2 exp.
        assertEquals(48, preferences().getInteger("diamond"));
        assertEquals(2, preferences().getInteger("exp"));
        assertEquals(1, onStage(Plant.class).size());
        String bought = PixelFishFarmGame.preferencesPlant.getString("1").split("!")[3];
        // Field 3 must match the Minutes preference, with a delta of 1 in case the value moves on
        // between the two reads.
        assertEquals(preferences().getInteger("Minutes"), Integer.parseInt(bought), 1);
        assertEquals("plant1!plant1!acuarium1!" + bought + "!" + bought + "!0!2!2!1!3!1!0!0!0!false",
                PixelFishFarmGame.preferencesPlant.getString("1"));
    }

    /** Whether each fish's Buy shows at this experience, once the screen and the cards have acted. */
    private List<Boolean> buyable(int exp, String... fish) {
        harness.run(() -> preferences().putInteger("exp", exp));
        return harness.on(() -> {
            harness.game.render();
            harness.game.render();
            List<Boolean> shown = new ArrayList<>();
            for (String name : fish) {
                shown.add(GameHarness.withText(harness.stage().getRoot(), " Купить ", name).isVisible());
            }
            return shown;
        });
    }

    @Test
    public void fishUnlockAtTheirExperienceLevels() {
        harness.tap(GameScreen.buttonshop);
        // Each row pairs the fish unlocked at that exp with the next one, which must still be
        // locked: 0 opens dascyllus aruanus, 100 dascyllus trimaculatus, and 800 the third name
        // but not tinca tinca.
        assertEquals(List.of(true, false), buyable(0, "dascyllus aruanus", "dascyllus trimaculatus"));
        assertEquals(List.of(true, false), buyable(100, "dascyllus trimaculatus", "larabicus quadrilineatus"));
        assertEquals(List.of(true, false), buyable(800, "\u0441yprinus", "tinca tinca"));
    }

    private String offer() {
        return harness.on(() -> {
            List<RewardDialog> offers = GameHarness.find(harness.stage().getRoot(), RewardDialog.class);
            // The newest offer is the last RewardDialog in stage order, so earlier dialogs still
            // attached do not mask it.
            return offers.get(offers.size() - 1).getTitleLabel().getText().toString();
        });
    }

    @Test
    public void purchaseIsRefusedWithoutEnoughMoneyWhichBlinksAndAVideoIsOffered() {
        harness.run(() -> {
            preferences().putInteger("coin", 5);
            preferences().putInteger("diamond", 0);
        });
        harness.buy("chromis viridis");
        assertTrue(onStage(Fish.class).isEmpty());
        assertEquals(5, preferences().getInteger("coin"));
        // The balance label reading "5" blinks to mark the refusal, so it turns invisible within 2
        // s.
        Actor coins = withText("5");
        assertTrue(harness.becomes(() -> !coins.isVisible(), 2));
        assertEquals("Посмотреть видео и получить 1 монету?", offer());
        harness.tap(withText(onStage(RewardDialog.class).get(0), " Смотреть "));
        assertEquals(6, preferences().getInteger("coin"));
        // A video watched from a refusal pays 1 coin, taking 5 to 6, and opens no question round.
        assertFalse(GameScreen.buttonquestion1.isVisible());

        openPlantTab();
        harness.buy("plant1");
        assertTrue(onStage(Plant.class).isEmpty());
        assertEquals(0, preferences().getInteger("diamond"));
        assertEquals("Посмотреть видео и получить 1 кристалл?", offer());
    }

    @Test
    public void anAquariumHoldsTenFishAtMost() {
        harness.run(() -> preferences().putInteger("coin", 1000));
        harness.buy("chromis viridis");
        for (int i = 0; i < 10; i++) {
            harness.tap(GameScreen.glass);
        }
        assertEquals(10, onStage(Fish.class).size());
        // Ten fish at 10 coins each take 1000 down to 900 and FishID to 10, and any tap beyond the
        // tenth fish charges nothing.
        assertEquals(900, preferences().getInteger("coin"));
        assertEquals(10, preferences().getInteger("FishID"));
    }

    @Test
    public void closeButtonEndsBuyAndFeedMode() {
        harness.tap(GameScreen.buttonshop);
        harness.tap(withText(" Купить ", "chromis viridis"));
        harness.tap(GameScreen.buttoncloseX);
        assertFalse(GameScreen.tap.isVisible());
        harness.tap(GameScreen.glass);
        assertTrue(onStage(Fish.class).isEmpty());

        harness.tap(GameScreen.buttonfeed);
        harness.tap(GameScreen.buttoncloseX);
        harness.tap(GameScreen.glass);
        // After close, a glass tap creates no actor named "feed"; without the close, the next pair
        // of taps shows that one is created.
        assertEquals(null, harness.on(() -> harness.stage().getRoot().findActor("feed")));

        harness.tap(GameScreen.buttonfeed);
        harness.tap(GameScreen.glass);
        assertTrue(harness.on(() -> harness.stage().getRoot().findActor("feed")) != null);
    }
}
