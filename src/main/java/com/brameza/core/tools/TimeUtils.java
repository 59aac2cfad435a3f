/*
 * Turns numeric time values into display strings. The date methods build a new SimpleDateFormat on
 * each call and format in the default time zone. The formatTime family splits milliseconds into
 * minutes and a remainder, pads the remainder to five digits and keeps its first two as seconds.
 * formatTime_st also stores the input's last three digits in a static field. generateTime reads
 * its input as microseconds and msToSecond reads it as milliseconds.
 */
package com.brameza.core.tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    
    public static String times(long a) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");//设置时间格式
        return sdr.format(new Date(a));
    }

    public static String times_hh(long a) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置时间格式
        return sdr.format(new Date(a));
    }

    public static String times_mm(long a) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置时间格式
        return sdr.format(new Date(a));
    }

    /**
     * The input is in seconds and is scaled to milliseconds before formatting.
     */
    public static String timesAudio(long a) {//这是音频时的时间格式
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");//设置时间格式
        return sdr.format(new Date(a * 1000L));
    }
    public static String getLongPointDate(long ms) {
        Date date = new Date(ms);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
        return sf.format(date);
    }
    /**
     * Written only by formatTime_st. It keeps its previous value when the input has fewer than
     * three digits.
     */
    private static String lastThreeDigits;

    /**
     * Example: 65,300 ms gives minute 1 → "01" and remainder 5300 → "05300" → "05", so the result
     * is "01:05". Minutes are not wrapped at 60, so 6,000,000 gives "100:00".
     */
    public static String formatTime(long time) {
        long minute = time / 60000;
        String min = minute + "";
        long second = (time % 60000);
        String sec = second + "";
        String str1;
        if (min.length() < 2) {
            str1 = "0" + minute;
        } else {
            str1 = "" + minute;
        }
        // Padding the remainder to five digits lines its first two digits up with whole seconds. A
        // five-digit remainder is already aligned and falls through unchanged.
        if (sec.length() == 4) {
            sec = "0" + (time % 60000);
        } else if (sec.length() == 3) {
            sec = "00" + (time % 60000);
        } else if (sec.length() == 2) {
            sec = "000" + (time % 60000);
        } else if (sec.length() == 1) {
            sec = "0000" + (time % 60000);
        }
        return str1 + ":" + sec.trim().substring(0, 2);
    }

    public static String formatTime_st(long time) {
        long minute = time / 60000;
        String min = minute + "";
        long second = (time % 60000);
        String sec = second + "";
        String str1;
        if (min.length() < 2) {
            str1 = "0" + minute;
        } else {
            str1 = "" + minute;
        }
        if (sec.length() == 4) {
            sec = "0" + (time % 60000);
        } else if (sec.length() == 3) {
            sec = "00" + (time % 60000);
        } else if (sec.length() == 2) {
            sec = "000" + (time % 60000);
        } else if (sec.length() == 1) {
            sec = "0000" + (time % 60000);
        }
        String ll = time + "";
        int llLength = ll.length();
        if (llLength >= 3) {
            lastThreeDigits = ll.substring(llLength - 3, llLength);
        }
        return str1 + ":" + sec.trim().substring(0, 2);
    }

    public static String formatTime_ss(long time) {
        long minute = time / 60000;
        String min = minute + "";
        long second = (time % 60000);
        String sec = second + "";
        String str1;
        if (min.length() < 2) {
            str1 = "0" + minute;
        } else {
            str1 = "" + minute;
        }
        if (sec.length() == 4) {
            sec = "0" + (time % 60000);
        } else if (sec.length() == 3) {
            sec = "00" + (time % 60000);
        } else if (sec.length() == 2) {
            sec = "000" + (time % 60000);
        } else if (sec.length() == 1) {
            sec = "0000" + (time % 60000);
        }
        String ll = time + "";
        // This stays "000" when the input has fewer than three digits. For example, 45 ms gives
        // "00:00:000", while 65,300 ms gives "01:05:300".
        String llLength_st = "000";
        int llLength = ll.length();
        if (llLength >= 3) {
            llLength_st = ll.substring(llLength - 3, llLength);

        }

        return str1 + ":" + sec.trim().substring(0, 2) + ":" + llLength_st;
    }

    public static String generateTime(long time) {
        // Dividing by a million treats the input as microseconds, and minutes wrap at 60. Example:
        // 3,725,000,000 → 3725 s → "02:05", with the hour dropped.
        int totalSeconds = (int) (time / 1000 / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String msToSecond(int time) {
        int secondNum = time / 1000;
        int totalSeconds = secondNum;
        int seconds = totalSeconds % 60;
        // Minutes are not wrapped here. Example: 3,725,000 ms → 3725 s → "62:05".
        int minutes = (totalSeconds / 60);
        return String.format("%02d:%02d", minutes, seconds);
    }

}
