/*
 * Robolectric tests of the real-name check that RealNameHelper runs when a game is started through
 * VirtualCore. launch installs an APK built for the test, starts it and drives the
 * GameStubActivity that the start asked for; dialogs are then read through ShadowDialog. partner
 * registers a CertificationProvider that answers as the partner app with the given id card.
 * standIn.server serves healthy_time and keeps the posted certification. RealNameHelper keeps
 * static state, so each test first resets that state and replaces its Timer, and stopTimer cancels
 * the timer after each test.
 */
package com.lg.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lg.common.utils.SPUtils;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.stub.GameStubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Calendar;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import standin.ServerRule;
import standin.TestApk;
import standin.partner.CertificationProvider;

@RunWith(RobolectricTestRunner.class)
public class RealNameHelperTest {
    private static final String GAME = "com.example.realname";
    private static final String ADULT_ID = "110101199001011234";
    /**
     * The year ten years before the current one sits where ADULT_ID has 1990, so the holder is
     * about ten years old whenever the test runs.
     */
    private static final String MINOR_ID = "110101" + (Calendar.getInstance().get(Calendar.YEAR) - 10) + "01011234";

    @Rule
    public ServerRule standIn = new ServerRule();

    private GameStubActivity game;
    private Field timer;

    /** Each game runs in a process of its own: the helper's state starts empty, and its timer stops after. */
    @Before
    public void freshGameProcess() throws Exception {
        for (Field field : RealNameHelper.class.getDeclaredFields()) {
            // Only static, non-final fields are reset: booleans to false and Dialog fields to
            // null. Fields of other types keep their values.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else if (Dialog.class.isAssignableFrom(field.getType())) {
                    field.set(null, null);
                }
            }
        }
        // stopTimer also looks up the timer field, so it must run before timer.set. A cancelled
        // java.util.Timer refuses new tasks, hence the fresh one.
        stopTimer();
        timer.set(null, new Timer());
    }

    @After
    public void stopTimer() throws Exception {
        timer = RealNameHelper.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(null)).cancel();
    }

    private static CertificationProvider partner(String idCard) {
        CertificationProvider partner = Robolectric.setupContentProvider(CertificationProvider.class,
                CertificationProvider.AUTHORITY);
        // A null idCard leaves the player uncertified.
        partner.idCard = idCard;
        return partner;
    }

    /** Launches the game as the app does; the engine's start runs the helper's init, then its activity comes up. */
    private static ActivityController<GameStubActivity> launch() throws Exception {
        VirtualCore.get().installPackage(Uri.fromFile(TestApk.build(GAME, "1.0", "Game")), null);
        VirtualCore.get().setLaunchPackage(GAME);
        assertTrue(VirtualCore.get().launchApp(0, GAME));
        // The activity start that the engine asked for is taken from the application's started
        // intents and driven through create, start and resume.
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GameStubActivity.class, game).setup();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // Each of at most 60 rounds advances the main looper by 100 ms and sleeps 50 ms for
        // background threads, about 6 s of looper time in all. The last check is returned either
        // way.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The real-name forms shown so far (an update check of the game's start may show its own dialog). */
    private static long forms() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.idCardEt) != null).count();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String coloured(Dialog dialog, Class<?> span) {
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.contentTv)).getText();
        // The first span of the given class in contentTv is taken, so a text without one throws.
        // The text that span covers is returned.
        Object colour = content.getSpans(0, content.length(), span)[0];
        return content.subSequence(content.getSpanStart(colour), content.getSpanEnd(colour)).toString();
    }

    /** A certified minor's game under the server's rules, up to the healthy-time dialog of its check. */
    private RealNameDialog minorsGame(String weekdays) throws Exception {
        partner(MINOR_ID);
        // A 00:00 to 24:00 window lets the weekday list alone decide: [] allows no day, and
        // [1,2,3,4,5,6,7] allows every day.
        standIn.server.put("healthy_time", JsonParser.parseString(
                "{\"weekdays\":" + weekdays + ",\"start_time\":\"00:00\",\"end_time\":\"24:00\"}"));
        game = launch().get();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof RealNameDialog));
        return (RealNameDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void notCertifiedGetsTheFormOncePerActivityEvenWithoutThePartnerApp() throws Exception {
        // no partner app: no provider, and no activity for its scheme
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, starting an intent that no installed activity resolves throws,
        // as it would without the partner app.
        ActivityController<GameStubActivity> game = launch();
        idle(1500);
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertEquals("", text(form, R.id.idCardEt));
        // Pausing and resuming the same activity must not bring the form back, while a new
        // GameStubActivity gets a form of its own, making two.
        game.pause().resume();
        idle(1500);
        assertEquals(1, forms());

        Robolectric.buildActivity(GameStubActivity.class).setup();
        idle(1500);
        assertEquals(2, forms());
    }

    @Test
    public void formRefusesAFalseBirthDateThenPostsAndSyncsARealOne() throws Exception {
        CertificationProvider partner = partner(null);
        launch();
        idle(1500);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.realNameEt)).setText("张三");
        ((EditText) form.findViewById(R.id.idCardEt)).setText("110101199013011234");
        // This number differs from ADULT_ID only in the two digits after the year, set to 13. It
        // must be refused with a toast while the form stays open.
        form.findViewById(R.id.continueTv).performClick();
        assertEquals("认证失败，请填写真实身份信息", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.idCardEt)).setText(ADULT_ID);
        form.findViewById(R.id.continueTv).performClick();
        // The form closes only after the post, which reaches standIn.server, and the name and id
        // card are written back into the provider.
        assertTrue(await(() -> !form.isShowing()));
        assertEquals(ADULT_ID, standIn.server.get("certification").getAsJsonObject().get("id_card").getAsString());
        assertEquals("张三", partner.realName);
        assertEquals(ADULT_ID, partner.idCard);
        Dialog certifying = ShadowDialog.getLatestDialog();
        assertTrue(certifying.isShowing());
        // back to the game: an adult by the id card's birth date
        certifying.findViewById(R.id.backGameTv).performClick();
        assertEquals("云帆实名认证成功，正在开始游戏~", text(ShadowDialog.getLatestDialog(), R.id.tipTv));
    }

    @Test
    public void certifiedAdultGetsTheTipOnce() throws Exception {
        partner(ADULT_ID);
        ActivityController<GameStubActivity> game = launch();
        idle(1500);
        assertEquals("云帆快速实名认证成功，正在开始游戏~", text(ShadowDialog.getLatestDialog(), R.id.tipTv));
        // kept for a later start without the partner app
        assertTrue(SPUtils.getBooleanWithDefault("local_certificate", false));
        assertTrue(SPUtils.getBooleanWithDefault("local_isadult", false));
        // Pause and resume must add no dialog, so the tip stays the only one shown.
        game.pause().resume();
        idle(1500);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void minorOutsideThePlayTimeIsBlockedAndTheButtonEndsTheGame() throws Exception {
        RealNameDialog dialog = minorsGame("[]");
        assertFalse(dialog.isPlay());
        // An empty weekday list blocks play. The two spans mark their phrases in the content, and
        // the button finishes the game activity rather than only closing the dialog.
        assertEquals("防沉迷规定", coloured(dialog, AgreementSpan.class));
        assertEquals("游戏公告", coloured(dialog, PrivacySpan.class));
        dialog.findViewById(R.id.backGameTv).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void minorInThePlayTimeEntersTheGame() throws Exception {
        // Play is allowed, so the button carries the enter-game label and only dismisses the
        // dialog, leaving the game running.
        RealNameDialog dialog = minorsGame("[1,2,3,4,5,6,7]");
        assertTrue(dialog.isPlay());
        assertEquals("防沉迷公告", coloured(dialog, PrivacySpan.class));
        assertEquals("进入游戏", text(dialog, R.id.backGameTv));
        dialog.findViewById(R.id.backGameTv).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }
}
