package androidx.activity;

import app.ombre.messenger.OmbreActivity;
import app.web.DownloadTarget;

import java.io.FileOutputStream;

/** Kind 7 opens a page download's file; kind 8 reloads the start URL once the push token is stored. */
public final class j_2 implements Runnable {
    public final int c;
    public final Object d;

    public j_2(int kind, Object obj) {
        this.c = kind;
        this.d = obj;
    }

    @Override
    public void run() {
        switch (this.c) {
            case 7:
                DownloadTarget target = (DownloadTarget) this.d;
                // A file that cannot be opened leaves the stream null: chunks are skipped and the end reports failure.
                try {
                    target.stream = new FileOutputStream(target.file);
                } catch (Exception ignored) {
                }
                return;
            default:
                OmbreActivity activity = (OmbreActivity) this.d;
                activity.webView.loadUrl(activity.buildStartUrl(activity.getIntent()));
        }
    }
}
