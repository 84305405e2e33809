/*
 * Drives the startup screens from a LoadTimeScreen built with a fresh NtpClient, as after a failed
 * first time request: the screen waits, retries the time request, then hands over to
 * LanguageSelectScreen. That screen's dialog either exits the game from its close button or opens
 * GameScreen, while the same dialog opened from settings closes only itself.
 */
package xyz.brivonia.pixelfishfarm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;

import xyz.brivonia.pixelfishfarm.ru.screen.GameScreen;
import xyz.brivonia.pixelfishfarm.ru.screen.LanguageSelectScreen;
import xyz.brivonia.pixelfishfarm.ru.screen.LoadTimeScreen;
import xyz.brivonia.pixelfishfarm.ru.ui.LanguageSelectDialog;

public class TimeScreensTest extends GameTest {
    /** The loading screen as the game opens it when the first time request failed. */
    private NtpClient loadTimeScreen() {
        NtpClient ntpClient = new NtpClient();
        harness.run(() -> harness.game.setScreen(new LoadTimeScreen(harness.game, ntpClient, harness.services)));
        return ntpClient;
    }

    private static Button closeButton(LanguageSelectDialog dialog) {
        for (Button button : GameHarness.find(dialog, Button.class)) {
            // The dialog's text buttons are skipped, so the first remaining Button is taken as the
            // close control.
            if (!(button instanceof TextButton)) {
                return button;
            }
        }
        throw new AssertionError("no close button");
    }

    @Test
    public void loadTimeScreenRetriesEveryTenSecondsAndMovesOnOnceTimeIsKnown() {
        NtpClient ntpClient = loadTimeScreen();
        // Render deltas add up: 5 s stays below the ten-second retry, so no request is made and
        // the screen stays; the next 6 s make 11, the retry succeeds and LanguageSelectScreen
        // takes over.
        harness.run(() -> harness.game.getScreen().render(5));
        assertFalse(ntpClient.connect);
        assertTrue(harness.on(() -> harness.game.getScreen()) instanceof LoadTimeScreen);
        harness.run(() -> harness.game.getScreen().render(6));
        assertTrue(ntpClient.connect);
        assertTrue(harness.on(() -> harness.game.getScreen()) instanceof LanguageSelectScreen);
    }

    @Test
    public void languageDialogOpensGameOnRussianAndCloseEndsGameOrOnlyTheSettingsDialog() {
        loadTimeScreen();
        harness.run(() -> harness.game.getScreen().render(11));
        LanguageSelectDialog dialog = harness.on(() ->
                GameHarness.find(harness.stage().getRoot(), LanguageSelectDialog.class).get(0));
        // On the first-run dialog, tapping close ends the game.
        assertTrue(harness.on(() -> GameHarness.exits(() -> GameHarness.fireTap(closeButton(dialog)))));

        harness.tap(GameHarness.withText(dialog, " Next > "));
        assertTrue(harness.on(() -> harness.game.getScreen()) instanceof GameScreen);
        assertFalse(PixelFishFarmGame.preferences.getBoolean("firstLoad"));

        harness.tap(GameScreen.buttonsetting);
        LanguageSelectDialog settings = harness.on(() ->
                GameHarness.find(harness.stage().getRoot(), LanguageSelectDialog.class).get(0));
        // Opened from settings, the same close keeps the game running and only detaches the
        // dialog.
        assertFalse(harness.on(() -> GameHarness.exits(() -> GameHarness.fireTap(closeButton(settings)))));
        assertTrue(harness.on(() -> settings.getStage() == null));
    }
}
