/*
 * Plays one audio at a time through an AudioPlayer and tells registered PlayStateListeners when
 * playback starts and stops. startPlay builds a new player, attaches a PlayListener tied to that
 * player, and posts playRunnable after a delay. Player callbacks act only while their player is
 * still current, so callbacks from a replaced player are ignored. Completion, error or interrupt
 * release the player and report a stop; completion also plays an end tip sound. While audio is
 * active, the play mode can be switched to mode 0 or back to the default mode, restarting from the
 * saved position.
 */
package com.qiyukf.nim.uikit.common.media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.media.player.AudioPlayer;
import com.qiyukf.nimlib.sdk.media.player.OnPlayListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音播放管理
 */
public abstract class AudioPlayManager<T> {

    protected Context context;

    // state
    private final static int STATE_INVALID = 0;
    private final static int STATE_PREPARE = 1;
    private final static int STATE_PLAYING = 2;
    /**
     * Moves from INVALID to PREPARE in startPlay, then to PLAYING in onPrepared, and back to
     * INVALID in releasePlayer.
     */
    private int playState;
    private int playMode;
    /**
     * This is set only when startPlay is called with setDefault true, and restoreDefaultMode
     * returns to it.
     */
    private int defaultPlayMode;
    /**
     * applyPlayMode sets this and seekPending when it restarts a playing player, and onPrepared
     * uses them once to seek back.
     */
    protected long seekPosition;
    protected boolean seekPending = false;

    // listener
    protected final List<PlayStateListener> callbacks = new ArrayList<>();

    // audio
    protected AudioPlayer player;
    public AudioInfo currentAudio;

    // 提示音
    private MediaPlayer endTipPlayer = null;
    private boolean endTipEnabled = false;

    // handler
    protected Handler handler = new Handler();
    private PlayListener listener = null;

    public AudioPlayManager(Context context) {
        this.context = context;
        this.endTipEnabled = true;
    }

    /**
     * Any earlier tip player is released first, so at most one is kept. The completion listener
     * clears the field only if it still points to the finished player, so a newer tip is kept.
     */
    public final void playEndTip() {
        if (endTipEnabled) {
            if (endTipPlayer != null) {
                endTipPlayer.release();
            }
            endTipPlayer = MediaPlayer.create(context, R.raw.ysf_audio_end_tip);
            endTipPlayer.setLooping(false);
            endTipPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            endTipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mp) {
                    mp.release();
                    if (endTipPlayer == mp) {
                        endTipPlayer = null;
                    }
                }
            });
            endTipPlayer.start();
        }
    }

    /**
     * 注册事件
     *
     * @param callback
     */
    public final void addListener(PlayStateListener callback) {
        // The list is locked here and while notifying, so adding or removing from another thread
        // waits for a notification in progress to finish.
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    /**
     * 移除事件
     *
     * @param callback
     */
    public final void removeListener(PlayStateListener callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    protected boolean autoPlayEnabled = true;

    /**
     * The new listener captures the player current at this moment, and isCurrentPlayer later
     * compares against it.
     */
    protected void attachPlayListener(AudioInfo audio) {
        // 播放回调监听
        listener = new PlayListener(player, audio);
        player.setOnPlayListener(listener);
    }

    /**
     * 音频播放回调
     */
    public class PlayListener implements OnPlayListener {
        protected AudioPlayer player;
        protected AudioInfo audio;

        public PlayListener(AudioPlayer player, AudioInfo audio) {
            this.player = player;
            this.audio = audio;
        }

        protected final boolean isCurrentPlayer() {
            // This is a reference comparison: once startPlay or releasePlayer replaces the
            // manager's player, this listener's callbacks do nothing.
            return AudioPlayManager.this.player == player;
        }

        @Override
        public void onPrepared() {
            if (isCurrentPlayer()) {
                playState = STATE_PLAYING;
                // This seek applies only after applyPlayMode restarted playback. The flag is
                // cleared first so the seek happens once.
                if (seekPending) {
                    seekPending = false;
                    player.seekTo((int) seekPosition);
                }
            }
        }

        @Override
        public void onError(String errorMsg) {
            if (isCurrentPlayer()) {
                releasePlayer();
                notifyStopped(currentAudio);
            }
        }

        @Override
        public void onPlaying(long curPosition) {
            if (isCurrentPlayer()) {
                notifyPlaying();
            }
        }

        @Override
        public void onCompletion() {
            if (isCurrentPlayer()) {
                releasePlayer();
                notifyStopped(currentAudio);
                playEndTip();
            }
        }

        @Override
        public void onInterrupt() {
            if (isCurrentPlayer()) {
                releasePlayer();
                notifyStopped(currentAudio);
            }
        }
    }

    /**
     * 开始播放
     *
     * @param audio 待播放的音频
     */
    protected final boolean startPlay(AudioInfo audio, int playMode, boolean setDefault, long delay) {
        // Returns false if the path is empty. It also returns false if the same audio was active,
        // which only stops it. For example, a second call with an equal audio stops playback
        // instead of restarting it.
        boolean success = false;
        String path = audio.getPath();
        if (TextUtils.isEmpty(path)) {
            return success;
        }
        // 正在播放则先停止
        if (isActive()) {
            stopPlay();
            if (currentAudio.isAudioEqual(audio)) {
                return success;
            }
        }
        // When a different audio is started, the old player is not released here. It simply stops
        // being current, so its listener ignores its callbacks.
        playState = STATE_INVALID;
        currentAudio = audio;
        player = new AudioPlayer(context);
        player.setDataSource(path);
        attachPlayListener(currentAudio);
        if (setDefault) {
            defaultPlayMode = playMode;
        }
        AudioPlayManager.this.playMode = playMode;
        // The actual start happens later in playRunnable. PLAYING is only set in onPrepared.
        handler.postDelayed(playRunnable, delay);
        // PREPARE is set right after posting, so isActive is true during the delay and stopPlay
        // can cancel the pending start.
        playState = STATE_PREPARE;
        AudioInfo startedAudio = currentAudio;
        synchronized (callbacks) {
            for (PlayStateListener callback : callbacks) {
                callback.onPlayStart(startedAudio);
            }
            // Success is true once listeners are told, even when the list is empty.
            success = true;
        }
        return success;
    }

    Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            // The player can be null if it was released before the delayed start ran, so the run
            // only logs and returns.
            if (player == null) {
                com.qiyukf.nimlib.log.NimLog.log("AudioRecorder", "playRunnable run when currentAudioPlayer == null");
                return;
            }
            player.start(playMode);
        }
    };

    /**
     * 得到目前的模式
     *
     * @return
     */
    public final int getPlayMode() {
        return playMode;
    }

    /**
     * 播放状态
     *
     * @return
     */
    public final boolean isActive() {
        return player != null && (playState == STATE_PLAYING || playState == STATE_PREPARE);
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // When playing, this only asks the player to stop and does not release or notify here.
        // When still preparing, it cancels the pending start, releases the player and notifies at
        // once. In the INVALID state it does nothing.
        if (playState == STATE_PLAYING) {
            player.stop();
        } else if (playState == STATE_PREPARE) {
            handler.removeCallbacks(playRunnable);
            releasePlayer();
            notifyStopped(currentAudio);
        }
    }

    /**
     * 应用mode模式
     *
     * @param mode
     */
    private void applyPlayMode(int mode) {
        // If the player is playing, the position is saved and playback restarts with the new mode,
        // and onPrepared seeks back. Otherwise only the mode is stored.
        if (player.isPlaying()) {
            seekPosition = player.getCurrentPosition();
            seekPending = true;
            playMode = mode;
            player.start(playMode);
        } else {
            playMode = mode;
        }
    }

    /**
     * 切换听筒播放
     *
     * @return
     */
    public final boolean switchToEarpiece() {
        boolean isSuccess = false;
        // Succeeds only while active and not already in mode 0.
        if (isActive() && playMode != 0) {
            applyPlayMode(0);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 恢复默认播放模式
     *
     * @return
     */
    public final boolean restoreDefaultMode() {
        boolean isSuccess = false;
        // Succeeds only while active and when the current mode differs from the saved default.
        if (isActive() && defaultPlayMode != playMode) {
            applyPlayMode(defaultPlayMode);
            isSuccess = true;
        }
        return isSuccess;
    }

    public final void notifyStopped(AudioInfo audio) {
        synchronized (callbacks) {
            for (PlayStateListener callback : callbacks) {
                callback.onPlayStop(audio);
            }
        }
    }

    protected final void notifyPlaying() {
        synchronized (callbacks) {
            for (PlayStateListener callback : callbacks) {
                // 正在播放语音
            }
        }
    }

    /**
     * The listener is detached before the reference is dropped, so the old player sends no more
     * callbacks to this manager.
     */
    public final void releasePlayer() {
        player.setOnPlayListener(null);
        player = null;
        playState = STATE_INVALID;
    }

    /**
     * 播放回调
     */
    public interface PlayStateListener {
        /**
         * 开始播放
         *
         * @param audio
         */
        void onPlayStart(AudioInfo audio);

        /**
         * 播放停止
         *
         * @param audio
         */
        void onPlayStop(AudioInfo audio);
    }
}
