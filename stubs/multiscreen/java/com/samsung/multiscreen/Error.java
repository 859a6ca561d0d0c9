// Stand-in for Samsung's MultiScreen SDK (com.samsung.multiscreen.Error), which no registry serves.
package com.samsung.multiscreen;

public class Error {
}
