package com.qualador.minigestcom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start on this machine: Robolectric is the Android host. Main_Activity runs through
 * its own onCreate/onResume (which opens First_Animation_Activity, and so on) until the app settles;
 * then the screen it shows is printed. Run with `mvn -q test -Dtest=Launcher` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        Host host = new Host();
        try {
            host.launch();
            System.out.println(host.screen());
        } finally {
            host.close();
        }
    }
}
