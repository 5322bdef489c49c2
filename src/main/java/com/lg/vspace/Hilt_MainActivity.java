package com.lg.vspace;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.x0;

abstract class Hilt_MainActivity extends AppCompatActivity implements d.m.i.d_2 {
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_MainActivity() {
        // Both constructors call setupInjection, so injection is wired whichever constructor a
        // subclass uses.
        setupInjection();
    }

    private void setupInjection() {
        b(
                new androidx.activity.f.d_2() {
                    @Override
                    public void a(Context context) {
                        injectActivity();
                    }
                });
    }

    @Override
    public final dagger.hilt.android.internal.managers.a_2 d() {
        // The volatile field lets the unlocked read see a finished manager. The second check under
        // the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public x0.b_2 getDefaultViewModelProviderFactory() {
        return d.m.f.j.e.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectActivity() {
        // With this flag, injection runs at most once per instance, however often the callback
        // passed to b() fires.
        if (!injected) {
            injected = true;
            ((com.lg.vspace.MainActivityInjector)generatedComponent()).inject(
                    (com.lg.vspace.MainActivity) d.m.i.i_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return d().k();
    }

    Hilt_MainActivity(int contentLayoutId) {
        super(contentLayoutId);
        setupInjection();
    }
}
