package votes.dehradhun;

import android.view.View;

final class DownloadsThirdClickListener implements View.OnClickListener {
    private final Object arg$1;

    public DownloadsThirdClickListener(Object obj) {
        // Must be a Downloads; every click hands the view to downloadFile,
        // cast at click time.
        this.arg$1 = obj;
    }

    private void invoke(View view) {
        ((Downloads) this.arg$1).downloadFile(view);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        invoke(view);
    }
}
