// Stand-in for the GDT (Tencent ad network) SDK, com.qq.e, which no registry serves: global ad settings, kept only.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int channel;
    private static boolean enableMediationTool;

    public static void setChannel(int c) {
        channel = c;
    }

    public static void setEnableMediationTool(boolean enable) {
        enableMediationTool = enable;
    }
}
