/*
 * Runnable that passes the stored JSONObject to onCandidateLoaded on the stored CandidateSlip when
 * it runs.
 */
package votes.dehradhun;

import org.json.JSONObject;

final class CandidateSlipJsonRunnable implements Runnable {
    private final Object arg$1;
    private final Object arg$2;

    /**
     * The CandidateSlip comes first and the JSONObject second, and both are cast only when run
     * executes.
     */
    public CandidateSlipJsonRunnable(Object obj, Object obj2) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    private void invoke() {
        ((CandidateSlip) this.arg$1).onCandidateLoaded((JSONObject) this.arg$2);
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
