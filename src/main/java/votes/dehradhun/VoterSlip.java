/*
 * Shows one voter record, passed in as JSON text under SLIP_KEY, as a slip, and lets the user save
 * that slip as a JPEG image. The floating button calls saveToFile, which first secures storage
 * write permission, then copies the card's drawn bitmap and writes it on a background scheduler.
 * The result comes back to the UI thread as a snackbar plus a notification that opens the image. A
 * denied permission leads to a snackbar that opens the app's system settings, and the record text
 * is saved into the instance state so onCreate can parse it again after recreation.
 */
package votes.dehradhun;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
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
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import votes.dehradhun.data.CustomScheduler;

public class VoterSlip extends AppCompatActivity {

    /**
     * Extra and bundle key for the record JSON; VoterList fills it, and onSaveInstanceState writes
     * it back.
     */
    public static final String SLIP_KEY = "my_affection";
    View card;

    TextView  ac_name,part,address,voterSerialNo;
    TextView  house_no, name,khandanName,sex,age,id,ps;

    /**
     * Request code that links requestPermissions to onRequestPermissionsResult; it is also passed
     * when launching the settings screen.
     */
    final int REQUEST_WRITE_PERMISSIONS = 8565;

     FloatingActionButton fab;

    public static final String DIRECTORY = "voter slips";
    public  static final String TAG = "VoterSlip";
    /**
     * Parsed record, set in onCreate and read by writeSlipToFile for the file name. It stays null
     * only if the text itself fails to parse.
     */
    JSONObject json = null;

    /**
     * When write permission is not granted and the SDK is at least Lollipop, this requests the
     * permission and returns; a grant brings onRequestPermissionsResult back here to do the
     * capture.
     */
    private void saveToFile(){

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.e(TAG,"Permission DENIED attemting to get Permission");
            requestPermissions( new String []{Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_WRITE_PERMISSIONS);
        } else {

            // Turning the drawing cache off first discards any older cached bitmap, so the capture
            // reflects the card as it is drawn now. The worker gets a copy, as the next save
            // recycles the cached bitmap.
            card.setDrawingCacheEnabled(false);
            card.setDrawingCacheEnabled(true);
            Bitmap bm = card.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);

            // Observable.create runs writeSlipToFile on the subscribeOn scheduler, keeping file
            // work off the UI thread. An emitted file goes to postSaved, and a thrown exception
            // goes to onSaveError.
            Observable.create((emitter) -> writeSlipToFile(bm, emitter))
                    .subscribeOn(CustomScheduler.getLifterScheduler())
                    .subscribe(this::postSaved, this::onSaveError);
        }

    }

    /**
     * Files go in a DIRECTORY subfolder of the public Pictures folder, one per voter id; for
     * example, a voter_id of ABC1234567 gives ABC1234567.jpg.
     */
    void writeSlipToFile(Bitmap bm, ObservableEmitter emitter) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), DIRECTORY);
        if (!folder.isDirectory()) {
            boolean opt = folder.mkdirs();
            Log.d(TAG, "" + opt);
        }

        File file = new File(folder, json.getString("voter_id") + ".jpg");
        // If a file already exists for this voter, it is left untouched and nothing is emitted;
        // only onComplete fires, so no saved message or notification appears.
        if (!file.exists()) {
            FileOutputStream fos;
            fos = new FileOutputStream(file);
            try {
                // The finally block closes the stream even when compress throws; 100 is the
                // highest JPEG quality.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            emitter.onNext(file);
        }

        emitter.onComplete();
    }

    /**
     * With no observeOn, this runs on the background scheduler, so the UI work is posted to the
     * main thread.
     */
    void postSaved(Object voterSlipFiles) throws Exception {
        runOnUiThread(() -> showSavedNotification(voterSlipFiles));
    }

    void showSavedNotification(Object voterSlipFiles) {
        Snackbar.make(fab, "Slip saved to gallery", Snackbar.LENGTH_LONG).show();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        notificationIntent.setDataAndType(Uri.fromFile((File) voterSlipFiles), "image/*");
        // FLAG_ONE_SHOT lets the pending intent be used once. Notifying with the fixed id 666
        // replaces any earlier slip notification still showing.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 454, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT);
        Notification notification = mBuilder.setSmallIcon(R.drawable.download).
                setContentTitle("Voter slip saved")
                .setContentText("View slip in the gallery").setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(666, notification);
    }

    /**
     * The error also arrives on the background scheduler, so the snackbar is posted to the UI
     * thread after logging.
     */
    void onSaveError(Throwable error) throws Exception {
        Log.e(TAG,error.getMessage());
        runOnUiThread(this::showSaveError);
    }

    void showSaveError() {
        Snackbar.make(fab, "Error Saving the Voter slip", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    static boolean showSaveHint(View view) {
        Snackbar.make(view, "Saves the voter slip to the device gallery", Snackbar.LENGTH_LONG).show();
        return true ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_slip);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        fab = findViewById(R.id.fab);
        card = findViewById(R.id.voter_slip_card);

        fab.setOnLongClickListener((view)-> showSaveHint(view));

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveToFile();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ac_name = findViewById(R.id.voter_slip_ac);
        part = findViewById(R.id.voter_slip_part);
        address = findViewById(R.id.voter_slip_address);
        voterSerialNo = findViewById(R.id.voter_slip_s_no);

        house_no = findViewById(R.id.voter_slip_house_no);
        name    = findViewById(R.id.voter_slip_name);
        khandanName = findViewById(R.id.voter_slip_Khandan_name);
        sex = findViewById(R.id.voter_slip_sex);
        age = findViewById(R.id.voter_slip_age);
        id  = findViewById(R.id.voter_slip_id);
        ps  = findViewById(R.id.voter_slip_ps);

        // A recreated activity reads the record from the bundle written by onSaveInstanceState; a
        // first launch reads the intent extra.
        String s = savedInstanceState == null ? getIntent().getExtras().getString(SLIP_KEY) : savedInstanceState.getString(SLIP_KEY);
        // Each field uses getString, so the first missing key throws; the exception is logged, and
        // that field and all later ones keep their layout text.
        try {
            json = new JSONObject(s);
            ac_name.setText(json.getString("ac_no")+" "+json.getString("ac_name"));
            part.setText(json.getString("part_no"));
            address.setText(json.getString("address"));
            voterSerialNo.setText(json.getString("sl_no_inpart"));
            house_no.setText(json.getString("house_no"));
            name.setText(json.getString("name"));
            khandanName.setText(json.getString("khandan_name"));
            sex.setText(json.getString("gender"));
            age.setText(json.getString("age"));
            id.setText(json.getString("voter_id"));
            ps.setText(json.getString("part_no")+" "+json.getString("ps_address"));
        } catch (JSONException e) {
            Log.e(TAG,e.getMessage());
        }

        if(Settings.isAlternativeLookEnabled(this)) {
            findViewById(R.id.voter_slip_parent).setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.dullWhite, null));
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_WRITE_PERMISSIONS){
            // grantResults can be empty when the request is interrupted, which is why the length
            // is checked before the first result.
            if(grantResults.length > 0 && grantResults[0]  == PackageManager.PERMISSION_GRANTED)
                saveToFile();
            else{
                Snackbar snackBar = Snackbar.make(fab, "Please allow application to make write on SD cards", Snackbar.LENGTH_INDEFINITE);
               snackBar.setAction("OK" , (v)-> openAppSettings(snackBar, v)).show();

            }
        }
    }

    /**
     * Opens this app's system details page, where the user can grant storage access, and dismisses
     * the snackbar first.
     */
    void openAppSettings(Snackbar snackBar, View v) {
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        snackBar.dismiss();
        startActivityForResult(i,REQUEST_WRITE_PERMISSIONS);
    }

    /**
     * Copies the record text from the launch intent rather than from json, so onCreate restores
     * exactly the same string.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(SLIP_KEY,getIntent().getExtras().getString(SLIP_KEY));
        super.onSaveInstanceState(outState);
    }
}
