/*
 * Runnable that calls showSaveError on the stored VoterSlip each time it runs.
 */
package votes.dehradhun;

final class VoterSlipRunnable implements Runnable {
    private final Object arg$1;

    /**
     * Expects a VoterSlip, which is cast at run time.
     */
    public VoterSlipRunnable(Object obj) {
        this.arg$1 = obj;
    }

    private void invoke() {
        ((VoterSlip) this.arg$1).showSaveError();
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
