/*
 * RxJava error callback that casts each received item to Throwable and hands it to onSaveError on
 * the stored VoterSlip.
 */
package votes.dehradhun;

import io.reactivex.functions.Consumer;

final class VoterSlipThrowableConsumer implements Consumer {
    private final Object arg$1;

    public VoterSlipThrowableConsumer(Object obj) {
        this.arg$1 = obj;
    }

    /**
     * Exceptions from onSaveError pass out of accept, which Consumer allows.
     */
    private void invoke(Object obj) throws Exception {
        ((VoterSlip) this.arg$1).onSaveError((Throwable) obj);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        invoke(obj);
    }
}
