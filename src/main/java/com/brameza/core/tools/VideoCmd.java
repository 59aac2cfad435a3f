/*
 * Builds FFmpeg argument arrays with RxFFmpegCommandList for audio extraction and conversion,
 * speed change, cropping, trimming, background audio mixing, image overlay, metadata rewriting,
 * logo removal, remuxing and compression. Each method only assembles arguments and returns
 * build(); nothing runs here. Order matters to FFmpeg: options placed before an -i apply to that
 * input, and options after the last input apply to the output file.
 */
package com.brameza.core.tools;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.util.Locale;

public class VideoCmd {

    /**
     * 提取视频的音频
     *
     * @param videoPath
     * @param audioPath
     * @return
     */
    public static String[] getExtractAudioCmd(String videoPath, String audioPath) {
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
/**
 * -vn -acodec copy : 提取声音（无编码直接复制）
 */
        cmd.add("-i");
        cmd.add(videoPath);
        cmd.add("-acodec");
        cmd.add("copy");
        // -vn drops the video, and -acodec copy keeps the audio stream bytes unchanged, so the
        // output extension must suit the source audio codec.
        cmd.add("-vn");
        cmd.add(audioPath);
        return cmd.build();
    }

    /**
     * 格式化音频
     *
     * @param audioPath
     * @param aacPath
     * @return
     */
    public static String[] getFormatAudioCmd(String audioPath, String aacPath) {
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
/**
 * -y : 输出文件时不再提示.
 */
        cmd.add("-i");
        cmd.add(audioPath);
        // With no codec options, FFmpeg picks the encoder from the output file's extension, and -y
        // overwrites an existing file.
        cmd.add("-y");
        cmd.add(aacPath);
        return cmd.build();
    }

    //视频加速
    public static String[] getVideoStepCmd(String videoPath, float speed, String outPath) {
        // Locale.US keeps a dot as the decimal separator, because a comma would break filter
        // parsing. Example: speed 2 gives setpts=0.500000*PTS, which halves the video timestamps,
        // and atempo=2.000000 for the audio.
        String description = String.format(Locale.US, "[0:v]setpts=%f*PTS[v];[0:a]atempo=%f[a]", 1.0f / speed, speed);
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i");
        cmd.append(videoPath);
        cmd.append("-filter_complex");
        /**
         * setpts=0.5*PTS:视频2倍速播放.
         * atempo=0.8:音频0.8倍速播放，就是慢了20%
         * atempo=2.0:音频2.0倍速播放，就是快了2倍
         */
        cmd.append(description);
        cmd.append("-vcodec");
        cmd.append("libx264");
        // Mapping the labelled filter outputs makes the output carry only the sped-up video and
        // audio streams.
        cmd.add("-map");
        cmd.add("[v]");
        cmd.add("-map");
        cmd.add("[a]");
        cmd.append(outPath);
        return cmd.build();
    }

    //视频剪切大小
    public static String[] getVideoCutSizeCmd(String source_path, float cutWidthRatio, float cutHeightRatio, int x, int y, String outPath) {
        // The crop size is a fraction of the input size, while x and y are pixel offsets. Example:
        // 0.5, 0.5, 10, 20 gives crop=iw*0.500000:ih*0.500000:10:20.
        String description = String.format(Locale.US, "crop=iw*%f:ih*%f:%d:%d", cutWidthRatio, cutHeightRatio, x, y);
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i");
        cmd.append(source_path);
        cmd.append("-vf");
        cmd.append(description);
        cmd.append("-acodec");
        cmd.append("copy");//音频不处理
        cmd.append(outPath);
        return cmd.build();
    }

    //视频剪切时间
    public static String[] getVideoCutTimeCmd(String input, int startTime, int endTime, String outPath) {
        // Integer division truncates milliseconds to whole seconds. Example: start 2500 and end
        // 9800 give -ss 2 -t 7. Because -ss comes before -i, it seeks in the input.
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-ss");
        cmd.append(startTime / 1000 + "");
        cmd.append("-t");
        cmd.append((endTime - startTime) / 1000 + "");
        cmd.append("-i");
        cmd.append(input);
        cmd.append("-c:v");
        cmd.append("libx264");
        cmd.append("-c:a");
        cmd.append("aac");
        // -strict experimental allows FFmpeg's built-in AAC encoder on builds that mark it
        // experimental.
        cmd.append("-strict");
        cmd.append("experimental");
        cmd.append("-b:a");
        cmd.append("98k");
        cmd.append(outPath);
        return cmd.build();
    }

    public static String[] getVideoBgAudioCmd(String input, String input1, float editVideoVolume, float editAudioVolume, String outPath) {
        // The volumes are concatenated as Java float text, for example 0.5f becomes "0.5". amix
        // duration=first ends the mix when the first input's audio ends. [0:a] requires the first
        // input to have an audio stream.
        String description = "[0:a]volume=" + editVideoVolume + "[aud1];[1:a]volume=" + editAudioVolume + "[aud2];[aud1][aud2]amix=inputs=2:duration=first[aud3]";
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i");
        cmd.append(input);
        cmd.append("-i");
        cmd.append(input1);
        cmd.append("-filter_complex");
        cmd.append(description);
        cmd.append("-map");
        cmd.append("[aud3]");//[aud3]是自定义的
        cmd.append("-ac");
        cmd.append("2");
        cmd.append("-c:v");
        cmd.append("copy");//图像不变
        cmd.append("-map");
        // Together with -c:v copy, this takes the first input's first video stream unchanged and
        // pairs it with the mixed audio.
        cmd.append("0:v:0");//这里的0是视频，1是音频。这里是设置以第一个视频为主。
        cmd.append(outPath);
        return cmd.build();
    }

    /**
     * 添加水印
     *
     * @param input
     * @param inputPng
     * @param outPath
     * @return
     */
    public static String[] getVideoAddTextCmd(String input, String inputPng, String outPath) {
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i");
        cmd.append(input);
        cmd.append("-i");
        cmd.append(inputPng);
        cmd.append("-filter_complex");
        // overlay with no options places the second input over the first at its top-left corner.
        cmd.append("overlay");//水印图片
        cmd.append(outPath);
        return cmd.build();
    }

    /**
     * 改变视频的md5值，但是不知道这样可以把视频唯一化，不反复上传
     *
     * @param videoPath
     * @param outPath
     * @return
     */
    public static String[] getVideoMd5Cmd(String videoPath, String outPath) {
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.add("-i");
        cmd.add(videoPath);
        cmd.add("-metadata");
        // The current time in milliseconds goes into the description tag, so each run writes
        // different file bytes while both streams are copied unchanged.
        cmd.add("description=" + System.currentTimeMillis());
        cmd.add("-acodec");
        cmd.add("copy");
        cmd.add("-vcodec");
        cmd.add("copy");
        cmd.add("-y");
        cmd.add(outPath);
        return cmd.build();
    }

    /**
     * 清除视频中logo，好像清除马赛克时，用这条指令
     *
     * @param source_path
     * @param w
     * @param h
     * @param x
     * @param y
     * @param out_path
     * @return
     *///ffmpeg -i 1_2.mp4 -vf delogo=x=10:y=10:w=170:h=50 -f mp4 -y out1.mp4
    public static String[] getVideoClearLogoCmd(String source_path, int w, int h, int x, int y, String out_path) {
        // An x or y of 0 is raised to 1, so the region always starts at least one pixel from the
        // left and top edges.
        if (x == 0) {
            x = 1;
        }
        if (y == 0) {
            y = 1;
        }
        String description = String.format(Locale.getDefault(), "delogo=x=%d:y=%d:w=%d:h=%d", x, y, w, h);
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i"); // 需要处理的文件路径
        cmd.append(source_path); // 源文件的路径
        cmd.append("-vf"); // 这里只是执行过滤器，参考：http://ffmpeg.org/ffmpeg.html#toc-Video-Filters
        cmd.append(description); // delogo=x=50:y=50:w=200:h=50, 这里：x和y是logo左上角的坐标，w和h是logo的宽高，注意不要超过logo边界，x和y的设置是要把logo完全包裹住。否则会去不除不了logo
        cmd.append("-acodec");
        cmd.append("copy");//音频不处理
        cmd.append(out_path); // 目标输出的位置
        return cmd.build();
    }

    /**
     * 清除图片中logo ffmpeg -i 0206-2.png -vf delogo=x=10:y=10:w=170:h=50 1203-3.png
     *
     * @param source_path
     * @param w
     * @param h
     * @param x
     * @param y
     * @param out_path
     * @return
     */
    public static String[] getImageClearLogoCmd(String source_path, int w, int h, int x, int y, String out_path) {
        if (x == 0) {
            x = 1;
        }
        if (y == 0) {
            y = 1;
        }
        String description = String.format(Locale.getDefault(), "delogo=x=%d:y=%d:w=%d:h=%d", x, y, w, h);
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i");
        cmd.append(source_path);
        cmd.append("-strict");
        // -strict -2 has the same effect as -strict experimental.
        cmd.append("-2");
        cmd.append("-vf");
        cmd.append(description);
        cmd.append(out_path);
        return cmd.build();
    }

    /**
     * M3U8用这个转视频
     *
     * @param inputPath
     * @param outPath
     * @return
     */
    public static String[] getFormatVideoCmd_Ts(String inputPath, String outPath) {
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.add("-i");
        cmd.add(inputPath);
        cmd.add("-vcodec");
        cmd.add("copy");
        cmd.add("-acodec");
        cmd.add("copy");
        cmd.add("-vbsf");
        // This bitstream filter converts H.264 from MP4's length-prefixed form to Annex B start
        // codes, which MPEG-TS output uses.
        cmd.add("h264_mp4toannexb");
        cmd.add("-y");
        cmd.add(outPath);
        return cmd.build();
    }

    /**
     * 视频格式化
     *
     * @param inputPath
     * @param outPath
     * @return
     */
    public static String[] getFormatVideoCmd(String inputPath, String outPath) {
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.add("-i");
        cmd.add(inputPath);
        cmd.add("-vcodec");
        // This re-encodes the video to H.264 and leaves the audio codec to FFmpeg's default for
        // the output format.
        cmd.add("h264");
        cmd.add("-y");
        cmd.add(outPath);
        return cmd.build();
    }

    /**
     * 视频压缩
     *
     * @param Bv
     * @param inputPath
     * @param outPath
     * @return
     */
    public static String[] VideoZip_Bv(String Bv, String inputPath, String outPath) {
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i");
        cmd.append(inputPath);
        cmd.append("-b:v");
        // Bv is passed through unchanged, for example "1000k". The superfast preset trades
        // compression efficiency for encoding speed.
        cmd.append(Bv);
        cmd.append("-vcodec");
        cmd.append("libx264");
        cmd.append("-preset");
        cmd.append("superfast");
        cmd.append("-y");
        cmd.append(outPath);
        return cmd.build();
    }
}
