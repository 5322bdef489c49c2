package com.lg.vspace.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.lg.core.common.log.LoghubUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the analytics events that SensorsLogUtils sends from every process (event name, the
 * sending package, the event's properties, game id and name) and records each through the event
 * log. The app's own start tells it whether the app was in front, which every event then carries.
 */
public class SensorLogService extends Service {
    private boolean isForeground;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("is_foreground")) {
                isForeground = intent.getBooleanExtra("is_foreground", false);
            }
            String eventName = intent.getStringExtra("event_name");
            if (eventName != null) {
                try {
                    LoghubUtils.log(LoghubUtils.LOGSTORE_SENSORS, toLog(eventName, intent));
                } catch (JSONException e) {
                    // an event that can't be written is dropped
                }
            }
        }
        return START_NOT_STICKY;
    }

    private JSONObject toLog(String eventName, Intent intent) throws JSONException {
        JSONObject log = new JSONObject()
                .put("event", eventName)
                .put("package_name", intent.getStringExtra("package_name"))
                .put("is_foreground", isForeground);
        if (intent.hasExtra("game_id")) {
            log.put("game_id", intent.getStringExtra("game_id"));
            log.put("game_name", intent.getStringExtra("game_name"));
        }
        Bundle properties = intent.getBundleExtra("track_event");
        if (properties != null) {
            for (String key : properties.keySet()) {
                log.put(key, properties.getString(key));
            }
        }
        return log;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
