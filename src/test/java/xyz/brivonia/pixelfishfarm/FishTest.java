/*
 * Plays a bought fish through the headless game: feeding and growth, its dialog with level, price
 * and sale, the blink when it is tapped again, a sale paid in diamonds, accelerated growth, and
 * the info dialog's choice of what the fish show. Before each test a fish is bought through the
 * shop, and its saved record is read back from preferencesFish by fish id as a '!'-separated
 * string. The tests index that string: field 10 holds the level, and fields 8 and 18 change when
 * growth is accelerated. saveField and addMinutes rewrite saved state on the game's thread between
 * frames, so the game reads it on its following frames.
 */
package xyz.brivonia.pixelfishfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import xyz.brivonia.pixelfishfarm.ru.actor.Aquarium;
import xyz.brivonia.pixelfishfarm.ru.actor.Fish;
import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;
import xyz.brivonia.pixelfishfarm.ru.ui.CustomLabel;
import xyz.brivonia.pixelfishfarm.ru.ui.CustomLabelf12b;
import xyz.brivonia.pixelfishfarm.ru.ui.FishDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.FishOptionDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.InfoDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.QuestionDialog;

public class FishTest extends GameTest {
    private Fish fish;

    @Before
    public void buyAFish() {
        // Taps the shop button, the Buy button on the chromis viridis card, then the glass.
        harness.buy("chromis viridis");
        // Takes the first Fish actor in drawing order.
        fish = onStage(Fish.class).get(0);
    }

    private String[] record() {
        // The record's key is the fish id as a string.
        return PixelFishFarmGame.preferencesFish.getString(fish.getFishID() + "").split("!");
    }

    /**
     * Replaces one field, joins the record back with '!' and stores it, keeping every other field
     * as saved.
     */
    private void saveField(int field, String value) {
        String[] record = record();
        record[field] = value;
        harness.run(() -> PixelFishFarmGame.preferencesFish.putString(fish.getFishID() + "", String.join("!", record)));
    }

    private void addMinutes(int minutes) {
        // Moves the saved "Minutes" counter forward, which the tests use as time passing for the
        // fish's hunger.
        harness.run(() -> preferences().putInteger("Minutes", preferences().getInteger("Minutes") + minutes));
    }

    /** Drops food on the glass, puts the fish on it and lets it act; tells whether it ate the food. */
    private boolean eats() {
        return harness.on(() -> {
            // With feeding mode on, a tap on the glass drops a food actor named "feed".
            GameHarness.fireTap(GameScreen.glass);
            Actor food = harness.stage().getRoot().findActor("feed");
            fish.act(0);
            // Puts the fish right on the food, so the next act can meet it without waiting for the
            // fish to swim there.
            fish.fishPosition((int) food.getX(), (int) food.getY());
            fish.act(0);
            // Food that was eaten is no longer on a stage.
            boolean eaten = food.getStage() == null;
            // Removes the food whether or not it was eaten, so every call starts with no food left
            // over.
            food.remove();
            fish.act(0);
            return eaten;
        });
    }

    @Test
    public void hungryFishEatsDroppedFoodAndGrowsALevelUpToItsMaximum() {
        harness.tap(GameScreen.buttonfeed);
        assertTrue(GameScreen.buttonfeed.isChecked());
        // Records the managed texture count before any food is dropped, to compare after all the
        // pellets are gone.
        int textures = harness.on(Texture::getNumManagedTextures);

        // A fish that was just bought is not hungry, so it ignores the food and stays at level 1.
        assertFalse(eats());
        assertEquals("1", record()[10]);
        // Hungrier than half of its growth period of 100.
        addMinutes(60);
        // After 60 more minutes it eats, and the level goes from 1 to 2.
        assertTrue(eats());
        assertEquals("2", record()[10]);

        // At level 5 another meal leaves the level at 5.
        saveField(10, "5");
        addMinutes(60);
        assertTrue(eats());
        assertEquals("5", record()[10]);
        // Eaten or gone, each pellet frees its texture.
        assertEquals(textures, (int) harness.on(Texture::getNumManagedTextures));
    }

    /**
     * Collects the text of every label in the dialog, nested ones included.
     */
    private static List<String> texts(FishDialog dialog) {
        List<String> texts = new ArrayList<>();
        for (Label label : GameHarness.find(dialog, Label.class)) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    private FishDialog openDialog() {
        // Tapping the right-facing fish image opens its FishDialog.
        harness.tap(harness.on(() -> harness.image("fish_image/chromis_viridis_r.png")));
        return onStage(FishDialog.class).get(0);
    }

    /** Whether the first aquarium's tile in the aquarium dialog comes to show this count. */
    private boolean aquariumCounts(String count) {
        // Polls for up to 3 seconds, reading the first CustomLabel in the first Aquarium tile.
        return harness.becomes(() -> GameHarness.find(GameHarness.find(harness.stage().getRoot(), Aquarium.class).get(0),
                CustomLabel.class).get(0).getText().toString().equals(count), 3);
    }

    @Test
    public void fishDialogShowsLevelAndSaleAndSellsFromLevelTwo() {
        harness.run(() -> preferences().putBoolean("maleorfemale", true));
        harness.tap(GameScreen.buttonaquarium);
        // One fish bought gives "1/10"; after the sale the tile must show "0/10".
        assertTrue(aquariumCounts("1/10"));
        FishDialog dialog = openDialog();
        // The sell button exists at level 1 but stays hidden.
        Actor sell = withText(dialog, " Продать ");
        assertTrue(harness.becomes(() -> texts(dialog).contains("Уровень   1"), 2));
        assertTrue(harness.on(() -> texts(dialog)).contains("Цена от продажи:            11"));
        assertFalse(sell.isVisible());

        // Closed, the dialog stops following the fish; reopened, it follows it again.
        harness.tap(harness.on(() -> dialog.getTitleTable().getChildren().peek()));
        // Level 2 is written while the dialog is closed, so a dialog that kept updating would show
        // the button within the next second.
        saveField(10, "2");
        assertFalse(harness.becomes(sell::isVisible, 1));
        // Reopening returns the same dialog instance rather than a new one.
        assertSame(dialog, openDialog());
        assertTrue(harness.becomes(sell::isVisible, 2));
        assertTrue(harness.on(() -> texts(dialog)).contains("Опыт от продажи:   +12"));
        harness.tap(sell);
        // Coins were 90 after the purchase (100 at the start minus 10); the level-2 sale adds 10 +
        // 2.
        assertEquals(90 + 10 + 2, preferences().getInteger("coin"));
        // Buying gave 10 experience, and the sale adds the 12 the dialog showed.
        assertEquals(10 + 12, preferences().getInteger("exp"));
        // Selling deletes the fish's record, its images, its dialog and its count in the aquarium.
        assertFalse(PixelFishFarmGame.preferencesFish.contains(fish.getFishID() + ""));
        assertNull(harness.on(() -> harness.image("fish_image/chromis_viridis_r.png")));
        assertNull(harness.on(() -> harness.image("GUI/venus.png")));
        assertTrue(onStage(FishDialog.class).isEmpty());
        assertTrue(aquariumCounts("0/10"));
    }

    @Test
    public void fishTappedAgainAfterItsDialogClosedBlinks() throws InterruptedException {
        FishDialog dialog = openDialog();
        // The first Button in the title table closes the dialog.
        harness.tap(harness.on(() -> GameHarness.find(dialog.getTitleTable(), Button.class).get(0)));
        // Real time passes while frames keep running on the game's thread.
        Thread.sleep(300);
        // The fish now faces the other way.
        Image turned = harness.on(() -> harness.image("fish_image/chromis_viridis_l.png"));
        harness.tap(turned);
        Set<Float> alphas = new HashSet<>();
        // add returns false for an alpha already seen, so this holds only once a second distinct
        // alpha appears, which means the alpha is changing.
        assertTrue(harness.becomes(() -> alphas.add(turned.getColor().a) && alphas.size() > 1, 2));
    }

    @Test
    public void saleOfADiamondFishCreditsDiamonds() {
        harness.run(() -> {
            // Writes a level-3 fish straight into the saved records under id 2.
            PixelFishFarmGame.preferencesFish.putString("2", "pomacentrus sulfureus!pomacentrus_sulfureus!acuarium1!0!0!0!5!10!5!13!3!0!0!500!5!100!false!false!false!false!false");
            // FishID is raised to 2 to match the hand-written record.
            preferences().putInteger("FishID", 2);
            // Both stores are flushed so the restart reads them from disk.
            PixelFishFarmGame.preferencesFish.flush();
            preferences().flush();
        });
        restart();
        harness.tap(harness.on(() -> harness.image("fish_image/pomacentrus_sulfureus_r.png")));
        Actor sell = withText(onStage(FishDialog.class).get(0), " Продать ");
        assertTrue(harness.becomes(sell::isVisible, 2));
        harness.tap(sell);
        // Diamonds go from 50 to 50 + 5 + 3, while the coins stay at the 90 left after the
        // purchase in buyAFish.
        assertEquals(50 + 5 + 3, preferences().getInteger("diamond"));
        assertEquals(90, preferences().getInteger("coin"));
        // Experience is 10 from the purchase plus 10 + 3 from this sale.
        assertEquals(10 + 10 + 3, preferences().getInteger("exp"));
    }

    private void answer(String text) {
        // Answers the most recently added QuestionDialog.
        List<QuestionDialog> questions = onStage(QuestionDialog.class);
        harness.tap(withText(questions.get(questions.size() - 1), text));
    }

    @Test
    public void growthIsAcceleratedOnceAndSaved() {
        FishDialog dialog = openDialog();
        harness.tap(withText(dialog, "  Дополнительно  "));
        FishOptionDialog options = onStage(FishOptionDialog.class).get(0);
        // Opening the options closes the fish dialog.
        assertTrue(onStage(FishDialog.class).isEmpty());

        Actor accelerate = withText(options, "Ускорить рост X2");
        harness.tap(accelerate);
        assertEquals(1, onStage(QuestionDialog.class).size());
        // Saying no leaves field 8 at 1 and flag 18 false.
        answer(" Нет ");
        assertEquals("1", record()[8]);
        assertEquals("false", record()[18]);
        harness.tap(accelerate);
        answer(" Да ");
        assertEquals("50", record()[8]);
        assertEquals("true", record()[18]);
        // With flag 18 already true, a second yes leaves field 8 at 50, so growth is accelerated
        // only once.
        harness.tap(accelerate);
        answer(" Да ");
        assertEquals("50", record()[8]);

        // Going back closes the options and shows the fish dialog again.
        harness.tap(withText(options, "< Назад"));
        assertTrue(onStage(FishOptionDialog.class).isEmpty());
        assertEquals(1, onStage(FishDialog.class).size());
    }

    /**
     * Renders two frames, then looks for a visible CustomLabelf12b reading "1", the level of the
     * fish that was just bought.
     */
    private boolean levelShown() {
        return harness.on(() -> {
            harness.game.render();
            harness.game.render();
            for (CustomLabelf12b label : GameHarness.find(harness.stage().getRoot(), CustomLabelf12b.class)) {
                if (label.getText().toString().equals("1") && label.isVisible()) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void infoDialogChoosesWhatTheFishShow() {
        // A new player starts with "null" set, so no level is shown.
        assertFalse(levelShown());
        harness.tap(GameScreen.buttoninfo);
        InfoDialog info = onStage(InfoDialog.class).get(0);
        harness.tap(withText(info, " Уровень "));
        assertTrue(preferences().getBoolean("level"));
        assertFalse(preferences().getBoolean("null"));
        assertTrue(levelShown());

        // The two choices clear each other's flag.
        harness.tap(withText(info, " Ничего "));
        assertTrue(preferences().getBoolean("null"));
        assertFalse(preferences().getBoolean("level"));
        assertFalse(levelShown());
    }
}
