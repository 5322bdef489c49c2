package com.lg.vspace;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.lg.vspace.ipc.AppManager;
import com.lg.vspace.remote.model.AppInstallerInfo;
import com.lg.vspace.service.VAManagerService;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.stub.GameStubActivity;

import standin.TestApk;
import standin.partner.CertificationProvider;
import standin.partner.PartnerCommunicationService;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as the launcher does it, under Robolectric (run by tools/start.sh): App comes
 * from the manifest, the activity named by start.activity (MainActivity by default) is launched
 * with the extras of start.extras ("key=value key2=value2"), the main looper runs start.seconds
 * seconds, each view id of start.click is clicked in turn (start.click.seconds apart, start.seconds
 * by default), and the screen is printed and saved as
 * target/start.png. The stand-in server runs for the app (data file: start.data) and the partner
 * app's CommunicationService stand-in is bound (what it receives is printed). The games named
 * by start.install (packages, comma-separated) are built as tiny APKs and installed into the engine
 * stand-in first. An activity that finishes having started one of the app's (a splash) hands the
 * screen to that one, which runs start.seconds more; the app's own windows over it (floating
 * windows) are printed, drawn and clicked too; the partner app's certification provider is
 * registered, and the partner app is installed (a launcher activity). With start.cloud (a user
 * name), that user signs in through the partner sign-in stand-in before the clicks. A click entry
 * "id=text" types the text into the EditText with that id. The looper runs in 100 ms steps in
 * step with real time, so replies of the stand-in server arrive and real-time timers run meanwhile.
 * The app's data folder is kept in target/start-data between runs; start.fresh=true starts from
 * nothing. It is put in place before App is created (App is created lazily, at its first use), so
 * the app opens the kept databases. Each toast shown is printed ("toast: text") in turn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {
    private final File kept = new File("target/start-data");
    private static int toastsPrinted;

    @Test
    public void start() throws Exception {
        String data = System.getProperty("start.data", "");
        StandInServer server = StandInServer.start(0, data.isEmpty() ? null : new File(data));
        System.setProperty("vspace.base_url", server.url());
        System.setProperty("vspace.log_endpoint", server.url());
        System.out.println("stand-in server: " + server.url());
        // the folder Robolectric makes the app's data folder when it creates App
        Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.lg.vspace-dataDir");
        if (Boolean.getBoolean("start.fresh")) {
            deleteAll(kept.toPath());
        }
        copyAll(kept.toPath(), dataDir);
        PartnerCommunicationService partner = new PartnerCommunicationService();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(PartnerCommunicationService.COMPONENT, partner);
        Robolectric.setupContentProvider(CertificationProvider.class, CertificationProvider.AUTHORITY);
        installPartnerApp();

        String name = System.getProperty("start.activity", "MainActivity");
        String className = name.startsWith("com.") ? name : "com.lg.vspace." + name;
        Intent intent = new Intent().setComponent(new ComponentName("com.lg.vspace", className));
        for (String pair : System.getProperty("start.extras", "").trim().split("\\s+")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                intent.putExtra(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        for (String pkg : System.getProperty("start.install", "").trim().split("[\\s,]+")) {
            if (!pkg.isEmpty()) {
                VirtualCore.get().installPackage(Uri.fromFile(TestApk.build(pkg, "1.0", pkg)), null);
                System.out.println("installed in the engine: " + pkg);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        long seconds = Long.getLong("start.seconds", 3);
        run(seconds);
        Intent handedTo = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (activity.isFinishing() && handedTo != null && handedTo.getComponent() != null
                && "com.lg.vspace".equals(handedTo.getComponent().getPackageName())) {
            // the activity handed over (a splash): the one it started is shown from here on
            System.out.println("activity: " + className + " (finishing)\nstarted next: " + handedTo.toUri(0));
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(handedTo.getComponent().getClassName()), handedTo).setup().get();
            run(seconds);
        }
        String cloud = System.getProperty("start.cloud", "");
        if (!cloud.isEmpty()) {
            // the user signed in at the partner app, which hands the user to this app
            new standin.partner.PartnerSignIn(activity, cloud).invoke();
            run(seconds);
        }
        for (String id : System.getProperty("start.click", "").trim().split("[\\s,]+")) {
            if (!id.isEmpty()) {
                click(activity, id);
                run(Long.getLong("start.click.seconds", seconds));
            }
        }
        Activity shown = activity;
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.out.println("activity: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        if (next != null) {
            System.out.println("started next: " + next.toUri(0));
        }
        if (!partner.received.isEmpty()) {
            System.out.println("partner app received: " + partner.received);
        }
        // what the partner app sees through the Binder service this app offers it
        AppManager manager = AppManager.Stub.asInterface(Robolectric.buildService(VAManagerService.class).create().get().onBind(new Intent()));
        for (AppInstallerInfo installed : manager.getInstalledGamesInfo()) {
            System.out.println("installed game (AppManager): " + installed.packageName + " \"" + installed.name + "\" " + installed.versionName);
        }
        print(shown.getWindow().getDecorView(), "  ");
        Dialog dialog = topDialog();
        if (dialog != null) {
            System.out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
        for (View window : windows(shown, dialog)) {
            System.out.println("window at " + ((WindowManager.LayoutParams) window.getLayoutParams()).x + "," + ((WindowManager.LayoutParams) window.getLayoutParams()).y + ":");
            print(window, "  ");
        }
        save(shown, dialog);
        deleteAll(kept.toPath());
        copyAll(dataDir, kept.toPath());
        server.stop();
    }

    /** The partner app is on the device: its launcher activity is what the app starts to open it. */
    private static void installPartnerApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = BuildConfig.GAME_CENTER_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName main = new ComponentName(info.packageName, info.packageName + ".SplashActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addActivityIfNotPresent(main);
        packages.addIntentFilterForActivity(main, launcher);
    }

    private static void run(long seconds) throws InterruptedException {
        for (long i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsPrinted < toasts.size(); toastsPrinted++) {
                System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text"));
            }
        }
    }

    /** Clicks the view with that id, or for "id=text" types the text into it (an EditText). */
    private static void click(Activity activity, String entry) {
        int equals = entry.indexOf('=');
        String idName = equals > 0 ? entry.substring(0, equals) : entry;
        int id = activity.getResources().getIdentifier(idName, "id", "com.lg.vspace");
        // else a framework view's (an AlertDialog's button1)
        id = id != 0 ? id : activity.getResources().getIdentifier(idName, "id", "android");
        Dialog dialog = topDialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        for (View window : windows(activity, dialog)) {
            view = view == null ? window.findViewById(id) : view;
        }
        if (equals > 0) {
            System.out.println("type " + entry + (view instanceof EditText ? "" : ": no text field on screen"));
            if (view instanceof EditText) {
                ((EditText) view).setText(entry.substring(equals + 1));
            }
            return;
        }
        // a view with no click of its own (an icon) is clicked through the clickable view holding it
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        System.out.println("click " + idName + (view == null ? ": not on screen" : ""));
        if (view != null) {
            view.performClick();
        }
    }

    /** The app's own windows over the activity (floating windows): neither an activity's nor the dialog's. */
    private static List<View> windows(Activity activity, Dialog dialog) {
        List<View> windows = new ArrayList<>();
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (window.getVisibility() == View.VISIBLE && (dialog == null || window != dialog.getWindow().getDecorView())
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                windows.add(window);
            }
        }
        return windows;
    }

    /** The dialog shown last that is still showing (one closed over another leaves that one on top). */
    private static Dialog topDialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            top = dialog.isShowing() ? dialog : top;
        }
        return top;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? name(view) : "-";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    private static void save(Activity activity, Dialog dialog) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        decor.draw(canvas);
        for (View window : windows(activity, dialog)) {
            canvas.save();
            canvas.translate(((WindowManager.LayoutParams) window.getLayoutParams()).x, ((WindowManager.LayoutParams) window.getLayoutParams()).y);
            window.draw(canvas);
            canvas.restore();
        }
        if (dialog != null && dialog.isShowing()) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            dialogDecor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            dialogDecor.layout(0, 0, dialogDecor.getMeasuredWidth(), dialogDecor.getMeasuredHeight());
            canvas.save();
            canvas.translate((width - dialogDecor.getMeasuredWidth()) / 2f, (height - dialogDecor.getMeasuredHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png.getAbsolutePath());
    }

    private static void copyAll(Path from, Path to) throws IOException {
        if (!Files.exists(from)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void deleteAll(Path path) throws IOException {
        if (!Files.exists(path)) {
            return;
        }
        try (Stream<Path> paths = Files.walk(path)) {
            paths.sorted((a, b) -> b.getNameCount() - a.getNameCount()).forEach(p -> p.toFile().delete());
        }
    }
}
