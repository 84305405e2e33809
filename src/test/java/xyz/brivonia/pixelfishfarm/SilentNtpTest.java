package xyz.brivonia.pixelfishfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Runs in its own JVM (see pom.xml), where no NTP server answers, as when packets are lost. */
public class SilentNtpTest {
    @Test(timeout = 60000)
    public void unansweredTimeRequestsFailInsteadOfWaitingForever() {
        NtpClient ntpClient = new NtpClient();
        ntpClient.update();
        assertFalse(ntpClient.connect);
        assertEquals("", ntpClient.time);
    }
}
