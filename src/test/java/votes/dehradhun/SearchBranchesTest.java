/*
 * Exercises branches that the shared stub data does not reach. These are how the number of voter
 * matches picks the message and the list size, a polling-station lookup that yields no
 * coordinates, and an unknown candidate id. They also cover the voter slip's hint, its storage
 * request and an existing file left untouched. voter builds a minimal voter record. The first test
 * writes its own server file into a temporary folder and serves that instead of the stub.
 */
package votes.dehradhun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import votes.dehradhun.data.CustomScheduler;

/** The branches that voter search, the slips and the polling station rest on. */
@RunWith(RobolectricTestRunner.class)
public class SearchBranchesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each record is named with its group name plus n and gets id "T" plus n, so a query for the
     * group name matches every record in that group, while n keeps ids and serial numbers
     * distinct.
     */
    static JSONObject voter(String name, int n) throws Exception {
        return new JSONObject().put("name", name + " " + n).put("voter_id", "T" + n).put("age", "30")
                .put("khandan_name", "K").put("gender", "M").put("house_no", "1").put("address", "A")
                .put("ac_no", "99").put("ac_name", "Test").put("part_no", "1").put("sl_no_inpart", "" + n)
                .put("ps_address", "Unknown school");
    }

    @Test
    public void theResultCountDecidesTheMessage() throws Exception {
        JSONArray voters = new JSONArray();
        // The 1200 "Many" records exceed the 1000 results that are shown; the 301 "Some" records
        // stay under that limit but still draw the hint to search by Voter ID.
        for (int n = 0; n < 1200; n++) {
            voters.put(voter("Many", n));
        }
        for (int n = 0; n < 301; n++) {
            voters.put(voter("Some", n));
        }
        File data = folder.newFile("server.json");
        // Empty candidates and polling_stations objects keep the file's shape while only voters
        // matter here.
        Files.write(data.toPath(), new JSONObject().put("voters", voters).put("candidates", new JSONObject())
                .put("polling_stations", new JSONObject()).toString().getBytes(StandardCharsets.UTF_8));
        Start.serve(data.getPath());

        // A query that matches nothing leaves the list with no adapter and only shows the
        // snackbar.
        ActivityController<VoterList> none = VoterSearchTest.search(0, "nobody");
        Ui.waitFor(() -> "No Results Found".equals(Ui.snackbar(none.get())));
        assertNull(((RecyclerView) none.get().findViewById(R.id.search_list)).getAdapter());

        // The lowercase query still matches the capitalised names, and the list is cut to exactly
        // 1000 cards.
        ActivityController<VoterList> top = VoterSearchTest.search(0, "many");
        Ui.waitFor(() -> String.valueOf(Ui.snackbar(top.get())).startsWith("Showing top 1000 Results"));
        assertEquals(1000, VoterSearchTest.results(top).getAdapter().getItemCount());

        ActivityController<VoterList> some = VoterSearchTest.search(0, "some");
        Ui.waitFor(() -> String.valueOf(Ui.snackbar(some.get())).startsWith("Please consider using Voter ID"));
        assertEquals(301, VoterSearchTest.results(some).getAdapter().getItemCount());

        // No wait follows recreate, so the 301 results must be back as soon as the screen is
        // rebuilt.
        some.recreate();
        assertEquals(301, ((RecyclerView) some.get().findViewById(R.id.search_list)).getAdapter().getItemCount());
    }

    @Test
    public void aPollingStationReplyWithoutLatShowsNoResult() throws Exception {
        Start.serve("stubs/data/server.json");
        // This voter's station lookup yields no coordinates, so pollingStation stays null and the
        // share item has no link to send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollingStation.class)
                .putExtra(PollingStation.OBJECT, voter("Lost", 1).toString());
        PollingStation station = Robolectric.buildActivity(PollingStation.class, intent).setup().get();

        Ui.waitFor(() -> "No result Found".equals(Ui.snackbar(station)));
        assertNull(station.pollingStation);
        shadowOf(station).clickMenuItem(R.id.polling_station_share);
        assertEquals("unable to share the link ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownCandidateKeepsTheCardHidden() throws Exception {
        Start.serve("stubs/data/server.json");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandidateSlip.class)
                .putExtra(CandidateSlip.CANDIDATE_ID, "999");
        CandidateSlip slip = Robolectric.buildActivity(CandidateSlip.class, intent).setup().get();

        // The log line with the id shows that the lookup for 999 ran; the extra second of idle
        // gives any late result a chance to reveal the card before it is asserted to stay gone.
        Ui.waitFor(() -> ShadowLog.getLogsForTag(CandidateSlip.TAG).stream().anyMatch(log -> log.msg.contains("id :999")));
        Ui.idle(1000);
        assertEquals(View.GONE, slip.card.getVisibility());
        assertEquals(View.GONE, slip.fab.getVisibility());
    }

    @Test
    public void theSlipHintsAsksForStorageAndLeavesAnExistingFile() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoterSlip.class)
                .putExtra(VoterSlip.SLIP_KEY, voter("Saved", 7).toString());
        VoterSlip slip = Robolectric.buildActivity(VoterSlip.class, intent).setup().get();
        // A long click on the fab shows its hint in a snackbar; the plain click after it, without
        // storage permission, only requests WRITE_EXTERNAL_STORAGE.
        assertTrue(slip.findViewById(R.id.fab).performLongClick());
        Ui.waitFor(() -> "Saves the voter slip to the device gallery".equals(Ui.snackbar(slip)));
        slip.findViewById(R.id.fab).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(slip).getLastRequestedPermission().requestedPermissions[0]);

        // The target file is created empty before permission is granted, so the save triggered by
        // the grant finds it already in place.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), VoterSlip.DIRECTORY);
        assertTrue(folder.mkdirs());
        File existing = new File(folder, "T7.jpg");
        assertTrue(existing.createNewFile());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The completed count is read before the grant, so the wait below ends only once the task
        // queued by the grant has finished, whatever its outcome.
        long done = CustomScheduler.threadPoolExecutor_lifter.getCompletedTaskCount();
        slip.onRequestPermissionsResult(shadowOf(slip).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});

        Ui.waitFor(() -> CustomScheduler.threadPoolExecutor_lifter.getCompletedTaskCount() > done);
        Ui.idle(100);
        // The file is still zero bytes and no success snackbar appears, so an existing slip is
        // left as it was.
        assertEquals(0, existing.length());
        assertFalse("Slip saved to gallery".equals(Ui.snackbar(slip)));
    }
}
