// Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves:
// the failure handed to DownloadListener.onError (an I/O failure or an HTTP error status, in the message).
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
