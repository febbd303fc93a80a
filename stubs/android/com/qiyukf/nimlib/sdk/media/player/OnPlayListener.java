package com.qiyukf.nimlib.sdk.media.player;

/**
 * Stand-in for the Qiyu (NIM) SDK's audio playback callbacks, as AudioPlayManager uses them.
 */
public interface OnPlayListener {

	/** 准备好，开始播放 */
	void onPrepared();

	/** 播放出错 */
	void onError(String error);

	/** 播放中，curPosition 为当前位置（毫秒） */
	void onPlaying(long curPosition);

	/** 播放完 */
	void onCompletion();

	/** 被 stop() 打断 */
	void onInterrupt();
}
