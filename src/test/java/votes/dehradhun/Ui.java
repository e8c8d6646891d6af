package votes.dehradhun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps a user takes between the app's screens under Robolectric. */
final class Ui {

    /** Lets the clock run, and the work that data/Search hands to another thread come back. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the clock run for that many milliseconds. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The activity that {@code from} started last, as the system would start it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    /** Starts the activity that the intent names. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps the item at a position of a list. */
    static void tap(RecyclerView list, int position, int viewId) {
        list.getChildAt(position).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String snackbar(Activity activity) {
        TextView view = activity.findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : view.getText().toString();
    }
}
