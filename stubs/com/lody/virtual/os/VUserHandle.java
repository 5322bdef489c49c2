/* Stand-in for the virtual-app engine's user handle: the stand-in runs every game as user 0. */
package com.lody.virtual.os;

public final class VUserHandle {
    private VUserHandle() {
    }

    public static int myUserId() {
        return 0;
    }
}
