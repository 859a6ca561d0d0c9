// Stand-in for Samsung's MultiScreen SDK (com.samsung.multiscreen.Error), which no registry serves.
package com.samsung.multiscreen;

public class Error {
    private final String message;

    public Error(String message) { this.message = message; }

    public String getMessage() { return message; }
}
