/*
 * Robolectric tests for the home screen's other tools: reporting a wrong location, reading and
 * deleting notices, batch queries from text or a workbook, the captcha that logged-out users meet,
 * and the login gate in front of these tools. Each test first sets the account state through
 * NetRulesTest and the inherited server object, and only then builds the main activity through
 * home(), so the new screen loads that state. Pages opened from the home screen are reached with
 * follow. Waits go through waitUntil and waitToast, because answers arrive after the click. The
 * static helpers are package-private and take their activity or view as an argument.
 */
package com.vallevia.ip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallevia.ip.AppTestBase;
import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.home.activity.BatchQueryActivity;
import com.vallevia.ip.net.NetRulesTest;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.products.activity.ProductsActivity;
import com.vallevia.ip.user.activity.UserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipFile;

public class NoticeAndBatchJobsTest extends AppTestBase {

    /** The text of the last toast: ToastUtils puts it in a view, ToastUtil uses a plain text toast. */
    static ActivityController<NewMainActivity> home() {
        // Runs create, start and resume on a new main activity and returns its controller; most
        // tests only take get() from it.
        return Robolectric.buildActivity(NewMainActivity.class).setup();
    }

    static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so the
        // list must be laid out before this is called.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void reportingAWrongLocation() {
        // Logging in before the activity is built means the home screen starts logged in.
        NetRulesTest.logIn("13800000009");
        NewMainActivity main = home().get();
        search(main, "203.0.113.10");
        waitUntil("the result", () -> screenText(main.findViewById(R.id.ip)).contains("203.0.113.10"));
        main.findViewById(R.id.correct).performClick();
        // The correct button opens ProductsActivity, which holds the correction form; follow moves
        // the test onto it.
        ProductsActivity form = follow(main, ProductsActivity.class);

        // The form checks its fields in order: a corrected value first, then a contact, and only
        // then does it send; each missing field gives its own toast.
        form.findViewById(R.id.submit).performClick();
        waitToast("请输入需要纠正的正确数据信息");
        ((EditText) form.findViewById(R.id.city)).setText("广州");
        form.findViewById(R.id.submit).performClick();
        waitToast("请输入您的联系方式");
        ((EditText) form.findViewById(R.id.contact)).setText("13800000009");
        form.findViewById(R.id.submit).performClick();
        waitToast("提交成功，感谢您的纠错");
        // A successful report finishes the form.
        assertTrue(form.isFinishing());
    }

    /** Closing the form while the report is on its way leaves the report sent, and no crash. */
    @Test
    public void closingTheFormBeforeTheReportIsAnswered() {
        NetRulesTest.logIn("13800000009");
        NewMainActivity main = home().get();
        search(main, "203.0.113.10");
        waitUntil("the result", () -> screenText(main.findViewById(R.id.ip)).contains("203.0.113.10"));
        main.findViewById(R.id.correct).performClick();
        // Built by hand from the started intent rather than with follow, so the test holds the
        // controller and can destroy the activity while the request is still open.
        ActivityController<ProductsActivity> form = Robolectric.buildActivity(ProductsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ((EditText) form.get().findViewById(R.id.city)).setText("广州");
        ((EditText) form.get().findViewById(R.id.contact)).setText("13800000009");
        // The stand-in answers one request at a time under its lock: held, the answer comes after the form is gone.
        synchronized (server) {
            form.get().findViewById(R.id.submit).performClick();
            form.get().findViewById(R.id.close).performClick();
            form.pause().stop().destroy();
        }
        waitToast("提交成功，感谢您的纠错");
    }

    @Test
    public void readingAndDeletingNotices() {
        NetRulesTest.logIn("13800000010");
        // A reviewed and certified company has two unread notices, which the badge shows as 2.
        server.reviewCompany("13800000010", true);
        ActivityController<NewMainActivity> home = home();
        TextView badge = home.get().findViewById(R.id.notice_num);
        waitUntil("the unread badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        home.get().findViewById(R.id.ll_notice).performClick();
        UserActivity notices = follow(home.get(), UserActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil("two notices", () -> rows.getData().size() == 2);
        assertTrue(screenText(notices.getWindow().getDecorView()).contains("消息通知"));
        assertEquals("企业认证通知", ((TextView) row(list, 0, R.id.title)).getText().toString());
        // v_read is the unread mark; it hides once the notice is opened.
        assertEquals(View.VISIBLE, row(list, 0, R.id.v_read).getVisibility());

        row(list, 1, R.id.delete).performClick();
        waitToast("删除成功");
        // The toast comes first, and the adapter drops the row only after the server confirms.
        waitUntil("one notice left", () -> rows.getData().size() == 1);

        // Expanding a notice shows its text and image and marks it read on the server, which hides
        // the unread mark.
        row(list, 0, R.id.im_content).performClick();
        assertEquals(View.VISIBLE, row(list, 0, R.id.text).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0, R.id.img_code).getVisibility());
        waitUntil("the read mark", () -> row(list, 0, R.id.v_read).getVisibility() == View.GONE);

        // Resuming reloads the unread count; with the one notice left now read, the badge hides.
        home.pause().resume();
        waitUntil("the badge gone", () -> badge.getVisibility() == View.GONE);
    }

    private static int notices(RecyclerView list) {
        // Counts the adapter's data, not the bound child views, so rows off screen count too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Opens the notices page of a certified company, whose two notices it waits for. */
    private RecyclerView noticesOfACompany(String phone) {
        NetRulesTest.logIn(phone);
        server.reviewCompany(phone, true);
        NewMainActivity main = home().get();
        main.findViewById(R.id.ll_notice).performClick();
        RecyclerView list = follow(main, UserActivity.class).findViewById(R.id.rv_list);
        waitUntil("two notices", () -> notices(list) == 2);
        // Lets the list lay out so row() finds bound view holders at positions 0 and 1.
        settle();
        return list;
    }

    /** A row shown again for another notice shows that notice's own expanded state. */
    @Test
    public void anExpandedNoticeDoesNotExpandTheNextOne() {
        RecyclerView list = noticesOfACompany("13800000013");
        row(list, 0, R.id.im_content).performClick();
        assertEquals(View.VISIBLE, row(list, 0, R.id.text).getVisibility());
        waitUntil("the read mark", () -> row(list, 0, R.id.v_read).getVisibility() == View.GONE);
        // Deleting the expanded notice moves the welcome notice into position 0, where it may
        // reuse that row's views.
        row(list, 0, R.id.delete).performClick();
        waitUntil("one notice left", () -> notices(list) == 1);
        settle();
        assertEquals("欢迎注册", ((TextView) row(list, 0, R.id.title)).getText().toString());
        // The reused row must come back collapsed: unselected arrow and hidden text and image.
        assertFalse(row(list, 0, R.id.im_content).isSelected());
        assertEquals(View.GONE, row(list, 0, R.id.text).getVisibility());
        assertEquals(View.GONE, row(list, 0, R.id.img_code).getVisibility());
    }

    /** Two notices deleted before the first answer comes: both go, and only they. */
    @Test
    public void deletingTwoNoticesQuickly() throws InterruptedException {
        RecyclerView list = noticesOfACompany("13800000014");
        row(list, 0, R.id.delete).performClick();
        Thread.sleep(300); // the first delete is answered first; the page takes the answer in only once both are sent
        row(list, 1, R.id.delete).performClick();
        waitUntil("no notice left", () -> notices(list) == 0);
    }

    /** The text cells of a result or template workbook. */
    static String cells(File xlsx) throws Exception {
        // An xlsx file is a zip; its text cells live in xl/sharedStrings.xml, and the raw XML is
        // searched as a string.
        try (ZipFile zip = new ZipFile(xlsx)) {
            return new String(zip.getInputStream(zip.getEntry("xl/sharedStrings.xml")).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static File newestDownload() {
        // listFiles returns null when the directory is missing, which would throw here.
        File[] files = new File(PathUtils.getExternalDownloadsPath()).listFiles();
        // Arrays.sort orders File objects by path name, so the last entry is the one whose name
        // sorts highest.
        Arrays.sort(files);
        return files[files.length - 1];
    }

    static BatchQueryActivity openBatch() {
        NewMainActivity main = home().get();
        main.findViewById(R.id.ll_batch).performClick();
        // follow returns the BatchQueryActivity that the batch button started.
        return follow(main, BatchQueryActivity.class);
    }

    @Test
    public void batchQueryingIpsByTextAndFile() throws Exception {
        NetRulesTest.logIn("13800000011");
        // Saving the result workbook needs a gold membership, the storage write permission and
        // mounted external storage; all three are set before the page opens.
        NetRulesTest.buyVip(server, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BatchQueryActivity batch = openBatch();
        TextView left = batch.findViewById(R.id.tv_left);
        waitUntil("the membership", () -> "50次".equals(left.getText().toString()));
        assertEquals("黄金会员", ((TextView) batch.findViewById(R.id.tv_name)).getText().toString());

        ((EditText) batch.findViewById(R.id.et_content)).setText("8.8.8.8\n\n203.0.113.10");
        batch.findViewById(R.id.tv_query).performClick();
        waitToast("查询成功");
        assertTrue(cells(newestDownload()).contains("203.0.113.10"));
        // After saving, the app starts an ACTION_VIEW intent to open the result file.
        assertEquals(Intent.ACTION_VIEW, shadowOf(batch).getNextStartedActivity().getAction());
        waitUntil("the quota reloaded", () -> "48次".equals(left.getText().toString()));

        // Upload mode; the tips link downloads the template workbook, whose header cells include
        // the IP address column.
        batch.findViewById(R.id.tv_type_upload).performClick();
        batch.findViewById(R.id.tv_tips).performClick();
        waitToast("下载成功");
        File template = newestDownload();
        assertTrue(cells(template).contains("IP地址"));
        batch.findViewById(R.id.tv_upload).performClick();
        Intent pick = shadowOf(batch).getNextStartedActivity();
        while (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) pick = shadowOf(batch).getNextStartedActivity();
        // Hands the downloaded template back as the picked file, as the picker would.
        shadowOf(batch).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(template)));
        assertEquals(template.getName(), ((TextView) batch.findViewById(R.id.tv_filename)).getText().toString());
        // Clears earlier toasts so the next waitToast cannot match the first query's success
        // message.
        ShadowToast.reset();
        batch.findViewById(R.id.tv_query).performClick();
        waitToast("查询成功");
        assertTrue(cells(newestDownload()).contains("114.114.114.114"));
        // Any change from 48 shows that the upload query used up allowance too.
        waitUntil("the quota reloaded", () -> !"48次".equals(left.getText().toString()));
    }

    static void search(NewMainActivity main, String ip) {
        EditText search = main.findViewById(R.id.search);
        search.setText(ip);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static WebView captchaPopup() {
        waitUntil("the captcha popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.web) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.web);
    }

    /** Loads the captcha page of the popup as its WebView would, and returns what its script hands jsBridge. */
    static String solveCaptcha(WebView web) throws Exception {
        waitUntil("the captcha page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Fetches the page the WebView loaded and cuts out the literal between "var r='" (7
        // characters, hence + 7) and "';if(window.jsBridge)", e.g. "var
        // r='abc';if(window.jsBridge)" gives "abc".
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return page.substring(page.indexOf("var r='") + 7, page.indexOf("';if(window.jsBridge)"));
        }
    }

    @Test
    public void passingTheCaptchaAfterThreeFreeQueries() throws Exception {
        NetRulesTest.logOut();
        NewMainActivity main = home().get();
        TextView quota = main.findViewById(R.id.tv_count);
        // Three free queries bring the count from 5/5 through 4/5 and 3/5 to 2/5; the fourth
        // query, with two left, is held for a captcha.
        for (int left = 4; left >= 2; left--) {
            search(main, "203.0.113." + left);
            String expected = "您今天仍有" + left + "/5";
            waitUntil("free query " + left, () -> quota.getText().toString().startsWith(expected));
        }
        search(main, "198.51.100.7");
        WebView web = captchaPopup();
        String result = solveCaptcha(web);
        RxPopupManager.JsBridge bridge = (RxPopupManager.JsBridge) shadowOf(web).getJavascriptInterface("jsBridge");
        // Calls the bridge the way the page's script would, and the held query goes through.
        bridge.getData(result);
        waitUntil("the checked query", () -> quota.getText().toString().startsWith("您今天仍有1/5"));
        assertEquals("198.51.100.7", ((TextView) main.findViewById(R.id.ip)).getText().toString());
        assertTrue(screenText(main.findViewById(R.id.city)).contains("北京"));

        search(main, "198.51.100.8");
        WebView again = captchaPopup();
        // Each check opens a new popup with a new WebView.
        assertTrue(again != web);
        ((RxPopupManager.JsBridge) shadowOf(again).getJavascriptInterface("jsBridge")).getData(result);
        waitToast("请先完成安全验证");

        // A fresh ticket passes the last free query; after it the day's quota asks for a login.
        search(main, "198.51.100.8");
        // Repeating the search brings up a new popup, whose freshly read ticket passes.
        waitUntil("a new captcha", () -> captchaPopup() != again);
        WebView last = captchaPopup();
        ((RxPopupManager.JsBridge) shadowOf(last).getJavascriptInterface("jsBridge")).getData(solveCaptcha(last));
        waitUntil("the last free query", () -> quota.getText().toString().startsWith("您今天仍有0/5"));
        search(main, "198.51.100.9");
        // With 0/5 left, the next query shows the used-up popup, and its button leads to the login
        // page.
        assertTrue(screenText(popup(R.id.tv_go).getRootView()).contains("今天的免费查询额度已用完"));
        popup(R.id.tv_go).performClick();
        waitUntil("the login page", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PublicType.LOGIN, shadowOf(main).getNextStartedActivity().getSerializableExtra("type"));
    }

    static View popup(int id) {
        // Waits for the latest dialog that holds this id, because the popup's view only exists
        // after it is shown.
        waitUntil("a popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void homeToolsNeedLogin() {
        NetRulesTest.logOut();
        NewMainActivity main = home().get();
        // Logged out, each of these three entry points opens the user activity with type LOGIN
        // instead of its own page.
        for (int id : new int[]{R.id.ll_notice, R.id.ll_batch, R.id.correct}) {
            main.findViewById(id).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(PublicType.LOGIN, next.getSerializableExtra("type"));
        }
    }

    @Test
    public void batchQueryChecks() {
        NetRulesTest.logIn("13800000012");
        BatchQueryActivity batch = openBatch();
        TextView name = batch.findViewById(R.id.tv_name);
        waitUntil("the membership", () -> "您还不是会员".equals(name.getText().toString()));
        // A non-member sees "-" for the allowance, and querying shows a popup whose VIP button
        // closes the batch page.
        assertEquals("-", ((TextView) batch.findViewById(R.id.tv_left)).getText().toString());
        batch.findViewById(R.id.tv_query).performClick();
        popup(R.id.go_vip).performClick();
        assertTrue(batch.isFinishing());

        NetRulesTest.buyVip(server, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new batch page after buying, so it loads the gold membership from the start.
        batch = Robolectric.buildActivity(BatchQueryActivity.class).setup().get();
        TextView left = batch.findViewById(R.id.tv_left);
        waitUntil("the membership", () -> "50次".equals(left.getText().toString()));
        batch.findViewById(R.id.tv_query).performClick();
        waitToast("请输入地址");
        StringBuilder ips = new StringBuilder();
        // 51 addresses, one more than the 50 left, gives the shortage toast with the remaining
        // count.
        for (int i = 1; i <= 51; i++) ips.append("203.0.113.").append(i).append('\n');
        ((EditText) batch.findViewById(R.id.et_content)).setText(ips);
        batch.findViewById(R.id.tv_query).performClick();
        waitToast("今日会员查询次数不足（剩余50次）");
        batch.findViewById(R.id.tv_clear).performClick();
        // Clearing asks for confirmation first, and only the confirm button empties the box.
        popup(R.id.clean).performClick();
        assertEquals("", ((EditText) batch.findViewById(R.id.et_content)).getText().toString());

        batch.findViewById(R.id.tv_type_upload).performClick();
        batch.findViewById(R.id.tv_query).performClick();
        waitToast("请上传文档");
        batch.findViewById(R.id.tv_upload).performClick();
        Intent pick = shadowOf(batch).getNextStartedActivity();
        // A .txt file is refused by its type before any query runs.
        shadowOf(batch).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/tmp/ips.txt"))));
        waitToast("请选择正确的文件类型");
    }
}
