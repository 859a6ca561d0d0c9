// Stand-in for Samsung's MultiScreen SDK (com.samsung.multiscreen.Result), which no registry serves.
package com.samsung.multiscreen;

public interface Result<T> {
    void onSuccess(T result);

    void onError(Error error);
}
