/*
 * Click handler that passes its stored String and ACListAdapter_ViewHolder, along with the clicked
 * view, to the static ACListAdapter.openCandidate.
 */
package votes.dehradhun;

import android.view.View;

final class ACListAdapterClickListener implements View.OnClickListener {
    private final Object arg$1;
    private final Object arg$2;

    /**
     * The String comes first and the holder second, and both casts wait until a click arrives.
     */
    public ACListAdapterClickListener(Object obj, Object obj2) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    private void invoke(View view) {
        ACListAdapter.openCandidate((String) this.arg$1, (ACListAdapter.ACListAdapter_ViewHolder) this.arg$2, view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        invoke(view);
    }
}
