/*
 * Downloads a URL to a file through one shared OkHttp client and reports the outcome to a
 * listener. get() creates the single instance on first use. download() queues an asynchronous
 * request. Its callback either reports failure, or streams the body into destFileDir/destFileName
 * in 2048-byte chunks, calling onDownloading after each chunk and onDownloadSuccess once the
 * stream ends. Every listener call runs on OkHttp's callback thread, not on the thread that called
 * download().
 */
package com.solvatec.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载
 */

public class DownloadUtil {

    private final OkHttpClient okHttpClient;

    private static DownloadUtil downloadUtil;

    public static DownloadUtil get() {

        // The instance is built on the first call and reused afterwards, so every download shares
        // one client.
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url             下载连接
     * @param destFileDir     下载的文件存储目录
     * @param destFileName    下载文件名称
     * @param listener        下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {

        //创建一个Request对象
        final Request request = new Request.Builder().url(url).build();
        //通过这个Request对象生成一个Call对象
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            //网络请求失败
            public void onFailure(Call call, final IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            //网络请求成功
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are closed without reading the body and reported as "HTTP "
                // plus the status, e.g. "HTTP 404"; no file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed("HTTP " + response.code());
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // mkdirs also creates missing parent directories; its result is not checked, so a
                // failure shows up when FileOutputStream throws and is reported through
                // onDownloadFailed.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    //网络输入流
                    is = response.body().byteStream();
                    //网络返回的响应总长度
                    long total = response.body().contentLength();
                    //输出流
                    fos = new FileOutputStream(file);
                    //已经读取的数据量
                    long sum = 0;
                    //读取数据
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        //回调下载进度（在网络线程中）
                        final int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e.getMessage());
                } finally {
                    // Each stream is closed in its own try, so an error closing the input still
                    // lets the output close; errors while closing are ignored.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });

    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(final String msg);
    }
}
