/*
 * Runnable that calls showTopResultsHint on the stored VoterList each time it runs.
 */
package votes.dehradhun;

final class VoterListTopResultsHintRunnable implements Runnable {
    private final Object arg$1;

    /**
     * Expects a VoterList, which is cast at run time.
     */
    public VoterListTopResultsHintRunnable(Object obj) {
        this.arg$1 = obj;
    }

    private void invoke() {
        ((VoterList) this.arg$1).showTopResultsHint();
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
