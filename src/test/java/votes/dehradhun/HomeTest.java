/*
 * Checks the home grid of TheBoss: the icon and target of each of the eight tiles, that a tile
 * scrolled away still works, the call tile's permission flow, the drawer's links and slide, and
 * the look toggle. Helpers read a tile image's drawable resource id through its shadow, tap a tile
 * and return the intent it started, and draw frames so that drawer animations advance. Started
 * activities are recorded rather than launched, so each one is inspected with
 * getNextStartedActivity.
 */
package votes.dehradhun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Comparing the resource id the drawable was created from avoids comparing bitmaps; tile is a
     * child index, so it only reaches tiles that are currently laid out.
     */
    static int icon(RecyclerView grid, int tile) {
        ImageView image = grid.getChildAt(tile).findViewById(R.id.main_tile_image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Draws the frames of a second, as the display would, so that the drawer slides. */
    static void frames(Activity activity) {
        // draw needs a target canvas; its pixels are never read.
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms each come to 960 ms, about one second of display time.
        for (int frame = 0; frame < 60; frame++) {
            Ui.idle(16);
            activity.getWindow().getDecorView().draw(screen);
        }
    }

    static Intent tapTile(TheBoss home, int tile) {
        Ui.tap(home.findViewById(R.id.main_list), tile, R.id.main_tile);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void everyTileShowsItsIconAndStartsItsScreen() throws Exception {
        TheBoss home = Start.launch();
        RecyclerView grid = home.findViewById(R.id.main_list);
        int[] icons = {R.drawable.voter_list_v2, R.drawable.polling_station_v2, R.drawable.call_v2,
                R.drawable.candidate_v2, R.drawable.amf_v2, R.drawable.tuotrials_v2, R.drawable.moa_v2, R.drawable.gallery_v2};
        for (int tile = 0; tile < icons.length; tile++) {
            assertEquals(icons[tile], icon(grid, tile));
        }

        // Tiles 0 and 1 both open VoterList, and only the boolean extra SEARCH_BY_ID tells them
        // apart: it is absent for tile 0 and true for tile 1.
        Intent voters = tapTile(home, 0);
        assertEquals(VoterList.class.getName(), voters.getComponent().getClassName());
        assertFalse(voters.hasExtra(VoterList.SEARCH_BY_ID));
        Intent byId = tapTile(home, 1);
        assertEquals(VoterList.class.getName(), byId.getComponent().getClassName());
        assertTrue(byId.getBooleanExtra(VoterList.SEARCH_BY_ID, false));
        // Slots 0 to 2 are null because those tiles are checked separately; the loop starts at 3
        // and stops before 7, whose tile opens a web page rather than an activity.
        Class<?>[] screens = {null, null, null, Candidate.class, AMF.class, Tutorials.class, Downloads.class};
        for (int tile = 3; tile < screens.length; tile++) {
            assertEquals(screens[tile].getName(), tapTile(home, tile).getComponent().getClassName());
        }
        Intent gallery = tapTile(home, 7);
        assertEquals(Intent.ACTION_VIEW, gallery.getAction());
        assertEquals(home.getString(R.string.fb_page), gallery.getDataString());
    }

    @Test
    @Config(qualifiers = "h240dp")
    public void aTileScrolledOffAndBackStillOpensItsScreen() throws Exception {
        TheBoss home = Start.launch();
        RecyclerView grid = home.findViewById(R.id.main_list);
        grid.scrollBy(0, 1000);
        Ui.idle(100);
        grid.scrollBy(0, -1000);
        Ui.idle(100);
        assertEquals(VoterList.class.getName(), tapTile(home, 0).getComponent().getClassName());
    }

    @Test
    public void theCallTileAsksThenCallsOrOffersTheSettings() throws Exception {
        TheBoss home = Start.launch();
        tapTile(home, 2);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // A grant result of -1 is PERMISSION_DENIED; the denial path shows a snackbar whose action
        // opens this app's details screen in system settings.
        home.onRequestPermissionsResult(home.REQUEST_CALL_PERMISSIONS,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        Ui.waitFor(() -> "Please allow application to make calls".equals(Ui.snackbar(home)));
        home.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:votes.dehradhun", settings.getDataString());

        // The permission is granted on the shadow application before the second result, so the
        // activity's own permission check also passes and an ACTION_CALL intent is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(home.REQUEST_CALL_PERMISSIONS,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0100000000", call.getDataString());
    }

    @Test
    public void theDrawerSharesLinksAndShrinksTheContent() throws Exception {
        TheBoss home = Start.launch();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // openDrawer animates, so frames lets the slide run before both the open state and the
        // content's scale and shift are checked.
        frames(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        View content = home.findViewById(R.id.content_parent);
        // A scale below 1 together with a positive translation shows that the content is shrunk
        // and pushed sideways while the drawer is open.
        assertTrue(content.getScaleX() < 1 && content.getTranslationX() > 0);

        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The share item starts a chooser, so the ACTION_SEND intent itself is unwrapped from
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(home.getString(R.string.play_link)));
        nav.getMenu().performIdentifierAction(R.id.nav_facebook, 0);
        assertEquals(home.getString(R.string.fb_gallery), shadowOf(home).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_youtube, 0);
        Intent youtube = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertTrue(youtube.getDataString().startsWith("https://www.youtube.com/"));

        drawer.openDrawer(GravityCompat.START);
        frames(home);
        // Back with the drawer open only closes the drawer; the final two asserts check that it is
        // shut and that the activity is not finishing.
        home.onBackPressed();
        frames(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
    }

    @Test
    public void theLookToggleRestartsThroughSplashWithTheOtherLook() throws Exception {
        TheBoss home = Start.launch();
        // The toggle stores the alternative look in Settings, finishes TheBoss and restarts
        // through Splash; the second launch below reads the stored flag.
        shadowOf(home).clickMenuItem(R.id.thelook);
        assertTrue(Settings.isAlternativeLookEnabled(home));
        assertTrue(home.isFinishing());
        assertEquals(Splash.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // After relaunch the tiles use the plain drawables instead of the _v2 ones, the background
        // image is gone and the menu item shows as checked.
        TheBoss again = Start.launch();
        RecyclerView grid = again.findViewById(R.id.main_list);
        assertEquals(R.drawable.voter_list, icon(grid, 0));
        assertEquals(R.drawable.gallery, icon(grid, 7));
        assertEquals(View.GONE, again.findViewById(R.id.main_background).getVisibility());
        assertTrue(((Toolbar) again.findViewById(R.id.toolbar)).getMenu().findItem(R.id.thelook).isChecked());

        // Other screens follow the look too: AMF's content background becomes the dullWhite
        // colour.
        Ui.tap(grid, 4, R.id.main_tile);
        Activity facilities = Ui.next(again, AMF.class).get();
        assertEquals(home.getColor(R.color.dullWhite),
                ((ColorDrawable) facilities.findViewById(R.id.content_parent).getBackground()).getColor());
    }
}
