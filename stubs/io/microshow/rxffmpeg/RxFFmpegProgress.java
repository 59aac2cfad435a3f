// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves:
// one progress report: percent done (0-100) and the position reached in the output, in milliseconds.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
