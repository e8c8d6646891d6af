/*
 * Runnable that passes the stored TextView and Animation to startTextAnimation on the stored
 * Splash when it runs.
 */
package votes.dehradhun;

import android.view.animation.Animation;
import android.widget.TextView;

final class SplashAnimationRunnable implements Runnable {
    private final Object arg$1;
    private final Object arg$2;
    private final Object arg$3;

    /**
     * Arguments must arrive in the order Splash, TextView, Animation, and a mismatch shows up as
     * ClassCastException only when run executes.
     */
    public SplashAnimationRunnable(Object obj, Object obj2, Object obj3) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
        this.arg$3 = obj3;
    }

    private void invoke() {
        ((Splash) this.arg$1).startTextAnimation((TextView) this.arg$2, (Animation) this.arg$3);
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
