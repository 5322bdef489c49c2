/* Stand-in for the virtual-app engine's crash hook: the engine hands a game's uncaught exception to it. */
package com.lody.virtual.client.core;

public interface CrashHandler {
    void handleUncaughtException(String packageName, Thread thread, Throwable throwable);
}
