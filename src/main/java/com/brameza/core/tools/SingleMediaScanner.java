/*
 * Asks the system media scanner to scan one path and posts the completion back to the main thread
 * before calling the listener, so the listener may update views.
 */
package com.brameza.core.tools;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

/**
 * 通知媒体库扫描一个文件，扫描完成后在主线程回调。
 */
public class SingleMediaScanner {

    public SingleMediaScanner(Context context, String path, ScanListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null,
                (p, uri) -> main.post(() -> {
                    // A null listener is allowed; the scan still runs and the completion is
                    // dropped.
                    if (listener != null) listener.onScanFinish();
                }));
    }

    public interface ScanListener {
        void onScanFinish();
    }
}
