/*
 * Robolectric tests that drive CloudArchiveDialog through its pages against one shared server. The
 * tests seed and inspect its JSON store under keys such as cloud.archives, cloud.users,
 * cloud.tokens and cloud.downloads/u<number>. Each test calls open, which installs a package built
 * for it, can sign a user in through PartnerSignIn, shows the dialog, and waits for its three
 * pager pages and its save config. The helpers find pages, list rows and texts, and idleUntil
 * pumps the main looper until a condition holds. The store outlives each test, so every test uses
 * its own package name and user name.
 */
package com.lg.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.lg.cloud.dialog.ArchiveLimitDialog;
import com.lg.cloud.dialog.CloudArchiveDialog;
import com.lg.cloud.dialog.CommonDialog;
import com.lg.cloud.dialog.PrivacyPolicyGuideDialog;
import com.lg.cloud.ui.HotArchiveListPage;
import com.lg.cloud.ui.LoginPage;
import com.lg.cloud.ui.MyArchiveListPage;
import com.lg.cloud.ui.MyDownloadListPage;
import com.lg.cloud.utils.SessionHelper;
import com.lg.cloud.view.SegmentedFilterView;
import com.lg.vspace.archive.db.VArchiveEntity;
import com.lg.vspace.archive.helper.VArchiveHelper;
import com.lg.vspace.archive.ui.ArchiveTrampolineActivity;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.os.VEnvironment;
import com.lody.virtual.server.halo.data.GhData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.TestApk;
import standin.partner.PartnerSignIn;
import standin.server.StandInServer;

/** The cloud saves dialog against the stand-in cloud server, signing in through the partner stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudArchiveDialogTest {
    /**
     * Its include path holds %package_name. The tests write shared_prefs/game.xml under the game's
     * data directory, which gives the game a local save. open waits until the client's cached
     * config is exactly this string.
     */
    private static final String CONFIG = "{\"include\":[\"data/user/0/%package_name/shared_prefs\"]}";
    // the store is kept across the class's tests
    private static StandInServer server;
    /**
     * A temporary directory the server is pointed at. Its config.json is what the dialog fetches
     * as server.url() + "/files/config.json".
     */
    private static File files;

    private String game;
    private Activity activity;
    private CloudArchiveDialog dialog;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the whole class: it is started here once, and the files.dir entry tells
        // it where config.json lives.
        server = standin.ServerRule.shared();
        files = Files.createTempDirectory("cloud").toFile();
        Files.write(new File(files, "config.json").toPath(), CONFIG.getBytes(StandardCharsets.UTF_8));
        server.put("files.dir", new JsonPrimitive(files.getPath()));
    }

    @Before
    public void pointAtServer() {
        // Set before every test, ahead of open, so the dialog's requests and its event log go to
        // the server.
        System.setProperty("vspace.base_url", server.url());
        System.setProperty("vspace.log_endpoint", server.url());
    }

    @Test
    public void signedOutTheAgreeBoxIsSharedAndLoginGoesThroughTheGuideToThePartnersSignIn() throws Exception {
        // Signed out: both the My saves tab and the My downloads tab show a LoginPage, and the Hot
        // page is there too.
        open("com.example.cloud.in", "ann", false);
        List<LoginPage> logins = pages(LoginPage.class);
        assertEquals(2, logins.size());
        assertNotNull(page(HotArchiveListPage.class));
        // The agree box is one state shown on two pages. Ticking it on the first page ticks the
        // second, and unticking it on the second clears the first.
        logins.get(0).findViewById(R.id.checkIv).performClick();
        assertTrue(checked(logins.get(1)));
        logins.get(1).findViewById(R.id.checkIv).performClick();
        assertFalse(checked(logins.get(0)));

        TextView policy = logins.get(0).findViewById(R.id.privacyPolicyTv);
        ((android.text.Spanned) policy.getText()).getSpans(0, policy.length(), android.text.style.ClickableSpan.class)[1].onClick(policy);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getString(R.string.privacy_policy_address), page.getStringExtra("extra_url"));

        logins.get(0).findViewById(R.id.authorizationTv).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof PrivacyPolicyGuideDialog);
        guide.findViewById(R.id.cancelTv).performClick();
        idle();
        assertNull(SessionHelper.instance.queryUserInfo(activity));
        logins.get(0).findViewById(R.id.authorizationTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        assertTrue(checked(logins.get(1)));

        // Once signed in, the two login pages give way to the list of the user's saves and the
        // list of downloads.
        idleUntil(() -> page(MyArchiveListPage.class) != null);
        assertNotNull(page(MyDownloadListPage.class));
        assertEquals("当前账号：ann", text(dialog, R.id.cloudTipsTv));
    }

    @Test
    public void aSaveGoesUpIsRenamedSharedFoundInHotDownloadedAppliedAndTheUserSignsOut() throws Exception {
        open("com.example.cloud.all", "bob", true);
        // This path matches the include path of CONFIG, so the file counts as the game's local
        // save.
        File prefs = new File(VEnvironment.getDataUserPackageDirectory(0, game), "shared_prefs/game.xml");
        write(prefs, "level=3");

        dialog.findViewById(R.id.uploadBtn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.nameEt) != null);
        confirm(ShadowDialog.getLatestDialog(), "first");
        idleUntil(() -> rows(page(MyArchiveListPage.class)).size() == 1);
        JsonObject saved = mine("u" + userNumber("bob")).get(0);
        assertEquals("first", saved.get("name").getAsString());
        // The server keeps the config URL the dialog was opened with.
        assertEquals(server.url() + "/files/config.json", saved.get("config_url").getAsString());

        View row = rows(page(MyArchiveListPage.class)).get(0);
        // Rename and share use the same naming form, and each change has to show up in the row.
        row.findViewById(R.id.editTv).performClick();
        confirm(ShadowDialog.getLatestDialog(), "renamed");
        idleUntil(() -> "renamed".equals(text(rows(page(MyArchiveListPage.class)).get(0), R.id.titleTv)));
        rows(page(MyArchiveListPage.class)).get(0).findViewById(R.id.shareTv).performClick();
        confirm(ShadowDialog.getLatestDialog(), "gold run");
        idleUntil(() -> "已分享".equals(text(rows(page(MyArchiveListPage.class)).get(0), R.id.shareTv)));

        // another device: the save is not here, and the game has moved on
        String md5 = saved.get("md5").getAsString();
        // The local copy is removed, so download has to run again, and the game file is changed to
        // level=9. Applying the save must bring back level=3.
        VArchiveHelper.INSTANCE.deleteArchive(md5);
        idleUntil(() -> !VArchiveHelper.INSTANCE.isArchiveDownloaded(md5));
        write(prefs, "level=9");
        refresh(page(HotArchiveListPage.class));
        // Row 0 of the Hot list is its header with search and order controls, so two rows mean one
        // shared save.
        idleUntil(() -> rows(page(HotArchiveListPage.class)).size() == 2
                && "gold run".equals(text(rows(page(HotArchiveListPage.class)).get(1), R.id.titleTv)));
        View shared = rows(page(HotArchiveListPage.class)).get(1);
        // The first tap downloads, after which the label turns to the use label. The second tap
        // applies the save through ArchiveTrampolineActivity, which runTrampoline starts by hand.
        shared.findViewById(R.id.downloadTv).performClick();
        idleUntil(() -> "使用".equals(text(shared, R.id.downloadTv)) && VArchiveHelper.INSTANCE.isArchiveDownloaded(md5));
        shared.findViewById(R.id.downloadTv).performClick();
        idle();
        runTrampoline();
        assertEquals("level=3", new String(Files.readAllBytes(prefs.toPath()), StandardCharsets.UTF_8));
        // The server also records one download for this user.
        idleUntil(() -> server.get("cloud.downloads/u" + userNumber("bob")) != null
                && server.get("cloud.downloads/u" + userNumber("bob")).getAsJsonArray().size() == 1);

        // The token is read before signing out, so the test can check afterwards that the server
        // dropped it and that both login pages came back.
        String token = SessionHelper.instance.queryUserInfo(activity).getToken();
        dialog.findViewById(R.id.logoutTv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommonDialog);
        confirm.findViewById(R.id.confirmTv).performClick();
        idleUntil(() -> SessionHelper.instance.queryUserInfo(activity) == null);
        assertFalse(server.get("cloud.tokens").getAsJsonObject().has(token));
        assertEquals(2, pages(LoginPage.class).size());
    }

    @Test
    public void atFiveSavesTheUploadReplacesThePickedOne() throws Exception {
        open("com.example.cloud.five", "cat", true);
        write(new File(VEnvironment.getDataUserPackageDirectory(0, game), "shared_prefs/game.xml"), "level=1");
        String user = "u" + userNumber("cat");
        // Five saves of this user go straight into the store, with create and update times 1 to 5,
        // which puts the account at the limit.
        for (int i = 1; i <= 5; i++) {
            JsonObject archive = JsonParser.parseString("{\"_id\":\"five" + i + "\",\"name\":\"old" + i + "\",\"desc\":\"\",\"url\":\"\","
                    + "\"config_url\":\"\",\"md5\":\"m" + i + "\",\"game_version\":\"1.0\",\"time\":{\"create\":" + i + ",\"update\":" + i
                    + "},\"is_shared\":false,\"share_name\":\"\",\"share_desc\":\"\",\"downloads\":0,\"user_id\":\"" + user
                    + "\",\"game_id\":\"" + game + "\"}").getAsJsonObject();
            archives().add(archive);
        }
        dialog.findViewById(R.id.uploadBtn).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ArchiveLimitDialog);
        Dialog limit = ShadowDialog.getLatestDialog();
        RecyclerView list = limit.findViewById(R.id.rv_archives);
        // The limit dialog's list has no children until it is measured and laid out.
        layout(list);
        // The list shows newest first, so child 4 is the save with time 1, five1. The upload
        // replaces it, keeping its id and place: the count stays at 5 and five1 now bears the new
        // name.
        list.getChildAt(4).performClick();
        limit.findViewById(R.id.tv_confirm).performClick();
        confirm(ShadowDialog.getLatestDialog(), "newer");
        // the oldest, listed last
        idleUntil(() -> "newer".equals(mine(user).get(0).get("name").getAsString()));
        assertEquals(5, mine(user).size());
        assertEquals("five1", mine(user).get(0).get("_id").getAsString());
    }

    @Test
    public void withoutALocalSaveUploadOnlyToasts() throws Exception {
        // No game file is written for this package, so there is nothing to upload.
        open("com.example.cloud.none", "dan", true);
        dialog.findViewById(R.id.uploadBtn).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂未检测到本地的存档数据，请玩会儿游戏再试~", ShadowToast.getTextOfLatestToast());
        // No new dialog opened: the cloud dialog is still the latest.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anExpiredTokenSignsOut() throws Exception {
        open("com.example.cloud.expired", "eve", true);
        // Removing the session's token from the server's token map makes the next request fail as
        // expired.
        server.get("cloud.tokens").getAsJsonObject().remove(SessionHelper.instance.queryUserInfo(activity).getToken());
        refresh(page(MyArchiveListPage.class));
        // The dialog answers that failure by signing out: both login pages return, a toast shows,
        // and the stored session is cleared.
        idleUntil(() -> pages(LoginPage.class).size() == 2);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(SessionHelper.instance.queryUserInfo(activity));
    }

    @Test
    public void myDownloadsSyncsThisDevicesDownloadsAndListsTheHistory() throws Exception {
        game = "com.example.cloud.downloads";
        // A local row for md5dl1 that this device already holds. onIo writes it on a worker thread
        // and waits up to 10 s for the result.
        VArchiveEntity local = new VArchiveEntity("dl1", game, "", "kept", "", "", "md5dl1", 1L, 1, 0, "", "1.0");
        onIo(() -> {
            VArchiveHelper.INSTANCE.getVArchiveDao().insert(local);
            return null;
        });
        // the device's list of saves follows the table, as it has long before a dialog opens
        idleUntil(() -> VArchiveHelper.INSTANCE.getVArchiveEntityList().stream().anyMatch(e -> "md5dl1".equals(e.getMd5())));
        // The same save on the server, shared by another user, with 0 downloads.
        JsonObject archive = JsonParser.parseString("{\"_id\":\"dl1\",\"name\":\"kept\",\"desc\":\"\",\"url\":\"\",\"config_url\":\"\","
                + "\"md5\":\"md5dl1\",\"game_version\":\"1.0\",\"time\":{\"create\":1,\"update\":1},\"is_shared\":true,"
                + "\"share_name\":\"kept\",\"share_desc\":\"\",\"downloads\":0,\"user_id\":\"nobody\",\"game_id\":\"" + game + "\"}").getAsJsonObject();
        archives().add(archive);
        open(game, "fay", true);
        idleUntil(() -> rows(page(MyDownloadListPage.class)).size() == 1);
        assertEquals("kept", text(rows(page(MyDownloadListPage.class)).get(0), R.id.titleTv));
        // Opening the dialog syncs this device's downloads: the server's download count for the
        // save becomes 1, and the local row is marked local (isLocal is 1).
        assertEquals(1, archive.get("downloads").getAsInt());
        assertEquals(1, (int) onIo(() -> VArchiveHelper.INSTANCE.getVArchiveDao().getByMd5("md5dl1").isLocal()));
    }

    @Test
    public void hotSearchesByKeyAndSortsNewestOrHottest() throws Exception {
        game = "com.example.cloud.hot";
        // Columns are id, share name, downloads and update time. h1 has more downloads and h2 is
        // newer, so the two orders put different saves first.
        String[][] shared = {{"h1", "old popular", "5", "1"}, {"h2", "new quiet", "0", "2"}};
        for (String[] s : shared) {
            archives().add(JsonParser.parseString("{\"_id\":\"" + s[0] + "\",\"name\":\"x\",\"desc\":\"\",\"url\":\"\",\"config_url\":\"\","
                    + "\"md5\":\"" + s[0] + "\",\"game_version\":\"1.0\",\"time\":{\"create\":1,\"update\":" + s[3] + "},\"is_shared\":true,"
                    + "\"share_name\":\"" + s[1] + "\",\"share_desc\":\"\",\"downloads\":" + s[2] + ",\"user_id\":\"nobody\",\"game_id\":\"" + game + "\"}"));
        }
        open(game, "gus", false);
        HotArchiveListPage hot = page(HotArchiveListPage.class);
        idleUntil(() -> rows(hot).size() == 3);
        // The default order puts the save with more downloads first. Position 0 of the order
        // control switches to newest first.
        assertEquals("old popular", text(rows(hot).get(1), R.id.titleTv));
        View top = rows(hot).get(0);
        ((SegmentedFilterView) top.findViewById(R.id.orderSfv)).selectPosition(0);
        idleUntil(() -> "new quiet".equals(text(rows(hot).get(1), R.id.titleTv)));

        // An empty search only shows a toast.
        top.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((TextView) top.findViewById(R.id.et_search)).setText(" popular ");
        top.findViewById(R.id.tv_search).performClick();
        idleUntil(() -> rows(hot).size() == 2 && "old popular".equals(text(rows(hot).get(1), R.id.titleTv)));
        ((TextView) top.findViewById(R.id.et_search)).setText("none such");
        top.findViewById(R.id.tv_search).performClick();
        // With no match the list shows its header and an empty row with the no-hot-saves text.
        idleUntil(() -> rows(hot).size() == 2 && "暂无热门存档".equals(text(rows(hot).get(1), R.id.contentTv)));
    }

    @Test
    public void myArchivesShowTheEmptyAndTheErrorPage() throws Exception {
        open("com.example.cloud.pages", "hal", true);
        MyArchiveListPage mine = page(MyArchiveListPage.class);
        // A new user has no saves, so the page shows its empty text. Putting a plain string where
        // the download list for this user should be makes the next load show the error text.
        idleUntil(() -> shown(mine, R.id.contentTv) != null);
        assertEquals("暂无数据", shown(mine, R.id.contentTv));
        server.put("cloud.downloads/u" + userNumber("hal"), new JsonPrimitive("broken"));
        refresh(mine);
        idleUntil(() -> "加载失败".equals(shown(mine, R.id.contentTv)));
    }

    /** The game is running, with its save config; the dialog opens on it, signed in as user when signedIn. */
    private void open(String pkg, String user, boolean signedIn) throws Exception {
        // Builds and installs a package named pkg at version 1.0, makes it the launch package and
        // gives it GhData, so the dialog has a game to work on.
        game = pkg;
        VirtualCore.get().installPackage(Uri.fromFile(TestApk.build(pkg, "1.0", pkg)), null);
        VirtualCore.get().setLaunchPackage(pkg);
        VirtualCore.get().setGhData(pkg, new GhData(pkg, null, pkg, null, null, null, null, false, null, null, 0L, false, false, false, 0L));
        // A plain Activity is enough to host the dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passed to the dialog as its sign-in action, so sign-in from a login page signs in as
        // this user. Calling it here signs in before the dialog opens.
        PartnerSignIn partner = new PartnerSignIn(activity, user);
        if (signedIn) {
            partner.invoke();
            idleUntil(() -> SessionHelper.instance.queryUserInfo(activity) != null);
        }
        dialog = new CloudArchiveDialog(activity, server.url() + "/files/config.json", partner);
        dialog.show();
        // All three pager pages must exist before the tests look for them.
        idleUntil(() -> pages(View.class).size() == 3);
        // the save config is fetched when the dialog opens
        idleUntil(() -> {
            // A callback that runs later finds the flag already read, and idleUntil simply tries
            // again.
            boolean[] cached = {false};
            com.lg.cloud.helper.VArchiveManager.instance.getClient().getArchiveConfigString(config -> {
                cached[0] = CONFIG.equals(config);
                return kotlin.Unit.INSTANCE;
            });
            return cached[0];
        });
    }

    /**
     * Only direct children of the view pager are looked at, in child order.
     */
    private <T extends View> List<T> pages(Class<T> type) {
        List<T> pages = new ArrayList<>();
        ViewPager pager = dialog.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) {
                pages.add(type.cast(pager.getChildAt(i)));
            }
        }
        return pages;
    }

    private <T extends View> T page(Class<T> type) {
        List<T> pages = pages(type);
        // null when the dialog shows no page of that type.
        return pages.isEmpty() ? null : pages.get(0);
    }

    /** The list's rows (no footer), laid out. */
    private static List<View> rows(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        layout(list);
        List<View> rows = new ArrayList<>();
        // Stops at the first child holding a footer. With header, row and footer, for example, it
        // returns header and row.
        for (int i = 0; i < list.getChildCount() && list.getChildAt(i).findViewById(R.id.tv_footer) == null; i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static void layout(RecyclerView list) {
        // Exact sizes of 1000 by 2000 make the list create its child views for the visible items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    private static void refresh(View page) {
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
    }

    /** The text of the empty or error page the list page shows, null when it shows the list. */
    private static String shown(View page, int id) {
        ViewGroup container = page.findViewById(R.id.containerFl);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // The first visible child that holds the id decides. A hidden empty or error page is
            // skipped.
            if (child.getVisibility() == View.VISIBLE && child.findViewById(id) != null) {
                return text(child, id);
            }
        }
        return null;
    }

    /**
     * Upload, rename and share all use this form: the name field, then confirm.
     */
    private static void confirm(Dialog form, String name) {
        ((TextView) form.findViewById(R.id.nameEt)).setText(name);
        form.findViewById(R.id.confirmTv).performClick();
    }

    private static boolean checked(View login) {
        return ((android.widget.Checkable) login.findViewById(R.id.checkIv)).isChecked();
    }

    private static String text(Object root, int id) {
        // A Dialog is not a View, so its own findViewById is needed. The result is null when the
        // id is missing.
        View view = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private JsonArray archives() {
        // Creates the list in the store when no test has added one yet, so seeding works before
        // the first upload.
        if (server.get("cloud.archives") == null) {
            server.put("cloud.archives", new JsonArray());
        }
        return server.get("cloud.archives").getAsJsonArray();
    }

    private List<JsonObject> mine(String user) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < archives().size(); i++) {
            JsonObject archive = archives().get(i).getAsJsonObject();
            if (user.equals(archive.get("user_id").getAsString())) {
                list.add(archive);
            }
        }
        return list;
    }

    private static String userNumber(String name) {
        // Users are stored under "u" plus a number; the number without the "u" comes back, for
        // example "u7" gives "7". The result is null for an unknown name.
        JsonObject users = server.get("cloud.users").getAsJsonObject();
        for (String id : users.keySet()) {
            if (users.getAsJsonObject(id).get("name").getAsString().equals(name)) {
                return id.substring(1);
            }
        }
        return null;
    }

    private void runTrampoline() throws Exception {
        // Takes the next started intent from Robolectric's queue, so it has to be the trampoline
        // for this game.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArchiveTrampolineActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(game, started.getStringExtra("extra_package_name"));
        boolean[] applied = {false};
        // The listener is set before the activity is built, so the result of applying the save
        // cannot arrive before it is listening.
        VArchiveHelper.INSTANCE.setApplyArchiveListener((pkg, ok) -> {
            applied[0] = ok;
            return kotlin.Unit.INSTANCE;
        });
        Robolectric.buildActivity(ArchiveTrampolineActivity.class, started).setup();
        idleUntil(() -> applied[0]);
    }

    private static <T> T onIo(java.util.concurrent.Callable<T> call) throws Exception {
        // A new single thread for each call. get waits at most 10 s and then throws a
        // TimeoutException.
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(call).get(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static void write(File file, String text) throws Exception {
        // Creates shared_prefs when it does not exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the posted main-thread work, then gives background threads 50 ms to progress.
        Thread.sleep(50);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, so at least 10 s of sleeping. The final assert fails the test if the
        // condition never came true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
