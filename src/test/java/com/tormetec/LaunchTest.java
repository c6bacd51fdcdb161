/*
 * Starts the splash screen under Robolectric with the replacement server up, then runs the main
 * looper past the splash delay on its clock. One test expects the language screen to start and the
 * splash to finish. The other presses back and destroys the splash first, then expects no screen
 * to start.
 */
package com.tormetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tormetec.otherscreens.LanguageActivity;
import com.tormetec.registration.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J1: the launcher, on a first run, opens the language screen after its delay; left before it, nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppClass.class)
public class LaunchTest {

    @Test
    public void firstRunOpensTheLanguageScreenAfterTheSplash() {
        // Starts the replacement server and sets api.domain before the app's Api interface is
        // loaded.
        TestServer.get();
        SplashScreenActivity splash = Ui.open(SplashScreenActivity.class);

        // Moves the looper clock on 2600 ms so delayed posts due by then run; Ui.open has already
        // moved it 300 ms.
        Ui.idleFor(2600);

        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("The launcher opened " + next.getComponent().getClassName());
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    /** Back on the splash before its delay ends: no screen opens afterwards. */
    @Test
    public void backOnTheSplashOpensNothingLater() {
        TestServer.get();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.get().onBackPressed();
        // Runs the full teardown, so the assertion holds only if back or destroy keeps the delayed
        // start from running.
        splash.pause().stop().destroy();

        Ui.idleFor(2600);

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
