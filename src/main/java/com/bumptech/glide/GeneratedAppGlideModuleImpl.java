package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.lg.common.networking.NetworkRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, loaded by Glide under this name: its request managers are
 * NetworkRequestManagers, and no manifest modules are read.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return NetworkRequestManager::new;
    }
}
