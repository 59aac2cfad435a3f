// Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves:
// download progress, called on the main thread (totalBytes is -1 when the server gives no length).
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
