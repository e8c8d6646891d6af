/*
 * Long-click handler with no state that forwards the view to the static CandidateSlip.showSaveHint
 * and returns its result.
 */
package votes.dehradhun;

import android.view.View;

final class CandidateSlipLongClickListener implements View.OnLongClickListener {
    public CandidateSlipLongClickListener() {
    }

    /**
     * Android reads the returned boolean as whether the long click was consumed.
     */
    private boolean invoke(View view) {
        return CandidateSlip.showSaveHint(view);
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return invoke(view);
    }
}
