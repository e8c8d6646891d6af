package votes.dehradhun;

final class Splash1Runnable implements Runnable {
    private final Object arg$1;

    public Splash1Runnable(Object obj) {
        // Must be a Splash$1; the cast is deferred until run executes.
        this.arg$1 = obj;
    }

    private void invoke() {
        ((Splash$1) this.arg$1)._lambda$_votes_dehradhun_Splash$1_lambda$2();
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
