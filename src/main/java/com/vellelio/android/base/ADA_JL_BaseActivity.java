/*
 * Runs a rewarded video ad over a subclass screen. Load_gdt calls showLoadingDialog;
 * hideLoadingDialog follows when the video is cached, just before playback starts, or on an error,
 * just before the toast. A reward flag decides whether closing the ad reports a finish.
 */
package com.vellelio.android.base;

import com.brameza.core.tools.ToastUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.vellelio.android.tools.Constants;
import com.vellelio.video.base.BaseActivity;

import java.util.Map;

/**
 * 带激励视频解锁的页面基类：init_GDT 设置回调，Load_gdt 加载并播放广点通激励视频，
 * 获得奖励并关闭广告后回调 onOnFinsh；没有广告或出错时回调 onOnError。
 */
public abstract class ADA_JL_BaseActivity extends BaseActivity {
    private RewardVideoAD rewardVideoAD;
    private OnFinishListener onFinishListener;
    /**
     * Set by the reward callback and cleared before each load and after each close, so closing an
     * ad without a reward reports nothing.
     */
    private boolean rewarded;

    public void init_GDT(OnFinishListener listener) {
        onFinishListener = listener;
        rewardVideoAD = new RewardVideoAD(this, Constants.GDT_JLID, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                hideLoadingDialog();
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                rewarded = true;
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                // A finish is reported only with both a reward and a listener; the flag is cleared
                // either way for the next ad.
                if (rewarded && onFinishListener != null) onFinishListener.onOnFinsh();
                rewarded = false;
            }

            @Override
            public void onError(AdError error) {
                hideLoadingDialog();
                ToastUtils.showLongToastCenter(ADA_JL_BaseActivity.this, "暂无广告，请稍后再试！");
                if (onFinishListener != null) onFinishListener.onOnError(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    /** 加载并播放激励视频 */
    public void Load_gdt() {
        // Calling Load_gdt before init_GDT creates the ad with the current listener, which is
        // still null at that point, so no listener receives the results.
        if (rewardVideoAD == null) init_GDT(onFinishListener);
        rewarded = false;
        showLoadingDialog("广告加载中...");
        rewardVideoAD.loadAD();
    }

    public interface OnFinishListener {
        void onOnFinsh();

        void onOnError(int code, String message);
    }
}
