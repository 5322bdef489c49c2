/*
 * Robolectric tests of BaseActivity and BaseBindingActivity through small subclasses. Screen
 * offers a Content fragment whose back answer the test flips, and it counts the LOGIN events it
 * subscribes to in onInit. BoundScreen builds a binding whose root is a TextView with
 * android.R.id.title, and it notes in onInit whether that view can already be found.
 */
package com.lg.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.lg.core.rxbus.RxBus;
import com.lg.core.rxbus.RxEvent;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class Content extends BaseFragment {
        boolean handlesBack;

        public Content() {
            super(0);
        }

        @Override
        public boolean onBackPressed() {
            // The test sets handlesBack to choose whether the fragment consumes the back press.
            return handlesBack;
        }
    }

    public static class Screen extends BaseActivity {
        final Content content = new Content();
        int logins;

        @Override
        protected BaseFragment getContentFragment() {
            return content;
        }

        @Override
        protected void onInit() {
            super.onInit();
            // Only LOGIN is observed, so the LOGOUT posted by the test must leave logins
            // unchanged. Unit.INSTANCE is the return value that Kotlin's function type needs when
            // called from Java.
            observeRxEvent(RxEvent.Type.LOGIN, () -> {
                logins++;
                return Unit.INSTANCE;
            });
        }
    }

    public static class BoundScreen extends BaseBindingActivity<ViewBinding> {
        boolean foundInInit;

        @Override
        protected ViewBinding createBinding() {
            TextView title = new TextView(this);
            title.setId(android.R.id.title);
            // ViewBinding has the single method getRoot, so the lambda makes the TextView the
            // binding's root.
            return () -> title;
        }

        @Override
        protected void onInit() {
            super.onInit();
            foundInInit = findViewById(android.R.id.title) != null;
        }
    }

    @Test
    public void bindingIsTheContentBeforeTheInitHooks() {
        assertTrue(Robolectric.setupActivity(BoundScreen.class).foundInInit);
    }

    @Test
    public void backGoesToTheContentThenTheBackStackThenFinishes() {
        Screen screen = Robolectric.setupActivity(Screen.class);
        screen.content.handlesBack = true;
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        screen.content.handlesBack = false;
        // Fragment commits run later on the main looper. Idling applies the add before back is
        // pressed, and idling again applies the pop after it.
        screen.getSupportFragmentManager().beginTransaction().add(new Fragment(), "page").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(screen.isFinishing());

        // With the fragment declining and the back stack empty, this third press is the one that
        // finishes.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void observesItsRxEventsUntilDestroyed() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        RxBus.post(new RxEvent(RxEvent.Type.LOGIN));
        RxBus.post(new RxEvent(RxEvent.Type.LOGOUT));
        // Events reach the callback only when the main looper runs. After destroy a new LOGIN must
        // not raise the count, which shows the subscription ends with the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.logins);

        controller.destroy();
        RxBus.post(new RxEvent(RxEvent.Type.LOGIN));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.logins);
    }
}
