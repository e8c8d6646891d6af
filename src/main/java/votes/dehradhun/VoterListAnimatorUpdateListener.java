/*
 * Animator update listener that passes the ValueAnimator to fadeSearchButtons on the stored
 * VoterList.
 */
package votes.dehradhun;

import android.animation.ValueAnimator;

final class VoterListAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final Object arg$1;

    public VoterListAnimatorUpdateListener(Object obj) {
        this.arg$1 = obj;
    }

    /**
     * Android calls this once per animation frame, so fadeSearchButtons runs on every update while
     * the animator plays.
     */
    private void invoke(ValueAnimator valueAnimator) {
        ((VoterList) this.arg$1).fadeSearchButtons(valueAnimator);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        invoke(valueAnimator);
    }
}
