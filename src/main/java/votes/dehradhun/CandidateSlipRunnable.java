/*
 * Runnable that calls showSaveError on the stored CandidateSlip each time it runs.
 */
package votes.dehradhun;

final class CandidateSlipRunnable implements Runnable {
    private final Object arg$1;

    /**
     * Expects a CandidateSlip, and the cast waits until run executes.
     */
    public CandidateSlipRunnable(Object obj) {
        this.arg$1 = obj;
    }

    private void invoke() {
        ((CandidateSlip) this.arg$1).showSaveError();
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
