/*
 * Click handler that forwards the clicked view to searchById on the stored VoterList.
 */
package votes.dehradhun;

import android.view.View;

final class VoterListSearchByIdClickListener implements View.OnClickListener {
    private final Object arg$1;

    /**
     * Expects a VoterList, and the cast happens on each click.
     */
    public VoterListSearchByIdClickListener(Object obj) {
        this.arg$1 = obj;
    }

    private void invoke(View view) {
        ((VoterList) this.arg$1).searchById(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        invoke(view);
    }
}
