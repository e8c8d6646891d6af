/*
 * Runnable that calls showNarrowSearchHint on the stored VoterList each time it runs.
 */
package votes.dehradhun;

final class VoterListNarrowSearchHintRunnable implements Runnable {
    private final Object arg$1;

    /**
     * Expects a VoterList, which is cast at run time.
     */
    public VoterListNarrowSearchHintRunnable(Object obj) {
        this.arg$1 = obj;
    }

    private void invoke() {
        ((VoterList) this.arg$1).showNarrowSearchHint();
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
