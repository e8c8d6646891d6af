package votes.dehradhun;

import android.view.View;

final class DownloadsFirstClickListener implements View.OnClickListener {
    private final Object arg$1;

    public DownloadsFirstClickListener(Object obj) {
        // Expects a Downloads; each click forwards the clicked view to
        // downloadFile.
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
