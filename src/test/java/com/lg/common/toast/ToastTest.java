/*
 * Robolectric test that shows toasts through ToastHandler and ToastCompat and reads them back from
 * ShadowToast. It then checks that the window manager from ToastContextWrapper's application
 * context is a separate object. That wrapped manager lets the same view be added twice, while the
 * application's own manager throws.
 */
package com.lg.common.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsToastsAndSwallowsAFailedWindowAdd() {
        // ShadowToast records each toast shown, so both the text and the requested duration can be
        // read straight back.
        ToastHandler.getInstance().showToast(app, "saved", Toast.LENGTH_LONG);
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        ToastCompat.makeText(app, "compat", Toast.LENGTH_SHORT).show();
        assertEquals("compat", ShadowToast.getTextOfLatestToast());

        // the window manager the wrapped context hands out lets a second add of one view pass
        Context wrapped = new ToastContextWrapper(app).getApplicationContext();
        WindowManager safe = (WindowManager) wrapped.getSystemService(Context.WINDOW_SERVICE);
        WindowManager plain = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        assertNotSame(plain, safe);
        View view = new View(app);
        // The plain manager refuses the same re-add, which shows the wrapper itself is what lets
        // the duplicate through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        safe.addView(view, params);
        safe.addView(view, params);
        try {
            plain.addView(view, params);
            throw new AssertionError("a second add should fail");
        } catch (IllegalStateException expected) {
            // "View ... has already been added to the window manager"
        }
        safe.removeView(view);
    }
}
