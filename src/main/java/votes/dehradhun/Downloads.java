/*
 * Shows four document buttons; tapping one builds a URL from Search.SERVER plus a fixed PDF file
 * name and asks the system, through a chooser, to view it as application/pdf. onCreate sets up the
 * toolbar with an up arrow and swaps the background colour when the alternative look is stored as
 * on. It then routes all four clicks to downloadFile.
 */
package votes.dehradhun;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import votes.dehradhun.data.Search;

public class Downloads extends AppCompatActivity {
    /**
     * Root view of the layout and the anchor for the error Snackbar; it is assigned in onCreate
     * before any click can reach downloadFile.
     */
    View parent;

    static final String TAG = "Downloads";


    void downloadFile ( View v){

        String loc = "";
        // Maps the tapped view id to a file name. Any other id leaves loc empty, so the URL ends
        // in a bare slash.
        switch (v.getId()) {
            case R.id.ROP_50:   loc= "rop_1950.pdf"; break;
            case R.id.ROP_51:   loc= "rop_1951.pdf"; break;
            case R.id.MCC:      loc= "mcc_en.pdf";  break;
            case R.id.MCC_HN:   loc= "mcc_hn.pdf";  break;
        }



        Intent intent = new Intent(Intent.ACTION_VIEW);
        loc = Search.SERVER + "/" + loc;
        intent.setDataAndType(Uri.parse(loc), "application/pdf");
        try {
            // The chooser lets the user pick which installed app opens the PDF link.
            startActivity(Intent.createChooser(intent, "Open with"));
        }catch (Exception e){
            Snackbar.make(parent , "Unable to open the PDf" , Snackbar.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        parent  =  findViewById(R.id.activity_downloads);

        if(Settings.isAlternativeLookEnabled(this))
            parent.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.dullWhite , null));

        findViewById(R.id.MCC).setOnClickListener(this::downloadFile);
        findViewById(R.id.MCC_HN).setOnClickListener(this::downloadFile);
        findViewById(R.id.ROP_50).setOnClickListener(this::downloadFile);
        findViewById(R.id.ROP_51).setOnClickListener(this::downloadFile);
    }



}
