/*
 * Displays one candidate's details on a card, fetched by the id in the CANDIDATE_ID extra, and
 * lets the user save the card as a JPEG under Pictures. onCreate hides the card and the save
 * button, then subscribes to Search.getCandidateInfo. The result is moved to the main thread,
 * where setUpUI fills the fields, stores the JSON and reveals both views. Tapping the button
 * checks write permission, asks for it if needed and retries after a grant; otherwise it renders
 * the card to a bitmap and writes it on CustomScheduler's lifter scheduler. A newly written file
 * produces a snackbar and a notification that opens it in an image viewer, and a failure shows an
 * error snackbar.
 */
package votes.dehradhun;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import votes.dehradhun.data.CustomScheduler;
import votes.dehradhun.data.Search;

public class CandidateSlip extends AppCompatActivity {
    public static final String CANDIDATE_ID = "my_affection";
    public static final String DIRECTORY = "Candidate slips";
    public static final String TAG = "CanditateSlip";

    TextView ac_name, address, name, khandanName, sex, age, party, assets, education, contact_no, occupation;
    FloatingActionButton fab;
    View card;
    /**
     * Set only by setUpUI; writeSlipToFile reads its "id" for the file name. This works because
     * the save button stays hidden until setUpUI has run.
     */
    JSONObject json;
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult; the
     * settings screen is also started with it.
     */
    final int REQUEST_WRITE_PERMISSIONS = 8565;

    public CandidateSlip() {
        json = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_slip);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        fab = findViewById(R.id.fab);
        // Both views stay hidden until the candidate data arrives, so the user cannot save an
        // empty slip.
        fab.setVisibility(View.GONE);
        card = findViewById(R.id.candidate_slip_card);
        card.setVisibility(View.GONE);

        // showSaveHint returns true, which consumes the long press so it does not also count as a
        // click.
        fab.setOnLongClickListener((view) -> showSaveHint(view));

        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveToFile();

            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ac_name = findViewById(R.id.candidate_slip_ac);
        address = findViewById(R.id.candidate_slip_address);
        name = findViewById(R.id.candidate_slip_name);
        khandanName = findViewById(R.id.candidate_slip_Khandan_name);
        sex = findViewById(R.id.candidate_slip_sex);
        age = findViewById(R.id.candidate_slip_age);
        party = findViewById(R.id.candidate_slip_party);
        assets = findViewById(R.id.candidate_slip_assets);
        education = findViewById(R.id.candidate_slip_education);
        contact_no = findViewById(R.id.candidate_slip_contact);
        occupation = findViewById(R.id.candidate_slip_occupation);

        // is alternative look is enabled make the background color of the parent ViewGroup White
        if (Settings.isAlternativeLookEnabled(this)) {
            View parent = findViewById(R.id.candidate_slip_parent);
            parent.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.dullWhite, null));
        }

        Intent i = getIntent();
        // Assumes the activity was started with extras, as AC_CandidateAdapter does; the id is the
        // constituency number followed by the candidate's sn_no.
        final String candidateId = i.getExtras().getString(CANDIDATE_ID);

        // Success goes to postSetUp; failure is only logged, leaving the card and the button
        // hidden.
        Search.getCandidateInfo(candidateId).subscribe(this::postSetUp, e -> logLookupError(candidateId, e));

    }

    static boolean showSaveHint(View view) {
        Snackbar.make(view, "Saves the voter slip to the device gallery", Snackbar.LENGTH_LONG).show();
        return true;
    }

    static void logLookupError(String id, Throwable e) throws Exception {
        Log.e(TAG, "error getting cadidate information from the server for id :" + id + " err message:" + e.getMessage());
    }

    private void saveToFile() {

        int isPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Below Lollipop no request is made, and the else branch goes straight to writing.
        if (isPermitted != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //in case the user denies the permission
            Log.e(TAG, "Permission DENIED " + "attemting to get Permission");
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSIONS);

        } else {
            //if the permission is permitted proceed...

            card.setDrawingCacheEnabled(false);
            // Turning the cache off and on again discards the old capture, so getDrawingCache
            // renders the card as it looks now.
            card.setDrawingCacheEnabled(true);
            // The bitmap is captured on the main thread, and only the file write moves to the
            // background scheduler. It is a copy, as the next save recycles the drawing cache.
            final Bitmap bitmap = card.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
            //save to a file(create a new directory for the slips)

            //seperate thread to write image to local storage to avoid UI blocking
            Observable.create((emitter) -> writeSlipToFile(bitmap, emitter))
                    .subscribeOn(CustomScheduler.getLifterScheduler())
                    .subscribe(this::postSaved, this::onSaveError);

        }
    }

    /**
     * Touches views, so it must run on the main thread; postSetUp makes sure of that.
     */
    private void setUpUI(JSONObject json) {
        // FAB will be visible only after the network operation is finished
        fab.setVisibility(View.VISIBLE);
        card.setVisibility(View.VISIBLE);

        // One animation object drives both views, so the card and the button fade in together over
        // one second.
        AlphaAnimation anim = new AlphaAnimation(0, 1f);
        anim.setDuration(1000);
        card.setAnimation(anim);
        fab.setAnimation(anim);
        anim.start();

        try {
            // Stored before any field is read, so a missing key below still leaves json set for
            // saving.
            this.json = json;

            ac_name.setText(this.json.getString("ac_no") + " " + this.json.getString("ac_name"));
            address.setText(this.json.getString("address"));
            name.setText(this.json.getString("name"));

            khandanName.setText(this.json.getString("khandan_name"));
            sex.setText(this.json.getString("sex"));
            // contact_no, education and occupation are optional and fall back to an empty string.
            // Every other key is required, and the first missing one stops the remaining fields
            // from being filled.
            contact_no.setText(this.json.has("contact_no") ? this.json.getString("contact_no") : "");
            age.setText(this.json.getString("age"));
            party.setText(this.json.getString("party"));

            assets.setText(this.json.getString("assets"));
            education.setText(this.json.has("education") ? this.json.getString("education") : "");
            occupation.setText(this.json.has("occupation") ? this.json.getString("occupation") : "");

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    void onSaveError(Throwable e) throws Exception {
        Log.e(TAG, e.getMessage());
        // onSaveError is called on the thread the failing Observable runs on, while the snackbar
        // is shown from the main thread.
        runOnUiThread(this::showSaveError);
    }

    void showSaveError() {
        Snackbar.make(fab, "Error Saving the candidate slip", Snackbar.LENGTH_LONG).show();
    }

    void postSetUp(JSONObject json) throws Exception {
        // The callback thread depends on the Observable from Search, so the UI update is posted to
        // the main thread.
        runOnUiThread(() -> onCandidateLoaded(json));

    }

    void onCandidateLoaded(JSONObject json) {
        setUpUI(json);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_WRITE_PERMISSIONS) {

            // An empty grantResults array, as when the request is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //if the user grants the permission
                saveToFile();
            } else {
                //the user denies the permission
                //display a snackbar with options to go to the application manager
                Snackbar s = Snackbar.make(fab, "Please allow application to make write on SD cards", Snackbar.LENGTH_INDEFINITE);

                s.setAction("OK", view -> openAppSettings(s, view)).show();
            }
        }

    }

    void openAppSettings(Snackbar s, View view) {

        // Opens this app's details page in system settings, where the storage permission can be
        // granted by hand.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                .parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        s.dismiss();
        startActivityForResult(intent, REQUEST_WRITE_PERMISSIONS);
    }


    void writeSlipToFile(Bitmap bitmap, ObservableEmitter emitter) throws Exception {

        //save to a file(create a new directory for the slips)
        File parent = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), DIRECTORY);
        // The mkdirs result is only logged. If the directory cannot be made, the FileOutputStream
        // below throws and the error reaches onSaveError.
        if (!parent.isDirectory())
            Log.d(TAG, "" + parent.mkdirs());
        // Naming the file after the candidate's "id" means each candidate has at most one saved
        // slip.
        File file = new File(parent, json.getString("id") + ".jpg");

        // if the slip for the current candidate is not saved before
        if (!file.exists()) {
            // If the file already exists, nothing is written and no item is emitted, so postSaved
            // is not called and the user sees no confirmation.
            FileOutputStream out = new FileOutputStream(file);
            try {
                // 100 is the highest JPEG quality; the finally block closes the stream even if
                // compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            // showSavedNotification later casts this emitted File and opens it.
            emitter.onNext(file);
        }
        emitter.onComplete();
    }

    void postSaved(Object obj) throws Exception {
        runOnUiThread(() -> showSavedNotification(obj));

    }

    /**
     * obj must be the File emitted by writeSlipToFile.
     */
    void showSavedNotification(Object obj) {
        Snackbar.make(fab, "Slip saved to gallery", Snackbar.LENGTH_LONG).show();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile((File) obj), "image/*");
        // FLAG_ONE_SHOT lets the pending intent fire only once; 454 is its request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 454, intent, PendingIntent.FLAG_ONE_SHOT);
        Notification notification = builder.setSmallIcon(R.drawable.download).setContentTitle("Candidate profile saved")
                .setContentText("View candidate's slip in the gallery")
                .setAutoCancel(true).setContentIntent(pendingIntent).build();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // A fixed notification id, so a later save replaces the earlier notification instead of
        // adding another.
        notificationManager.notify(666, notification);
    }
}
