/*
 * RxJava value callback that casts each emitted item to JSONObject and passes it to
 * onPollingStationLoaded on the stored PollingStation.
 */
package votes.dehradhun;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

final class PollingStationJsonConsumer implements Consumer {
    private final Object arg$1;

    public PollingStationJsonConsumer(Object obj) {
        this.arg$1 = obj;
    }

    /**
     * Exceptions from onPollingStationLoaded pass out of accept.
     */
    private void invoke(Object obj) throws Exception {
        ((PollingStation) this.arg$1).onPollingStationLoaded((JSONObject) obj);
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        invoke(obj);
    }
}
