// Stand-in for the GDT (Tencent ad network) SDK, com.qq.e, which no registry serves: the reward video. The ad
// service is not reached, so loadAD reports onError (no ad) and no reward is ever granted, unless a test calls
// setRewardForTest(true): then loadAD loads and showAD plays through to onReward. Callbacks come later, on the main thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    public static final int NO_AD = 5004;
    public static final int NOT_LOADED = 4014;
    private static boolean rewardForTest;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;

    /** For tests only: true makes the next ads load and grant their reward. */
    public static void setRewardForTest(boolean reward) {
        rewardForTest = reward;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        boolean available = rewardForTest;
        main.post(() -> {
            if (!available) {
                listener.onError(new AdError(NO_AD, "没有广告"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        main.post(() -> {
            if (!loaded) {
                listener.onError(new AdError(NOT_LOADED, "广告未加载"));
                return;
            }
            loaded = false;
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(Collections.singletonMap("transId", (Object) (posId + ":" + System.currentTimeMillis())));
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
