/*
 * Long-click handler with no state that forwards the view to the static VoterSlip.showSaveHint and
 * returns its result.
 */
package votes.dehradhun;

import android.view.View;

final class VoterSlipLongClickListener implements View.OnLongClickListener {
    public VoterSlipLongClickListener() {
    }

    /**
     * Android reads the returned boolean as whether the long click was consumed.
     */
    private boolean invoke(View view) {
        return VoterSlip.showSaveHint(view);
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return invoke(view);
    }
}
