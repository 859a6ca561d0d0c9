// Stand-in for Samsung's MultiScreen SDK (com.samsung.multiscreen.Service), which no registry serves.
// One loopback "Samsung TV" that plays what it is sent and records it for tests.
package com.samsung.multiscreen;

import android.content.Context;

public class Service {

    /** The URL the stand-in TV was last told to play, and whether it is playing now. */
    public static volatile String lastPlayedUrl;
    public static volatile boolean playing;

    private final String id;
    private final String name;
    private final String type;
    private final String version;

    Service(String id, String name, String type, String version) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.version = version;
    }

    public static Search search(Context context) {
        return new Search(new Service("loopback-samsung-tv", "Samsung TV", "Samsung SmartTV", "2.0.25"));
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public String getType() { return type; }

    public String getVersion() { return version; }

    public boolean isStandbyService() { return false; }

    public VideoPlayer createVideoPlayer(String appName) {
        return new VideoPlayer(this, appName);
    }
}
