/*
 * Lets the user submit an enterprise certification form and pick an industry from a list the
 * server provides. initView binds the five inputs and the clickable rows, and onClick routes the
 * back, submit and industry taps. getList fetches the industry list on the first tap and caches it
 * in list. RxPopupManager shows the list and reports the chosen index back through
 * industryHandler. identification posts the form and, on success, swaps the form view for the
 * ll_rzz panel.
 */
package com.vallevia.ip.user.activity;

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
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseActivity;
import com.vallevia.ip.bean.IndustryBean;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_company;
    private EditText et_email;
    private TextView et_industry;
    private EditText et_duties;
    private EditText et_name;

    /**
     * Industry options cached after the first successful fetch; industryHandler indexes into this
     * list, so it must hold the same items the popup was shown.
     */
    private List<IndustryBean> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    /**
     * Binds views and listeners; each caption is built from HTML so its trailing asterisk is drawn
     * in its own color.
     */
    private void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        ImageView back = findViewById(R.id.iv_back);
        addStatusBarMarginLinear(back);
        back.setOnClickListener(this);

        ( (TextView) findViewById(R.id.tv_company) ).setText(Html.fromHtml("公司名称<font color='#d93434'>*</font>"));
        ( (TextView) findViewById(R.id.tv_email) ).setText(Html.fromHtml("企业邮箱<font color='#d93434'>*</font>"));
        ( (TextView) findViewById(R.id.tv_industry) ).setText(Html.fromHtml("行业<font color='#d93434'>*</font>"));
        ( (TextView) findViewById(R.id.tv_duties) ).setText(Html.fromHtml("职务<font color='#d93434'>*</font>"));
        ( (TextView) findViewById(R.id.tv_name) ).setText(Html.fromHtml("姓名<font color='#d93434'>*</font>"));

        et_company = findViewById(R.id.et_company);
        et_email = findViewById(R.id.et_email);
        et_industry = findViewById(R.id.et_industry);
        et_duties = findViewById(R.id.et_duties);
        et_name = findViewById(R.id.et_name);
        findViewById(R.id.ll_industry).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);

        // These fields are declared further down but assigned here, before any submit can succeed
        // and toggle them.
        nsll = findViewById(R.id.nsll);
        ll_rzz = findViewById(R.id.ll_rzz);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.submit:
                identification();
                break;
            case R.id.ll_industry:
                // An empty list means no fetch has succeeded yet, so the tap starts one and
                // getList opens the popup itself. For example, a first tap with size 0 sends the
                // request, and a later tap with the filled list opens the popup at once. If the
                // fetch fails the list stays empty and the next tap retries.
                if (list.size() == 0) {
                    getList();
                } else {
                    RxPopupManager.showIndustry(this, getSupportFragmentManager(), list, industryHandler);
                }
                break;
        }
    }

    private NestedScrollView nsll;
    private LinearLayout ll_rzz;

    /**
     * Sends the current texts as they are, with no local checks; a rejection comes back through
     * onFailed and its message is shown as a toast.
     */
    private void identification() {

        Map<String, Object> map = new HashMap<>();

        map.put("company", et_company.getText().toString());
        map.put("email", et_email.getText().toString());
        // The duties input is sent under the key "domain".
        map.put("domain", et_duties.getText().toString());
        map.put("industry", et_industry.getText().toString());
        map.put("name", et_name.getText().toString());

        JavaHttpRequest.enterpriseCertification(map, new SimpleCallback() {
            @Override
            public void onFailed(int errorCode, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(SimpleResponseEntity response) {
                // Success hides the form scroll view and shows the ll_rzz panel in its place; the
                // activity stays open.
                nsll.setVisibility(View.GONE);
                ll_rzz.setVisibility(View.VISIBLE);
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
                // Clearing first keeps one copy of each item if two fetches complete, e.g. after
                // two quick taps before the first reply.
                list.clear();
                list.addAll(bean.getList());
                RxPopupManager.showIndustry(AuthenticationActivity.this, getSupportFragmentManager(), list, industryHandler);
            }
        });
    }

    // Receives the index of the industry picked in the popup (arg1)
    public Handler industryHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only messages with what 1001 are handled; the picked item's name becomes the
            // industry text that identification later sends.
            if (msg.what == 1001) {
                IndustryBean industryBean = list.get(msg.arg1);
                et_industry.setText(industryBean.getName());
            }
        }
    };
}
