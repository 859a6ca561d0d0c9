// Stand-in for Google Cast's CastContext (play-services-cast-framework), whose real one cannot start
// without Google Play services on the device (so not under Robolectric). Only the members the app
// calls. It publishes one loopback "Chromecast" route to MediaRouter, as the real Cast provider does;
// selecting that route starts a session and reports CONNECTED, unselecting it NOT_CONNECTED.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;
import java.util.ArrayList;
import java.util.List;

public class CastContext {

    private static CastContext instance;

    private final SessionManager sessionManager = new SessionManager();
    private final List<CastStateListener> listeners = new ArrayList<>();

    private CastContext(Context context) {
        MediaRouter.getInstance(context).addProvider(new LoopbackCastProvider(context));
    }

    public static CastContext getSharedInstance(Context context) {
        // Accepts any thread, unlike Cast, which throws when this is called off the main thread.
        if (instance == null) instance = new CastContext(context.getApplicationContext());
        return instance;
    }

    public SessionManager getSessionManager() { return sessionManager; }

    public void addCastStateListener(CastStateListener listener) { listeners.add(listener); }

    public void removeCastStateListener(CastStateListener listener) { listeners.remove(listener); }

    public int getCastState() {
        // Only CONNECTED or NOT_CONNECTED here. Cast also reports NO_DEVICES_AVAILABLE and
        // CONNECTING.
        return sessionManager.getCurrentCastSession() != null ? CastState.CONNECTED : CastState.NOT_CONNECTED;
    }

    private void notifyState() {
        int state = getCastState();
        for (CastStateListener listener : new ArrayList<>(listeners)) listener.onCastStateChanged(state);
    }

    /** The loopback Chromecast: one remote-playback route whose controller opens and ends the session. */
    private class LoopbackCastProvider extends MediaRouteProvider {
        LoopbackCastProvider(Context context) {
            super(context);
            IntentFilter filter = new IntentFilter();
            filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
            filter.addAction(MediaControlIntent.ACTION_PLAY);
            MediaRouteDescriptor route = new MediaRouteDescriptor.Builder("loopback-chromecast", "Chromecast")
                    .setDescription("Loopback Chromecast")
                    .addControlFilter(filter)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setEnabled(true)
                    .build();
            setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            return new RouteController() {
                @Override
                public void onSelect() {
                    sessionManager.start();
                    notifyState();
                }

                @Override
                public void onUnselect(int reason) {
                    if (sessionManager.getCurrentCastSession() == null) return;
                    sessionManager.end();
                    notifyState();
                }
            };
        }
    }
}
