/*
 * Tests SettingsActivity. Switch flips, the max-demos field and the day choice are written to
 * SharedPreferenceManager at once and shown again on reopening. Sign-out clears the login, the
 * call queue and cached files, then restarts at LoadingActivity with a cleared task. The reload
 * button shows a toast offline; online, it empties the queue and refills every table, which the
 * home feed then shows with no network. Stored values are read back through spm and the repository
 * rather than only through the screen.
 */
package com.bratalin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.SignedInTest;
import com.bratalin.app.TestApp;
import com.bratalin.app.auth.LoadingActivity;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.main.settings.SettingsActivity;
import com.bratalin.app.tools.SharedPreferenceManager;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends SignedInTest {
    private final SharedPreferenceManager spm = new SharedPreferenceManager(TestApp.context());
    private final DataRepository repository = DataRepository.getInstance(TestApp.context());

    /**
     * Opens settings directly, without the intent the home screen builds.
     */
    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void changesAreStoredAtOnceAndShownOnReopening() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.settings_text).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Settings hides the bottom menu, and its container lists the login name and the version
        // 1.10.0.
        assertEquals(View.GONE, settings.findViewById(R.id.bottom_menu).getVisibility());
        assertTrue(TestApp.texts(settings.findViewById(R.id.container)).containsAll(Arrays.asList(TestApp.LOGIN, "1.10.0")));

        Switch wifi = settings.findViewById(R.id.wifi_only);
        Switch catalogue = settings.findViewById(R.id.download_catalogue);
        Switch roster = settings.findViewById(R.id.download_roster);
        // Each switch is flipped once. The checks compare against isChecked, so they hold whatever
        // the starting values are.
        wifi.performClick();
        catalogue.performClick();
        roster.performClick();
        EditText maxDemos = settings.findViewById(R.id.max_demos_edit);
        // The value is stored as typed, with no confirm step.
        maxDemos.setText("12");
        assertEquals(12, spm.getMaxCountOfDownload());
        // Choosing wedn_text is expected to store notify day 3 and to draw that choice in white on
        // reopening.
        settings.findViewById(R.id.wedn_text).performClick();
        assertEquals(wifi.isChecked(), spm.isWifiOnly());
        assertEquals(catalogue.isChecked(), spm.getDownloadCatalogue());
        assertEquals(roster.isChecked(), spm.getDownloadRoster());
        assertEquals(3, spm.getNotifyDay());
        settings.findViewById(R.id.back_container).performClick();
        // The back container finishes the screen.
        assertTrue(settings.isFinishing());

        // With test mode on, the reopened screen adds " (demo)" after the login name.
        spm.setTestMode(true);
        SettingsActivity again = open();
        assertEquals(TestApp.LOGIN + " (demo)", ((TextView) again.findViewById(R.id.user_info)).getText().toString());
        assertEquals(wifi.isChecked(), ((Switch) again.findViewById(R.id.wifi_only)).isChecked());
        assertEquals(catalogue.isChecked(), ((Switch) again.findViewById(R.id.download_catalogue)).isChecked());
        assertEquals(roster.isChecked(), ((Switch) again.findViewById(R.id.download_roster)).isChecked());
        assertEquals(again.getColor(R.color.white), ((TextView) again.findViewById(R.id.wedn_text)).getCurrentTextColor());
        maxDemos = again.findViewById(R.id.max_demos_edit);
        assertEquals("12", maxDemos.getText().toString());
        // An empty field stores 0 and leaves the day choice as it was.
        maxDemos.setText("");
        assertEquals(0, spm.getMaxCountOfDownload());
        assertEquals(3, spm.getNotifyDay());
    }

    @Test
    public void signOutClearsEverythingAndReturnsToSignIn() throws Exception {
        // Seeds one pending call plus a file under the cache's glide folder and one in the files
        // folder, all of which sign-out must remove.
        repository.addApiCall(new ApiEntity());
        File image = new File(TestApp.context().getCacheDir(), "glide/a");
        File tape = new File(TestApp.context().getFilesDir(), "tape.mp3");
        // The setup itself must succeed: the folder and both files have to be newly created.
        assertTrue(image.getParentFile().mkdirs() && image.createNewFile() && tape.createNewFile());

        SettingsActivity settings = open();
        settings.findViewById(R.id.sign_out_text).performClick();
        assertFalse(spm.isLoggedIn());
        assertEquals("", spm.getUserName());
        assertTrue(repository.getQueueListForSending().isEmpty());
        assertFalse(image.exists() || tape.exists());
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        // Exactly these two flags, so sign-out leaves no screen behind the sign-in one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        assertTrue(loading.findViewById(R.id.login_edit).isShown());
    }

    @Test
    public void reloadCatalogueDownloadsEverythingAgain() {
        TestApp.setOnline(false);
        SettingsActivity settings = open();
        settings.findViewById(R.id.reload_catalogue).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        TestApp.setOnline(true);
        // A pending call added before the reload is expected to be gone once the reload has
        // settled.
        repository.addApiCall(new ApiEntity());
        settings.findViewById(R.id.reload_catalogue).performClick();
        TestApp.settle();
        assertTrue(repository.getQueueListForSending().isEmpty());
        // The same totals as a fresh download: 17 activities, 12 artists, 4 boards and 6 review
        // entries.
        assertEquals(17, repository.getActivitiesSize());
        assertEquals(12, repository.getArtists().size());
        assertEquals(4, repository.getBoards().size());
        assertEquals(6, repository.getReview().size());

        TestApp.setOnline(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = home.findViewById(R.id.recycler);
        // Offline, the home feed shows the stored items, including the "Earlier" group and "You
        // joined".
        TestApp.waitUntil(() -> TestApp.texts(feed).contains("Earlier"));
        assertTrue(TestApp.texts(feed).contains("You joined"));
    }
}
