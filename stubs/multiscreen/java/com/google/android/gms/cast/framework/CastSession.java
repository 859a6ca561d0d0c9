// Stand-in for Google Cast's CastSession (play-services-cast-framework), which cannot run without
// Google Play services. A session with the loopback Chromecast.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {

    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession() {
    }

    /**
     * Never null here, unlike Cast, which returns null while the session is not connected.
     */
    public RemoteMediaClient getRemoteMediaClient() { return remoteMediaClient; }
}
