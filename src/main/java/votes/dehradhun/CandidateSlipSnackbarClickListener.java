/*
 * Click handler that passes the stored Snackbar and the clicked view to openAppSettings on the
 * stored CandidateSlip.
 */
package votes.dehradhun;

import android.support.design.widget.Snackbar;
import android.view.View;

final class CandidateSlipSnackbarClickListener implements View.OnClickListener {
    private final Object arg$1;
    private final Object arg$2;

    /**
     * The CandidateSlip comes first and the Snackbar second, and both casts happen only on click.
     */
    public CandidateSlipSnackbarClickListener(Object obj, Object obj2) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    private void invoke(View view) {
        ((CandidateSlip) this.arg$1).openAppSettings((Snackbar) this.arg$2, view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        invoke(view);
    }
}
