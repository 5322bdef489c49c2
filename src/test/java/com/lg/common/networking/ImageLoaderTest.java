/*
 * Robolectric test, using native graphics so bitmaps hold real pixels. It writes a small red PNG
 * into app storage and loads it through ImageLoader into an ImageView. It then waits for the
 * asynchronous load, checks the bitmap shown, and clears the view with glideClear.
 */
package com.lg.common.networking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.lg.vspace.ext.WebTitleHelperKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    @Test
    public void loadsALocalImageFileIntoAViewAndClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "icon.png");
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));

        // Turning off animation makes the final drawable a plain BitmapDrawable rather than a
        // transition drawable, which the instanceof check below relies on.
        NetworkRequestManager manager = ImageLoader.with(app)
                .applyDefaultRequestOptions(new RequestOptions().dontAnimate());
        // override requests the source's own 8 by 6 size instead of the view's 40 by 40, so the
        // width check sees 8; skipping the memory cache forces a decode from the file.
        manager.load(file).override(8, 6).skipMemoryCache(true).into(view);
        // Decoding runs off the main thread and its result is posted back. The loop sleeps and
        // drains the main looper up to 100 times, about 5 seconds at most, and stops as soon as a
        // drawable appears.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(3, 3));

        // glideClear takes effect synchronously: the null check follows without idling the looper.
        WebTitleHelperKt.glideClear(view);
        assertNull(view.getDrawable());
    }
}
