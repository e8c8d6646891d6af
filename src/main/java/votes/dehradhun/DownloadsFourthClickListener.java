package votes.dehradhun;

import android.view.View;

final class DownloadsFourthClickListener implements View.OnClickListener {
    private final Object arg$1;

    public DownloadsFourthClickListener(Object obj) {
        // Must be a Downloads; the view reaches downloadFile, with the cast
        // deferred until click.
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
