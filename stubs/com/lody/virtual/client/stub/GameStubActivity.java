/*
 * Stand-in for the game's own activity inside the virtual-app engine (which is not served): a plain
 * screen naming the package that was launched. The engine stand-in starts it and finishes it.
 */
package com.lody.virtual.client.stub;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameStubActivity extends Activity {
    public static final String EXTRA_PACKAGE = "_VA_|_package_";
    private static final Map<String, GameStubActivity> ACTIVE = new ConcurrentHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE);
        TextView label = new TextView(this);
        label.setText(packageName);
        setContentView(label);
        if (packageName != null) {
            ACTIVE.put(packageName, this);
        }
    }

    /** The game's own package, as the engine lets the game's activity see it. */
    @Override
    public String getPackageName() {
        String packageName = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_PACKAGE);
        return packageName != null ? packageName : super.getPackageName();
    }

    @Override
    protected void onDestroy() {
        ACTIVE.values().remove(this);
        super.onDestroy();
    }

    /** Ends the game's activity, as the engine does when it kills the game. */
    public static void finishGame(String packageName) {
        GameStubActivity activity = ACTIVE.remove(packageName);
        if (activity != null) {
            activity.finish();
        }
    }
}
