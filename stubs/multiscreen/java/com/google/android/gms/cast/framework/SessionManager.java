// Stand-in for Google Cast's SessionManager (play-services-cast-framework), which cannot run without
// Google Play services. Holds the session the loopback Chromecast route opened, if any.
package com.google.android.gms.cast.framework;

public class SessionManager {

    private CastSession current;

    SessionManager() {
    }

    public CastSession getCurrentCastSession() { return current; }

    void start() { current = new CastSession(); }

    void end() {
        current.getRemoteMediaClient().stop();
        current = null;
    }
}
