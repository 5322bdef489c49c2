/*
 * Base class that CommonActivity extends so that Hilt can inject it through an activity component.
 * Both constructors register a context-available listener, and that listener calls injectActivity.
 * injectActivity gets the component through componentManager, which creates it once and keeps it,
 * and passes this activity to CommonActivityInjector.inject. The view model factory is Hilt's
 * activity factory, built over the superclass default.
 */
package com.lg.vspace.ui.shell;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

abstract class Hilt_CommonActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so the double-checked locking in componentManager publishes one fully built
     * manager to every thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_CommonActivity() {
        setupInjection();
    }

    private void setupInjection() {
        // The listener fires once the activity has a context, so injection happens when onCreate
        // runs.
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists, and the second stops two racing
        // threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * An overridable hook that componentManager calls at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectActivity() {
        // With this flag, injection runs at most once per instance, however often the callback
        // passed to addOnContextAvailableListener fires.
        if (!injected) {
            injected = true;
            ((com.lg.vspace.ui.shell.CommonActivityInjector)generatedComponent()).inject(
                    (com.lg.vspace.ui.shell.CommonActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The layout id goes to AppCompatActivity, and injection is set up the same way as in the
     * no-argument constructor.
     */
    Hilt_CommonActivity(int contentLayoutId) {
        super(contentLayoutId);
        setupInjection();
    }
}
