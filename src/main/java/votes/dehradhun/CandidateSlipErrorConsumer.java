/*
 * RxJava error callback that passes the stored String and each received Throwable to the static
 * CandidateSlip.logLookupError.
 */
package votes.dehradhun;

import io.reactivex.functions.Consumer;

final class CandidateSlipErrorConsumer implements Consumer {
    private final Object arg$1;

    public CandidateSlipErrorConsumer(Object obj) {
        this.arg$1 = obj;
    }

    private void invoke(Object obj) throws Exception {
        // The String fixed at construction goes with every error this consumer sees.
        CandidateSlip.logLookupError((String) this.arg$1, (Throwable) obj);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        invoke(obj);
    }
}
