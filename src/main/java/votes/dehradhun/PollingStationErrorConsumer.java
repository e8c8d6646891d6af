/*
 * Stateless RxJava error callback that casts each received item to Throwable and passes it to the
 * static PollingStation.logLookupError.
 */
package votes.dehradhun;

import io.reactivex.functions.Consumer;

final class PollingStationErrorConsumer implements Consumer {
    public PollingStationErrorConsumer() {
    }

    private void invoke(Object obj) {
        PollingStation.logLookupError((Throwable) obj);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        invoke(obj);
    }
}
