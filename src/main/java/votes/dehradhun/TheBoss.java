/*
 * The home screen: a navigation drawer plus a grid of MainListAdapter tiles, two columns in
 * portrait and three otherwise. Tile clicks arrive in onCardClick as string resource ids and open
 * the matching screen, a web link or a phone call; drawer items share the app or open web pages
 * through viewLink. Sliding the drawer shifts and shrinks the content. Toggling the look menu item
 * flips the stored setting, finishes this activity and starts Splash, so the grid is rebuilt in
 * the new look. Calling needs CALL_PHONE: call requests it, and onRequestPermissionsResult calls
 * again on grant or offers the app settings page on denial.
 */
package votes.dehradhun;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class TheBoss extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, MainListAdapter.ItemClickListener {

    DrawerLayout drawer;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_boss);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        //extract layout for shrinking
        final View content = findViewById(R.id.content_parent);
        drawer = findViewById(R.id.drawer_layout);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width in pixels, read once and used by the slide listener below.
        int w1 = displayMetrics.widthPixels ;

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                Log.d(TAG , "" +slideOffset);

                // The shift follows the offset only below 0.25; on a 1080 px screen an offset of
                // 0.2 moves the content 216 px. Past that it keeps the last value set.
                if(slideOffset < .25){
                    content.setTranslationX( w1 * slideOffset);
                    Log.d(TAG ,""+ w1 * slideOffset );
                }
                // Below 0.4 the content shrinks to 1 minus the offset, e.g. 0.3 gives 0.7 of full
                // size. Further sliding keeps the last scale, which is just above 0.6.
                if(slideOffset < .4 ){
                    content.setScaleX(1  -  slideOffset);
                    content.setScaleY( 1 - slideOffset);
                }
            }


        };

        // The toggle both receives slide events and drives the toolbar's drawer icon; syncState
        // matches that icon to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

       NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        recyclerView  = findViewById(R.id.main_list);

        int gridLayoutCount = 3;
        int orientation = getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_PORTRAIT)
            gridLayoutCount = 2;
        recyclerView.setLayoutManager(new GridLayoutManager( this , gridLayoutCount));
        // The look flag is read once here; changing it later goes through the restart in
        // onOptionsItemSelected.
        MainListAdapter adapter = new MainListAdapter(Settings.isAlternativeLookEnabled(this) );
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        if(Settings.isAlternativeLookEnabled(this)) {
            // In the alternative look the main background view is removed from the layout.
            findViewById(R.id.main_background).setVisibility(View.GONE);
        }
    }

    /**
     * One request code serves both the permission request and the settings screen launch.
     */
    int REQUEST_CALL_PERMISSIONS = 4897;
    private String TAG = "TheBoss";
    protected void call () {
        Log.d(TAG, "attempting to call the help line number " );
        // Below Lollipop no runtime check is made and the call is placed directly.
        if(android.os.Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP){
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    !=  PackageManager.PERMISSION_GRANTED)) {
                Log.d(TAG, "attempting to call the help line number, has permission" );
                // Returns without calling; the answer arrives in onRequestPermissionsResult, which
                // calls call again if granted.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE } ,
                        REQUEST_CALL_PERMISSIONS);
                return;
            }
        }


        Log.d(TAG, "attempting to call the help line number 2" );

        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL dials at once without user confirmation, which is why CALL_PHONE is
            // required first.
            intent.setData(Uri.parse("tel:0100000000"));
            startActivity(intent);
        }catch (ActivityNotFoundException ex){
            ex.printStackTrace();
            Snackbar.make(drawer  , "This device is not able to handle calls" , Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public void onCardClick(int id) {
        Intent intent;
        // The id is the tile's string resource id from MainListAdapter, not its grid position.
        switch (id){
            // The polling station tile opens VoterList in search-by-id mode; the voter list tile
            // opens it without the extra.
            case R.string.polling_station_text: intent = new Intent(this , VoterList.class);
                intent.putExtra( VoterList.SEARCH_BY_ID ,true );
                startActivity(intent);
                break;
            case R.string.voter_list_text: intent = new Intent(this , VoterList.class);
                startActivity(intent);
                break;
            case R.string.call_text: call();
                break;
            case R.string.candidate_text: intent = new Intent(this , Candidate.class);
                startActivity(intent);
            break;
            case R.string.amf_text: intent = new Intent(this , AMF.class);
                startActivity(intent);
            break;
            case R.string.tutorial_text:intent = new Intent(this , Tutorials.class);
                startActivity(intent);
                break;
            case  R.string.moa_text: intent = new Intent(this , Downloads.class);
                startActivity(intent);
            break;
            // The gallery tile opens the fb_page link in a browser.
            case R.string.gallery: viewLink(getResources().getString(R.string.fb_page));
            break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.the_boss, menu);

        MenuItem  menuItem =  menu.findItem(R.id.thelook);

        // The checkbox mirrors the stored setting each time the menu is built.
        menuItem.setChecked(Settings.isAlternativeLookEnabled(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.thelook) {
            boolean checked = Settings.isAlternativeLookEnabled(this);
            Settings.setAlternativeLookEnabled(this , !checked);
            item.setChecked(!checked);
            // Finishing and restarting through Splash rebuilds the home screen, because the
            // adapter reads the look only in onCreate.
            Intent intent = new Intent(this , Splash.class);
            finish();
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected( MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_share) {

            Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // play_link is appended right after the colon, with no space between them.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Checkout this application:" + getString(R.string.play_link));
                startActivity(Intent.createChooser(sendIntent, "share via"));
        } else if (id == R.id.nav_facebook) {
            viewLink( getString(R.string.fb_gallery));
        } else if (id == R.id.nav_youtube) {
            viewLink("https://www.youtube.com/channel/UCexampleChannel0000000000");
        }

        // The drawer closes after every item, and returning true marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Only a missing handler is caught, reported through a Snackbar on the drawer.
     */
    protected void viewLink (String link){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            startActivity(intent);
        }catch (ActivityNotFoundException ex1){
            Snackbar.make(drawer , "Please make sure Web browser is installed" , Snackbar.LENGTH_LONG).show();
            ex1.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == REQUEST_CALL_PERMISSIONS) {
            // an interrupted request delivers no results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                call();
            else {
               Snackbar snackbar = Snackbar.make(drawer, "Please allow application to make calls", Snackbar.LENGTH_INDEFINITE);
                // The indefinite Snackbar stays until the user taps OK, which opens the app
                // settings.
                snackbar.setAction("OK" , (v) -> openAppSettings(snackbar, v)).show();
            }
        }
    }

    void openAppSettings(Snackbar snackbar, View v) {
        // Opens this app's details page in system settings, where the phone permission can be
        // granted by hand.
        Intent intent =  new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Dismisses the indefinite Snackbar so it is gone when the user returns.
        snackbar.dismiss();
        startActivityForResult(intent , REQUEST_CALL_PERMISSIONS);
    }
}
