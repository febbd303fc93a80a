package com.qiyukf.nim.uikit.common.media.audio;

/**
 * 一条可播放的语音
 */
public interface AudioInfo {

	/** 音频文件路径 */
	String getPath();

	/** 是否与 audio 为同一条语音 */
	boolean isAudioEqual(AudioInfo audio);
}
