/*
 * Click handler that forwards the clicked view to openSecondVideo on the stored Tutorials.
 */
package votes.dehradhun;

import android.view.View;

final class TutorialsSecondClickListener implements View.OnClickListener {
    private final Object arg$1;

    /**
     * Expects a Tutorials, and the cast waits until a click arrives.
     */
    public TutorialsSecondClickListener(Object obj) {
        this.arg$1 = obj;
    }

    private void invoke(View view) {
        ((Tutorials) this.arg$1).openSecondVideo(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        invoke(view);
    }
}
