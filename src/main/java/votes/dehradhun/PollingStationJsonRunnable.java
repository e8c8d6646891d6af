/*
 * Runnable that passes the stored JSONObject to showMarker on the stored PollingStation when it
 * runs.
 */
package votes.dehradhun;

import org.json.JSONObject;

final class PollingStationJsonRunnable implements Runnable {
    private final Object arg$1;
    private final Object arg$2;

    /**
     * The PollingStation comes first and the JSONObject second, and both casts wait until run
     * executes.
     */
    public PollingStationJsonRunnable(Object obj, Object obj2) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    private void invoke() {
        ((PollingStation) this.arg$1).showMarker((JSONObject) this.arg$2);
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
