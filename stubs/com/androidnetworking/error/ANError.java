// Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves:
// the failure handed to DownloadListener.onError (an I/O failure or an HTTP error code).
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;

    public ANError(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /** HTTP status of the answer, 0 when no answer came. */
    public int getErrorCode() {
        return errorCode;
    }
}
