/*
 * Tests `DataRepository` and its Room database directly under Robolectric, with no backend.
 * `ARTIST` and `ACTIVITY` are JSON templates with a `%s` slot that tests fill with a profile id or
 * a date; org.json accepts their single quotes. The tests cover replacing an old database file,
 * round-tripping each stored type until the tables are cleared, and tolerating an unreadable
 * feedback value. They also cover feed entries that fail to parse and marking offline-queue calls
 * as sent. Several tests open a second Room connection on the same file to read what the
 * repository wrote.
 */
package com.bratalin.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.bratalin.app.db.dao.ApiDao;
import com.bratalin.app.db.entity.ActivityObject;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.BoardListItem;
import com.bratalin.app.db.entity.DbStatus;
import com.bratalin.app.db.entity.ReviewObject;
import com.bratalin.app.db.manager.QueueApiManager;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    /**
     * Gallery images are listed with order 2 before order 1, so a cover taken by order is "a.jpg",
     * not the first entry "b.jpg".
     */
    private static final String ARTIST = "{'profile_id':'%s','user_id':'5','musician':'Ann Lee','email':'a@x.test',"
            + "'firstname':'Ann','lastname':'Lee','musician_url':'u','musician_image':'i','feedback_required':'2','genres':'Pop,Rock',"
            + "'links':{'web':'https://ann.test'},'boards':[{'board_id':'11','section_title':'Roster'}],"
            + "'galleries':[{'gallery_order':'1','gallery_images':[{'order':'2','preview_url':'b.jpg'},"
            + "{'order':'1','preview_url':'a.jpg'}]}],'status':{'in_catalogue':1,'queue':0,'review':'accept'}}";
    /**
     * The entry's status has queue set to 1, which the round-trip test reads back as `isInQueue`.
     */
    private static final String ACTIVITY = "{'type':'Industry','action':'ReceivedArtist','user_name':'Bob',"
            + "'user_image':'','object_id':'101','object_name':'Ann Lee','date':'%s','time':'14:30',"
            + "'profile_id':101,'status':{'in_catalogue':0,'queue':1,'review':'neutral'}}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The repository is the shared instance for this application, opened on the database file
     * `DATABASE_NAME`.
     */
    private final DataRepository repository = DataRepository.getInstance(app);

    @Test
    public void replacesAnOlderSchemaAndKeepsItsDataAcrossReopening() throws Exception {
        // A file left by schema version 4 is dropped and rebuilt (destructive migration).
        File file = app.getDatabasePath(DataRepository.DATABASE_NAME);
        // The database directory may not exist yet, so it is created before SQLite opens the file.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE ArtistObject (profileId TEXT)");
        old.setVersion(4);
        old.close();

        // The first access goes through Room, which replaces the version-4 file; the fresh status
        // then still asks for a first artist load.
        DbStatus status = repository.getStatusDb();
        assertTrue(status.isNeedUpdateArtistsFirstTime());
        repository.addArtists(Arrays.asList(artist("101"), artist("102")), status);

        // A second connection opens the same file: the identity hash written at creation matches.
        AppDatabase reopened = Room.databaseBuilder(app, AppDatabase.class, DataRepository.DATABASE_NAME)
                .allowMainThreadQueries().build();
        assertEquals(2, reopened.artistDao().getAll().size());
        assertEquals("Ann Lee", reopened.artistDao().getById("102").getFullName());
        DbStatus stored = reopened.dbStatusDao().getStatus();
        assertFalse(stored.isNeedUpdateArtistsFirstTime());
        // After `addArtists` the stored status no longer asks for a first load, and it records a
        // positive last-called time.
        assertTrue(stored.getApiArtistLastCalled() > 0);
    }

    @Test
    public void storedObjectsComeBackUntilTablesAreCleared() throws Exception {
        DbStatus status = repository.getStatusDb();
        repository.addArtists(Collections.singletonList(artist("101")), status);
        // `addArtists` stores 101 and `updateArtists` adds 102, so two artists come back.
        repository.updateArtists(Collections.singletonList(artist("102")), status);
        Board board = new Board(new JSONObject("{'board_id':'11','board_title':'Signings'}"));
        board.setList(Collections.singletonList(new BoardListItem(new JSONObject("{'id':'7','title':'Shortlist'}"))));
        repository.addBoards(Collections.singletonList(board), status);
        repository.addReview(Collections.singletonList(new ReviewObject(new JSONObject(String.format(ARTIST, "103")))), status);
        ActivityObject activity = new ActivityObject(new JSONObject(String.format(ACTIVITY, "12/12/2024")), "");
        repository.addActivities(Arrays.asList(activity,
                new ActivityObject(new JSONObject(String.format(ACTIVITY, "13/12/2024")), "")), status);
        repository.addApiCall(new ApiEntity());

        List<ArtistObject> artists = repository.getArtists();
        assertEquals(2, artists.size());
        ArtistObject artist = repository.getArtist("101");
        assertEquals(Arrays.asList("Pop", "Rock"), artist.getGenres());
        assertEquals("https://ann.test", artist.getLinks().get(ArtistObject.LinkType.web));
        assertEquals("Roster", artist.getBoards().get(0).getSectionTitle());
        // The cover photo is the order-1 image "a.jpg", taken from the template's two gallery
        // images.
        assertEquals("a.jpg", artist.getGalleries().get(0).getCoverPhoto());
        assertTrue(artist.getStatus().isAccepted());
        assertEquals("Shortlist", repository.getBoards().get(0).getBoardListItems().get(0).title);
        assertEquals(Arrays.asList("Pop", "Rock"), repository.getReview().get(0).getGenres());
        ActivityObject storedActivity = repository.getActivities().get(0);
        // The parsed date must survive storage unchanged, down to the millisecond.
        assertEquals(activity.getDate().getTimeInMillis(), storedActivity.getDate().getTimeInMillis());
        assertEquals(ActivityObject.ActivityAction.RECEIVED_ARTIST, storedActivity.getAction());
        assertTrue(storedActivity.getStatus().isInQueue);
        assertEquals(2, repository.getActivitiesSize());
        // With two activities stored, `getActivitiesWithPages(2, 1)` returns just one of them.
        assertEquals(1, repository.getActivitiesWithPages(2, 1).size());

        assertFalse(repository.getStatusDb().isNeedUpdateBoard());
        // Setting the status for `createBoard` turns on the board-update flag, which was off
        // before.
        repository.updateStatus(RequestConfig.MethodType.createBoard, true);
        assertTrue(repository.getStatusDb().isNeedUpdateBoard());

        // Clearing the tables empties every store checked here and resets the status to need a
        // first artist load again.
        repository.clearAllTables();
        assertTrue(repository.getArtists().isEmpty());
        assertTrue(repository.getBoards().isEmpty());
        assertTrue(repository.getReview().isEmpty());
        assertTrue(repository.getActivities().isEmpty());
        assertTrue(repository.getQueueListForSending().isEmpty());
        assertTrue(repository.getStatusDb().isNeedUpdateArtistsFirstTime());
    }

    @Test
    public void anUnreadableFeedbackRequirementStillStoresTheArtist() throws Exception {
        DbStatus status = repository.getStatusDb();
        // Each value is stored under the same profile 101 as a review and as an artist, and both
        // must still read back with the musician's name.
        for (String value : new String[]{"", "none", "7"}) {
            JSONObject json = new JSONObject(String.format(ARTIST, "101").replace("'feedback_required':'2'", "'feedback_required':'" + value + "'"));
            repository.addReview(Collections.singletonList(new ReviewObject(json)), status);
            repository.addArtists(Collections.singletonList(new ArtistObject(json)), status);
            assertEquals("Ann Lee", repository.getReview().get(0).getFullName());
            assertEquals("Ann Lee", repository.getArtist("101").getFullName());
        }
    }

    @Test
    public void feedEntriesMissingAKeyFailAsJsonErrors() {
        // An update without its object, and an artist's entry without its status.
        String updated = "{'type':'Musician','action':'Updated','user_name':'Ann Lee','user_image':''}";
        // The regex cuts from `,'status':` to the end of the string and closes the object, leaving
        // the entry without its status.
        String noStatus = String.format(ACTIVITY, "12/12/2024").replaceAll(",'status':.*", "}");
        assertThrows(JSONException.class, () -> new ActivityObject(new JSONObject(updated), ""));
        assertThrows(JSONException.class, () -> new ActivityObject(new JSONObject(noStatus), ""));
    }

    @Test
    public void offlineQueueKeepsACallUntilItIsMarkedSent() throws Exception {
        ApiEntity call = new ApiEntity();
        call.setUrl("http://127.0.0.1:8080/follow/follow?profile_id=101");
        call.setMethod(RequestConfig.MethodType.follow);
        // `QueueApiManager` stores the call asynchronously, so the loop idles the main looper
        // every 20 ms for up to 5 seconds until it appears.
        new QueueApiManager(app).addQueue(call);
        for (long end = System.currentTimeMillis() + 5000; repository.getQueueListForSending().isEmpty()
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<ApiEntity> queued = repository.getQueueListForSending();
        assertEquals(1, queued.size());
        assertFalse(queued.get(0).isSent());
        // A request rebuilt from the queued call is a GET to the same URL.
        RequestConfig request = new RequestConfig(app, queued.get(0));
        assertEquals(RequestConfig.Type.GET, request.getType());
        assertEquals(call.getUrl(), request.getUrl());

        // Marking by the request's temporary id flips the stored call to sent while keeping it in
        // the list.
        repository.sentValue(request.getTempUUid(), queued);
        assertTrue(repository.getQueueListForSending().get(0).isSent());
    }

    @Test
    public void queuedCallsAreFoundUnsentAndMarkedSentByUuid() {
        ApiEntity call = new ApiEntity();
        repository.addApiCall(call);
        // A second connection reads the same file; `getAllUnsent` finds the new call by its uuid.
        ApiDao dao = Room.databaseBuilder(app, AppDatabase.class, DataRepository.DATABASE_NAME)
                .allowMainThreadQueries().build().apiDao();
        assertEquals(call.getUuid(), dao.getAllUnsent().get(0).getUuid());

        // Updating by uuid marks the call as sent, so it leaves the unsent list but is still
        // returned by the repository.
        dao.update(call.getUuid());
        assertTrue(repository.getQueueListForSending().get(0).isSent());
        assertTrue(dao.getAllUnsent().isEmpty());
    }

    /**
     * Fills the `ARTIST` template with the profile id and parses it.
     */
    private static ArtistObject artist(String profileId) throws Exception {
        return new ArtistObject(new JSONObject(String.format(ARTIST, profileId)));
    }
}
