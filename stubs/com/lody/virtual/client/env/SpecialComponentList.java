/* Stand-in for the virtual-app engine's list of packages it installs for itself (Google services), which are not games. */
package com.lody.virtual.client.env;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SpecialComponentList {
    private static final List<String> HIDDEN_PACKAGES = Collections.unmodifiableList(Arrays.asList(
            "com.google.android.gms", "com.google.android.gsf", "com.android.vending"));

    private SpecialComponentList() {
    }

    public static List<String> getHiddenPackages() {
        return HIDDEN_PACKAGES;
    }
}
