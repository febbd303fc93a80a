/*
 * Each start discards any earlier MediaPlayer, prepares the new one asynchronously and, once
 * prepared, posts onPlaying every PLAYING_INTERVAL ms while it plays; release cancels that
 * repeating post and drops the player, so completion, errors and stop all end the progress
 * reports.
 */
package com.qiyukf.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

/**
 * Stand-in for the Qiyu (NIM) SDK's audio player, the members AudioPlayManager calls: it plays
 * one audio file through android.media.MediaPlayer and reports to an OnPlayListener.
 */
public class AudioPlayer {

	private static final int PLAYING_INTERVAL = 500;

	private final Handler handler = new Handler();
	private String path;
	private OnPlayListener listener;
	private MediaPlayer mediaPlayer;

	public AudioPlayer(Context context) {
	}

	public void setDataSource(String path) {
		this.path = path;
	}

	public void setOnPlayListener(OnPlayListener listener) {
		this.listener = listener;
	}

	/** 从头播放；streamType 为 AudioManager 的声音通道（0 听筒） */
	public void start(int streamType) {
		release();
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setAudioStreamType(streamType);
			mediaPlayer.setDataSource(path);
		} catch (Exception e) {
			release();
			if (listener != null)
				listener.onError(e.toString());
			return;
		}
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				if (listener != null)
					listener.onPrepared();
				handler.postDelayed(playing, PLAYING_INTERVAL);
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				release();
				if (listener != null)
					listener.onCompletion();
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				release();
				if (listener != null)
					listener.onError("MediaPlayer error " + what + "/" + extra);
				return true;
			}
		});
		mediaPlayer.prepareAsync();
	}

	public void stop() {
		if (mediaPlayer != null) {
			release();
			if (listener != null)
				listener.onInterrupt();
		}
	}

	public void seekTo(int msec) {
		if (mediaPlayer != null)
			mediaPlayer.seekTo(msec);
	}

	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	public long getCurrentPosition() {
		return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
	}

	private final Runnable playing = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				if (listener != null)
					listener.onPlaying(mediaPlayer.getCurrentPosition());
				handler.postDelayed(this, PLAYING_INTERVAL);
			}
		}
	};

	private void release() {
		handler.removeCallbacks(playing);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
