/*
 * Starts a new player's game where no NTP server resolves, and checks that it stays on
 * LoadTimeScreen, retries only after more than ten seconds of frames, and never saves "Minutes".
 */
package xyz.brivonia.pixelfishfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import xyz.brivonia.pixelfishfarm.ru.screen.LoadTimeScreen;

/** Runs in its own JVM (see pom.xml), where no NTP server's name resolves, as on a phone offline. */
public class OfflineTest {
    @Test
    public void offlineGameWaitsOnLoadTimeScreenRetryingEveryTenSeconds() {
        GameHarness.clearPreferences();
        GameHarness harness = new GameHarness();
        try {
            NtpClient ntpClient = harness.game.ntpClient;
            assertFalse(ntpClient.connect);
            // A failed connection leaves time as the empty string and connect false.
            assertEquals("", ntpClient.time);
            assertTrue(harness.on(() -> harness.game.getScreen()) instanceof LoadTimeScreen);

            // Setting time to null marks whether a retry has run: 5 seconds leaves it null, and 6
            // more (11 in all) make the retry set it back to the empty string.
            harness.run(() -> ntpClient.time = null);
            harness.run(() -> harness.game.getScreen().render(5));
            assertNull(ntpClient.time);
            harness.run(() -> harness.game.getScreen().render(6));
            assertEquals("", ntpClient.time);
            assertFalse(ntpClient.connect);
            assertTrue(harness.on(() -> harness.game.getScreen()) instanceof LoadTimeScreen);
            // Without network time, the game never writes the minute counter.
            assertFalse(PixelFishFarmGame.preferences.contains("Minutes"));
        } finally {
            harness.exit();
        }
    }
}
