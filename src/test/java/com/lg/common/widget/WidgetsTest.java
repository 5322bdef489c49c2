/*
 * Robolectric tests drive the common widgets through measure, layout and inset dispatch on a live
 * Activity, then a paged RecyclerView list through submitted lists and footer states. The first
 * test builds each widget on its own and checks one visible result for each. The second inflates
 * the list layout, attaches an anonymous ListAdapter of strings and reads rows back through row.
 * row runs queued main-looper work and forces a measure and layout before it looks a holder up by
 * adapter position, so it must be called after every adapter change for the views to show that
 * change.
 */
package com.lg.common.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.lg.common.R;
import com.lg.common.databinding.PieceListBinding;
import com.lg.common.databinding.PieceListFooterBinding;
import com.lg.common.paging.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit makes a new WidgetsTest for each test method, so each test gets its own resumed
     * Activity as the context of every widget it builds.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void layoutsCapTheHeightPassInsetsAndRoundTheOutline() {
        // The child asks for 500px and the parent allows up to 800, so a measured height of 100
        // shows that the maxHeight attribute sets the cap, not the child or the parent.
        LimitHeightLinearLayout limited = new LimitHeightLinearLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeight, "100px").build());
        limited.addView(new View(activity), new ViewGroup.LayoutParams(50, 500));
        limited.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        assertEquals(100, limited.getMeasuredHeight());
        // made in code, it caps at 240dp, under a scrolling parent's unspecified height too
        LimitHeightLinearLayout coded = new LimitHeightLinearLayout(activity);
        coded.addView(new View(activity), new ViewGroup.LayoutParams(50, 5000));
        coded.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // UNSPECIFIED lets the 5000px child grow with no bound from the parent. The expected cap
        // is 240dp converted with the display density and rounded, for example 240 at density 1.0
        // or 480 at 2.0.
        assertEquals(Math.round(240 * activity.getResources().getDisplayMetrics().density), coded.getMeasuredHeight());

        // a frame that fits system windows still hands the whole insets to each child
        MaterializedFrameLayout frame = new MaterializedFrameLayout(activity);
        frame.setFitsSystemWindows(true);
        List<Integer> tops = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View child = new View(activity);
            // Each child records the top inset it received and hands the insets back unconsumed.
            child.setOnApplyWindowInsetsListener((v, insets) -> {
                tops.add(insets.getSystemWindowInsetTop());
                return insets;
            });
            frame.addView(child);
        }
        activity.setContentView(frame);
        // Attaching the frame may already have dispatched the window's own insets, so the record
        // is cleared and only the explicit dispatch of a 24px top is counted. subList keeps one
        // value for each of the two children.
        tops.clear();
        frame.dispatchApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        assertEquals(Arrays.asList(24, 24), tops.subList(0, 2));

        RoundRectImageView image = new RoundRectImageView(activity);
        image.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(6f).build());
        image.layout(0, 0, 40, 40);
        // getCorners is expected as eight values, an x and a y radius for each of the four corners
        // as Path.addRoundRect takes them, and every one must be exactly the 6 set on the shape
        // model.
        float[] six = new float[8];
        Arrays.fill(six, 6f);
        assertArrayEquals(six, image.getCorners(), 0f);

        LoadingView loading = new LoadingView(activity);
        // Both directions are checked: false must give GONE rather than INVISIBLE, and true must
        // bring the view back.
        loading.enable(false);
        assertEquals(View.GONE, loading.getVisibility());
        loading.enable(true);
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    @Test
    public void pagedListShowsItsItemsThenTheFooterState() {
        PieceListBinding list = PieceListBinding.inflate(activity.getLayoutInflater());
        ListAdapter<String> adapter = new ListAdapter<String>() {
            @Override
            public boolean areItemsTheSame(String oldItem, String newItem) {
                // Only the first character identifies an item. By these callbacks a1 and a2 are
                // one item with new contents, b1 stays unchanged and c1 is new.
                return oldItem.charAt(0) == newItem.charAt(0);
            }

            @Override
            public boolean areContentsTheSame(String oldItem, String newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public RecyclerView.ViewHolder onCreateListViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The
                // bare TextView lets the test read a row's text straight from itemView.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindListViewHolder(RecyclerView.ViewHolder holder, String item, int position) {
                ((TextView) holder.itemView).setText(item);
            }
        };
        RecyclerView recycler = list.recyclerview;
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(list.getRoot());

        adapter.submitList(Arrays.asList("a1", "b1"));
        // The footer follows the items, at the position equal to the list size: 2 here and 3 after
        // the three-item list. Before any updateFooterStatus it shows the loading text with the
        // progress bar visible.
        PieceListFooterBinding footer = PieceListFooterBinding.bind(row(recycler, 2));
        assertEquals("a1", ((TextView) row(recycler, 0)).getText().toString());
        assertEquals(activity.getString(R.string.list_footer_loading), footer.tvFooter.getText().toString());
        assertEquals(View.VISIBLE, footer.pgLoadingMore.getVisibility());

        adapter.submitList(Arrays.asList("a2", "b1", "c1"));
        adapter.updateFooterStatus(ListAdapter.FooterStatus.REACH_THE_END);
        assertEquals("a2", ((TextView) row(recycler, 0)).getText().toString());
        footer = PieceListFooterBinding.bind(row(recycler, 3));
        assertEquals(activity.getString(R.string.list_footer_end), footer.tvFooter.getText().toString());
        assertEquals(View.GONE, footer.pgLoadingMore.getVisibility());

        adapter.updateFooterStatus(ListAdapter.FooterStatus.ERROR);
        // The footer row is fetched again rather than read through the old binding, since the
        // error state is checked only by the presence of a tv_error view.
        assertNotNull(row(recycler, 3).findViewById(R.id.tv_error));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out. The 480
     * by 800 layout must therefore reach the asked position, or reading itemView throws a
     * NullPointerException.
     */
    private static View row(RecyclerView recycler, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
