/*
 * Robolectric tests of the settings screen. clickRow clicks a row by id and returns the next
 * intent the activity started, which the tests inspect or use to start a new activity. The
 * user-protocol intent is run in a CommonActivity to check that its title and URL reach the
 * toolbar and the WebView. The customer-service row must show a number and open a view intent
 * whose uin parameter is that number.
 */
package com.lg.vspace.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lg.vspace.R;
import com.lg.vspace.ui.shell.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static SettingActivity launch() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static Intent clickRow(SettingActivity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        // getNextStartedActivity consumes the intent and gives null if the click started nothing,
        // so each click's intent is read once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void protocolRowsOpenTheirPageWithUrlAndTitle() {
        SettingActivity activity = launch();
        Intent privacy = clickRow(activity, R.id.privacyPolicyItem);
        assertEquals(CommonActivity.class.getName(), privacy.getComponent().getClassName());
        // Only the privacy intent's target is checked; the user-protocol intent is run in full
        // below.
        Intent user = clickRow(activity, R.id.userProtocolItem);

        CommonActivity page = Robolectric.buildActivity(CommonActivity.class, user).setup().get();
        // Idling runs posted work, so the page has loaded before the URL is read.
        ShadowLooper.idleMainLooper();
        TextView title = page.findViewById(R.id.defaultToolbarTitleTv);
        assertEquals(activity.getString(R.string.user_protocol_title), title.getText().toString());
        android.webkit.WebView web = page.findViewById(R.id.webview);
        // getLastLoadedUrl is what the WebView's loadUrl got, so the address resource must reach
        // it through the intent unchanged.
        assertEquals(activity.getString(R.string.user_protocol_address), shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.defaultToolbarBackContainer).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void qqRowOpensAChatWithTheNumber() {
        SettingActivity activity = launch();
        View row = activity.findViewById(R.id.customerServiceQQItem);
        TextView number = row.findViewById(R.id.descTv);
        // The row's descTv shows the same string resource that the chat URI carries.
        assertEquals(activity.getString(R.string.service_qq_number), number.getText().toString());
        Intent chat = clickRow(activity, R.id.customerServiceQQItem);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        Uri uri = chat.getData();
        assertEquals(activity.getString(R.string.service_qq_number), uri.getQueryParameter("uin"));
    }

    @Test
    public void toolbarBackFinishes() {
        SettingActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation button is found by type among the toolbar's children, not by id; every
        // ImageButton child gets a click.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
