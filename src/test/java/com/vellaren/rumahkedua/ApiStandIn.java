package com.vellaren.rumahkedua;

import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API stand-in on a free loopback port, points the app at it, and runs the app's
 * AsyncTasks on a background thread that settle() drives.
 */
public class ApiStandIn extends ExternalResource {

    public ApiServer server;
    private final PausedExecutorService background = new PausedExecutorService();

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system pick a free port.
        server = new ApiServer(0, ApiServer.DEFAULT_DATA);
        // Must match BASE_URL_PROPERTY in NetworkApi. That property is read on each call, so
        // setting it here is enough.
        System.setProperty("rumahkedua.api", server.baseUrl());
        // Queued tasks run only when settle() calls runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper and the queued AsyncTasks until neither has work left.
     */
    public void settle() {
        // A main-looper step can start a new task, and a finished task posts to the main looper,
        // so this repeats until runAll finds nothing.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }

    /**
     * Keeps the user as the login screen does: as JSON under "login_user" in the session storage.
     */
    public static void login(String userJson) {
        // commit() writes at once, so the next read sees the user.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("login_user", userJson).commit();
    }
}
