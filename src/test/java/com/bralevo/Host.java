package com.bralevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import com.bralevo.activity.BaseActivity;
import com.bralevo.activity.fragment.CommunityFragment;
import com.bralevo.activity.login.LogoinActivity;
import com.bralevo.controller.Controller;
import com.bralevo.util.SharedPreferencesUtil;
import com.bralevo.util.UserHelper;
import com.bralevo.widget.CustomizeToast;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.ui.ScreenManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: the stand-in backend, the app's statics reset per test, and
 * the screens that the app starts launched in turn (finished ones destroyed).
 */
public class Host {
    private static StubServer server;
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** Every intent a screen started, the app's own and others (browser, call, installer). */
    public final List<Intent> started = new ArrayList<>();

    /** The stand-in backend for this test, on a free port that http(s).proxyPort points at. */
    public static StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer(Paths.get("stubs/server"));
            String port = String.valueOf(server.start(0));
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyPort", port);
        }
        return server;
    }

    /** A fresh process as far as the app's statics go, and the backend at its seed data. */
    public Host() throws Exception {
        settle();
        server().reload();
        set(SharedPreferencesUtil.class, "preferencesUtil", null);
        set(BaseActivity.class, "intervalTime", System.currentTimeMillis() - 10000);
        set(BaseActivity.class, "iwxapi", null);
        set(BaseActivity.class, "kjdb", null);
        set(BaseActivity.class, "preferencesUtil", null);
        set(Controller.class, "tokenActivity", null);
        set(Controller.class, "tokenQry", null);
        set(CustomizeToast.class, "toast", null);
        set(CommunityFragment.class, "isCommunitySucceed", false);
        set(LogoinActivity.class, "isWXLogin", false);
        UserHelper.setIsExit(false);
        ((java.util.Collection<?>) get(ScreenManager.getScreenManager(), "stack")).clear();
        ShadowDialog.reset();
        ShadowToast.reset();
    }

    /**
     * Replies to the last test's requests may still be on their way; they are let in and run
     * against that test's screens (whatever they throw is that test's business), until no
     * request is left.
     */
    public static void settle() throws Exception {
        Field pool = KJHttp.class.getDeclaredField("POOL");
        pool.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) pool.get(null);
        long deadline = System.currentTimeMillis() + 20000;
        do {
            while ((requests.getActiveCount() > 0 || !requests.getQueue().isEmpty())
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException ignored) {
                // a left-over reply of the last test
            }
        } while ((requests.getActiveCount() > 0 || !requests.getQueue().isEmpty())
                && System.currentTimeMillis() < deadline);
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    public Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T> T screen(Class<T> cls) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (cls.isInstance(screens.get(i).get())) {
                return (T) screens.get(i).get();
            }
        }
        return null;
    }

    /** Runs what is due on the main thread, then launches started screens and drops finished ones. */
    public void step() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
            Intent next;
            while ((next = shadowOf(c.get()).getNextStartedActivity()) != null) {
                started.add(next);
                ComponentName target = next.getComponent();
                if (target != null && target.getPackageName().equals("com.bralevo.coach")) {
                    try {
                        launch(Class.forName(target.getClassName()).asSubclass(Activity.class), next);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                screens.remove(c);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A person's tap: BaseActivity refuses a screen within 500 ms (real time) of the last one,
     * so the tap comes as if that was 10 s ago.
     */
    public void tap(View view) throws Exception {
        set(BaseActivity.class, "intervalTime", System.currentTimeMillis() - 10000);
        view.performClick();
        step();
    }

    /** A person's typing, which may open a screen as a tap does. */
    public void type(android.widget.EditText field, String text) throws Exception {
        set(BaseActivity.class, "intervalTime", System.currentTimeMillis() - 10000);
        field.setText(text);
        step();
    }

    /**
     * Lets the main thread's clock run on, a step at a time. BaseActivity's 500 ms guard reads the
     * real clock, so its last time is moved back as far, as if that time had passed.
     */
    public void idleFor(long millis) throws Exception {
        Field last = BaseActivity.class.getDeclaredField("intervalTime");
        last.setAccessible(true);
        for (long t = 0; t < millis; t += 100) {
            last.setLong(null, last.getLong(null) - 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            step();
        }
    }

    /** Steps until the condition holds (replies from the backend come on other threads). */
    public void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** The text of the latest toast (CustomizeToast shows its text in a view of its own). */
    public static String toast() {
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A pull on a PullToRefresh view: what its listener hears at the end of the gesture. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void pull(PullToRefreshBase view, boolean up) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) f.get(view);
        if (up) {
            listener.onPullUpToRefresh(view);
        } else {
            listener.onPullDownToRefresh(view);
        }
        step();
    }

    private static android.net.NetworkInfo connected;

    /** Takes the network away, or gives it back. */
    public static void network(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (!on) {
            connected = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? connected : null);
    }

    /** Logs the seeded coach in, as a finished login leaves the preferences. */
    public static void loginCoach() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.setIsLog(true);
        prefs.setUserId("u1");
        prefs.setCoachId("c1");
        prefs.setCoachName("王建国");
    }

    /** The message of the GeneralDialog on screen, or null. */
    public static String dialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        View message = d == null || !d.isShowing() ? null : d.findViewById(com.bralevo.coach.R.id.dialog_message);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    /** Steps until a GeneralDialog shows, and returns its message. */
    public String waitForDialog() throws InterruptedException {
        waitFor("a dialog", () -> dialog() != null);
        return dialog();
    }

    /** The texts a person sees in a view tree, on one line. */
    public static String line(View view) {
        return String.join(" ", texts(view));
    }

    /** The texts a person sees in a view tree, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    public static void set(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
