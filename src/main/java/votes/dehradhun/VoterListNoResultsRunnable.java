/*
 * Runnable that calls showNoResults on the stored VoterList each time it runs.
 */
package votes.dehradhun;

final class VoterListNoResultsRunnable implements Runnable {
    private final Object arg$1;

    /**
     * Expects a VoterList, which is cast at run time.
     */
    public VoterListNoResultsRunnable(Object obj) {
        this.arg$1 = obj;
    }

    private void invoke() {
        ((VoterList) this.arg$1).showNoResults();
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
