/*
 * Robolectric checks of where LaunchActivity leads: with no saved token it starts LoginActivity
 * after one second, and with a token a tap on tv_enter starts MainActivity.
 */
package com.meltador.lightcube;

import com.meltador.lightcube.ui.LoginActivity;

import org.junit.Test;

public class LaunchActivityTest extends AppTest {
    @Test
    public void withoutTokenOpensLoginAfterOneSecond() {
        LaunchActivity launch = open(LaunchActivity.class);
        idle(1000);
        follow(launch, LoginActivity.class);
    }

    @Test
    public void withTokenTapOpensMain() {
        loggedIn();
        LaunchActivity launch = open(LaunchActivity.class);
        launch.findViewById(R.id.tv_enter).performClick();
        idle(1500);
        follow(launch, MainActivity.class);
        // Fails if a second activity was started, so a timed start must not also fire after the
        // tap.
        org.junit.Assert.assertNull("a second screen started", org.robolectric.Shadows.shadowOf(launch).getNextStartedActivity());
    }
}
