/*
 * Runnable that passes the stored Snackbar and JSONArray to showResults on the stored VoterList
 * when it runs.
 */
package votes.dehradhun;

import android.support.design.widget.Snackbar;

import org.json.JSONArray;

final class VoterListSnackbarJsonRunnable implements Runnable {
    private final Object arg$1;
    private final Object arg$2;
    private final Object arg$3;

    /**
     * Argument order is VoterList, Snackbar, JSONArray, and each cast waits until run executes.
     */
    public VoterListSnackbarJsonRunnable(Object obj, Object obj2, Object obj3) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
        this.arg$3 = obj3;
    }

    private void invoke() {
        ((VoterList) this.arg$1).showResults((Snackbar) this.arg$2, (JSONArray) this.arg$3);
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
