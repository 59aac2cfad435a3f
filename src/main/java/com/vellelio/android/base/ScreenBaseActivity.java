/*
 * Supplies splash-ad callbacks to subclasses. Load_Gdt_ADA fetches a splash ad into a container
 * and keeps the skip view. That view is made visible when the ad shows and, if it is a TextView,
 * updated with the remaining seconds on each tick. Dismiss and no-ad both lead to openMain.
 */
package com.vellelio.android.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.vellelio.android.MainActivity;
import com.vellelio.video.base.BaseActivity;

/**
 * 开屏广告页面基类：Load_Gdt_ADA 拉取并展示广点通开屏广告；
 * 广告结束或没有广告时进入 MainActivity。onADLoaded 由子类实现。
 */
public abstract class ScreenBaseActivity extends BaseActivity implements SplashADListener {
    private View skipView;
    private boolean opened;

    /**
     * The callbacks in this class run only when this activity is passed as the listener.
     */
    public void Load_Gdt_ADA(Activity activity, ViewGroup container, View skip, String posId,
                             SplashADListener listener, int fetchDelay) {
        skipView = skip;
        new SplashAD(activity, skip, posId, listener, fetchDelay).fetchAndShowIn(container);
    }

    /** 进入首页（只进一次） */
    private void openMain() {
        // The flag turns a second dismiss or no-ad call into a no-op, so MainActivity starts at
        // most once.
        if (opened || isFinishing()) return;
        opened = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onADDismissed() {
        openMain();
    }

    @Override
    public void onNoAD(AdError error) {
        openMain();
    }

    @Override
    public void onADPresent() {
        if (skipView != null) skipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Rounds to whole seconds, e.g. 2600 ms shows 3 and 2400 ms shows 2.
        if (skipView instanceof TextView) {
            ((TextView) skipView).setText("跳过 " + Math.round(millisUntilFinished / 1000f));
        }
    }

    @Override
    public void onADExposure() {
    }
}
