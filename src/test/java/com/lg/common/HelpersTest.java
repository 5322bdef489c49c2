/*
 * Robolectric tests for shared helpers: a JSON builder, MAC string parsing, a naming thread
 * factory, extension functions for Base64, time formatting, JSON request bodies, intent lookup,
 * view removal and list scrolling, and the generated data-binding mappers. Each test gets its own
 * Activity. Some effects only appear after the test runs the main looper forward by hand, so the
 * order of calls and idles matters.
 */
package com.lg.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.core.mac.MacAddressParser;
import com.lg.core.util.JsonObjectBuilder;
import com.lg.vspace.MainActivity;
import com.lg.vspace.ext.WebTitleHelperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.RequestBody;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void buildsJsonMacBytesThreadNamesAndFormats() throws Exception {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        // Keys appear in call order. A String array becomes a JSON array, and a Function0 becomes
        // a nested object. The inner id call goes through the outer receiver yet lands inside
        // user, so the builder sends to calls to whichever object is currently being built.
        JSONObject json = builder.json(it -> {
            it.to("name", "save");
            it.to("tags", new String[]{"a", "b"});
            it.to("user", (Function0<Unit>) () -> {
                it.to("id", 7);
                return Unit.INSTANCE;
            });
            it.put("size", 2);
            return Unit.INSTANCE;
        });
        assertEquals("{\"name\":\"save\",\"tags\":[\"a\",\"b\"],\"user\":{\"id\":7},\"size\":2}", json.toString());

        // Each colon-separated hex pair becomes one byte; ff becomes the signed byte -1, hence the
        // cast in the expected array.
        assertArrayEquals(new byte[]{0x0a, 0x1b, 0x2c, 0x3d, 0x4e, (byte) 0xff},
                MacAddressParser.INSTANCE.toMacBytes("0a:1b:2c:3d:4e:ff"));

        // Thread names are the prefix, an underscore and a counter that starts at 0 and rises by
        // one for each thread the factory makes.
        CustomThreadFactory factory = new CustomThreadFactory("io");
        assertEquals("io_0", factory.newThread(() -> { }).getName());
        assertEquals("io_1", factory.newThread(() -> { }).getName());

        // The encoder's output ends with a line break, while the decoder accepts the same text
        // without one.
        assertEquals("5a2Y5qGjIHNhdmU=\n", WebTitleHelperKt.base64Encode("存档 save"));
        assertEquals("存档 save", WebTitleHelperKt.base64Decode("5a2Y5qGjIHNhdmU="));
        // The expected strings hold for UTC, so the default zone is pinned and then restored in
        // finally to keep later tests unaffected. The same instant goes in as seconds to
        // toGameEventPublishTime and as milliseconds to toSensorsDataTime.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("2023.11.15", WebTitleHelperKt.toGameEventPublishTime(1700049600L));
            assertEquals("2023-11-15 12:00:00", WebTitleHelperKt.toSensorsDataTime(1700049600000L));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Writing the body into an okio Buffer reads back exactly the bytes that would be sent:
        // the map as a JSON object, typed application/json.
        RequestBody body = WebTitleHelperKt.toRequestBody(Collections.singletonMap("id", "s1"));
        Buffer sent = new Buffer();
        body.writeTo(sent);
        assertEquals("{\"id\":\"s1\"}", sent.readUtf8());
        assertEquals("application", body.contentType().type());
        assertEquals("json", body.contentType().subtype());
    }

    @Test
    public void viewAndIntentExtensions() {
        // An explicit component of this app resolves, while a VIEW intent for a scheme that no
        // activity registers does not.
        assertTrue(WebTitleHelperKt.isIntentAvailable(activity,
                new Intent().setComponent(new ComponentName(activity, MainActivity.class))));
        assertFalse(WebTitleHelperKt.isIntentAvailable(activity,
                new Intent(Intent.ACTION_VIEW, Uri.parse("nothing-handles-this://x"))));

        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        parent.addView(child);
        activity.setContentView(parent);
        // removeFromParent does not detach at once. The child keeps its parent until the main
        // looper is run forward, so the 100 ms idle is what makes the removal visible.
        WebTitleHelperKt.removeFromParent(child);
        assertSame(parent, child.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(child.getParent());

        // Fifty rows of 100 px give the list more content than its first layout shows; that layout
        // happens when the looper idles below.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int type) {
                TextView row = new TextView(group.getContext());
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // The call starts an animated scroll instead of jumping, so the layout manager reports a
        // smooth scroll in progress straight after it.
        WebTitleHelperKt.smoothSnapToPosition(list, 30, -1);
        assertTrue(list.getLayoutManager().isSmoothScrolling());
    }

    @Test
    public void dataBindingMappersAnswerForNoLayout() {
        // The mapper in com.lg.archive lists two dependencies, the second being the mapper in
        // com.lg.common. For an unknown layout id or tag, the lookups return null or 0, and BR id
        // 0 maps to _all in both mappers.
        DataBinderMapper mapper = new com.lg.archive.DataBinderMapperImpl();
        List<DataBinderMapper> dependencies = mapper.collectDependencies();
        assertEquals(2, dependencies.size());
        assertTrue(dependencies.get(1) instanceof com.lg.common.DataBinderMapperImpl);
        assertNull(mapper.getDataBinder(null, new View(activity), 1));
        assertNull(mapper.getDataBinderForViews(null, new View[0], 1));
        assertEquals(0, mapper.getLayoutId("layout/piece_list_0"));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertEquals("_all", dependencies.get(1).convertBrIdToString(0));
    }
}
