/*
 * Wraps one shared MediaPlayer behind a lazily created singleton, so every caller drives the same
 * player. The constructor creates the player once, and getInstance guards that creation with a
 * class lock. play and both Listplay overloads reset, load, prepare synchronously and then start,
 * so a new path replaces whatever was loaded before. setDataSource alone leaves prepare and start
 * to the caller. closeMediaPlayer stops and resets without releasing, so the player can be loaded
 * again afterwards.
 */
package com.brameza.core.tools;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPalyer {   //这个类是一个统一控制  常用的操作
    private static AudioPalyer mInstance;
    private static MediaPlayer mMediaPlayer;

    private AudioPalyer() {
        mMediaPlayer =new MediaPlayer();
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check keeps two threads
     * that both saw null from building two instances and two players.
     */
    public static AudioPalyer getInstance() {
        if (mInstance == null) {
            synchronized (AudioPalyer.class) {
                if (mInstance == null) {
                    mInstance = new AudioPalyer();
                }
            }
        }
        return mInstance;
    }
    public void start(){
        mMediaPlayer.start();
    }

    /**
     * Returns false only on IOException. MediaPlayer accepts this only in its idle state, after
     * creation or reset, and prepare must run before start.
     */
    public  boolean setDataSource(String path){
        try {
            mMediaPlayer.setDataSource(path);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    //设置在网络路径
    public void play(String path){
        try{
            // reset returns the player to idle, so setDataSource is accepted even while an earlier
            // track is loaded or playing.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            // prepare blocks the calling thread until the source is loaded, which for a network
            // path includes the network wait.
            mMediaPlayer.prepare();
           mMediaPlayer.start();
       }catch(IOException e){
           e.printStackTrace();
       }
    }
    public void pause(){
        mMediaPlayer.pause();
    }
    public boolean isPlaying(){
          return   mMediaPlayer.isPlaying();
    }

    public void seekTo(int ss) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(ss);
        }
    }

    public int getDuration() {
      return  mMediaPlayer.getDuration();
    }
    public void setLooping(boolean islibying){
       mMediaPlayer.setLooping(islibying);
    }
    public void setVolume(float Volume){
        mMediaPlayer.setVolume(Volume,Volume);
     }
     public int getCurrentPosition(){
        return mMediaPlayer.getCurrentPosition();
     }

    //释放播放器资源
    public void closeMediaPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        mMediaPlayer.reset();
        }
    }
    public void stop(){
        if (mMediaPlayer!=null&&mMediaPlayer.isPlaying()){
       mMediaPlayer.stop();
        }
    }

    public void Listplay(String filePath){
        try {
            mMediaPlayer.reset();       //重置播放器
            mMediaPlayer.setDataSource(filePath);//设置资源
        //这一步不能少，否则会报错
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mMediaPlayer.start();
    }
    /**
     * Follows the same sequence as the one-argument overload, but an IOException is dropped
     * without any trace and start is skipped.
     */
    public void Listplay(Context context,String filePath){
        try {
            mMediaPlayer.reset();       //重置播放器
            mMediaPlayer.setDataSource(filePath);
            //这一步不能少，否则会报错
            mMediaPlayer.prepare();
        } catch (IOException ignored) {
            return;
        }
        mMediaPlayer.start();
    }
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        mMediaPlayer.setOnCompletionListener(completionListener);
        if (mMediaPlayer != null) {
            // Replaces the listener set just above with a wrapper that passes null instead of the
            // player, so the given listener must not use its argument.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (completionListener != null) {
                        completionListener.onCompletion(null);
                    }
                }
            });
        }
    }

}
