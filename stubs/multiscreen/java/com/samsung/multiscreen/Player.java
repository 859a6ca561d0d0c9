// Stand-in for Samsung's MultiScreen SDK (com.samsung.multiscreen.Player), which no registry serves.
package com.samsung.multiscreen;

public class Player {
    public enum RepeatMode { repeatOff, repeatSingle, repeatAll }
}
