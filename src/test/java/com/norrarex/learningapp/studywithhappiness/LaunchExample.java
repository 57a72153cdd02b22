/*
 * Starts from Splash and follows whichever route it takes, building that screen from the recorded
 * intent, so the example works for every route.
 */
package com.norrarex.learningapp.studywithhappiness;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norrarex.learningapp.studywithhappiness.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The app's start, with Robolectric as the host: with the API stand-in running, launches the
 * launcher activity, runs the main looper until it routes, starts the screen it asked for and
 * prints that screen's class and title. Not one of the tests: the README's start command runs it.
 */
public class LaunchExample extends AppTestSupport {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Each pass sleeps 100 ms of real time for network replies and advances the looper 100 ms
        // for Splash's delays. The 100 passes allow about 10 seconds before the assert fails.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = nextStarted();
        }
        assertTrue("Splash did not route", next != null);
        // The class is loaded by name from the recorded component, so the unchecked cast holds
        // only because the app starts activities.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println(screen.getSimpleName() + ": " + activity.getTitle());
    }
}
