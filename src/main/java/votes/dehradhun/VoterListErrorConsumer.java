/*
 * Stateless RxJava error callback that casts each received item to Throwable and passes it to the
 * static VoterList.logSearchError.
 */
package votes.dehradhun;

import io.reactivex.functions.Consumer;

final class VoterListErrorConsumer implements Consumer {
    public VoterListErrorConsumer() {
    }

    private void invoke(Object obj) {
        VoterList.logSearchError((Throwable) obj);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        invoke(obj);
    }
}
