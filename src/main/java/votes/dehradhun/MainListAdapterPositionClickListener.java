/*
 * Click handler that passes a fixed int and the clicked view to onTileClick on the stored
 * MainListAdapter.
 */
package votes.dehradhun;

import android.view.View;

final class MainListAdapterPositionClickListener implements View.OnClickListener {
    private final Object arg$1;
    private final int arg$2;

    /**
     * The int is given before the adapter and is fixed at construction, so every click reports the
     * same value.
     */
    public MainListAdapterPositionClickListener(int i, Object obj) {
        this.arg$2 = i;
        this.arg$1 = obj;
    }

    private void invoke(View view) {
        ((MainListAdapter) this.arg$1).onTileClick(this.arg$2, view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        invoke(view);
    }
}
