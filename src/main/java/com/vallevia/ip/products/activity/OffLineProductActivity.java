/*
 * Shows one offline product package and lets a logged-in user request it. initView reads the
 * package id from the intent, loads the current user and fetches the package details, whose custom
 * text is rendered either as HTML in a WebView or as plain text. The user is reloaded on resume
 * and whenever an IdentificationEvent arrives, and the request button acts on the cached user's
 * company status: status 1 orders and shows a hint, status 3 is stopped, and any other status
 * orders and then opens the identification popup.
 */
package com.vallevia.ip.products.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.gyf.barlibrary.ImmersionBar;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseActivity;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.IpServerInfoEntity;
import com.vallevia.ip.bean.OrderEntity;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.bean.ServerConfigBean;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.event.IdentificationEvent;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.user.LoginHelper;
import com.vallevia.ip.util.ConfigListener;
import com.vallevia.ip.util.GlideImageLoader;
import com.vallevia.ip.util.MyWebViewClient;
import com.vallevia.ip.util.ToastUtil;
import com.vallevia.ip.util.WebViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OffLineProductActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_detail;
    private TextView des;
    private WebView details;
    private ImageView img_code;
    /**
     * Package id from the "id" extra, 0 when absent; it is sent as server_id when loading and as
     * pkg_id when ordering.
     */
    private int id;
    /**
     * Filled asynchronously by loadUser and null until the first result arrives; onClick will not
     * order without it.
     */
    private UserEntity userEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activit_offline_product;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar icons are set and the toolbar is pushed below the status bar before any
        // views are looked up.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        addStatusBarMarginRelative(findViewById(R.id.toolbar));
        initView();
    }

    private void initView() {
        id = getIntent().getIntExtra("id", 0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_get).setOnClickListener(this);
        img_detail = findViewById(R.id.img_detail);
        des = findViewById(R.id.des);
        details = findViewById(R.id.details);
        img_code = findViewById(R.id.img_code);
        loadUser();
        getIpData();
        // The company image URL is read from the shared init data.
        GlideImageLoader.displayImage(this, InitDataFactory.getInitEntity().getWeixin_company(), img_code);

    }

    @Override
    public void onResume() {


        // Reloading on each resume keeps userEntity current when the user comes back to this
        // screen.
        loadUser();
        super.onResume();
    }


    /**
     * 获取用户信息
     */


    private void loadUser() {
        // The result arrives in a callback, so userEntity can still be stale or null right after
        // this returns.
        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity data) {
                userEntity = data;
            }
        });

    }

    /**
     * 获取IP数据
     */
    private void getIpData() {

        Map<String, Object> params = new HashMap<>();
        // The id is sent as text for server_id.
        params.put("server_id", id + "");
        JavaHttpRequest.getPkgListNew(params, new HttpCallback<IpServerInfoEntity>() {

            @Override
            public void onSuccess(BaseResponse<IpServerInfoEntity> response) {
                ServerConfigBean config = response.getObject().getServer_config();
                // Custom text containing "style=" or "<p>" is treated as HTML, other non-empty
                // text is shown as plain text, and empty text hides the text view.
                if (ObjectUtils.isNotEmpty(config.getCustom())) {
                    if (config.getCustom().contains("style=") || config.getCustom().contains("<p>")) {
                        details.setVisibility(View.VISIBLE);
                        des.setVisibility(View.GONE);
                        WebViewUtil.initWebView(details, true);
                        details.setBackgroundColor(getResources().getColor(R.color.white));
                        // A text zoom of 200 renders the HTML at twice the default size.
                        details.getSettings().setTextZoom(200);
                        // A null base URL loads the HTML as inline UTF-8 data.
                        details.loadDataWithBaseURL(null, config.getCustom(), "text/html", "utf-8", null);
                        details.setWebViewClient(new MyWebViewClient());
                    } else {
                        des.setVisibility(View.VISIBLE);
                        details.setVisibility(View.GONE);
                        des.setText(config.getCustom());
                    }
                } else
                    des.setVisibility(View.GONE);

                // The picture loads with corner radius 10 whether or not custom text exists.
                GlideImageLoader.displayByRoundCornerRes(OffLineProductActivity.this
                        , config.getImg(), img_detail, 10);
            }


        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_get) {
            // When not logged in, the login flow starts and this tap is abandoned.
            if (!isLogin())
                return;
            // With no user yet, a reload starts and the tap ends; the user has to tap again once
            // it completes.
            if (ObjectUtils.isEmpty(userEntity)) {
                loadUser();
                return;
            }
            if (userEntity.getIs_company() == 1) {
                Map<String, Object> params = new HashMap<>();
                params.put("pkg_id", id);
                // Both branches send the same pkg_id and pay_type "11"; only what happens after
                // success differs.
                params.put("pay_type", "11");
                JavaHttpRequest.getChargeOrderAdd(params,new HttpCallback<OrderEntity>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // Server failure messages are shown centred exactly as received.
                        ToastUtil.showToastCenter(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderEntity> response) {

                        ToastUtils.showShort("请加客服微信，为您免费提供离线库服务！");

                    }
                });

            } else {
                if (userEntity.getIs_company() == 3) {
                    ToastUtils.showShort("企业信息审核中");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("pkg_id", id);
                params.put("pay_type", "11");
                JavaHttpRequest.getChargeOrderAdd(params,new HttpCallback<OrderEntity>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtil.showToastCenter(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderEntity> response) {

                        RxPopupManager.showIdentification(getSupportFragmentManager());

                    }
                });


            }
        }
    }

    /**
     * 在需要接收消息的页面，注册订阅事件
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the check keeps the activity from
        // being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //订阅
        }
    }

    /**
     * 在不需要接收消息的页面，解注册事件
     */

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this); //解除订阅事件
        super.onDestroy();
    }

    //成功刷新页面

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IdentificationEvent messageEvent) {
        // An identification result can change the company status, so the user is fetched again.
        loadUser();
    }


    @Override
    public Boolean isLogin() {
        // Returns true with no side effects when logged in; otherwise starts goLogin and returns
        // false.
        if (AccountModel.getInstance().isLogin()) {
            return true;
        }
        goLogin();
        return false;
    }

    @Override
    public void goLogin() {
        LoginHelper loginHelper = new LoginHelper();
        // The progress dialog is dismissed on each exit path: no network, back, other login and
        // success.
        showProgress("正在获取本机号码...");
        // Without a network, one-key login is skipped and the regular login page opens directly.
        if (!NetworkUtils.isConnected()) {
            dismissProgress();
            UIHelper.goUserPage(this, PublicType.LOGIN);
        } else {
            loginHelper.initSY(this, new ConfigListener() {
                @Override
                public void onBack() {
                    dismissProgress();
                }

                @Override
                public void onOtherLogin() {
                    dismissProgress();
                    // Choosing another login method closes the one-key auth screen before the
                    // login page opens.
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    UIHelper.goUserPage(OffLineProductActivity.this, PublicType.LOGIN);
                }

                @Override
                public void success() {
                    dismissProgress();
                }
            });

        }
    }


}
