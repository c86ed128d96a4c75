package com.bratalin.app;

import com.bratalin.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Base of tests that start signed in and online against a fresh backend, the window in touch mode
 * as a user's taps keep it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInTest {
    protected BackendServer server;

    @Before
    public void startSignedIn() throws Exception {
        // A fresh backend for each test, so changes one test makes never reach another.
        server = TestApp.startBackend();
        TestApp.signIn(server);
        TestApp.setOnline(true);
        // Taps from tests then find the window in touch mode, as after a user's taps.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void stopBackend() {
        // Each test's backend stops with that test.
        server.stop();
    }
}
