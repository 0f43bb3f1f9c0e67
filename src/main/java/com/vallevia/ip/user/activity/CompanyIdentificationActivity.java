/*
 * Shows the user's enterprise certification status, fills and locks the form according to that
 * status, and lets the user submit or resubmit it. initView binds the views and calls getUserInfo,
 * whose observer switches on getIs_company to set the status label, the form values and which
 * controls are usable. getList fetches the industry options on the first tap and caches them in
 * list. RxPopupManager shows them, and industryHandler writes the picked name into tv_choose.
 * identification posts the five values and closes the screen on success.
 */
package com.vallevia.ip.user.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseActivity;
import com.vallevia.ip.bean.IndustryBean;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyIdentificationActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_status;
    private TextView tv_notice;
    private EditText et_name;
    private EditText et_email;
    private EditText et_nikename;
    private TextView tv_choose;
    private EditText et_web;
    private TextView submit;

    /**
     * Cached industry options; the index arriving in industryHandler refers to this list.
     */
    private List<IndustryBean> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_indentification;
    }

    private void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        addStatusBarMarginRelative(toolbar);

        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_status = findViewById(R.id.tv_status);

        ( (TextView) findViewById(R.id.tv_name) ).setText(Html.fromHtml("公司名称<font color='#d93434'>*</font>"));
        ( (TextView) findViewById(R.id.tv_email) ).setText(Html.fromHtml("企业邮箱<font color='#d93434'>*</font>"));
        ( (TextView) findViewById(R.id.tv_industry) ).setText(Html.fromHtml("行业<font color='#d93434'>*</font>"));
        ( (TextView) findViewById(R.id.tv_web) ).setText(Html.fromHtml("职务<font color='#d93434'>*</font>"));
        ( (TextView) findViewById(R.id.tv_nikename) ).setText(Html.fromHtml("姓名<font color='#d93434'>*</font>"));

        tv_notice = findViewById(R.id.tv_notice);
        et_name = findViewById(R.id.et_name);
        et_email = findViewById(R.id.et_email);
        et_nikename = findViewById(R.id.et_nikename);
        tv_choose = findViewById(R.id.tv_choose);
        et_web = findViewById(R.id.et_web);
        submit = findViewById(R.id.submit);

        tv_choose.setOnClickListener(this);
        submit.setOnClickListener(this);

        // The status lookup starts only after every view is bound, since its observer writes into
        // those fields.
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_choose:
                // A first tap with an empty list fetches, and getList opens the popup; once the
                // list is filled, taps open the popup straight away. A failed fetch leaves the
                // list empty, so the next tap retries.
                if (list.size() == 0) {
                    getList();
                } else {
                    RxPopupManager.showIndustry(this, getSupportFragmentManager(), list, industryHandler);
                }
                break;
            case R.id.submit:
                identification();
                break;
        }
    }

    /**
     * getIs_company decides the layout. Status 0 leaves the form open for a first submission, and
     * 1, 2 and 3 fill it from the stored certification data. Status 2 keeps the form editable for
     * resubmission, while 1 and 3 disable editing. Any other value changes nothing.
     */
    private void getUserInfo() {

        UserDataFactory.subscribeNew(new EventObserver< UserEntity >() {
            @Override
            public void onSuccess(UserEntity response) {
                switch (response.getIs_company()) {
                    // Status 0 shows the notice and submit button and makes the industry picker
                    // clickable, leaving the inputs empty.
                    case 0:
                        tv_notice.setVisibility(View.VISIBLE);
                        submit.setVisibility(View.VISIBLE);
                        tv_choose.setClickable(true);
                        tv_status.setText("未认证");
                        tv_status.setBackgroundResource(R.drawable.shape_stroke_corners_solid_b6b6b6_5);
                        tv_status.setTextColor(getResources().getColor(R.color.color_919191));
                        break;
                    // There is no break here: status 1 sets its own label and then falls into the
                    // shared branch below, which fills in the stored values and disables the
                    // inputs. The status 3 label check there does not apply to 1, so this label
                    // stays.
                    case 1:
                        tv_status.setText("已认证");
                        tv_status.setBackgroundResource(R.drawable.shape_stroke_corners_solid_3a75f6_e6efff_5);
                        tv_status.setTextColor(getResources().getColor(R.color.color_3a75f6));
                    case 3:
                    case 2:
                        et_name.setText(response.getEc_company());
                        et_email.setText(response.getEc_email());
                        tv_choose.setText(response.getIndustry());
                        et_web.setText(response.getEc_domain());
                        et_nikename.setText(response.getEc_name());

                        // Status 2 shows the submit button with its resubmit text and keeps
                        // everything editable, so the stored values can be corrected and sent
                        // again.
                        if (response.getIs_company() == 2) {
                            submit.setVisibility(View.VISIBLE);
                            submit.setText("重新认证");
                            tv_choose.setClickable(true);

                            tv_status.setText("未通过");
                            tv_status.setBackgroundResource(R.drawable.shape_stroke_corners_solid_fe574e_5);
                            tv_status.setTextColor(getResources().getColor(R.color.color_fe574e));
                        } else {
                            // Statuses 1 and 3 reach here; the text inputs are disabled and the
                            // picker is made unclickable, so the shown data cannot be changed.
                            et_name.setEnabled(false);
                            et_email.setEnabled(false);
                            et_web.setEnabled(false);
                            et_nikename.setEnabled(false);
                            tv_choose.setClickable(false);

                            // Only status 3 needs its label set here, because status 1 set its
                            // label before falling through.
                            if (response.getIs_company() == 3) {
                                tv_status.setText("认证中");
                                tv_status.setBackgroundResource(R.drawable.shape_stroke_corners_solid_3a75f6_e6efff_5);
                                tv_status.setTextColor(getResources().getColor(R.color.color_3a75f6));
                            }
                        }
                        break;
                }

            }
        });

    }

    /**
     * Reads the current field texts without local checks; a rejected submission leaves the screen
     * open with the server message in a toast.
     */
    private void identification() {

        Map<String, Object> map = new HashMap<>();

        map.put("company", et_name.getText().toString());
        map.put("email", et_email.getText().toString());
        // The value under "domain" comes from et_web. The industry is whatever name tv_choose
        // currently shows, whether picked now or filled in from the status lookup.
        map.put("domain", et_web.getText().toString());
        map.put("industry", tv_choose.getText().toString());
        map.put("name", et_nikename.getText().toString());

        JavaHttpRequest.enterpriseCertification(map, new SimpleCallback() {
            @Override
            public void onFailed(int errorCode, String msg) {

                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(SimpleResponseEntity response) {

                ToastUtils.showShort(response.getMsg());

                // On success the server message is shown and the activity closes; getUserInfo
                // reads the status again the next time this screen is created.
                finish();
            }
        });

    }

    private void getList() {
        JavaHttpRequest.getAppIndustry(new HttpCallback< IndustryBean >() {
            @Override
            public void onFailed(int errorCode, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(BaseResponse< IndustryBean > response) {
                IndustryBean bean = JSON.parseObject(response.getData(), IndustryBean.class);
                // Clearing before adding keeps one copy of each item even if two fetches finish,
                // for instance after two quick taps.
                list.clear();
                list.addAll(bean.getList());
                RxPopupManager.showIndustry(CompanyIdentificationActivity.this, getSupportFragmentManager(), list, industryHandler);
            }
        });
    }

    // Receives the index of the industry picked in the popup (arg1)
    public Handler industryHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what 1001 is handled; arg1 is an index into list as filled by getList.
            if (msg.what == 1001) {
                IndustryBean industryBean = list.get(msg.arg1);
                tv_choose.setText(industryBean.getName());
            }
        }
    };
}
