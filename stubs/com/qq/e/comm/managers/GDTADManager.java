// Stand-in for the GDT (Tencent ad network) SDK, com.qq.e, which no registry serves: a plain stand-in of the
// ad service; it keeps the app id it is started with and never serves an ad.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return context != null && appId != null;
    }
}
