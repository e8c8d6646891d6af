/*
 * Runs the voter search screen: a query submitted in the toolbar search view comes back as an
 * ACTION_SEARCH intent, is passed to an asynchronous search, and the returned JSON array is shown
 * as cards through VoterListAdapter. Two buttons relaunch this same activity with a mode extra;
 * setUpUi reads that extra, fades the buttons out and stores the matching hint, which
 * onCreateOptionsMenu applies once the menu exists. onCreate and onNewIntent both run
 * setUpSearchIntent and then setUpUi, so a fresh launch and a delivered intent are handled alike.
 * Tapping a card opens VoterSlip, tapping its image opens PollingStation, and the current result
 * array is carried across recreation in the saved state bundle.
 */
package votes.dehradhun;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import votes.dehradhun.data.Search;

public class VoterList extends AppCompatActivity implements SearchView.OnCloseListener,SearchView.OnQueryTextListener,SearchView.OnSuggestionListener,VoterListAdapter.ItemClickListener{

    /**
     * Bundle key under which onSaveInstanceState stores the adapter's JSON array text and
     * onRestoreInstanceState reads it back.
     */
    private static final String JSON_OBJECT_SAVE_FLAG = "Cigarettes_after_sex";

    private String TAG = "VoterList";

    SearchView searchView = null;
    static final String SEARCH_BY_ID = "searchbyid";
    static final String  SEARCH_BY_NAME = "searchbyname";
    View searchByName,searchById;
    RecyclerView recyclerView ;
    /**
     * Hint chosen by setUpUi. It is kept here because setUpUi can run before the options menu is
     * built, in which case onCreateOptionsMenu applies it; an empty string means no hint was
     * chosen.
     */
    String searchHint = "";
    /**
     * Set to true by setUpUi when the id mode extra is present; nothing in this class sets it back
     * to false.
     */
    boolean  VOTER_ID_MODE = false;
    LinearLayout sponsor;

    View parent;

    /**
     * Passes the tapped record as JSON text under VoterSlip.SLIP_KEY, the extra that VoterSlip
     * parses in onCreate.
     */
    @Override
    public void onCardClick(JSONObject jo) {
        Intent intent = new Intent(this,VoterSlip.class);
        intent.putExtra(VoterSlip.SLIP_KEY,jo.toString());
        startActivity(intent);
    }

    /**
     * Returning false leaves the close action to the search view's default handling.
     */
    @Override
    public boolean onClose() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_list);
        Log.d(TAG,"starting the activity");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        searchByName = findViewById(R.id.search_name);
        searchById   = findViewById(R.id.search_voter_id);
        searchByName.setOnClickListener(this::searchByName);
        searchById.setOnClickListener(this::searchById);


        recyclerView = findViewById(R.id.search_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        parent = findViewById(R.id.voter_list_parent);

        if(Settings.isAlternativeLookEnabled(this)) {
            parent.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.dullWhite, null));
        }

        sponsor = findViewById(R.id.sponsor);
        // After the views are found, as a search intent needs parent, recyclerView and sponsor.
        setUpSearchIntent(getIntent());
        setUpUi(getIntent());



    }

    /**
     * Relaunches this activity with the name mode extra; setUpUi reads it when that intent
     * arrives, setting the hint and hiding both buttons.
     */
    void searchByName(View v) {
        Intent intent = new Intent(this,VoterList.class);
        intent.putExtra(SEARCH_BY_NAME,true);
        startActivity(intent);
    }

    void searchById(View v) {
        Intent intent = new Intent(this,VoterList.class);
        intent.putExtra(SEARCH_BY_ID,true);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // The search view comes from the menu item, so the field stays null until this runs;
        // setUpUi checks for that before setting a hint.
        searchView = (SearchView) searchItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Linking the view to this activity's searchable configuration makes a submitted query
        // arrive as an ACTION_SEARCH intent, which setUpSearchIntent handles.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(true);
        searchView.setQueryRefinementEnabled(true);
        // Applies a hint that setUpUi stored before the menu existed.
        if(!searchHint.equals("")){
            searchView.setQueryHint(searchHint);
        }

        return true ;
    }

    @Override
    public void onGoToMapClick(JSONObject jo) {
        Intent intent = new Intent(this,PollingStation.class);
        intent.putExtra(PollingStation.OBJECT,jo.toString());
        startActivity(intent);
    }

    /**
     * Handles a search or mode intent delivered to an existing instance in the same order onCreate
     * uses for the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setUpSearchIntent(intent);
        setUpUi(intent);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Returning false keeps the search view's default submit, which launches the search intent.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Rebuilds the result list from the saved JSON text before the superclass restores view state.
     * If the text fails to parse, the error is only logged and no adapter is installed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null && savedInstanceState.getString(JSON_OBJECT_SAVE_FLAG) != null){
            try {
                JSONArray ja = new JSONArray(savedInstanceState.getString(JSON_OBJECT_SAVE_FLAG));
                VoterListAdapter vla = new VoterListAdapter(ja);
                vla.setItemClickListener(this);
                recyclerView.setAdapter(vla);
            }catch (JSONException e){
                Log.e(TAG,e.getMessage());
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * With no adapter set, getAdapter returns null and the chained call throws
     * NullPointerException; the catch logs it, so the state is still saved, just without a result
     * list.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            outState.putString(JSON_OBJECT_SAVE_FLAG,((VoterListAdapter) recyclerView.getAdapter()).getJSONArray().toString());
        }catch (NullPointerException e){
            Log.e(TAG,e.getMessage());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSuggestionClick(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    /**
     * Only ACTION_SEARCH intents start a search; mode intents from the two buttons pass through
     * untouched. The indefinite "Searching..." snackbar is handed on so showResults can dismiss
     * it.
     */
    void setUpSearchIntent(Intent intent) {

        //check if it for searching
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {

            //get the search string
            String query = intent.getStringExtra(SearchManager.QUERY);

            Snackbar snackbar   = Snackbar.make(parent,"Searching...",Snackbar.LENGTH_INDEFINITE);
            snackbar.show();

            // The result array goes to onSearchResults; a failure only prints a stack trace, so
            // the "Searching..." snackbar is left on screen.
            Search.getSearchResults(query)
                    .subscribe((result) -> onSearchResults(snackbar, result), VoterList::logSearchError);
            Log.d(TAG,"query recieved for searching "+query);
        }
    }

    static void logSearchError(Throwable error) {
        error.printStackTrace();
    }

    /**
     * View work is handed to the UI thread through runOnUiThread or recyclerView.post, because
     * this runs wherever the search subscription delivers its result.
     */
    void onSearchResults(Snackbar snackbar, JSONArray result) throws Exception {
        Log.d(TAG,result.toString());
        // An empty array shows the no-results message, clears the list and returns without
        // building an adapter. Exactly 1000 items shows the top-results hint, and any other length
        // above 300 shows the narrowing hint; in those cases, and for 1 to 300 items, the results
        // are still listed. For example, 450 items gives the narrowing hint followed by the list.
        if(result.length() == 0){
            runOnUiThread(this::showNoResults);
            return ;
        }
        else if(result.length() == 1000){
            runOnUiThread(this::showTopResultsHint);
        }
        else if(result.length() > 300){
            runOnUiThread(this::showNarrowSearchHint);
        }

        recyclerView.post(() -> showResults(snackbar, result));
    }

    void showNoResults() {
        Snackbar.make(parent, "No Results Found", Snackbar.LENGTH_LONG).show();
        recyclerView.setAdapter(null);
    }

    void showTopResultsHint() {
        Snackbar snackBar = Snackbar.make(parent, "Showing top 1000 Results, please use Voter ID to narrow search ", Snackbar.LENGTH_INDEFINITE);
        snackBar.setAction("OK", v -> dismissSnackbar(snackBar, v)).show();
    }

    /**
     * The view argument only fits the click-listener shape; the snackbar alone is dismissed.
     */
    static void dismissSnackbar(Snackbar snackBar, View v) {
        snackBar.dismiss();
    }

    void showNarrowSearchHint() {
        Snackbar.make(parent, "Please consider using Voter ID to search and narrow the search results ", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Hides the sponsor block and the progress snackbar, then installs a fresh adapter for the
     * result with this activity as its click listener. While the id button is still visible, it
     * first starts this activity with the id mode extra, and at the end it always starts it with
     * the name mode extra.
     */
    void showResults(Snackbar snackbar, JSONArray result) {
        if (searchById.getVisibility() == View.VISIBLE) {
            Intent i = new Intent(this, VoterList.class);
            i.putExtra(SEARCH_BY_ID, true);
            startActivity(i);
        }
        if (sponsor.getVisibility() == View.VISIBLE) {
            sponsor.setVisibility(View.GONE);
        }
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
        VoterListAdapter vla = new VoterListAdapter(result);
        vla.setItemClickListener(VoterList.this);
        // Detaching the old adapter first means the new one is attached to a list with no previous
        // adapter.
        recyclerView.setAdapter(null);
        recyclerView.setAdapter(vla);
        Intent i = new Intent(this, VoterList.class);
        i.putExtra(SEARCH_BY_NAME, true);
        startActivity(i);
    }

    /**
     * Id mode takes priority when both extras are set, and an intent with neither extra returns
     * early, leaving the buttons and hint untouched. Otherwise the buttons fade from alpha 1 to 0
     * over 200 ms; when the fade ends they are set to GONE and their alpha is reset to 1, so they
     * are fully opaque if shown again.
     */
    void setUpUi(Intent intent){
        String hint = "" ;
        if(intent.getExtras() != null &&  intent.getExtras().getBoolean(SEARCH_BY_ID,false)){
            hint = "Search VoterId";
            VOTER_ID_MODE = true;
        }
        else if(intent.getExtras() != null && intent.getExtras().getBoolean(SEARCH_BY_NAME,false)){
            hint = "Search Name";
        }
        else {
            return ;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1,0).setDuration(200);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                searchById.setVisibility(View.GONE);
                searchByName.setVisibility(View.GONE);
                searchByName.setAlpha(1);
                searchById.setAlpha(1);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.addUpdateListener(this::fadeSearchButtons);

        valueAnimator.start();
        // If the menu already exists, the hint is applied now; otherwise searchHint carries it to
        // onCreateOptionsMenu.
        if(searchView!=null && !hint.equals("")){
            searchView.setQueryHint(hint);
        }
        searchHint = hint ;
    }

    /**
     * On each animation frame, both buttons get the animator's current value between 1 and 0 as
     * their alpha.
     */
    void fadeSearchButtons(ValueAnimator a) {
        Float f = (Float) a.getAnimatedValue();
        searchById.setAlpha(f);
        searchByName.setAlpha(f);
    }
}
