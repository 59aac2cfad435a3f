// Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves:
// download(url, dir, name).setPriority(..).build().setDownloadProgressListener(..).startDownload(..) fetches the
// file for real with OkHttp on OkHttp's background threads and reports on the main thread; cancelAll() stops them.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AndroidNetworking {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static DownloadBuilder download(String url, String dirPath, String fileName) {
        return new DownloadBuilder(url, new File(dirPath, fileName));
    }

    /** Stops every running download; a stopped download reports nothing more. */
    public static void cancelAll() {
        CLIENT.dispatcher().cancelAll();
    }

    public static class DownloadBuilder {
        private final String url;
        private final File file;

        DownloadBuilder(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadBuilder setPriority(Priority priority) {
            return this; // OkHttp runs requests in order; the priority changes nothing here
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, file);
        }
    }

    public static class DownloadRequest {
        private final String url;
        private final File file;
        private final Handler main = new Handler(Looper.getMainLooper());
        private DownloadProgressListener progressListener;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest setDownloadProgressListener(DownloadProgressListener listener) {
            progressListener = listener;
            return this;
        }

        public void startDownload(DownloadListener listener) {
            Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                main.post(() -> listener.onError(new ANError(e.getMessage(), e)));
                return;
            }
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (!call.isCanceled()) main.post(() -> listener.onError(new ANError(e.toString(), e)));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            // In this stub a failed HTTP status shows up only as text in the
                            // message. The library's ANError also gives the status through
                            // getErrorCode and the reply through getErrorBody.
                            ANError error = new ANError("HTTP " + response.code(), null);
                            main.post(() -> listener.onError(error));
                            return;
                        }
                        save(body);
                        main.post(listener::onDownloadComplete);
                    } catch (IOException e) {
                        file.delete();
                        if (!call.isCanceled()) main.post(() -> listener.onError(new ANError(e.toString(), e)));
                    }
                }
            });
        }

        private void save(ResponseBody body) throws IOException {
            File dir = file.getParentFile();
            if (dir != null && !dir.mkdirs() && !dir.isDirectory()) throw new IOException("cannot create " + dir);
            long total = body.contentLength(), done = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progressListener != null) {
                        long d = done;
                        main.post(() -> progressListener.onProgress(d, total));
                    }
                }
            }
        }
    }
}
