// Stand-in for Samsung's MultiScreen SDK (com.samsung.multiscreen.Player), which no registry serves.
package com.samsung.multiscreen;

public class Player {
    /** Named in the listener that the app implements; the stand-in TV never reports one. */
    public enum RepeatMode { }
}
