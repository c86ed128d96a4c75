/*
 * Drives the artist profile screen under Robolectric and checks what it shows and what it sends to
 * the backend reached through the inherited `server`. Each test builds the screen with `open`,
 * which passes the artist as "item", the review flag as "isDemoOnly" and an optional "reviewItems"
 * chain. `menu`, `page` and `next` act on the screen's popup menu, tabs and started activities.
 * Most assertions then read the artist back from the server with `backend`, so a check passes only
 * if the request really reached it, not just the local cache.
 */
package com.bratalin.app.artists.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bratalin.app.R;
import com.bratalin.app.SignedInTest;
import com.bratalin.app.TestApp;
import com.bratalin.app.artists.profile.board.BoardActivity;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.main.MainActivity;
import com.bratalin.app.tools.AudioHelper;
import com.bratalin.app.tools.SharedPreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The artist profile's header, star, menu and tabs, against the in-process backend. */
public class ArtistsProfileTest extends SignedInTest {
    /**
     * Tab buttons in the order `page` indexes them: `page(activity, 2)` clicks `details_tab`, and
     * index 4 is the activity feed.
     */
    private static final int[] TABS = {R.id.profile_tab, R.id.tracks_tab, R.id.details_tab, R.id.images_tab, R.id.activity_tab};

    /**
     * Reads the artist's current record from the server rather than from the app's database.
     * Follow and review assertions use it to prove a request arrived, or with offline tests, that
     * it did not.
     */
    private JSONObject backend(String id) throws Exception {
        return new JSONObject(TestApp.get(server, "artist/get?profile_id=" + id));
    }

    /**
     * Builds the parcelable artist that `open` and the tests pass as the "item" extra, straight
     * from the server's record.
     */
    private ArtistObject artist(String id) throws Exception {
        return new ArtistObject(backend(id));
    }

    /**
     * `review` becomes the "isDemoOnly" extra. The chain is added as "reviewItems" only when it is
     * non-empty, so a call like `open(artist, false)` starts the screen with no review chain at
     * all.
     */
    private Activity open(ArtistObject artist, boolean review, ArtistObject... chain) {
        Intent intent = new Intent(TestApp.context(), ArtistsProfileActivity.class).putExtra("item", artist)
                .putExtra("isDemoOnly", review);
        if (chain.length > 0) intent.putExtra("reviewItems", new ArrayList<>(Arrays.asList(chain)));
        Activity activity = Robolectric.buildActivity(ArtistsProfileActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> true);
        return activity;
    }

    /**
     * A one-element array lets the lambda store the intent it polls for. `getNextStartedActivity`
     * removes the intent it returns, so two calls in a row return two different started
     * activities.
     */
    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        TestApp.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The overflow icon shows a popup, and the item is looked up in the newest popup's content
     * view, so only the menu just opened is searched.
     */
    private static void menu(Activity activity, int item) {
        activity.findViewById(R.id.more_icon).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        TestApp.waitUntil(() -> true);
    }

    /**
     * Selecting the tab first makes the pager's current page the one asked for;
     * `TestApp.currentPage` then returns that page's view.
     */
    private static View page(Activity activity, int tab) {
        activity.findViewById(TABS[tab]).performClick();
        return TestApp.currentPage(activity.findViewById(R.id.view_pager));
    }

    @Test
    public void headerShowsSharedArtistAndCollapses() throws Exception {
        // Artist 104 opened in review mode, so the header also shows who sent the artist ("Bob
        // Smith … sent you these details").
        Activity activity = open(artist("104"), true);
        List<String> texts = TestApp.texts(activity.findViewById(R.id.coordinat_layout));
        assertTrue(texts.containsAll(Arrays.asList("Priya Shah", "R&B,Soul", "Bob Smith", " sent you these details")));
        ImageView backdrop = activity.findViewById(R.id.big_image2), small = activity.findViewById(R.id.small_image);
        // Both images load asynchronously; waiting for bitmaps keeps the later drag from running
        // against an empty header.
        TestApp.waitUntil(() -> backdrop.getDrawable() instanceof BitmapDrawable && small.getDrawable() instanceof BitmapDrawable);

        View bigImage = activity.findViewById(R.id.big_image);
        // Height is captured before the gesture so the collapse can be measured against it.
        int height = bigImage.getHeight();
        // An upward drag at x=160 from y=300 to y=0 scrolls the content, which must shrink the big
        // image and show the small one.
        TestApp.drag(activity.getWindow().getDecorView(), 160, 300, 160, 0);
        assertTrue(bigImage.getLayoutParams().height < height);
        assertEquals(View.VISIBLE, small.getVisibility());
    }

    @Test
    public void rosterArtistsTapesAreDownloadedPerSettings() throws Exception {
        SharedPreferenceManager settings = new SharedPreferenceManager(TestApp.context());
        File music = new File(TestApp.context().getFilesDir(), "music");
        // With roster downloads off, opening roster artist 101 must leave `files/music` absent or
        // empty; the backdrop wait gives the screen time to finish loading first.
        settings.setDownloadRoster(false);
        Activity activity = open(artist("101"), false);
        ImageView backdrop = activity.findViewById(R.id.big_image2);
        TestApp.waitUntil(() -> backdrop.getDrawable() instanceof BitmapDrawable);
        // `exists()` is checked first because `list()` returns null for a missing directory.
        assertFalse(music.exists() && music.list().length > 0);

        settings.setDownloadRoster(true);
        open(artist("101"), false);
        // With the setting on, the same artist's tapes must appear as exactly two files.
        TestApp.waitUntil(() -> music.list() != null && music.list().length == 2);
    }

    @Test
    public void starFollowsAndUnfollowsOnlineAndQueuesOffline() throws Exception {
        DataRepository repository = DataRepository.getInstance(TestApp.context());
        // The artist is stored locally first so `repository.getArtist` has a row whose follow flag
        // the star can flip.
        repository.addArtist(Collections.singletonList(artist("101")));
        Activity activity = open(artist("101"), false);
        View star = activity.findViewById(R.id.star_icon);

        // Artist 101 starts out followed, so the first tap unfollows and the server's flag becomes
        // "0"; the second tap restores "1".
        star.performClick();
        TestApp.waitUntil(() -> !repository.getArtist("101").isFollowing());
        assertEquals("0", backend("101").getString("follow"));
        star.performClick();
        TestApp.waitUntil(() -> repository.getArtist("101").isFollowing());
        assertEquals("1", backend("101").getString("follow"));

        // Offline, the tap still flips the local flag and shows the will-send toast. It also
        // queues an unfollow call with the full URL, while the server keeps "1".
        TestApp.setOnline(false);
        star.performClick();
        assertEquals(activity.getString(R.string.no_internet_will_send), ShadowToast.getTextOfLatestToast());
        assertFalse(repository.getArtist("101").isFollowing());
        ApiEntity queued = repository.getQueueListForSending().get(0);
        assertEquals(RequestConfig.MethodType.unfollow, queued.getMethod());
        assertEquals(server.baseUrl() + "follow/unfollow?profile_id=101", queued.getUrl());
        assertEquals("1", backend("101").getString("follow"));
    }

    @Test
    public void answersThatComeOnceTheScreenIsGoneAreStillStored() throws Exception {
        DataRepository repository = DataRepository.getInstance(TestApp.context());
        ArtistObject priya = artist("104");
        repository.addArtist(Collections.singletonList(priya));
        // Records the starting follow state so the wait below detects any flip, whichever way it
        // goes.
        boolean following = priya.isFollowing();
        Intent intent = new Intent(TestApp.context(), ArtistsProfileActivity.class).putExtra("item", priya)
                .putExtra("isDemoOnly", true).putExtra("reviewItems", new ArrayList<>(Arrays.asList(priya)));
        // The star, then the decline, each answered once the screen is gone.
        ActivityController<ArtistsProfileActivity> profile = Robolectric.buildActivity(ArtistsProfileActivity.class, intent).setup();
        TestApp.waitUntil(() -> true);
        profile.get().findViewById(R.id.star_icon).performClick();
        // The screen is destroyed right after the tap; the wait then proves the star's answer
        // still updates the database with no activity alive.
        profile.pause().stop().destroy();
        TestApp.waitUntil(() -> repository.getArtist("104").isFollowing() != following);

        // Clears the feedback status before the decline, so the following `isNeedUpdateTape` check
        // depends on the decline's answer.
        repository.updateStatus(RequestConfig.MethodType.feedback, false);
        profile = Robolectric.buildActivity(ArtistsProfileActivity.class, intent).setup();
        TestApp.waitUntil(() -> true);
        profile.get().findViewById(R.id.more_icon).performClick();
        shadowOf(profile.get().getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.decline_text).performClick();
        profile.pause().stop().destroy();
        TestApp.settle();
        assertTrue(repository.getStatusDb().isNeedUpdateTape());
        // The destroyed activity's shadow still records starts; none may follow the decline made
        // on a closed screen.
        assertNull(shadowOf(profile.get()).getNextStartedActivity());
    }

    @Test
    public void menuSharesAndAddsToBoard() throws Exception {
        Activity activity = open(artist("103"), false);
        // Share sends an email intent (`ACTION_SENDTO`) whose text begins with the artist's name.
        menu(activity, R.id.share_text);
        Intent email = next(activity);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("The Night Owls"));

        // The board item opens `BoardActivity` carrying the same artist, profile 103.
        menu(activity, R.id.board_text);
        Intent board = next(activity);
        assertEquals(BoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("103", ((ArtistObject) board.getSerializableExtra("item")).getProfileId());
    }

    @Test
    public void reviewMenuAcceptsAndDeclinesAlongTheChain() throws Exception {
        ArtistObject priya = artist("104"), sam = artist("107");
        // Priya is shown first in a two-artist chain with Sam.
        Activity activity = open(priya, true, priya, sam);
        // Accept goes to the board screen and passes the whole chain along, so both entries are
        // still there.
        menu(activity, R.id.accept_text);
        Intent board = next(activity);
        assertEquals(BoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(2, ((List<?>) board.getSerializableExtra("reviewItems")).size());

        // Decline opens the profile of the next artist in the chain, 107, keeps the chain of two,
        // and records "reject" for 104 on the server.
        menu(activity, R.id.decline_text);
        Intent second = next(activity);
        assertEquals("107", ((ArtistObject) second.getSerializableExtra("item")).getProfileId());
        assertEquals(2, ((List<?>) second.getSerializableExtra("reviewItems")).size());
        assertEquals("reject", backend("104").getJSONObject("status").getString("review"));
    }

    @Test
    public void offlineDeclineIsQueuedAndEndsTheChain() throws Exception {
        ArtistObject sam = artist("107");
        // Sam is the only artist in the chain, so declining him offline both queues a feedback
        // call and ends the review with the "You're done!" dialog.
        TestApp.setOnline(false);
        Activity activity = open(sam, true, sam);
        menu(activity, R.id.decline_text);
        assertEquals(activity.getString(R.string.no_internet_will_send), ShadowToast.getTextOfLatestToast());
        ApiEntity queued = DataRepository.getInstance(activity).getQueueListForSending().get(0);
        assertEquals(RequestConfig.MethodType.feedback, queued.getMethod());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You're done!", shadowOf(done).getTitle().toString());
        // Confirming the final dialog returns to `MainActivity`.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void swipingTheImageAcceptsOrDeclinesAnInvite() throws Exception {
        Activity activity = open(artist("106"), true);
        // At y=150, a leftward drag (x 120 to 20) asks to confirm declining the invite, while a
        // rightward one (120 to 240) opens the board screen, which means accepting.
        TestApp.drag(activity.getWindow().getDecorView(), 120, 150, 20, 150);
        assertEquals(activity.getString(R.string.no_decline_invite), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestApp.drag(activity.getWindow().getDecorView(), 120, 150, 240, 150);
        assertEquals(BoardActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void tabsShowBiographyTracksDetailsImagesAndActivity() throws Exception {
        // Roster downloading is switched off so opening artist 101 does not fetch tapes here.
        new SharedPreferenceManager(TestApp.context()).setDownloadRoster(false);
        // Registers the tape URL with `ShadowMediaPlayer` as 60000 ms long with no preparation
        // delay, so play can start under Robolectric.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/tape.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity activity = open(artist("101"), false);
        // The profile tab's only text must equal the biography the server returns.
        assertEquals(Arrays.asList(new JSONObject(TestApp.get(server, "artist/biography?profile_id=101")).getString("biography")), TestApp.texts(page(activity, 0)));

        RecyclerView tracks = page(activity, 1).findViewById(R.id.recycler);
        // Each track row contributes its title then its genre, giving four texts for two tracks.
        assertEquals(Arrays.asList("First Light", "Pop", "River Song", "Folk"), TestApp.texts(tracks));
        ImageView play = tracks.getChildAt(0).findViewById(R.id.play_icon);
        play.performClick();
        TestApp.waitUntil(() -> AudioHelper.getMediaPlayer().isPlaying());
        // The icon is looked up again from the first row and must now come from the pause
        // drawable.
        assertEquals(R.drawable.icon_pause, shadowOf(((ImageView) tracks.getChildAt(0).findViewById(R.id.play_icon)).getDrawable()).getCreatedFromResId());
        play.performClick();
        TestApp.waitUntil(() -> !AudioHelper.getMediaPlayer().isPlaying());

        View details = page(activity, 2);
        // Tapping the manager row emails the manager; tapping the YouTube row opens the link as
        // intent data.
        details.findViewById(R.id.manager_details_container).performClick();
        assertEquals("mark@lane.test", next(activity).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        details.findViewById(R.id.youtube_container).performClick();
        assertEquals("https://youtube.test/annlee", next(activity).getDataString());

        RecyclerView images = page(activity, 3).findViewById(R.id.recycler);
        // The gallery has three images; waiting on the third one's bitmap shows the images
        // finished loading.
        TestApp.waitUntil(() -> images.getChildCount() == 3 && ((ImageView) images.getChildAt(2).findViewById(R.id.gallery_image)).getDrawable() instanceof BitmapDrawable);

        View feed = page(activity, 4);
        // The feed loads asynchronously; once it has arrived, both entries are present and two
        // carry a "VIEW" label.
        TestApp.waitUntil(() -> TestApp.texts(feed).contains("accepted your invitation"));
        assertTrue(TestApp.texts(feed).contains("updated music, biography"));
        assertEquals(2, Collections.frequency(TestApp.texts(feed), "VIEW"));
    }

    @Test
    public void artistWithoutBiographyOffersToRequestOne() throws Exception {
        // Artist 102 has no biography, so the profile tab offers a request button that emails the
        // artist.
        Activity activity = open(artist("102"), false);
        View profile = page(activity, 0);
        profile.findViewById(R.id.request_biog).performClick();
        Intent email = next(activity);
        assertEquals("marco@diaz.test", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
