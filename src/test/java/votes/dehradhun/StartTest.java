package votes.dehradhun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToTheHomeGridOfEightTiles() throws Exception {
        TheBoss home = Start.launch();

        RecyclerView grid = home.findViewById(R.id.main_list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.main_tile_text)).getText().toString());
        }
        assertEquals(Arrays.asList("Voter List", "Polling Station", "Help Line", "Candidates", "Facilities",
                "Tutorials", "Documents", "Gallery"), labels);
        assertTrue(home.findViewById(R.id.main_background).isShown());
    }
}
