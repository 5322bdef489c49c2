/*
 * Decides whether a package should be hidden by checking its name against the hidden-package list
 * from SpecialComponentList, and callers reach the check through the static companion instance.
 */
package com.lg.vspace.filter;

import com.lody.virtual.client.env.SpecialComponentList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InstallPackageFilter {
    @NotNull
    public static final InstallPackageFilter.PackageFilterCompanion companion = new InstallPackageFilter.PackageFilterCompanion(null);

    public static final class PackageFilterCompanion {
        private PackageFilterCompanion() {
        }

        // True when the package is in the list of packages to filter out
        public final boolean isFiltered(@NotNull String packageName) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            // A linear scan with exact, case-sensitive string equality, so a name matches only
            // when it equals a listed entry character for character.
            for (String item : SpecialComponentList.getHiddenPackages()) {
                if (Intrinsics.areEqual(packageName, item)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Only delegates to the private constructor and ignores its argument; the static companion
         * field passes null.
         */
        public PackageFilterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
