/*
 * Runs FFmpeg command arrays through RxFFmpegInvoke and passes its finish, progress, cancel and
 * error callbacks on to a caller-supplied OnFFmpegListener. Execute subscribes to the RxJava
 * stream from runCommandRxJava, while ExecuteCommon hands an IFFmpegListener to runCommand. Both
 * forward callbacks the same way: progress only between 0 and 100 exclusive, and errors logged
 * before being passed on.
 */
package com.brameza.core.tools;

import android.util.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class FFmpegUtils {
    //执行命令
    public static void Execute(String[] cmd, OnFFmpegListener onFFmpegListener) {
        //noinspection ResultOfMethodCallIgnored
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {//执行完成。
                onFFmpegListener.onFinish();

            }

            @Override
            public void onProgress(int progress, long progressTime) {//这里的进度是从0～100，progressTime是该段视频对应的时间戳。
                // Progress 0 and 100 are dropped. For example, 50 is forwarded but 100 is not, so
                // the listener sees only values from 1 to 99.
                if (0 < progress && progress < 100) {
                    onFFmpegListener.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {//取消执行此命令，会在某些特定环境下用到。

                onFFmpegListener.onCancel();

            }

            @Override
            public void onError(String message) {//执行失败会调用到这里。
                Log.e("------", message);
                onFFmpegListener.onError(message);

            }
        });
    }

    /**
     * Uses the listener-based runCommand instead of the RxJava stream, with the same filtering and
     * forwarding as Execute.
     */
    public static void ExecuteCommon(String[] cmd, OnFFmpegListener onFFmpegListener) {
        RxFFmpegInvoke.getInstance().runCommand(cmd, new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {//执行完成。
                onFFmpegListener.onFinish();

            }

            @Override
            public void onProgress(int progress, long progressTime) {//这里的进度是从0～100，progressTime是该段视频对应的时间戳。
                if (0 < progress && progress < 100) {
                    onFFmpegListener.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {//取消执行此命令，会在某些特定环境下用到。

                onFFmpegListener.onCancel();

            }

            @Override
            public void onError(String message) {//执行失败会调用到这里。
                Log.e("------", message);
                onFFmpegListener.onError(message);
            }
        });
    }

    /**
     * Receives the forwarded FFmpeg callbacks; onProgress gets only values from 1 to 99.
     */
    public interface OnFFmpegListener {
        void onFinish();

        void onProgress(int progress);

        void onCancel();

        void onError(String message);
    }
}
