/*
 * RxJava value callback that casts each emitted item to JSONObject and hands it to postSetUp on
 * the stored CandidateSlip.
 */
package votes.dehradhun;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

final class CandidateSlipJsonConsumer implements Consumer {
    private final Object arg$1;

    public CandidateSlipJsonConsumer(Object obj) {
        this.arg$1 = obj;
    }

    /**
     * Exceptions from postSetUp pass out of accept, which Consumer allows.
     */
    private void invoke(Object obj) throws Exception {
        ((CandidateSlip) this.arg$1).postSetUp((JSONObject) obj);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        invoke(obj);
    }
}
