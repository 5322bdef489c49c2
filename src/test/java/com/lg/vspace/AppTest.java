/*
 * Checks what App does at start: it sets its commonApp and instance, installs an AdConfig as
 * AdManager's static loader and starts SensorLogService with an is_foreground extra. An event
 * logged through SensorsLogUtils then has to reach the server's sensors logs by way of that
 * service.
 */
package com.lg.vspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lg.ads.AdConfig;
import com.lg.common.ad.AdManager;
import com.lg.core.common.log.SensorsLogUtils;
import com.lg.vspace.common.CommonApp;
import com.lg.vspace.service.SensorLogService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public ServerRule standIn = new ServerRule();

    @Test
    public void startInitsAdsAndRecordsSensorEventsThroughTheService() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.commonApp instanceof CommonApp);
        assertEquals(app, App.getInstance());
        // loader is read by reflection because AdManager has no accessor for it.
        Field loader = AdManager.class.getDeclaredField("loader");
        loader.setAccessible(true);
        assertTrue(loader.get(null) instanceof AdConfig);

        // The first started service is the one App's start queued.
        Intent startIntent = shadowOf(app).getNextStartedService();
        assertEquals(SensorLogService.class.getName(), startIntent.getComponent().getClassName());
        assertTrue(startIntent.hasExtra("is_foreground"));
        SensorLogService service = Robolectric.buildService(SensorLogService.class, startIntent).create().get();
        // Robolectric only records started services, so onStartCommand is called by hand with each
        // recorded intent.
        service.onStartCommand(startIntent, 0, 1);

        // The arguments after the event name are key and value pairs. The pair with an empty value
        // is left out of the record, as the last assertion checks.
        SensorsLogUtils.logEvent(app, "HaloFunTest", "dialog_type", "健康时间", "empty", "");
        Intent event = shadowOf(app).getNextStartedService();
        assertEquals(SensorLogService.class.getName(), event.getComponent().getClassName());
        service.onStartCommand(event, 0, 2);

        JsonObject log = standIn.logs("sensors", 1).get(0).getAsJsonObject();
        assertEquals("HaloFunTest", log.get("event").getAsString());
        assertEquals("com.lg.vspace", log.get("package_name").getAsString());
        assertEquals("健康时间", log.get("dialog_type").getAsString());
        assertTrue(log.has("is_foreground"));
        assertTrue(!log.has("empty"));
    }
}
