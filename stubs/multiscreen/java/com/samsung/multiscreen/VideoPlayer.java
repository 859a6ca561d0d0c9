// Stand-in for Samsung's MultiScreen SDK (com.samsung.multiscreen.VideoPlayer), which no registry serves.
// Plays on the stand-in TV: the URL sent is recorded in Service.lastPlayedUrl, and the listener
// hears what the TV does.
package com.samsung.multiscreen;

import android.net.Uri;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoPlayer {

    public interface OnVideoPlayerListener {
        void onBufferingStart();
        void onBufferingComplete();
        void onBufferingProgress(int progress);
        void onCurrentPlayTime(int currentProgress);
        void onStreamingStarted(int duration);
        void onStreamCompleted();
        void onPlayerInitialized();
        void onPlayerChange(String playerType);
        void onPlay();
        void onPause();
        void onStop();
        void onForward();
        void onRewind();
        void onMute();
        void onUnMute();
        void onNext();
        void onPrevious();
        void onControlStatus(int volume, boolean mute, Player.RepeatMode mode);
        void onVolumeChange(int level);
        void onAddToList(JSONObject enqueuedItem);
        void onRemoveFromList(JSONObject dequeuedItem);
        void onClearList();
        void onGetList(JSONArray queueList);
        void onRepeat(Player.RepeatMode mode);
        void onCurrentPlaying(JSONObject currentItem, String playerType);
        void onApplicationResume();
        void onApplicationSuspend();
        void onError(Error error);
    }

    private OnVideoPlayerListener listener;
    private boolean connected;
    private int positionMs;

    VideoPlayer() {
    }

    public void addOnMessageListener(OnVideoPlayerListener listener) { this.listener = listener; }

    /**
     * This stub reports success and onPlay at once, on the calling thread, before playContent
     * returns. The MultiScreen SDK reports them only after the TV answers over the network.
     */
    public void playContent(Uri contentUrl, String title, Uri thumbnailUrl, Result<Boolean> result) {
        if (contentUrl == null || contentUrl.toString().isEmpty()) {
            if (result != null) result.onError(new Error());
            return;
        }
        connected = true;
        positionMs = 0;
        Service.lastPlayedUrl = contentUrl.toString();
        Service.playing = true;
        if (result != null) result.onSuccess(true);
        if (listener != null) listener.onPlay();
    }

    public void play() {
        if (!connected) return;
        Service.playing = true;
        if (listener != null) listener.onPlay();
    }

    public void pause() {
        if (!connected) return;
        Service.playing = false;
        if (listener != null) listener.onPause();
    }

    public void stop() {
        if (!connected) return;
        Service.playing = false;
        if (listener != null) listener.onStop();
    }

    public void forward() {
        seekTo(positionMs + 10_000, TimeUnit.MILLISECONDS);
    }

    public void rewind() {
        seekTo(Math.max(0, positionMs - 10_000), TimeUnit.MILLISECONDS);
    }

    public void seekTo(int time, TimeUnit unit) {
        if (!connected) return;
        positionMs = (int) unit.toMillis(time);
        if (listener != null) listener.onCurrentPlayTime(positionMs);
    }

    public void disconnect() {
        if (connected) Service.playing = false;
        connected = false;
        listener = null;
    }
}
