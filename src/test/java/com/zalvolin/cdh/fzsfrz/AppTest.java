package com.zalvolin.cdh.fzsfrz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import com.zalvolin.cdh.fzsfrz.manager.UserInfoManager;
import com.zalvolin.cdh.fzsfrz.ui.*;
import com.zalvolin.cdh.projectbase.util.PreferenceUtils;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import server.GameServer;

/**
 * Runs the app against the game server stand-in, started once on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        if (System.getProperty("api.host") == null) {
            try {
                System.setProperty("api.host", "http://localhost:" + GameServer.start(0) + "/");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Screens of earlier tests stay alive; their subscriptions must not hear this test's events. */
    @After
    public void forgetSubscribers() {
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscriptionsByEventType")).clear();
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber")).clear();
    }

    /** Runs the main looper until the condition holds, while the server answers. */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** Logs in through LoginActivity as the given device id (a new account for a new id), which opens home. */
    protected static void login(String openId) {
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "open_id", openId);
        Activity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btnLogin).performClick();
        await(UserInfoManager::isLogin);
        started(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    /** The shown view with this id in the topmost window (activity, dialog or popup) that has one. */
    protected static View window(int id) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /** Clicks and lets the main looper run, as a tap does. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Checks that the next activity the app started is of this class, and returns its intent. */
    protected static Intent started(Class<?> activity) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first view of this type in the tree under root, depth first. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
