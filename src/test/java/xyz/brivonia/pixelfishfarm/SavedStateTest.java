/*
 * Checks what survives a restart: fish and plant records written by purchases are rebuilt as
 * actors, an old fifteen-field fish record is rewritten in the twenty-one-field form, and the
 * aquarium chosen in AquariumSelectDialog decides which fish show and where the next bought fish
 * is recorded. Each test writes preferences first, then restart() reloads the game from them.
 */
package xyz.brivonia.pixelfishfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import xyz.brivonia.pixelfishfarm.ru.actor.Aquarium;
import xyz.brivonia.pixelfishfarm.ru.actor.Fish;
import xyz.brivonia.pixelfishfarm.ru.actor.Plant;
import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;
import xyz.brivonia.pixelfishfarm.ru.ui.AquariumSelectDialog;
import xyz.brivonia.pixelfishfarm.ru.ui.CustomLabel;

public class SavedStateTest extends GameTest {
    @Test
    public void boughtFishAndPlantAreRebuiltOnTheNextStart() {
        harness.buy("chromis viridis");
        harness.tap(GameScreen.buttonshop);
        harness.tap(withText("Водоросли"));
        harness.buy("plant1");
        restart();

        List<Fish> fish = onStage(Fish.class);
        assertEquals(1, fish.size());
        assertEquals("chromis viridis", fish.get(0).getNameFish());
        assertEquals(1, fish.get(0).getFishID());
        List<Plant> plants = onStage(Plant.class);
        assertEquals(1, plants.size());
        Plant plant = plants.get(0);
        // A rebuilt plant sits on the floor at y 0, at an x anywhere from 80 to 720.
        assertTrue(harness.on(() -> plant.getY() == 0 && plant.getX() >= 80 && plant.getX() <= 720 && plant.isVisible()));
    }

    @Test
    public void oldFifteenFieldFishRecordIsMigratedToTwentyOneFields() {
        harness.run(() -> {
            // Fifteen '!'-separated fields under key "0"; the flush makes them reach the reload.
            PixelFishFarmGame.preferencesFish.putString("0", "old fish!tinca_tinca!acuarium1!100!100!0!9!18!7!17!3!0!1!107!false");
            PixelFishFarmGame.preferencesFish.flush();
        });
        restart();
        assertEquals("old fish", onStage(Fish.class).get(0).getNameFish());
        List<String> record = Arrays.asList(PixelFishFarmGame.preferencesFish.getString("0").split("!"));
        assertEquals(21, record.size());
        assertEquals(List.of("old fish", "tinca_tinca", "acuarium1"), record.subList(0, 3));
        // The first three fields carry over unchanged, and indexes 14 to 20 end up as "1", "100"
        // and five "false".
        assertEquals(List.of("1", "100", "false", "false", "false", "false", "false"), record.subList(14, 21));
    }

    @Test
    public void aquariumSelectSwitchesWhereFishShowAndGo() {
        harness.buy("chromis viridis");
        // The first commit hides the button; its listener still opens the dialog.
        harness.tap(GameScreen.buttonaquarium);
        AquariumSelectDialog dialog = onStage(AquariumSelectDialog.class).get(0);
        List<Aquarium> tiles = harness.on(() -> GameHarness.find(dialog, Aquarium.class));
        // Seven aquarium tiles are listed; the first reads 1/10 for the one fish bought, against
        // the ten-fish limit.
        assertEquals(7, tiles.size());
        assertTrue(harness.becomes(() -> GameHarness.find(tiles.get(0), CustomLabel.class).get(0).getText().toString().equals("1/10"), 3));

        harness.tap(withText(tiles.get(1), " Выбрать "));
        // Choosing the second tile sets aquaruim2 and clears aquaruim1, which hides the fish
        // bought into aquarium 1 and puts the number 2 on screen.
        assertTrue(PixelFishFarmGame.aquaruim2);
        assertFalse(PixelFishFarmGame.aquaruim1);
        assertTrue(harness.becomes(() -> !harness.image("fish_image/chromis_viridis_r.png").isVisible()
                && GameHarness.find(harness.stage().getRoot(), CustomLabel.class).stream()
                .anyMatch(label -> label.getText().toString().equals("2")), 2));

        harness.buy("chromis viridis");
        // The next purchase is stored under key "2" with acuarium2 as its aquarium field.
        assertTrue(PixelFishFarmGame.preferencesFish.getString("2").contains("!acuarium2!"));
    }
}
