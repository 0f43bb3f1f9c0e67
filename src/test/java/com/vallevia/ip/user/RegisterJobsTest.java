/*
 * Drives the register and forgot-password forms of UserActivity through the RegisterSteps helpers,
 * with the local test server keeping the SMS codes it sent. The two happy paths send a code, pass
 * the captcha popup, read the code back from the server by phone and code type, and submit. Each
 * then expects the page to finish with that phone as the signed-in user. The two check tests tap
 * submit with fields missing one at a time, which pins the order in which each form reports them.
 */
package com.vallevia.ip.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.vallevia.ip.R;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.user.activity.UserActivity;

import org.junit.Test;

/** Jobs 45 (register) and 46 (reset a forgotten password), and the checks of both forms. */
public class RegisterJobsTest extends RegisterSteps {

    @Test
    public void registeringWithTheSmsCodeSignsTheNewUserIn() throws Exception {
        UserActivity page = page(PublicType.REGIST);
        View form = page.getWindow().getDecorView();
        type(form, R.id.et_regist_phone, "13800000045");
        tap(form, R.id.btn_code);
        passCaptcha(page);
        // The register flow's codes are filed under type "1" and the reset flow's under "2", so
        // swapping them would look up the wrong code.
        waitUntil("the SMS code", () -> server.lastSmsCode("13800000045", "1") != null);
        // The send button is disabled after a successful send, so this also proves the request
        // went through.
        assertFalse(form.findViewById(R.id.btn_code).isEnabled());

        type(form, R.id.et_regist_code, server.lastSmsCode("13800000045", "1"));
        type(form, R.id.et_regist_pwd, "secret45");
        tap(form, R.id.agreement);
        tap(form, R.id.regist);
        waitUntil("the page to close", page::isFinishing);
        assertEquals("13800000045", AccountModel.getInstance().getUserEntity().getPhone());
    }

    @Test
    public void registerFormChecksEachFieldThenTheServerChecksPasswordAndCode() {
        View form = page(PublicType.REGIST).getWindow().getDecorView();
        tap(form, R.id.btn_code);
        // With no phone, the send button refuses before any captcha popup opens.
        assertEquals("请输入手机号", toast());
        tap(form, R.id.regist);
        // The client checks run in this order: agreement ticked, password set, phone, code. Each
        // step below fills only the field the previous toast named.
        assertEquals("请先勾选同意用户协议", toast());
        tap(form, R.id.agreement);
        tap(form, R.id.regist);
        assertEquals("请设置密码", toast());
        type(form, R.id.et_regist_pwd, "123");
        tap(form, R.id.regist);
        // A three-character password passes the client check, and only the server rejects its
        // length, hence waitToast below rather than toast.
        assertEquals("请输入手机号", toast());
        type(form, R.id.et_regist_phone, "13800000145");
        tap(form, R.id.regist);
        assertEquals("请输入验证码", toast());
        type(form, R.id.et_regist_code, "000000");
        tap(form, R.id.regist);
        waitToast("密码长度为6-20位");
        type(form, R.id.et_regist_pwd, "secret145");
        tap(form, R.id.regist);
        // With a valid password, the server turns down the made-up code and nobody is signed in.
        waitToast("验证码错误或已过期");
        assertFalse(AccountModel.getInstance().isLogin());
    }

    @Test
    public void resettingAForgottenPasswordSignsInWithTheNewOne() throws Exception {
        // The account must exist first, so one-key sign-in makes it and the user is signed out
        // before the reset.
        signIn("13800000046");
        signOut();
        UserActivity page = page(PublicType.FORGET);
        View form = page.getWindow().getDecorView();
        type(form, R.id.et_forget_account, "13800000046");
        tap(form, R.id.btn_code);
        passCaptcha(page);
        waitUntil("the SMS code", () -> server.lastSmsCode("13800000046", "2") != null);

        type(form, R.id.et_forget_code, server.lastSmsCode("13800000046", "2"));
        type(form, R.id.et_forget_pwd, "newpass46");
        tap(form, R.id.forget);
        waitUntil("the page to close", page::isFinishing);
        assertEquals("13800000046", AccountModel.getInstance().getUserEntity().getPhone());

        // A one-element array lets the anonymous listener store its result. Success stores "ok"
        // and failure stores the server message, so a failing assert shows that message.
        String[] login = new String[1];
        new LoginHelper(new LoginListener() {
            public void onSuccess(UserEntity user) { login[0] = "ok"; }
            public void onFailed(String msg) { login[0] = msg; }
        }).doPasswordLogin("13800000046", "newpass46");
        waitUntil("the password login", () -> login[0] != null);
        assertEquals("ok", login[0]);
    }

    @Test
    public void resetFormChecksAccountPasswordAndCode() {
        View form = page(PublicType.FORGET).getWindow().getDecorView();
        tap(form, R.id.btn_code);
        // The reset form asks for the account both when sending a code and when submitting, and
        // only then checks the password and the code.
        assertEquals("请输入账号", toast());
        tap(form, R.id.forget);
        assertEquals("请输入账号", toast());
        type(form, R.id.et_forget_account, "13800000146");
        tap(form, R.id.forget);
        assertEquals("请输入密码", toast());
        type(form, R.id.et_forget_pwd, "newpass146");
        tap(form, R.id.forget);
        assertEquals("请输入验证码", toast());
    }
}
