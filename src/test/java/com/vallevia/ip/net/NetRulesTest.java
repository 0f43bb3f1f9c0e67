/*
 * Tests of the networking layer against the local server: request signing, decoding of the
 * response envelope, the codes that failures reach onFailed with, and the login token that
 * identifies the caller. Result records the first answer from any call and lets a test block until
 * it arrives. login() sends a map exactly as the test signed it, skipping JavaHttpRequest's own
 * setup. The static helpers logIn, logOut and buyVip are public so other test classes can log in,
 * clear a kept session or create a VIP order.
 */
package com.vallevia.ip.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.InformationEntity;
import com.vallevia.ip.bean.LoginEntity;
import com.vallevia.ip.bean.LoginModel;
import com.vallevia.ip.bean.NoticeEntity;
import com.vallevia.ip.bean.OrderEntity;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.net.callback.BasePagerEntity;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.ObservableDecorator;
import com.vallevia.ip.net.core.EncryptionUtil;
import com.vallevia.ip.net.core.RetrofitUtil;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.user.LoginHelper;
import com.vallevia.ip.user.LoginListener;

import org.junit.Test;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.StubServer;

public class NetRulesTest extends AppTestBase {

    /** Logs in through the app's one-key login result (flash_login makes the account on first use). */
    public static UserEntity logIn(String phone) {
        // A one-element array lets the anonymous listener hand the user back to this method.
        UserEntity[] user = new UserEntity[1];
        Map<String, Object> params = new HashMap<>();
        // The phone is carried inside the token value, so each phone number yields its own
        // account.
        params.put("token", "shanyan-" + phone);
        new LoginHelper(new LoginListener() {
            @Override
            public void onSuccess(UserEntity userEntity) {
                user[0] = userEntity;
            }

            @Override
            public void onFailed(String msg) {
                // A refused login fails the test with the server's message, and waitUntil does not
                // wait out its limit.
                fail(msg);
            }
        }).flashLogin(params);
        waitUntil("login", () -> user[0] != null);
        return user[0];
    }

    /** Tests share one process: a login kept by an earlier test ends as the app ends a refused one. */
    public static void logOut() {
        // The refresh is refused without a valid session, which makes the app clear its login
        // state. The wait below observes that.
        UserDataFactory.refreshUserData();
        waitUntil("logged out", () -> !AccountModel.getInstance().isLogin());
    }

    /** Orders the 黄金会员 package as the VIP page does and has the billing stand-in mark it paid. */
    public static OrderEntity buyVip(StubServer server, boolean pay) {
        OrderEntity[] order = new OrderEntity[1];
        Map<String, Object> map = new HashMap<>();
        // Package 101 with pay_type "1" is the order the VIP page places.
        map.put("pkg_id", 101);
        map.put("pay_type", "1");
        JavaHttpRequest.getChargeOrderAdd(map, new HttpCallback<OrderEntity>() {
            @Override
            public void onSuccess(BaseResponse<OrderEntity> response) {
                order[0] = response.getObject();
            }
        });
        waitUntil("the order", () -> order[0] != null);
        // With pay false, the order stays unpaid, so callers can test the unpaid path.
        if (pay) server.markPaid(order[0].getOrder_num());
        return order[0];
    }

    /** Keeps what a call ended with. */
    static class Result<T> extends HttpCallback<T> {
        /**
         * Stays null until the first answer, and await polls it. It is volatile because the
         * callback can run on another thread. Success stores 200.
         */
        volatile Integer code;
        String msg;
        BaseResponse<T> response;

        @Override
        public void onSuccess(BaseResponse<T> response) {
            this.response = response;
            // The code is written after the response, so a reader that sees a non-null code also
            // sees the response.
            code = 200;
        }

        @Override
        public void onFailed(int code, String msg) {
            // msg is stored before code for the same reason as in onSuccess.
            this.msg = msg;
            this.code = code;
        }

        Result<T> await() {
            waitUntil("the answer", () -> code != null);
            return this;
        }
    }

    static Result<LoginEntity> login(Map<String, Object> signed) {
        Result<LoginEntity> r = new Result<>();
        // The map goes to the API service untouched. The test alone decides whether and when
        // initParams signs it.
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getUserLogin(signed), LoginEntity.class)
                .subscribe(r);
        return r.await();
    }

    @Test
    public void requestsAreSignedAndABadSignIsRefused() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("phone", "13800000001");
        a.put("password", "secret1");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("password", "secret1");
        b.put("channel", null);
        b.put("phone", "13800000001");
        // The two maps differ in key order, and b holds a null channel, yet they give the same
        // string. createLinkString therefore sorts keys and drops null values.
        assertEquals(EncryptionUtil.createLinkString(a), EncryptionUtil.createLinkString(b));

        JavaHttpRequest.initParams(a);
        // The timestamp is in seconds, and a difference of at most 1 allows for a second boundary
        // between the two reads.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong((String) a.get("timestamp"))) <= 1);
        // A valid signature gets past the check, so the refusal comes from the credentials and not
        // from signing.
        assertEquals("账号或密码错误", login(a).msg);
        // Signing again a map that already holds a timestamp and signature still yields one the
        // server accepts.
        JavaHttpRequest.initParams(a);
        assertEquals("账号或密码错误", login(a).msg);

        // Changing a value after signing, without signing again, makes the server reject the
        // request with 403.
        a.put("phone", "13800000002");
        Result<LoginEntity> refused = login(a);
        assertEquals(Integer.valueOf(403), refused.code);
        assertEquals("签名错误", refused.msg);
    }

    @Test
    public void theEnvelopeDecodesObjectsListsAndPages() {
        logIn("13800000003");
        Result<UserEntity> user = new Result<>();
        JavaHttpRequest.getUserInfo(user);
        assertEquals("13800000003", user.await().response.getObject().getPhone());
        // An object answer leaves the list empty, and a list answer leaves the object empty.
        assertNull(user.response.getList());

        Result<InformationEntity> classes = new Result<>();
        JavaHttpRequest.getNewsClassList(classes);
        assertEquals("行业资讯", classes.await().response.getList().get(0).getName());
        assertNull(classes.response.getObject());

        Map<String, Object> page = new HashMap<>();
        page.put("page", 1);
        page.put("size", 10);
        Result<NoticeEntity> notices = new Result<>();
        JavaHttpRequest.getNotice(page, notices);
        // A paged answer carries both the items and an unread count.
        BasePagerEntity<NoticeEntity> pager = notices.await().response.getPagerEntity();
        assertEquals("欢迎注册", pager.getPagerList().get(0).getTitle());
        assertEquals(1, pager.getUnread());
    }

    @Test
    public void failuresReachOnFailedWithTheirCodes() {
        Result<UserEntity> notLoggedIn = new Result<>();
        JavaHttpRequest.getUserInfo(notLoggedIn);
        // No login has happened in this test, so the server answers 401.
        assertEquals(Integer.valueOf(401), notLoggedIn.await().code);
        assertEquals("请先登录", notLoggedIn.msg);

        Result<String> empty = new Result<>();
        // An empty body cannot be decoded and is reported as 404 数据获取失败.
        ObservableDecorator.decorateHttp(Observable.just(""), String.class).subscribe(empty);
        assertEquals(Integer.valueOf(404), empty.await().code);
        assertEquals("数据获取失败", empty.msg);
        Result<String> nothing = new Result<>();
        // Calling onNext directly with null gives 400 synchronously, which is why no await is
        // needed.
        nothing.onNext(null);
        assertEquals(Integer.valueOf(400), nothing.code);

        // The path prefix does not exist on the server, so the HTTP 404 becomes 网络异常.
        RetrofitUtil.changeBaseUrl("http://127.0.0.1:" + server.port() + "/elsewhere/");
        Result<UserEntity> notFound = new Result<>();
        JavaHttpRequest.getUserInfo(notFound);
        assertEquals(Integer.valueOf(404), notFound.await().code);
        assertEquals("网络异常", notFound.msg);
        server.stop();
        Result<UserEntity> down = new Result<>();
        JavaHttpRequest.getUserInfo(down);
        assertEquals(Integer.valueOf(404), down.await().code);
        // With the server stopped, the connection failure is also reported as 404, but with the
        // message 网络不可用.
        assertEquals("网络不可用", down.msg);
    }

    @Test
    public void theTokenHeaderTellsTheServerWhoIsAsking() {
        assertEquals("13800000004", logIn("13800000004").getPhone());
        // The second login replaces the first one's session.
        assertEquals("13800000005", logIn("13800000005").getPhone());
        assertTrue(AccountModel.getInstance().isLogin());

        // The cached token is dropped, so the next user fetch goes out without it and is refused
        // with 请先登录, which logs the app out.
        LoginModel.clearCache();
        boolean[] failed = new boolean[1];
        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
            }

            @Override
            public void onFailed(String errorMsg) {
                failed[0] = "请先登录".equals(errorMsg);
            }
        });
        waitUntil("the refusal", () -> failed[0]);
        assertFalse(AccountModel.getInstance().isLogin());
    }
}
