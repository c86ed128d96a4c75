/*
 * Starts the backend replacement and points both app URL properties at it. It then runs the nested
 * Run class through JUnit so that Robolectric builds the app's sandbox, prints any failure traces,
 * and exits with 0 only if the run passed. Inside the sandbox, Run marks the device online,
 * resolves the launch intent, types the seed credentials into the sign-in screen and waits for
 * that screen to finish. It then starts the activity that screen started and waits for the feed to
 * hold at least two rows.
 */
package com.bratalin.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bratalin.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start command (not a test): runs the app under Robolectric against the backend replacement
 * (port from -Dbackend.port, any free port by default), launches it as Android does from the
 * manifest, prints the sign-in screen, signs in with the seed user and prints the home screen.
 */
public class AppHost {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 0));
        // Set before the run starts, so the app reads these addresses when it starts inside the
        // sandbox.
        System.setProperty("bratalin.live.url", server.baseUrl());
        System.setProperty("bratalin.demo.url", server.baseUrl());
        System.out.println("Backend replacement on " + server.baseUrl());
        // Run goes through JUnitCore because Robolectric sets up its sandbox only through its test
        // runner.
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The server is stopped before System.exit ends the process.
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The app's run inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            TestApp.setOnline(true);
            Context context = TestApp.context();
            // The same launcher intent Android resolves from the manifest for this package.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity launcher = start(launch);
            print("Launcher " + launch.getComponent().getShortClassName(), launcher);

            ((EditText) launcher.findViewById(R.id.login_edit)).setText(TestApp.LOGIN);
            ((EditText) launcher.findViewById(R.id.password_edit)).setText(TestApp.PASSWORD);
            launcher.findViewById(R.id.sign_in_button).performClick();
            // Sign-in ends by finishing the launcher; the activity it started is then taken from
            // the launcher's shadow.
            TestApp.waitUntil(launcher::isFinishing);
            Activity home = start(shadowOf(launcher).getNextStartedActivity());
            RecyclerView feed = home.findViewById(R.id.recycler);
            // Waits for the feed's rows to be bound, not only for the screen to exist.
            TestApp.waitUntil(() -> feed.getChildCount() > 1);
            print("Signed in as " + TestApp.LOGIN + ": " + home.getClass().getSimpleName(), home);
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start, post-create, resume and visible, as the system would.
            return Robolectric.buildActivity(screen, intent).setup().get();
        }

        private static void print(String title, Activity screen) {
            System.out.println("== " + title + " ==");
            TestApp.texts(screen.getWindow().getDecorView()).forEach(System.out::println);
        }
    }
}
