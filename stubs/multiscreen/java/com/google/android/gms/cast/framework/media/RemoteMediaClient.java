// Stand-in for Google Cast's RemoteMediaClient (play-services-cast-framework), which cannot run
// without Google Play services. The loopback Chromecast's player: the URL it is sent is recorded in
// lastLoadedUrl, and callbacks and progress listeners hear its state.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {

    /** The URL the loopback Chromecast was last told to play, and whether it is playing now. */
    public static volatile String lastLoadedUrl;
    public static volatile boolean playing;

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private final List<ProgressListener> progressListeners = new ArrayList<>();
    private boolean isPlaying;
    private long positionMs;
    private long durationMs;

    public RemoteMediaClient() {
    }

    public void load(MediaLoadRequestData request) {
        MediaInfo info = request.getMediaInfo();
        lastLoadedUrl = info.getContentId();
        durationMs = Math.max(0, info.getStreamDuration());
        positionMs = 0;
        setPlaying(true);
    }

    public void play() { setPlaying(true); }

    public void pause() { setPlaying(false); }

    public void stop() { setPlaying(false); }

    public void seek(MediaSeekOptions options) {
        positionMs = Math.max(0, options.getPosition());
        statusUpdated();
    }

    /** The loopback Chromecast plays no sound, so its volume is not kept. */
    public void setStreamVolume(double volume) {
    }

    public boolean isPlaying() { return isPlaying; }

    public boolean isBuffering() { return false; }

    public long getStreamDuration() { return durationMs; }

    /**
     * Stays put while playing, unlike Cast's estimate, which advances with playback.
     */
    public long getApproximateStreamPosition() { return positionMs; }

    public void registerCallback(Callback callback) { callbacks.add(callback); }

    public void unregisterCallback(Callback callback) { callbacks.remove(callback); }

    /**
     * periodMs is ignored: listeners hear only state changes, not a call every period as in Cast.
     */
    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        return progressListeners.add(listener);
    }

    public void removeProgressListener(ProgressListener listener) { progressListeners.remove(listener); }

    private void setPlaying(boolean value) {
        isPlaying = value;
        playing = value;
        statusUpdated();
    }

    private void statusUpdated() {
        for (Callback callback : new ArrayList<>(callbacks)) callback.onStatusUpdated();
        for (ProgressListener listener : new ArrayList<>(progressListeners)) listener.onProgressUpdated(positionMs, durationMs);
    }
}
