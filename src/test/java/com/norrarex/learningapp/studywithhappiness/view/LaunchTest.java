/*
 * Checks SplashActivity's routing. It loads settings from the API into static fields, waits, then
 * starts Login with no saved user, Home with one, or the maintenance screen when the settings call
 * for it. Each test controls what the server answers, or stops it, and reads the route from the
 * next started intent.
 */
package com.norrarex.learningapp.studywithhappiness.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.norrarex.learningapp.studywithhappiness.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import apistub.ApiServer;

public class LaunchTest extends AppTestSupport {

    @Before
    public void forgetSettings() {
        // showads also serves as the "settings arrived" signal, so a value left over from an
        // earlier test would end the wait at once.
        SplashActivity.showads = null;
    }

    /** Launches Splash, lets the settings arrive, then runs its 2 s wait; the screen it asked for. */
    private String route() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waiting for the settings first and only then advancing two seconds runs Splash's delayed
        // routing with the settings already in place.
        idleUntil(() -> SplashActivity.showads != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void withoutUserRoutesToLoginAndKeepsAdSettings() throws Exception {
        assertEquals(LoginActivity.class.getName(), route());
        assertEquals("true", SplashActivity.showads);
        assertEquals("interstitial-standin", SplashActivity.interstital_ads);
        assertEquals("banner-standin", SplashActivity.banner_ids);
    }

    @Test
    public void savedUserRoutesToHome() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putString("userid", "1").commit();
        assertEquals(HomeActivity.class.getName(), route());
    }

    @Test
    public void maintenanceRoutesToMaintenanceScreen() throws Exception {
        Path data = Files.createTempFile("api", ".txt");
        // Copies the served data with the first line-leading 0 field changed to 1; with that file
        // the route must be the maintenance screen.
        Files.writeString(data, Files.readString(ApiServer.DATA).replaceFirst("\n0\t", "\n1\t"));
        startApi(data);
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
                .putString("userid", "1").commit();
        assertEquals(MaintainanceActivity.class.getName(), route());
    }

    @Test
    public void settingsSlowerThanTheSplashStillDecideTheRoute() throws Exception {
        // A named pipe as the data file: the stand-in's answer waits until the test writes to it.
        Path data = Files.createTempDirectory("api").resolve("data.txt");
        // The test needs mkfifo on the path and fails unless it exits 0.
        assertEquals(0, new ProcessBuilder("mkfifo", data.toString()).start().waitFor());
        startApi(data);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The two-second wait passes before any settings exist, yet the route must still end at
        // the maintenance screen once they arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // writeString on the pipe blocks until the server opens it for reading.
        Files.writeString(data, Files.readString(ApiServer.DATA).replaceFirst("\n0\t", "\n1\t"));
        idleUntil(() -> SplashActivity.showads != null);
        assertEquals(MaintainanceActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingsErrorShowsToastAndStillRoutes() throws Exception {
        // With the server down the settings request fails. Splash must toast and still route to
        // Login after its wait.
        api.stop();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
