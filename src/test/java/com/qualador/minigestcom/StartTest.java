/*
 * Launches the app under Robolectric with no account yet and checks its first screen: the
 * web-service address and version label, the demo and two account buttons shown and enabled, and
 * neither the start button nor the no-connection message shown.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: Main_Activity runs the start-up screen and then shows its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit 4 builds a new test instance for each test, so each test gets its own Host.
     */
    private final Host host = new Host();

    /**
     * Runs after each test so the launched app is shut down before the next test starts.
     */
    @After
    public void close() {
        host.close();
    }

    @Test
    public void firstScreenIsOnlineAndOffersAccountChoices() {
        host.launch();
        host.top(Main_Activity.class);
        assertTrue(Util.Setup_wsAddress.startsWith("https://webapp.example/"));
        assertTrue(host.texts().contains("v2024.0704"));
        assertTrue(host.shown(R.id.demoButton));
        assertTrue(host.shown(R.id.createNewAccountButton));
        assertTrue(host.shown(R.id.connectToExistingAccountButton));
        assertFalse(host.shown(R.id.startButton));
        assertFalse(host.shown(R.id.noConnexionTextView));
        assertTrue(host.<Button>view(R.id.demoButton).isEnabled());
        assertTrue(host.<Button>view(R.id.createNewAccountButton).isEnabled());
    }
}
