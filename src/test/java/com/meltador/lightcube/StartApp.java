package com.meltador.lightcube;

import com.meltador.lightcube.ui.LoginActivity;

import org.junit.Test;

/**
 * The README's start command: runs the app from LaunchActivity against the backend stand-in and
 * writes a PNG of each screen it shows under target/screens/. Not part of the test suite.
 */
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        LaunchActivity launch = open(LaunchActivity.class);
        screenshot("1-launch");
        idle(1000);
        follow(launch, LoginActivity.class);
        idle(500);
        System.out.println("screen written: " + screenshot("2-login").getAbsolutePath());
    }
}
