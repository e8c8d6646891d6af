/*
 * Click handler that passes the stored Snackbar and the clicked view to the static
 * VoterList.dismissSnackbar.
 */
package votes.dehradhun;

import android.support.design.widget.Snackbar;
import android.view.View;

final class VoterListSnackbarClickListener implements View.OnClickListener {
    private final Object arg$1;

    /**
     * Holds only a Snackbar, because the target method is static and needs no VoterList instance.
     */
    public VoterListSnackbarClickListener(Object obj) {
        this.arg$1 = obj;
    }

    private void invoke(View view) {
        VoterList.dismissSnackbar((Snackbar) this.arg$1, view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        invoke(view);
    }
}
