/*
 * Runnable that passes the stored value, uncast, to showSavedNotification on the stored VoterSlip.
 */
package votes.dehradhun;

final class VoterSlipValueRunnable implements Runnable {
    private final Object arg$1;
    private final Object arg$2;

    /**
     * The first argument must be a VoterSlip, and the second may be any object.
     */
    public VoterSlipValueRunnable(Object obj, Object obj2) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    private void invoke() {
        ((VoterSlip) this.arg$1).showSavedNotification(this.arg$2);
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
