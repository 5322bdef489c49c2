/* Stand-in for the virtual-app engine's component constants. */
package com.lody.virtual.client.stub;

public final class StubManifest {
    /** The package of the engine's second-ABI (ext) plug-in. */
    public static final String EXT_PACKAGE_NAME = "com.lg.vspace.addon";

    private StubManifest() {
    }
}
