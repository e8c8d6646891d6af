/*
 * RxJava value callback that passes the stored Snackbar and each emitted item, cast to JSONArray,
 * to onSearchResults on the stored VoterList.
 */
package votes.dehradhun;

import android.support.design.widget.Snackbar;

import io.reactivex.functions.Consumer;

import org.json.JSONArray;

final class VoterListSnackbarJsonConsumer implements Consumer {
    private final Object arg$1;
    private final Object arg$2;

    /**
     * The VoterList comes first and the Snackbar second, and the same Snackbar goes with every
     * emitted result.
     */
    public VoterListSnackbarJsonConsumer(Object obj, Object obj2) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    private void invoke(Object obj) throws Exception {
        ((VoterList) this.arg$1).onSearchResults((Snackbar) this.arg$2, (JSONArray) obj);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        invoke(obj);
    }
}
