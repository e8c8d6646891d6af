package votes.dehradhun;

import android.view.View;

final class DownloadsSecondClickListener implements View.OnClickListener {
    private final Object arg$1;

    public DownloadsSecondClickListener(Object obj) {
        // Expects a Downloads; clicks go to downloadFile with the view that
        // was clicked.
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
