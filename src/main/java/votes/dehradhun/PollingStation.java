/*
 * Shows one voter's polling station on a Google map. The voter record arrives as a JSON string in
 * the OBJECT extra. Once the map is ready, its ac_no and part_no are joined into a key for
 * Search.getPollingStationInfo. If the result holds "lat", it is stored and a pin titled with the
 * voter's ps_address is placed, with the camera moving to it on the UI thread; otherwise a "No
 * result Found" Snackbar appears. The share menu item sends the address and a maps link, so it
 * needs both the lookup result and the voter record.
 */
package votes.dehradhun;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONException;
import org.json.JSONObject;

import votes.dehradhun.data.Search;

public class PollingStation extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Extra key under which the caller must put the voter record as a JSON string.
     */
    static final String OBJECT = "theonject";
    FloatingActionButton fab;
    GoogleMap map;
    /**
     * pollingStation stays null until a lookup returns coordinates; user is set in onMapReady once
     * the extra parses.
     */
    JSONObject pollingStation, user;

    final String TAG = "PollingStation" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polling_station);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // All station work starts in onMapReady, so the lookup is never made before a map exists
        // to draw on.
        fragment.getMapAsync(this);


        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // The button is hidden, so its placeholder click handler cannot be reached from the
        // screen.
        fab.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);

        inflater.inflate(R.menu.polling_station , menu);
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // Applies the map style JSON kept in the raw resources.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this , R.raw.style_json));

        try {
            Intent intent = getIntent();
            Bundle b = intent.getExtras();
            // A string that is not valid JSON throws a JSONException, which is caught below; no
            // lookup is made then.
            user = new JSONObject( b.getString( OBJECT ));
            String ps_no =  user.getString("part_no");
            // The key is plain concatenation, e.g. ac_no "12" and part_no "34" give "1234". Errors
            // are only printed.
            Search.getPollingStationInfo(user.getString("ac_no") + ps_no)
                    .subscribe(this::onPollingStationLoaded, PollingStation::logLookupError);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void logLookupError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Only "lat" is checked; showMarker also reads "lng" and reports its absence through the
     * JSONException handler.
     */
    void onPollingStationLoaded(JSONObject pollingStation) throws Exception {
        if(! pollingStation .has("lat"))
            showError();
        else {
            // Stored before the marker is posted, so the share option can use the coordinates.
            PollingStation.this.pollingStation = pollingStation;
            // Map calls are posted with runOnUiThread, so this does not depend on which thread
            // delivers the lookup result.
            runOnUiThread(() -> showMarker(pollingStation));
        }
    }

    void showMarker(JSONObject pollingStation) {
        try {

            MarkerOptions markerOptions = new MarkerOptions();

            markerOptions.position( new LatLng( pollingStation.getDouble("lat") , pollingStation.getDouble("lng")));
            markerOptions.title( user.getString("ps_address"));
            markerOptions.icon( BitmapDescriptorFactory.fromResource(R.drawable.pin));
            // Anchor (0, 1) puts the icon's bottom-left corner on the station's coordinate.
            markerOptions.anchor(0 , 1);

            // showInfoWindow opens the address title without waiting for a tap.
            map.addMarker(markerOptions).showInfoWindow();


            // Zoom 13 centres the animated camera on the new marker.
            CameraUpdate cu =  CameraUpdateFactory.newCameraPosition(CameraPosition.builder().
                    target(markerOptions.getPosition()).
                    zoom(13).build());
            map.animateCamera(cu);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void showError() {
        Snackbar.make(fab , "No result Found", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id  = item.getItemId();

        if(id == R.id.polling_station_share){
            try {
                Intent sharerIntent = new Intent();
                sharerIntent.setAction(Intent.ACTION_SEND);

                // For lat 30.3 and lng 78.0 the link ends "z=12&t=m&q=loc:30.3+78.0", a zoom-12
                // map with a pin at that point.
                sharerIntent.putExtra(Intent.EXTRA_TEXT,
                        "Polling Station "
                                + user.getString("ps_address") +":"
                                + " http://maps.google.com/maps?"
                                + "z=12&t=m&q=loc:" +
                                pollingStation.getDouble("lat") +"+" +
                                pollingStation.getDouble("lng")

                );
                sharerIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharerIntent, "share via"));
            }catch (ActivityNotFoundException ex) {
                Log.e(TAG, "no share app found" + ex.getMessage() );
                Toast.makeText( this , "unable to find a suitable app" , Toast.LENGTH_LONG).show();
            } catch (JSONException | NullPointerException ex) {
                // NullPointerException: no station yet, as the lookup has not replied, failed or
                // found no result.
                Log.e(TAG, "Json Exception" + ex.getMessage() );
                Toast.makeText(this, "unable to share the link ", Toast.LENGTH_LONG).show();
            }
        }


        // Other items, and the share item after handling, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
