/*
 * Shows two tappable items that each open a fixed video link through an ACTION_VIEW intent,
 * leaving the choice of app to the system. onCreate sets up the toolbar with an up arrow, binds
 * each item to its open method, and switches the background colour when the alternative look
 * setting is on.
 */
package votes.dehradhun;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

public class Tutorials extends AppCompatActivity {

    /**
     * When no installed activity can handle the link, startActivity throws
     * ActivityNotFoundException; the catch turns that into a long toast instead of a crash.
     */
    private void openLink(String url){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return;
        }catch (ActivityNotFoundException e){
            Toast.makeText(this,"PLeas install youtube to view the videos",Toast.LENGTH_LONG).show();
            return;
        }
    }

    void openFirstVideo(View v) {
        openLink("https://youtu.be/AfU5QgVNOQg");
    }

    void openSecondVideo(View v) {
        openLink("https://www.youtube.com/watch?v=6TPuu1NMnqw&feature=youtu.be");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorials);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.tt_1).setOnClickListener(this::openFirstVideo);
        findViewById(R.id.tt_2).setOnClickListener(this::openSecondVideo);

        if(Settings.isAlternativeLookEnabled(this)) {
            findViewById(R.id.tutorials_parent).setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.dullWhite, null));
        }

    }


}
