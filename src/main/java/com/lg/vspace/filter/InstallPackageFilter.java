package com.lg.vspace.filter;

import com.lody.virtual.client.f.f_2;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(
        mv = {1, 7, 1},
        k = 1,
        xi = 48,
        d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"},
        d2 = {"Lcom/lg/vspace/utils/FilterInstallPackage;", "", "()V", "Companion", "app_publishRelease"}
)
public final class InstallPackageFilter {
    @NotNull
    public static final InstallPackageFilter.PackageFilterCompanion companion = new InstallPackageFilter.PackageFilterCompanion(null);

    @Metadata(
            mv = {1, 7, 1},
            k = 1,
            xi = 48,
            d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007"},
            d2 = {"Lcom/lg/vspace/utils/FilterInstallPackage$Companion;", "", "()V", "check", "", "packageName", "", "app_publishRelease"}
    )
    public static final class PackageFilterCompanion {
        private PackageFilterCompanion() {
        }

        // True when the package is in the list of packages to filter out
        public final boolean isFiltered(@NotNull String packageName) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            for (String item : f_2.d()) {
                if (Intrinsics.areEqual(packageName, item)) {
                    return true;
                }
            }
            return false;
        }

        public PackageFilterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
