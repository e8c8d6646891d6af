package votes.dehradhun;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows either the AC list or, once an AC number is known, that AC's candidates. Both lists are
 * read from raw JSON resources.
 */
public class Candidate extends AppCompatActivity {
    static final String AC = "asd3m23o";// name of the key-value pair to be stored and retrieved using a bundle
    private String TAG = "CAndidate";
    String ac_no = "";
    View parent;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /**
         * stores reference to the parent ViewGroup inorder to later change the background according to the app's look
         */
        parent = findViewById(R.id.content_candidate);
        if (Settings.isAlternativeLookEnabled(this))
            parent.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.dullWhite, null));
        //get the ac number passed by the activity
        if (getIntent().getExtras() != null)
            ac_no = getIntent().getExtras().getString(AC);
        else if (savedInstanceState != null) {
            // This is reached only when the intent has no extras, so extras take priority over
            // saved state.
            ac_no = savedInstanceState.getString(AC);
        }
        recyclerView = findViewById(R.id.candidate_list);
        try {
            // An empty ac_no means no AC has been chosen, so the AC list is shown. Picking an AC
            // relaunches this activity with the number in its extras.
            if (ac_no.equals("")) {
                recyclerView.setAdapter(new ACListAdapter(new JSONArray(readJSon(R.raw.ac))));
                getSupportActionBar().setTitle("Choose AC");
            } else {
                JSONObject json = new JSONObject(readJSon(R.raw.ac_candidates));
                // ac_candidates maps each AC number to its array of candidates. An unknown number
                // throws, which is logged, and the list gets no adapter.
                recyclerView.setAdapter(new AC_CandidateAdapter(json.getJSONArray(ac_no), ac_no));
            }
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //update the ac number in case the activity gets destroyed
        outState.putString(AC, ac_no);
        super.onSaveInstanceState(outState);
    }

    /**
     * reads a raw resource file into a string
     *
     * @param id id of the file
     * @return the contents of the file
     */
    String readJSon(int id) {

        ByteArrayOutputStream bas = new ByteArrayOutputStream();

        try (InputStream is = getResources().openRawResource(id)) {
            // Copies one byte at a time until read returns -1 at the end of the stream. On an
            // IOException, the bytes read so far are returned.
            for (int r = is.read(); r != -1; r = is.read()) {

                bas.write(r);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }


        // The bytes are decoded with the platform default charset.
        return bas.toString();
    }

}
