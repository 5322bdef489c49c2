/*
 * Robolectric tests for two custom views, each given a started Activity as context. LifecycleView
 * must return the same ViewModel every time one class is asked for. SegmentedFilterView must
 * report a selection made in code exactly once to its callback and update its current position.
 */
package com.lg.cloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudViewsTest {
    public static class PageModel extends ViewModel {
    }

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * started Activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void lifecycleViewKeepsOneViewModelOfTheAskedClass() {
        LifecycleView view = new LifecycleView(activity);
        // getViewModel returns a holder that yields the model through getValue; the second request
        // below must yield the identical instance, not a new one.
        PageModel model = view.getViewModel(PageModel.class).getValue();
        assertNotNull(model);
        assertSame(model, view.getViewModel(PageModel.class).getValue());
    }

    @Test
    public void selectingAnItemReportsItOnce() {
        SegmentedFilterView filter = new SegmentedFilterView(activity, Robolectric.buildAttributeSet().build());
        filter.setItemList(Arrays.asList("hot", "new", "top"), 0);
        // Measuring with UNSPECIFIED specs and laying out at the measured size gives the filter
        // real bounds before anything is selected.
        filter.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        filter.layout(0, 0, filter.getMeasuredWidth(), filter.getMeasuredHeight());
        List<Integer> checked = new ArrayList<>();
        // The callback is attached after setItemList has already picked position 0, so that first
        // choice is not recorded and the list holds only the position selected below.
        filter.setOnCheckedCallback(checked::add);

        filter.selectPosition(1);

        assertEquals(Arrays.asList(1), checked);
        assertEquals(1, filter.getCurrentPosition());
    }
}
