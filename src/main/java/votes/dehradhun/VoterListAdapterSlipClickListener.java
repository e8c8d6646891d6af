/*
 * Click handler that passes a fixed int and the clicked view to openSlip on the stored
 * VoterListAdapter.
 */
package votes.dehradhun;

import android.view.View;

final class VoterListAdapterSlipClickListener implements View.OnClickListener {
    private final Object arg$1;
    private final int arg$2;

    /**
     * The int is given first and fixed at construction, so every click reuses it.
     */
    public VoterListAdapterSlipClickListener(int i, Object obj) {
        this.arg$2 = i;
        this.arg$1 = obj;
    }

    private void invoke(View view) {
        ((VoterListAdapter) this.arg$1).openSlip(this.arg$2, view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        invoke(view);
    }
}
