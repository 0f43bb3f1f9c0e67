/*
 * Batch IP lookup screen with two input modes: typed addresses, one per line, or an xlsx/csv file
 * picked through the system document picker. Tab clicks set the `type` field and swap which input
 * views are visible. The query button checks the `isVip` flag that getData fills in, then sends
 * either the joined text or the chosen file. A template download reports through `handler`
 * messages. A DownloadEvent arriving over EventBus is saved as a timestamped xlsx in the downloads
 * folder and opened, and the membership panel is then reloaded.
 */
package com.vallevia.ip.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseActivity;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.event.DownloadEvent;
import com.vallevia.ip.event.TabEvent;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.core.RetrofitUtil;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.util.DownloadUtils;
import com.vallevia.ip.util.MyFileUtils;
import com.vallevia.ip.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 批量查询activity
 */
public class BatchQueryActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_name;                   // 会员类型
    private TextView tv_status;
    private TextView tv_buy_time;               // 购买时间
    private TextView tv_end_time;               // 到期时间
    private TextView tv_day;                    // 每日可查
    private TextView tv_left;                   // 今日剩余
    private TextView tv_type_input;             // 手动输入tv
    private TextView tv_type_upload;            // 上传文档tv
    private View view_input;                    // 手动输入下划线
    private View view_upload;                   // 上传文档下划线
    private TextView tv_clear;                  // 清空
    private EditText et_content;                // 输入框
    private LinearLayout ll_upload;             // 上传llayout
    private TextView tv_tips;                   // 下载模板
    private TextView tv_upload;                 // 上传文件
    private LinearLayout ll_reupload;           // 重新上传llayout
    private ImageView img_type;                 // 文件类型
    private TextView tv_filename;               // 文件名
    private TextView tv_filesize;               // 文件大小
    private TextView tv_reupload;               // 重新上传
    private TextView tv_query;                  // 查询按钮
    /**
     * Last progress value from a message with what == 1001, copied from its arg1 by `handler`.
     */
    private int progress = 0;
    /**
     * Kept as a string and compared with equals in onClick; "1" is the default, matching the input
     * tab that initView marks selected.
     */
    private String type = "1";                  // 1输入，2上传
    /**
     * False until getData's onSuccess runs, so a query tapped before user data arrives shows the
     * VIP popup.
     */
    private boolean isVip;                      // 是否会员
    /**
     * Set only in onActivityResult after the extension check passes, so a rejected pick keeps the
     * previously chosen file.
     */
    private File file;                          // 文件
    /**
     * Target of the latest template download; the 9000 message opens this file, so a second
     * download before the first finishes replaces it.
     */
    private File ipFile;                        // 下载文件

    @Override
    public int getLayoutId() {
        return R.layout.activity_batchquery;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        // The toolbar is offset here because the status bar was just made transparent and the
        // layout would otherwise sit under it.
        addStatusBarMarginRelative(findViewById(R.id.toolbar));
        // Registration must come before any DownloadEvent is posted; onMessageEvent receives
        // nothing while the activity is unregistered.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued download messages so a late progress, success or failure message cannot
        // open a file or toast after the screen is gone.
        if (ObjectUtils.isNotEmpty(handler)) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code passed to startActivityForResult in permissions(2); cancelled
        // picks and other requests fall through untouched.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            if (ObjectUtils.isEmpty(data)) {
                ToastUtils.showShort("文件不存在");
                return;
            }
            // The picker returns a content Uri, so MyFileUtils converts it to a File; an empty
            // result means the document could not be resolved.
            File file = MyFileUtils.uri2File(data.getData());
            if (ObjectUtils.isEmpty(file)) {
                ToastUtils.showShort("读取文件失败,请重新选择");
                return;
            }

            // The String switch uses equals, so the match is case-sensitive: "XLSX" or "CSV" falls
            // to the default branch and the pick is rejected.
            switch (FileUtils.getFileExtension(file)) {
                case "xlsx":
                    img_type.setImageResource(R.mipmap.img_batch_xlsx);
                    break;
                case "csv":
                    img_type.setImageResource(R.mipmap.img_batch_csv);
                    break;
                default:
                    ToastUtils.showShort("请选择正确的文件类型");
                    return;
            }
            // The swap from the upload button to the re-upload row happens only on the first valid
            // pick; later picks just refresh the name and size.
            if (tv_upload.getVisibility() == View.VISIBLE) {
                tv_upload.setVisibility(View.GONE);
                ll_reupload.setVisibility(View.VISIBLE);
            }
            this.file = file;
            tv_filename.setText(FileUtils.getFileName(file));
            tv_filesize.setText(FileUtils.getSize(file));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tips:
                // Template download and file picking both go through permissions, which requests
                // storage access before acting.
                permissions(1);
                break;
            case R.id.tv_upload:
            case R.id.tv_reupload:
                permissions(2);
                break;
            case R.id.tv_type_input:
                // The input tab shows the text box and clear button and hides the upload area; the
                // upload tab below does the reverse and also hides the keyboard.
                type = "1";
                tv_type_input.setSelected(true);
                view_input.setVisibility(View.VISIBLE);
                tv_type_upload.setSelected(false);
                view_upload.setVisibility(View.GONE);

                tv_clear.setVisibility(View.VISIBLE);
                et_content.setVisibility(View.VISIBLE);
                ll_upload.setVisibility(View.GONE);
                break;
            case R.id.tv_type_upload:
                type = "2";
                KeyboardUtils.hideSoftInput(this);
                tv_type_input.setSelected(false);
                view_input.setVisibility(View.GONE);
                tv_type_upload.setSelected(true);
                view_upload.setVisibility(View.VISIBLE);

                tv_clear.setVisibility(View.GONE);
                et_content.setVisibility(View.GONE);
                ll_upload.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_clear:
                // The confirmation popup appears only when there is text, so tapping clear on an
                // empty box does nothing.
                if (ObjectUtils.isNotEmpty(et_content.getText().toString())) {
                    RxPopupManager.showCleancache("是否清空输入框", "清空", getSupportFragmentManager(), view -> et_content.setText(""));
                }
                break;
            case R.id.tv_query:
                // Non-members get the VIP popup; confirming it posts TabEvent(2) and closes this
                // screen.
                if (isVip) {
                    if (type.equals("1")) {
                        // Text mode asks for storage permission before sending, while file mode
                        // below sends without a permission request.
                        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {//true 表示同意
                                    // Checked only after permission is granted, so a denial shows
                                    // the permission toast even when the box is empty.
                                    if (ObjectUtils.isEmpty(et_content.getText().toString())) {
                                        ToastUtils.showShort("请输入地址");
                                        return;
                                    }
                                    getBatchQuery();
                                } else {//false 表示拒绝
                                    ToastUtil.showToastCenter("请开启权限");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                LogUtils.e("error", throwable.toString());
                            }
                        });
                    } else {
                        // Both tabs keep their state: a file chosen earlier is still sent after
                        // switching to text mode and back.
                        if (ObjectUtils.isEmpty(file)) {
                            ToastUtils.showShort("请上传文档");
                            return;
                        }
                        getBatchQueryByFile();
                    }
                } else {
                    RxPopupManager.showVip(getSupportFragmentManager(), view -> {
                        EventBus.getDefault().post(new TabEvent(2));
                        finish();
                    });
                }
                break;
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);

        tv_name = findViewById(R.id.tv_name);
        tv_status = findViewById(R.id.tv_status);
        tv_buy_time = findViewById(R.id.tv_buy_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_day = findViewById(R.id.tv_day);
        tv_left = findViewById(R.id.tv_left);

        tv_type_input = findViewById(R.id.tv_type_input);
        // The input tab starts selected to match the default `type` of "1"; the upload area's
        // default visibility comes from the layout.
        tv_type_input.setSelected(true);
        tv_type_input.setOnClickListener(this);
        tv_type_upload = findViewById(R.id.tv_type_upload);
        tv_type_upload.setOnClickListener(this);
        view_input = findViewById(R.id.view_input);
        view_upload = findViewById(R.id.view_upload);
        et_content = findViewById(R.id.et_content);
        et_content.setHint(Html.fromHtml(" 请在这里输入需要查询的IP地址<br><br>每次最多支持<font color='#333333'>200</font>个IP查询，超出部分会自动忽略，<br><br>一行一个IP地址。<br><br>请尽量保持输入的IP规则,<br><br><br>比如:<br><br><font color='#333333'>255.255.255.255</font><br><br>这种格式都是OK的"));
        ll_upload = findViewById(R.id.ll_upload);
        tv_tips = findViewById(R.id.tv_tips);
        tv_tips.setText(Html.fromHtml("1、<font color='#3a75f6'><u>下载模板</u></font>并填充IP地址"));
        tv_tips.setOnClickListener(this);
        tv_upload = findViewById(R.id.tv_upload);
        tv_upload.setOnClickListener(this);
        ll_reupload = findViewById(R.id.ll_reupload);
        img_type = findViewById(R.id.img_type);
        tv_filename = findViewById(R.id.tv_filename);
        tv_filesize = findViewById(R.id.tv_filesize);
        tv_reupload = findViewById(R.id.tv_reupload);
        // The re-upload link is underlined through the paint flags instead of HTML markup like
        // tv_tips.
        tv_reupload.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_reupload.setOnClickListener(this);
        tv_clear = findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(this);
        tv_query = findViewById(R.id.tv_query);
        tv_query.setOnClickListener(this);
        // Loads membership data last, after every TextView it writes to has been looked up.
        getData();
    }

    /**
     * 用户信息
     */
    private void getData() {
        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity t) {
                // Codes 10 to 14 each set a label and mark the user as a member; any other code
                // clears `isVip`.
                switch (t.getVipType()) {
                    case 10:
                        isVip = true;
                        tv_name.setText("黄金会员");
                        break;
                    case 11:
                        isVip = true;
                        tv_name.setText("铂金会员");
                        break;
                    case 12:
                        isVip = true;
                        tv_name.setText("黑金会员");
                        break;
                    case 13:
                        isVip = true;
                        tv_name.setText("年度超级会员");
                        break;
                    case 14:
                        isVip = true;
                        tv_name.setText("专属会员");
                        break;
                    default:
                        isVip = false;
                        tv_name.setText("您还不是会员");
                        break;
                }
                // The dates and counts depend only on the expiration time: zero shows dashes in
                // all four fields, whatever the VIP code was.
                if (t.getExpiration_time() == 0) {
                    tv_buy_time.setText("-");
                    tv_end_time.setText("-");
                    tv_day.setText("-");
                    tv_left.setText("-");
                } else {
                    // Server times are in seconds, so they are multiplied by 1000 as a long; for
                    // example 1,000 seconds becomes 1,000,000 ms before formatting.
                    tv_buy_time.setText(TimeUtils.millis2String(t.getVip_buy_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                    tv_end_time.setText(TimeUtils.millis2String(t.getExpiration_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                    tv_day.setText(t.getDayCount() + "次");
                    tv_left.setText(t.getDaySurplus() + "次");
                }
            }
        });

    }

    /**
     * 文档查询
     */
    private void getBatchQueryByFile() {
        // The file is uploaded as-is; only failures are handled here, and a non-empty server
        // message is shown as a toast.
        JavaHttpRequest.getBatchQueryByFile(file, new HttpCallback<String>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
            }

            @Override
            public void onFailed(int code, String desc) {
                if (ObjectUtils.isNotEmpty(desc)) {
                    ToastUtils.showShort(desc);
                }
            }
        });
    }

    /**
     * 文本查询
     */
    private void getBatchQuery() {
        Map<String, Object> params = new HashMap<>();
        String ips;
        if (et_content.getText().toString().contains("\n")) {
            String[] lines = et_content.getText().toString().split("\n");
            ips = "";
            for (int i = 0; i < lines.length; i++) {
                if (ObjectUtils.isNotEmpty(lines[i])) {
                    ips = ips + lines[i] + "|";
                }
            }
            // 去掉末尾的分隔符
            if (ips.length() > 0) {
                // Removes the single trailing "|"; the length check covers input made only of
                // newlines, which leaves `ips` empty.
                ips = ips.substring(0, ips.length() - 1);
            }
        } else {
            // Single-line input is sent unchanged, with no splitting or trimming.
            ips = et_content.getText().toString();
        }
        params.put("ip", ips);
        JavaHttpRequest.getBatchQuery(params, new HttpCallback<String>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
            }

            @Override
            public void onFailed(int code, String desc) {
                if (ObjectUtils.isNotEmpty(desc)) {
                    ToastUtils.showShort(desc);
                }
            }
        });

    }

    /**
     * 申请权限后下载模板或选择文件
     *
     * @param type 1下载模板，2上传文件
     */
    private void permissions(int type) {
        // The `type` parameter shadows the field, so choosing template download or upload here
        // does not change the input mode.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {//true 表示同意
                if (type == 1) {
                    downloadXlsx();
                } else {
                    // The picker accepts any MIME type, which is why onActivityResult filters by
                    // extension instead.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(intent, 1001);
                }
            } else {//false 表示拒绝
                ToastUtil.showToastCenter("请开启权限");
            }
        }, throwable -> LogUtils.e("error", throwable.toString()));
    }

    /**
     * 下载模板
     */
    private void downloadXlsx() {
        // Names the file after the current time in "ip_yyyy_MM_dd_HH_mm_ss.xlsx" form, so two
        // downloads in the same second share a name.
        ipFile = new File(PathUtils.getExternalDownloadsPath(), "ip_" + TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy_MM_dd_HH_mm_ss") + ".xlsx");
        // DownloadUtils reports back through `handler`, so completion is handled in handleMessage
        // rather than here.
        DownloadUtils.download(RetrofitUtil.baseURL + "v1/download_ip_xlsx", ipFile, handler);
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the UI
     * thread and may show toasts and start activities.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The three message codes are checked independently; any other code is ignored.
            if (msg.what == 1001) {
                progress = msg.arg1;
            }
            if (msg.what == 9000) {
                ToastUtils.showShort("下载成功");
                DownloadUtils.openFile(BatchQueryActivity.this, ipFile);
            }
            if (msg.what == 9002) {
                ToastUtils.showShort("下载失败");
            }
        }
    };

    /**
     * Runs on the main thread because it shows and hides the progress dialog, though the write
     * below also runs on that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        showProgress("下载中");
        File file = new File(PathUtils.getExternalDownloadsPath(), "ip_" + TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy_MM_dd_HH_mm_ss") + ".xlsx");
        // The event's bytes are written to a new timestamped xlsx named like the template
        // download; on success the file is opened and getData reloads membership data, so the
        // remaining-count field updates.
        if (FileIOUtils.writeFileFromBytesByStream(file, event.getBytes())) {
            ToastUtils.showShort("查询成功");
            DownloadUtils.openFile(this, file);
            dismissProgress();
            getData();
        } else {
            // On a failed write no file is opened and user data is not reloaded; the progress
            // dialog is dismissed in both branches.
            ToastUtils.showShort("查询失败");
            dismissProgress();
        }
    }


}
