/*
 * Drives three company screens, each opened by screen() with a bare intent. The first is the
 * certification form in AuthenticationActivity. The second is the certification status page, which
 * the test server moves through not certified, in review, rejected and passed. The third is the
 * company-email popup shown from the My tab. Each test signs in a different phone number, so
 * server-side company records stay apart. pickIndustry is shared by both forms: it opens the
 * industry popup from a given row and picks an entry by position.
 */
package com.vallevia.ip.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.user.activity.AuthenticationActivity;
import com.vallevia.ip.user.activity.CompanyIdentificationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 52 (certification form), 53 (certification status and redo), 54 (company email popup); none is reached in the app. */
public class CompanyJobsTest extends RegisterSteps {

    private <T extends Activity> T screen(Class<T> screen) {
        // The intent carries no extras, so each screen opens in its default state for the
        // signed-in user.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Taps the industry row and picks the given entry of the industry list popup. */
    private static void pickIndustry(FragmentActivity page, int row, int position) {
        tap(page.getWindow().getDecorView(), row);
        // The popup lives in the activity's fragment manager. Industries load from the server, so
        // the test waits until the requested position exists before clicking it.
        RecyclerView list = popup(page.getSupportFragmentManager()).findViewById(R.id.rv_list);
        waitUntil("the industries", () -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
        // Idling the main looper runs the work posted by the click, so the chosen industry is
        // written back before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void certificationFormIsSentAndShowsUnderReview() {
        signIn("13800000052");
        AuthenticationActivity form = screen(AuthenticationActivity.class);
        View root = form.getWindow().getDecorView();
        // An empty form fails on the company name first. Later, "hr" fails the email format check,
        // so later fields are never reached.
        tap(root, R.id.submit);
        waitToast("请输入公司名称");
        type(root, R.id.et_company, "示例科技有限公司");
        type(root, R.id.et_email, "hr");
        tap(root, R.id.submit);
        waitToast("邮箱格式不正确");

        type(root, R.id.et_email, "hr@example.com");
        type(root, R.id.et_duties, "技术总监");
        type(root, R.id.et_name, "张三");
        // Position 2 is the third entry of the loaded list.
        pickIndustry(form, R.id.ll_industry, 2);
        assertEquals("电子商务", text(root, R.id.et_industry));
        tap(root, R.id.submit);
        // Under review, ll_rzz shows and the form container nsll is hidden.
        waitUntil("under review", () -> root.findViewById(R.id.ll_rzz).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.nsll).getVisibility());
    }

    @Test
    public void certificationStatusFollowsTheReviewAndCanBeRedone() {
        signIn("13800000053");
        CompanyIdentificationActivity page = screen(CompanyIdentificationActivity.class);
        View root = page.getWindow().getDecorView();
        waitUntil("not certified", () -> "未认证".equals(text(root, R.id.tv_status)));
        type(root, R.id.et_name, "示例科技有限公司");
        type(root, R.id.et_email, "hr@example.com");
        type(root, R.id.et_web, "技术总监");
        type(root, R.id.et_nikename, "张三");
        pickIndustry(page, R.id.tv_choose, 0);
        tap(root, R.id.submit);
        // A successful submit finishes the page and leaves the submitted toast.
        waitUntil("the page to close", page::isFinishing);
        assertEquals("提交成功，请等待审核", toast());

        // The page is reopened so the status is read from the server again; the email stays
        // uneditable while in review.
        View review = screen(CompanyIdentificationActivity.class).getWindow().getDecorView();
        waitUntil("in review", () -> "认证中".equals(text(review, R.id.tv_status)));
        assertFalse(review.findViewById(R.id.et_email).isEnabled());

        // After the rejection, the reopened page offers a redo and keeps the industry chosen
        // earlier at position 0.
        server.reviewCompany("13800000053", false);
        CompanyIdentificationActivity redo = screen(CompanyIdentificationActivity.class);
        View again = redo.getWindow().getDecorView();
        waitUntil("not passed", () -> "未通过".equals(text(again, R.id.tv_status)));
        assertEquals("重新认证", text(again, R.id.submit));
        assertEquals("互联网", text(again, R.id.tv_choose));
        type(again, R.id.et_email, "it@example.com");
        tap(again, R.id.submit);
        waitUntil("the page to close", redo::isFinishing);

        // After approval the page shows the email sent with the redo, proving that resubmission
        // replaced the first one.
        server.reviewCompany("13800000053", true);
        View done = screen(CompanyIdentificationActivity.class).getWindow().getDecorView();
        waitUntil("certified", () -> "已认证".equals(text(done, R.id.tv_status)));
        assertEquals("it@example.com", text(done, R.id.et_email));
        assertFalse(done.findViewById(R.id.et_email).isEnabled());
        NewMainActivity main = screen(NewMainActivity.class);
        main.findViewById(R.id.ll_mine).performClick();
        settle(); // the tab switches 100 ms later
        // The status is read from the UserFragment's own view; once certified it shows the
        // certified label followed by the company name.
        View my = main.getUserFragment().requireView();
        waitUntil("the My tab's company", () -> "已认证:示例科技有限公司".equals(text(my, R.id.tv_status)));
    }

    @Test
    public void companyEmailPopupSendsTheVerificationMail() {
        UserEntity me = signIn("13800000054");
        NewMainActivity main = screen(NewMainActivity.class);
        main.findViewById(R.id.ll_mine).performClick();
        settle(); // the tab switches 100 ms later
        UserFragment my = main.getUserFragment();
        // The popup is shown from code with the user id as a string, the company name and "5",
        // which appears in the content text as the free count.
        RxPopupManager.showRegistCompany(String.valueOf(me.getId()), "示例科技有限公司", "5")
                .showFragment(my.getChildFragmentManager(), R.layout.dialog_regist_company);
        View dialog = popup(my.getChildFragmentManager());
        assertEquals("免费送5次", text(dialog, R.id.content));
        assertEquals("示例科技有限公司", text(dialog, R.id.name));
        tap(dialog, R.id.submit);
        // The empty-email check toasts at once, so it is read directly; the format check is waited
        // for.
        assertEquals("请输入您的公司邮箱", toast());
        type(dialog, R.id.company, "hr");
        tap(dialog, R.id.submit);
        waitToast("邮箱格式不正确");

        // The toast count is taken before submitting, so any new toast ends the wait; the reply
        // toast here has empty text.
        int shown = ShadowToast.shownToastCount();
        type(dialog, R.id.company, "hr@example.com");
        tap(dialog, R.id.submit);
        waitUntil("the answer", () -> ShadowToast.shownToastCount() > shown);
        assertTrue(toast().isEmpty());
    }
}
