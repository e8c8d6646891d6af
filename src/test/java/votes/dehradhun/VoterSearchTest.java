/*
 * Drives voter search against the stub data: a query submitted on VoterList, the voter cards it
 * shows, a card's slip and its saving, and a card image opening PollingStation with a map to
 * share. search opens the list from a home tile, submits through the SearchView and feeds the
 * resulting ACTION_SEARCH intent back with newIntent. results waits for the adapter, then replays
 * any further intents that VoterList started on itself.
 */
package votes.dehradhun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VoterSearchTest {

    /**
     * Runs before every test, so each one searches the same stub file.
     */
    @Before
    public void serve() throws Exception {
        Start.serve("stubs/data/server.json");
    }

    /** Opens the voter list from a home tile and submits the query in its SearchView. */
    static ActivityController<VoterList> search(int tile, String query) throws Exception {
        TheBoss home = Start.launch();
        Ui.tap(home.findViewById(R.id.main_list), tile, R.id.main_tile);
        ActivityController<VoterList> screen = Ui.next(home, VoterList.class);
        VoterList list = screen.get();
        // Submitting the SearchView starts an ACTION_SEARCH intent rather than searching in place;
        // the shadow records it, and newIntent delivers it to the same activity.
        list.searchView.setQuery(query, true);
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        screen.newIntent(search);
        return screen;
    }

    /** Waits for the results, then hands VoterList the intents it sent itself, as singleTop does. */
    static RecyclerView results(ActivityController<VoterList> screen) throws Exception {
        RecyclerView cards = screen.get().findViewById(R.id.search_list);
        Ui.waitFor(() -> cards.getAdapter() != null);
        // Loops until getNextStartedActivity returns null, since VoterList may start several
        // intents at itself; each one must name VoterList and is delivered with newIntent.
        for (Intent again; (again = shadowOf(screen.get()).getNextStartedActivity()) != null; ) {
            assertEquals(VoterList.class.getName(), again.getComponent().getClassName());
            screen.newIntent(again);
        }
        // A second of clock lets the work posted to the main looper run before the cards are read.
        Ui.idle(1000);
        return cards;
    }

    @Test
    public void aSubmittedQueryShowsTheMatchingVoterCards() throws Exception {
        ActivityController<VoterList> screen = search(0, "rawat");
        RecyclerView cards = results(screen);
        VoterList list = screen.get();

        assertEquals(3, cards.getAdapter().getItemCount());
        // Ui.text on the activity returns the first matching view in the window, which here is on
        // the first card.
        assertEquals("Neha Rawat", Ui.text(list, R.id.user_name));
        assertEquals("UK1810004012", Ui.text(list, R.id.user_voterid));
        assertEquals("56 yrs", Ui.text(list, R.id.user_age));
        assertEquals("Om Rawat", Ui.text(list, R.id.user_khandan_name));
        assertEquals("Gender: F", Ui.text(list, R.id.user_sex));
        assertEquals("46 Raipur Road, Dehradun", Ui.text(list, R.id.user_add));
        // Tile 0 opens a search by name, so the voter-id field stays hidden.
        assertEquals(View.GONE, list.findViewById(R.id.search_voter_id).getVisibility());

        // Building VoterList straight from an ACTION_SEARCH intent must give the same three
        // results as submitting through the SearchView.
        Intent direct = new Intent(Intent.ACTION_SEARCH, null, list, VoterList.class).putExtra(SearchManager.QUERY, "rawat");
        assertEquals(3, results(Robolectric.buildActivity(VoterList.class, direct).setup()).getAdapter().getItemCount());
    }

    @Test
    public void aVoterCardOpensItsSlipWhoseButtonSavesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tile 1 opens the search by voter id, and the card at position 0 is the match for that
        // id.
        ActivityController<VoterList> screen = search(1, "UK2110004036");
        Ui.tap(results(screen), 0, R.id.user_card);
        VoterSlip slip = Ui.next(screen.get(), VoterSlip.class).get();

        assertEquals("21 Mussoorie", Ui.text(slip, R.id.voter_slip_ac));
        assertEquals("UK2110004036", Ui.text(slip, R.id.voter_slip_id));
        assertEquals("1 Government Inter College Library Bazaar, Room 1", Ui.text(slip, R.id.voter_slip_ps));
        // The slip file is named after the voter id inside the voter slips folder; it is absent
        // before the click, so the length check proves that this save wrote it.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "voter slips/UK2110004036.jpg");
        assertFalse(saved.exists());

        slip.findViewById(R.id.fab).performClick();
        Ui.waitFor(() -> "Slip saved to gallery".equals(Ui.snackbar(slip)));
        assertTrue(saved.length() > 0);
        NotificationManager notifications = (NotificationManager) slip.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Voter slip saved", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getString("android.title"));
    }

    @Test
    public void aVotersImageShowsThePollingStationToShare() throws Exception {
        ActivityController<VoterList> screen = search(0, "rawat");
        // Tapping the card's image rather than the card opens PollingStation instead of the slip.
        Ui.tap(results(screen), 0, R.id.user_card_image);
        PollingStation station = Ui.next(screen.get(), PollingStation.class).get();

        Ui.waitFor(() -> station.pollingStation != null);
        // The map is checked through its log lines under the GoogleMap tag; at least four are
        // waited for before the marker and camera lines are searched.
        Ui.waitFor(() -> ShadowLog.getLogsForTag("GoogleMap").size() >= 4);
        assertTrue(ShadowLog.getLogsForTag("GoogleMap").stream().anyMatch(log ->
                log.msg.equals("marker 30.365,78.049 \"Government Inter College Raipur Road, Room 1\"")));
        assertTrue(ShadowLog.getLogsForTag("GoogleMap").stream().anyMatch(log ->
                log.msg.equals("camera 30.365,78.049 zoom 13.0")));

        shadowOf(station).clickMenuItem(R.id.polling_station_share);
        Intent chooser = shadowOf(station).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the station's coordinates as a loc query.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("q=loc:30.365+78.049"));
    }
}
