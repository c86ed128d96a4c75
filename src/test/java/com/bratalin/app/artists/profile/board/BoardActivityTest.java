/*
 * Drives the board picker screen under Robolectric against the backend from `SignedInTest`. It
 * checks how boards and lists are laid out by section, how read-only boards behave, and how saving
 * an artist into a list advances a review chain. It also covers creating boards and lists through
 * a title dialog, the help popup, and replaying actions made offline. `open` waits until the
 * recycler has rows, `board` finds a row by title prefix, and `enterTitle` fills the newest dialog
 * and confirms it. Results are checked by reading boards, lists and artists back from the server.
 */
package com.bratalin.app.artists.profile.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.SignedInTest;
import com.bratalin.app.TestApp;
import com.bratalin.app.artists.profile.ArtistsProfileActivity;
import com.bratalin.app.auth.LoadingActivity;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.db.entity.ArtistObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * `server` is inherited from `SignedInTest`, which is where the signed-in state and the backend
 * come from.
 */
public class BoardActivityTest extends SignedInTest {

    private ArtistObject artist(String id) throws Exception {
        return new ArtistObject(new JSONObject(TestApp.get(server, "artist/get?profile_id=" + id)));
    }

    /**
     * Boards load asynchronously, so the method waits until at least one row is attached before
     * returning the recycler.
     */
    private RecyclerView open(Intent intent) {
        Activity activity = Robolectric.buildActivity(BoardActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        TestApp.waitUntil(() -> rv.getChildCount() > 0);
        return rv;
    }

    private RecyclerView open(String id) throws Exception {
        return open(new Intent(TestApp.context(), BoardActivity.class).putExtra("item", artist(id)));
    }

    /** The board row whose title starts with the text. */
    private View board(RecyclerView rv, String title) {
        // Only attached children are searched, so a row scrolled out of view is not found. A
        // missing title fails the test with that title as the message.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.board_title);
            if (t != null && t.getText().toString().startsWith(title)) return rv.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The dialog's custom view is the title field. Idling the main looper afterwards runs the work
     * the confirm button posts, such as the toast or the list refresh.
     */
    private void enterTitle(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsBoardsBySectionWithTheirListsAndReadOnlyBoardsGreyed() throws Exception {
        RecyclerView rv = open("102");
        // Each section header is followed by its boards, each board by its lists and a "+ Add new
        // list" row, and each section ends with "+ Add new board". The read-only section has no
        // add-list rows.
        assertEquals(Arrays.asList("Save to Roster", "Signings", "Priority", "Demos", "+ Add new list",
                "Live Acts", "Festival 2025", "+ Add new list", "+ Add new board", "Save to App Catalogue",
                "Catalogue Picks", "Indie", "Pop", "+ Add new list", "+ Add new board", "Save to Northern Shares",
                "Northern Picks (read-only)", "+ Add new board"), TestApp.texts(rv));
        View readOnly = board(rv, "Northern Picks");
        // A read-only board's title uses the disabled menu colour, and trying to add a list to it
        // shows the private-board message.
        assertEquals(rv.getContext().getColor(R.color.disable_menu_color),
                ((TextView) readOnly.findViewById(R.id.board_title)).getCurrentTextColor());
        readOnly.findViewById(R.id.add_new_list).performClick();
        assertEquals(rv.getContext().getString(R.string.private_board), dialogMessage());
    }

    @Test
    public void savingIntoAListAcceptsTheArtistAndOpensTheNextOneToReview() throws Exception {
        ArrayList<ArtistObject> queue = new ArrayList<>(Arrays.asList(artist("106"), artist("107")));
        // The first artist of a two-artist review chain, opened in review mode with the artist's
        // own boards.
        RecyclerView rv = open(new Intent(TestApp.context(), BoardActivity.class).putExtra("item", queue.get(0))
                .putExtra("useArtistBoard", true).putExtra("reviewItems", queue).putExtra("isDemoOnly", true));
        ViewGroup lists = board(rv, "Signings").findViewById(R.id.item_container);
        // Tapping the first list under "Signings" saves the artist there and accepts it. The
        // screen then finishes and opens the profile of the next artist, 107, keeping the chain
        // and the review flag.
        lists.getChildAt(0).performClick();
        Activity activity = (Activity) rv.getContext();
        TestApp.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistsProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("107", ((ArtistObject) next.getSerializableExtra("item")).getProfileId());
        assertEquals(2, ((List<?>) next.getSerializableExtra("reviewItems")).size());
        assertTrue(next.getBooleanExtra("isDemoOnly", false));
        String accepted = TestApp.get(server, "artist/get?profile_id=106");
        // The server now lists "Signings" on artist 106 and marks the review as accepted, and the
        // tape list no longer contains "302".
        assertTrue(accepted.contains("Signings") && accepted.contains("\"review\":\"accept\""));
        assertFalse(TestApp.get(server, "tape/list").contains("\"302\""));
    }

    @Test
    public void createsABoardAndAListButNotWithoutATitle() throws Exception {
        RecyclerView rv = open("102");
        // Row 3 is the first section's "+ Add new board". An empty title is refused with a toast,
        // and nothing is created.
        rv.getChildAt(3).findViewById(R.id.add_new_board).performClick();
        enterTitle("");
        assertEquals("Enter name for board!", ShadowToast.getTextOfLatestToast());
        rv.getChildAt(3).findViewById(R.id.add_new_board).performClick();
        enterTitle("Tours");
        TestApp.waitUntil(() -> TestApp.texts(rv).contains("Tours"));
        // The new board is inserted inside the first section, before the next section's header.
        assertTrue(TestApp.texts(rv).indexOf("Tours") < TestApp.texts(rv).indexOf("Save to App Catalogue"));
        assertTrue(TestApp.get(server, "board/get-boards").contains("Tours"));

        // A list added under "Signings" appears in that board's row, and the server's lists for
        // board 11 include it.
        board(rv, "Signings").findViewById(R.id.add_new_list).performClick();
        enterTitle("Shortlist");
        TestApp.waitUntil(() -> TestApp.texts(board(rv, "Signings")).contains("Shortlist"));
        assertTrue(TestApp.get(server, "board/get-lists?board_id=11").contains("Shortlist"));
    }

    @Test
    public void helpPopupOpensAndClosesOnATap() throws Exception {
        Activity activity = (Activity) open("102").getContext();
        // The help popup stays open until its full-size container is tapped.
        activity.findViewById(R.id.help_text).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.container_click).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void actionsDoneOfflineAreSentWhenTheAppStartsOnline() throws Exception {
        ArtistObject ivy = artist("108");
        ArtistObject ann = artist("101");
        // The first open runs while online; only then is the app taken offline and the screen
        // reopened.
        open(new Intent().putExtra("item", ivy));
        TestApp.setOnline(false);
        RecyclerView rv = open(new Intent().putExtra("item", ivy));
        // Offline, the board, the list and the save are all still accepted on screen. Ivy is the
        // last artist left, so the "No artists left to review" message appears.
        rv.getChildAt(3).findViewById(R.id.add_new_board).performClick();
        enterTitle("Tours");
        board(rv, "Signings").findViewById(R.id.add_new_list).performClick();
        enterTitle("Shortlist");
        // Saving into a list accepts the artist: both are queued and the review goes on.
        ((ViewGroup) board(rv, "Signings").findViewById(R.id.item_container)).getChildAt(0).performClick();
        assertEquals(rv.getContext().getString(R.string.no_internet_will_send), ShadowToast.getTextOfLatestToast());
        assertEquals("No artists left to review", dialogMessage());

        // Starring Ivy and Ann from their profiles adds the last two offline calls; the wait
        // expects six queued calls in total.
        Activity profile = Robolectric.buildActivity(ArtistsProfileActivity.class, new Intent().putExtra("item", ivy))
                .setup().get();
        profile.findViewById(R.id.star_icon).performClick();
        Robolectric.buildActivity(ArtistsProfileActivity.class, new Intent().putExtra("item", ann)).setup().get()
                .findViewById(R.id.star_icon).performClick();
        DataRepository repository = DataRepository.getInstance(profile);
        TestApp.waitUntil(() -> repository.getQueueListForSending().size() == 6);

        TestApp.setOnline(true);
        // Starting `LoadingActivity` online must send every queued call. The server then has the
        // new board and list, Ivy saved, accepted and followed, and Ann unfollowed.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        TestApp.waitUntil(() -> repository.getQueueListForSending().stream().allMatch(ApiEntity::isSent));
        assertTrue(TestApp.get(server, "board/get-boards").contains("Tours"));
        assertTrue(TestApp.get(server, "board/get-lists?board_id=11").contains("Shortlist"));
        String accepted = TestApp.get(server, "artist/get?profile_id=108");
        assertTrue(accepted.contains("Signings") && accepted.contains("\"review\":\"accept\"")
                && accepted.contains("\"follow\":\"1\""));
        assertTrue(TestApp.get(server, "artist/get?profile_id=101").contains("\"follow\":\"0\""));
        assertFalse(TestApp.get(server, "tape/list").contains("\"304\""));
    }
}
