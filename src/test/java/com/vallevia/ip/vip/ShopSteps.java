/*
 * Shared setup for the VIP and points-mall tests on top of AppTestBase. mainScreen starts
 * NewMainActivity with a chosen SIM number and waits for the VIP list and a signed-out state, and
 * loggedIn then adds one-key login from the My tab. The other helpers drive screens as a user and
 * the system would: tab and row tap and scroll, popup finds the RxPopup fragment, next and back
 * move between activities and results, and drag sends touches. answer and done each run one app
 * request and wait for its success, turning a failure into an AssertionError.
 */
package com.vallevia.ip.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Steps shared by the VIP and points-mall tests: one-key login, tabs, rows, popups, results. */
public abstract class ShopSteps extends AppTestBase {

    /** The main screen; phone is the SIM's number for one-key login (null: none). */
    protected static ActivityController<NewMainActivity> mainScreen(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the line-1 number, or clears it for null, before the activity starts, because
        // one-key login reads it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class).setup();
        // At least one VIP package shows that the start-up requests to the local server have been
        // answered.
        waitUntil("the VIP packages", () -> main.get().getVipFragment().getView()
                .<RecyclerView>findViewById(R.id.rv_vip).getAdapter().getItemCount() > 0);
        // Any session left by an earlier test must be gone before the caller logs in or checks the
        // signed-out screens.
        waitUntil("no stale session", () -> !AccountModel.getInstance().isLogin());
        return main;
    }

    /** Logs in with one tap from the My tab, which stays shown. */
    protected static ActivityController<NewMainActivity> loggedIn(String phone) {
        ActivityController<NewMainActivity> main = mainScreen(phone);
        tab(main.get(), R.id.ll_mine);
        View mine = main.get().getUserFragment().getView();
        mine.findViewById(R.id.login).performClick();
        // Waits until both the account model and the My tab's login row show the login, so callers
        // can read the drawn state.
        waitUntil("logged in", () -> AccountModel.getInstance().isLogin() && text(mine, R.id.login).equals(phone));
        return main;
    }

    protected static void tab(NewMainActivity main, int id) {
        main.findViewById(id).performClick();
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static View row(RecyclerView list, int position) {
        // The row must be scrolled into view and laid out before it has a view holder. Otherwise
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The popup (RxPopup) now shown in fm. */
    protected static View popup(FragmentManager fm) {
        waitUntil("a popup", () -> {
            // settle runs inside the condition, so each check first runs the pending work that may
            // attach the popup fragment.
            settle();
            Fragment f = fm.findFragmentByTag("RxPopupFragment");
            return f != null && f.getView() != null;
        });
        return fm.findFragmentByTag("RxPopupFragment").getView();
    }

    /** Starts the screen that from asked for last, as the system would. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Pending work runs first, so a start requested by a click is recorded before it is read.
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The finished child hands its result to the screen that started it. */
    protected static void back(Activity child, Activity parent) {
        settle();
        // The child must have called finish. Its result code and data are then delivered to the
        // parent as an activity result.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** A finger drag from y0 to y1 over the view. */
    protected static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        // One touch stream at x 50, with events 10 ms apart: down at y0, a move through the
        // midpoint, a move to y1, and up there. For example, drag(v, 800, 200) passes through 500.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y1, 0));
        settle();
    }

    protected static Map<String, Object> form(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        // Arguments are key, value pairs with String keys. An odd count throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** Runs one of the app's own requests and waits for its success. */
    protected static <T> BaseResponse<T> answer(Consumer<HttpCallback<T>> request) {
        // AtomicReference carries the response from the callback to the waiting test.
        AtomicReference<BaseResponse<T>> out = new AtomicReference<>();
        request.accept(new HttpCallback<T>() {
            @Override
            public void onSuccess(BaseResponse<T> response) {
                out.set(response);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed request raises an AssertionError from inside the callback, carrying the
                // server message.
                throw new AssertionError(msg);
            }
        });
        waitUntil("the answer", () -> out.get() != null);
        return out.get();
    }

    /**
     * Works like answer for requests whose success has no data: it waits for the result but
     * returns nothing.
     */
    protected static void done(Consumer<SimpleCallback> request) {
        AtomicReference<SimpleResponseEntity> out = new AtomicReference<>();
        request.accept(new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponseEntity result) {
                out.set(result);
            }

            @Override
            public void onFailed(int code, String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil("the answer", () -> out.get() != null);
    }
}
