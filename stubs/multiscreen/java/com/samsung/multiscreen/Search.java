// Stand-in for Samsung's MultiScreen SDK (com.samsung.multiscreen.Search), which no registry serves.
// Discovery on the loopback: start() reports the one stand-in TV to the found listener.
package com.samsung.multiscreen;

public class Search {

    public interface OnServiceFoundListener {
        void onFound(Service service);
    }

    public interface OnServiceLostListener {
        void onLost(Service service);
    }

    private final Service tv;
    private OnServiceFoundListener foundListener;

    Search(Service tv) {
        this.tv = tv;
    }

    public void setOnServiceFoundListener(OnServiceFoundListener listener) { foundListener = listener; }

    /** The stand-in TV is never lost, so this listener is never called. */
    public void setOnServiceLostListener(OnServiceLostListener listener) { }

    public boolean start() {
        // Reports the TV at once inside start(), not later from a network search as the SDK does.
        if (foundListener != null) foundListener.onFound(tv);
        return true;
    }

    public boolean stop() {
        return true;
    }
}
