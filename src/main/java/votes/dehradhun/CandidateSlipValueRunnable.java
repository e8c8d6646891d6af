/*
 * Runnable that passes the stored value, uncast, to showSavedNotification on the stored
 * CandidateSlip.
 */
package votes.dehradhun;

final class CandidateSlipValueRunnable implements Runnable {
    private final Object arg$1;
    private final Object arg$2;

    /**
     * The first argument must be a CandidateSlip, and the second may be any object.
     */
    public CandidateSlipValueRunnable(Object obj, Object obj2) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    private void invoke() {
        ((CandidateSlip) this.arg$1).showSavedNotification(this.arg$2);
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
