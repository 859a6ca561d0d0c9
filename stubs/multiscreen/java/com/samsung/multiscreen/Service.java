// Stand-in for Samsung's MultiScreen SDK (com.samsung.multiscreen.Service), which no registry serves.
// One loopback TV that plays what it is sent and records it for tests.
package com.samsung.multiscreen;

import android.content.Context;

public class Service {

    /** The URL the stand-in TV was last told to play, and whether it is playing now. */
    public static volatile String lastPlayedUrl;
    public static volatile boolean playing;

    private final String id;
    private final String name;

    Service(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Search search(Context context) {
        return new Search(new Service("loopback-tv", "TV del salón"));
    }

    public String getId() { return id; }

    public String getName() { return name; }

    /** Type and version make the device's description in the app. */
    public String getType() { return "TV"; }

    public String getVersion() { return "1.0"; }

    public boolean isStandbyService() { return false; }

    public VideoPlayer createVideoPlayer(String appName) {
        return new VideoPlayer();
    }
}
