package votes.dehradhun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SearchServer;
import votes.dehradhun.data.Search;

/**
 * Starts the app as its host would, here under Robolectric: the server stand-in of stubs/ on a
 * free loopback port with Search pointed at it, then the manifest's LAUNCHER activity, with the
 * clock advanced until Splash opens the home screen, whose title and tiles it prints.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    static HttpServer server;

    /** Serves the data file and points Search.HOST and Search.SERVER at it. */
    public static void serve(String dataFile) throws Exception {
        if (server != null) {
            server.stop(0);
        }
        server = SearchServer.start(0, dataFile);
        Search.SERVER = "http://127.0.0.1:" + server.getAddress().getPort();
        Search.HOST = Search.SERVER + "/search?q=";
    }

    /** Launches the LAUNCHER activity and returns the home screen once Splash has opened it. */
    public static TheBoss launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        for (int ms = 0; ms < 10_000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                TheBoss home = Robolectric.buildActivity(TheBoss.class, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                return home;
            }
        }
        throw new IllegalStateException("Splash did not open the home screen");
    }

    @Test
    public void start() throws Exception {
        serve("stubs/data/server.json");
        TheBoss home = launch();
        System.out.println("Server: " + Search.SERVER);
        System.out.println("Home screen: " + home.getSupportActionBar().getTitle());
        RecyclerView tiles = home.findViewById(R.id.main_list);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            System.out.println("  tile " + (i + 1) + ": "
                    + ((TextView) tiles.getChildAt(i).findViewById(R.id.main_tile_text)).getText());
        }
    }
}
