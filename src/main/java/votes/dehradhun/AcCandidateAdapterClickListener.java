/*
 * Click handler that passes its stored AC_CandidateAdapter.ViewHolder and String, along with the
 * clicked view, to the static AC_CandidateAdapter.openCandidateSlip.
 */
package votes.dehradhun;

import android.view.View;

final class AcCandidateAdapterClickListener implements View.OnClickListener {
    private final Object arg$1;
    private final Object arg$2;

    /**
     * The holder comes first and the String second, and the casts run only when a click arrives.
     */
    public AcCandidateAdapterClickListener(Object obj, Object obj2) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    private void invoke(View view) {
        AC_CandidateAdapter.openCandidateSlip((AC_CandidateAdapter.ViewHolder) this.arg$1, (String) this.arg$2, view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        invoke(view);
    }
}
