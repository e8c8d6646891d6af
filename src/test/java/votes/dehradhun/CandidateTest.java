/*
 * Walks one user path under Robolectric, from the home grid through two levels of the candidate
 * screen to a saved slip. Tile 3 opens Candidate as an AC chooser. Tapping an AC card opens a
 * second Candidate that lists that AC's candidates. Tapping a candidate opens CandidateSlip by id,
 * and its fab writes a JPEG to the public Pictures folder and posts a notification. Each step
 * passes the started intent to Ui.next, so every screen is built from the intent the previous one
 * actually sent.
 */
package votes.dehradhun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CandidateTest {

    @Test
    public void aCandidatePickedInItsAcShowsItsSlipWhichSaves() throws Exception {
        // The stub data file is handed to Start.serve first, so the lookups on each screen find
        // the ACs and candidates asserted below.
        Start.serve("stubs/data/server.json");
        // Storage permission is granted up front, so the fab click goes straight to saving and
        // raises no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TheBoss home = Start.launch();
        Ui.tap(home.findViewById(R.id.main_list), 3, R.id.main_tile);
        Candidate acs = Ui.next(home, Candidate.class).get();
        RecyclerView acList = acs.findViewById(R.id.candidate_list);
        assertEquals("Choose AC", acs.getSupportActionBar().getTitle());
        assertEquals(5, acList.getAdapter().getItemCount());
        assertEquals("Raipur", Ui.text(acList.getChildAt(1), R.id.ac_name));

        // Position 1 is the second card, the same row whose AC name was checked just above.
        Ui.tap(acList, 1, R.id.card);
        Candidate candidates = Ui.next(acs, Candidate.class).get();
        RecyclerView candidateList = candidates.findViewById(R.id.candidate_list);
        assertEquals(2, candidateList.getAdapter().getItemCount());
        assertEquals("Sunita Thapa", Ui.text(candidateList.getChildAt(1), R.id.candidate_name));
        assertEquals("Lok Seva Dal", Ui.text(candidateList.getChildAt(1), R.id.candidate_party));

        Ui.tap(candidateList, 1, R.id.candidate_card);
        ActivityController<CandidateSlip> screen = Ui.next(candidates, CandidateSlip.class);
        CandidateSlip slip = screen.get();
        // The slip receives only the candidate id as an extra; name, AC and party are read only
        // after the card turns visible, hence the wait.
        assertEquals("182", slip.getIntent().getStringExtra(CandidateSlip.CANDIDATE_ID));
        Ui.waitFor(() -> slip.card.getVisibility() == View.VISIBLE);
        assertEquals("Sunita Thapa", Ui.text(slip, R.id.candidate_slip_name));
        assertEquals("18 Raipur", Ui.text(slip, R.id.candidate_slip_ac));
        assertEquals("Lok Seva Dal", Ui.text(slip, R.id.candidate_slip_party));
        assertEquals("0135-2700005", Ui.text(slip, R.id.candidate_slip_contact));
        assertEquals(View.VISIBLE, slip.fab.getVisibility());

        slip.fab.performClick();
        // The save does not finish synchronously; waitFor keeps advancing the main looper until
        // this snackbar text appears or its 400 rounds run out.
        Ui.waitFor(() -> "Slip saved to gallery".equals(Ui.snackbar(slip)));
        // The file is named after the candidate id, the same value checked as the intent extra
        // above.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Candidate slips/182.jpg").length() > 0);
        NotificationManager notifications = (NotificationManager) slip.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Candidate profile saved", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getString("android.title"));
    }
}
