/*
 * Plays one audio clip at a time with a single MediaPlayer that is kept between calls. playAudio
 * must run first: it resets or creates the player, loads and prepares the source, and returns its
 * length. start then plays the clip while running a frame animation, and on completion it rewinds
 * the animation to frame 0 and posts an EventMessage tagged COMPLETION_TAG on the default
 * EventBus. stop pauses both, and release frees the player so that the next playAudio builds a new
 * one.
 */
package com.jalvolin.myapplication.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.jalvolin.myapplication.app.EventMessage;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class RecoderPlayerUtils {
    /**
     * Tag of the EventMessage posted when playback finishes, for subscribers to match on.
     */
    public static final String COMPLETION_TAG = "onCompletion";
    private MediaPlayer mMediaPlayer;


    /**
     * 准备播放音频，返回音频时长。
     *
     * @param playURL
     * @return
     */

    public int playAudio(String playURL) {
        if (mMediaPlayer != null) {
            // reset puts the existing player back in the idle state, which setDataSource needs
            // before it can take a new source.
            mMediaPlayer.reset();
        } else {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                //当播放错误时的回调
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false means the error is not handled here, so MediaPlayer goes on
                    // to call the completion listener.
                    mMediaPlayer.reset();//重置音频播放器
                    return false;//是否处理回调
                }
            });
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(playURL);
            // prepare is synchronous and blocks the calling thread until the source is ready,
            // remote URLs included.
            mMediaPlayer.prepare();
            return mMediaPlayer.getDuration();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any of the caught failures returns 0 in place of a duration in milliseconds.
        return 0;
    }

    /**
     * 开始播放并启动动画
     *
     * @param animationDrawable
     */
    public void start(final AnimationDrawable animationDrawable) {
        // Does nothing if playAudio never ran or release was called, so the animation does not
        // start without audio.
        if (mMediaPlayer != null) {
            animationDrawable.start(); // 逐帧动画开始
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer mp) {
                    animationDrawable.stop();//播放完成逐帧动画停止
                    animationDrawable.selectDrawable(0);
                    EventBus.getDefault().post(new EventMessage(COMPLETION_TAG, false));
                }
            });
        }
    }

    /**
     * 暂停播放并停止动画
     *
     * @param animation
     */
    public void stop(AnimationDrawable animation) {
        // Pauses only while playing; a later start resumes from the paused position.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            animation.stop();
            animation.selectDrawable(0);
        }
    }

    /**
     * 释放播放器资源
     *
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Set to null so that playAudio builds a new player and does not reset a released one.
            mMediaPlayer = null;
        }
    }
}
