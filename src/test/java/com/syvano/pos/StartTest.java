/*
 * Follows the launch path as Android runs it. Each call to launch creates the splash screen and
 * runs the main looper past its delay, then returns the intent it started. Two launches in one
 * test show that the second start differs from the first: the guide first, then the login screen,
 * which is then created and checked.
 */
package com.syvano.pos;

import android.content.Intent;
import android.os.Looper;

import com.syvano.pos.activity.GuideActivity;
import com.syvano.pos.activity.LoginActivity;
import com.syvano.pos.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start as Android runs it: the launcher, then the guide on first use and the login after that. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent launch() {
        // setup() runs the create, start and resume steps, so anything the splash posts to the
        // main looper during them is queued.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs every main-looper task due within 2.1 s of fake time, which must include the
        // splash's switch to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideThenLoginScreen() {
        // Starts the server and sets pos.server before the first screen can make a request.
        TestSupport.server();
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        // A second launch in the same application must go to login, so the first launch's visit to
        // the guide is remembered.
        Intent second = launch();
        assertEquals(LoginActivity.class.getName(), second.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, second).setup().get();
        assertTrue(login.findViewById(R.id.login_btn_login).isShown());
    }
}
