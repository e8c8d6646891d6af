/*
 * Checks Splash: right after create its text is invisible and its image has an animation. Half a
 * second after the activity becomes visible the text is shown, and three seconds after that Splash
 * has started TheBoss.
 */
package votes.dehradhun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashFadesInItsTextThenOpensTheHomeScreen() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).create();
        Splash splash = controller.get();
        View text = splash.findViewById(R.id.splash_text);
        assertEquals(View.INVISIBLE, text.getVisibility());
        assertNotNull(splash.findViewById(R.id.splash_image).getAnimation());

        controller.start().resume().visible();
        Ui.idle(500);
        assertEquals(View.VISIBLE, text.getVisibility());

        // Three more seconds of clock must be enough for Splash to hand over to the home screen.
        Ui.idle(3000);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(TheBoss.class.getName(), home.getComponent().getClassName());
    }
}
