/*
 * Checks the screens behind home tiles 4 to 7, and the Candidate screen across recreation. Each
 * test starts TheBoss, takes the intent a tile started and opens it with Ui.open, which asserts
 * the target class before building the activity. One test turns on Robolectric's activity check,
 * so that links with no handler fail. It then checks that each of four screens reports such a
 * failure with a snackbar or a toast.
 */
package votes.dehradhun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import votes.dehradhun.data.Search;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void facilitiesShowSixCards() throws Exception {
        TheBoss home = Start.launch();
        AMF facilities = Ui.open(AMF.class, HomeTest.tapTile(home, 4)).get();
        RecyclerView cards = facilities.findViewById(R.id.amf_list);
        assertEquals(6, cards.getAdapter().getItemCount());
        assertEquals("Drinking water", Ui.text(cards.getChildAt(0), R.id.amf_title));
        assertEquals("The compound will have water dispenser with clean drinking water.",
                Ui.text(cards.getChildAt(0), R.id.amf_text));
        ImageView icon = cards.getChildAt(0).findViewById(R.id.amf_icon);
        assertEquals(R.drawable.water, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Scrolling to position 5 and idling is needed so that the sixth card gets laid out; it is
        // then the last child, which carries the last title.
        cards.scrollToPosition(5);
        Ui.idle(100);
        assertEquals("Proper Signage", Ui.text(cards.getChildAt(cards.getChildCount() - 1), R.id.amf_title));
    }

    @Test
    public void tutorialsOpenTheirVideos() throws Exception {
        TheBoss home = Start.launch();
        Tutorials tutorials = Ui.open(Tutorials.class, HomeTest.tapTile(home, 5)).get();
        tutorials.findViewById(R.id.tt_1).performClick();
        Intent first = shadowOf(tutorials).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("https://youtu.be/AfU5QgVNOQg", first.getDataString());
        tutorials.findViewById(R.id.tt_2).performClick();
        assertEquals("https://www.youtube.com/watch?v=6TPuu1NMnqw&feature=youtu.be",
                shadowOf(tutorials).getNextStartedActivity().getDataString());
    }

    @Test
    public void documentsOpenTheirPdfsFromTheServer() throws Exception {
        TheBoss home = Start.launch();
        Downloads documents = Ui.open(Downloads.class, HomeTest.tapTile(home, 6)).get();
        // buttons and files are parallel arrays, so index i pairs a button with the PDF name it
        // must open under Search.SERVER.
        int[] buttons = {R.id.ROP_50, R.id.ROP_51, R.id.MCC, R.id.MCC_HN};
        String[] files = {"rop_1950.pdf", "rop_1951.pdf", "mcc_en.pdf", "mcc_hn.pdf"};
        for (int i = 0; i < buttons.length; i++) {
            documents.findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(documents).getNextStartedActivity();
            // The PDF intent is wrapped in a chooser, so its data and its application/pdf type are
            // read from EXTRA_INTENT.
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Search.SERVER + "/" + files[i], pdf.getDataString());
            assertEquals("application/pdf", pdf.getType());
        }
    }

    @Test
    public void withoutAnAppForALinkEachScreenSaysSo() throws Exception {
        TheBoss home = Start.launch();
        // With checkActivities on, startActivity throws when no activity resolves the intent,
        // which is the no-app case each screen must handle.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        HomeTest.tapTile(home, 7);
        Ui.waitFor(() -> "Please make sure Web browser is installed".equals(Ui.snackbar(home)));

        // CALL_PHONE is granted so that tile 2 skips the permission request and reaches the call
        // itself, which then finds no handler.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HomeTest.tapTile(home, 2);
        Ui.waitFor(() -> "This device is not able to handle calls".equals(Ui.snackbar(home)));

        // This screen is opened from a hand-built intent; only its no-handler path matters here.
        Tutorials tutorials = Ui.open(Tutorials.class, new Intent(home, Tutorials.class)).get();
        tutorials.findViewById(R.id.tt_1).performClick();
        assertEquals("PLeas install youtube to view the videos", ShadowToast.getTextOfLatestToast());

        Downloads documents = Ui.open(Downloads.class, new Intent(home, Downloads.class)).get();
        documents.findViewById(R.id.MCC).performClick();
        Ui.waitFor(() -> "Unable to open the PDf".equals(Ui.snackbar(documents)));
    }

    @Test
    public void aChosenAcSurvivesRecreation() throws Exception {
        TheBoss home = Start.launch();
        Candidate acs = Ui.open(Candidate.class, HomeTest.tapTile(home, 3)).get();
        Ui.tap(acs.findViewById(R.id.candidate_list), 2, R.id.card);
        ActivityController<Candidate> screen = Ui.next(acs, Candidate.class);
        // recreate destroys and rebuilds the screen, as a configuration change would; the three
        // candidates of the AC at position 2 must still be listed afterwards.
        screen.recreate();
        Ui.idle(100);
        RecyclerView candidates = screen.get().findViewById(R.id.candidate_list);
        assertEquals(3, candidates.getAdapter().getItemCount());
        assertEquals("Harish Chauhan", Ui.text(candidates.getChildAt(2), R.id.candidate_name));
    }
}
