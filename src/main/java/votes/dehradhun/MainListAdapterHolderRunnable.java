/*
 * Runnable that passes the stored CustomViewHolder to the static MainListAdapter.animateView when
 * it runs.
 */
package votes.dehradhun;

final class MainListAdapterHolderRunnable implements Runnable {
    private final Object arg$1;

    public MainListAdapterHolderRunnable(Object obj) {
        this.arg$1 = obj;
    }

    /**
     * The holder is cast only when run executes.
     */
    private void invoke() {
        MainListAdapter.animateView((MainListAdapter.CustomViewHolder) this.arg$1);
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
