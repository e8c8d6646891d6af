/*
 * RxJava value callback that passes each emitted item, uncast, to postSaved on the stored
 * CandidateSlip.
 */
package votes.dehradhun;

import io.reactivex.functions.Consumer;

final class CandidateSlipObjectConsumer implements Consumer {
    private final Object arg$1;

    public CandidateSlipObjectConsumer(Object obj) {
        this.arg$1 = obj;
    }

    /**
     * Only the receiver is cast here, so postSaved decides what the item type must be.
     */
    private void invoke(Object obj) throws Exception {
        ((CandidateSlip) this.arg$1).postSaved(obj);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        invoke(obj);
    }
}
