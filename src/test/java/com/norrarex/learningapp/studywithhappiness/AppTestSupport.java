/*
 * Gives each Robolectric test a fresh ApiServer, started before the test on a free port with a
 * data file and stopped after it. Tests can call startApi again to answer from other data. The
 * static helpers launch a screen with string extras, pump the main looper until an asynchronous
 * reply has landed, read the last intent the app started, and force a RecyclerView layout so a row
 * can be clicked.
 */
package com.norrarex.learningapp.studywithhappiness;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Runs each test against its own API stand-in, which the JVM's proxy setting puts behind the
 * app's URLs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected ApiServer api;

    @Before
    public void startApi() throws IOException {
        startApi(ApiServer.DATA);
    }

    protected void startApi(Path data) throws IOException {
        // When a test swaps data mid-test, the server from the @Before is stopped first, so only
        // one server is ever left running.
        if (api != null) {
            api.stop();
        }
        // Port 0 makes the server pick any free port, and the proxy port is then read back from
        // it.
        api = ApiServer.start(0, data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(api.port()));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Runs the main looper until the condition holds: API answers arrive on Volley's threads. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The 10 second deadline turns a condition that never holds into a "timed out" failure
        // instead of a hang. The 20 ms sleeps give Volley's threads time to post between idles.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the screen with the given extras (key, value, ...) and runs it to resumed. */
    protected static <T extends Activity> T launch(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the app asked for last. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays the list out; the row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // findViewHolderForAdapterPosition only finds rows that were laid out, so the list is
        // measured to 1080 by 5000 first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
