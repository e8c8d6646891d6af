package votes.dehradhun;

final class SplashOpenHomeRunnable implements Runnable {
    private final Object arg$1;

    public SplashOpenHomeRunnable(Object obj) {
        // Must be a Splash; the cast is deferred until run executes.
        this.arg$1 = obj;
    }

    private void invoke() {
        ((Splash) this.arg$1).openHome();
    }

    @Override // java.lang.Runnable
    public final void run() {
        invoke();
    }
}
