// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves: runs the ffmpeg command with the
// system's ffmpeg binary (Debian package ffmpeg, /usr/bin/ffmpeg), reports progress read from ffmpeg's output
// (time= against the input's Duration:), then finish, cancel (after exit()) or error (non-zero exit).
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d\\d):(\\d\\d(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d\\d):(\\d\\d(?:\\.\\d+)?)");
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private final Set<Process> running = new HashSet<>();
    private final Set<Process> stopped = new HashSet<>();

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Runs the command on an io thread; the subscriber hears of it on the main thread. */
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        Scheduler main = Schedulers.from(r -> new Handler(Looper.getMainLooper()).post(r));
        return Flowable.<RxFFmpegProgress>create(emitter -> runCommand(command, new IFFmpegListener() {
            @Override
            public void onFinish() {
                emitter.onComplete();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                emitter.onNext(new RxFFmpegProgress(progress, progressTime));
            }

            @Override
            public void onCancel() {
                emitter.tryOnError(new CancellationException("cancelled"));
            }

            @Override
            public void onError(String message) {
                emitter.tryOnError(new RuntimeException(message));
            }
        }), BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(main);
    }

    /** Runs the command on the calling thread, calling the listener there; returns ffmpeg's exit code. */
    public int runCommand(String[] command, IFFmpegListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        // The stub swaps the leading "ffmpeg" for the system binary and runs it as a separate
        // process. It then works out progress by parsing that process's console output. RxFFmpeg,
        // unlike this, runs the ffmpeg library it bundles inside the app's own process through
        // JNI, so it needs no installed binary.
        if (!args.isEmpty() && args.get(0).equals("ffmpeg")) args.set(0, FFMPEG);
        Process process;
        try {
            process = new ProcessBuilder(args).redirectErrorStream(true)
                    .redirectInput(new File("/dev/null")).start();
        } catch (IOException | RuntimeException e) {
            listener.onError(e.getMessage());
            return -1;
        }
        synchronized (this) {
            running.add(process);
        }
        String last = "";
        long duration = 0;
        int shown = -1;
        try (InputStream in = process.getInputStream()) {
            StringBuilder line = new StringBuilder();
            for (int c; (c = in.read()) != -1; ) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) continue;
                last = line.toString();
                line.setLength(0);
                Matcher m = DURATION.matcher(last);
                if (duration == 0 && m.find()) duration = millis(m);
                m = TIME.matcher(last);
                if (duration > 0 && m.find()) {
                    long t = millis(m);
                    int p = (int) Math.min(100, t * 100 / duration);
                    if (p != shown) listener.onProgress(shown = p, t);
                }
            }
        } catch (IOException ignored) {
            // the process was stopped; its exit code tells the rest
        }
        int code;
        try {
            code = process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            code = -1;
        }
        boolean cancelled;
        synchronized (this) {
            running.remove(process);
            cancelled = stopped.remove(process);
        }
        if (cancelled) listener.onCancel();
        else if (code == 0) listener.onFinish();
        else listener.onError("ffmpeg exit code " + code + ": " + last);
        return code;
    }

    /** Stops every running command; each then reports onCancel. */
    public synchronized void exit() {
        for (Process p : running) {
            stopped.add(p);
            p.destroy();
        }
    }

    private static long millis(Matcher m) {
        return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1000
                + Math.round(Double.parseDouble(m.group(3)) * 1000);
    }
}
