package com.lg.vspace.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the partner app binds to manage games: it hands out the AppManager Binder. */
public class VAManagerService extends Service {
    private VAManagerImpl manager;

    @Override
    public void onCreate() {
        super.onCreate();
        manager = new VAManagerImpl(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return manager;
    }
}
