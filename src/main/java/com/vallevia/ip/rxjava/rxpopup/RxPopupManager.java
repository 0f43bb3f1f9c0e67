/*
 * Builds and shows the app's modal popups, each an anonymous RxPopup whose onViewReady wires the
 * views of one dialog layout; most are shown at once through showFragment, and two are returned to
 * the caller instead. A popup reports its result in one of three ways: a Handler message with what
 * 1001 (payment method, list position, product form map or permission consent), an EventBus event,
 * or a View.OnClickListener handed in by the caller. The industry picker shares static state
 * across several methods. auditNotFailed stores its industry text view in et_industry,
 * fetchIndustryList fills the static list over HTTP, and showIndustry reports the tapped position
 * to industryHandler, which writes the chosen name back into that stored view. Captcha results
 * come from a WebView page through JsBridge and are posted as a CaptchaEvent.
 */
package com.vallevia.ip.rxjava.rxpopup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseApplication;
import com.vallevia.ip.bean.IndustryBean;
import com.vallevia.ip.bean.InitEntity;
import com.vallevia.ip.bean.LoginModel;
import com.vallevia.ip.bean.PayOrderEntity;
import com.vallevia.ip.bean.ProductPriceBean;
import com.vallevia.ip.event.CaptchaEvent;
import com.vallevia.ip.event.CompanyEvent;
import com.vallevia.ip.event.IdentificationEvent;
import com.vallevia.ip.event.LoginEvent;
import com.vallevia.ip.home.adapter.PayRecordListAdapter;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.callback.SimpleResponseEntity;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.user.adapter.IndustryAdapter;
import com.vallevia.ip.util.GlideImageLoader;
import com.vallevia.ip.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class RxPopupManager {
    /**
     * Returns the popup without showing it. freeCount is shown as the count inside the hint, and
     * address fills the name field. Close posts CompanyEvent and does not call dismiss
     * here.
     */
    public static RxPopup showRegistCompany(String uid, String address, String freeCount) {
        return new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                setClickListenerById(R.id.close, view1 -> {
                    EventBus.getDefault().post(new CompanyEvent());
                });

                TextView hint = view.findViewById(R.id.content);
                TextView name = view.findViewById(R.id.name);
                // String.format places freeCount inside a font tag, so for freeCount "3" the hint
                // renders the 3 in orange between the fixed words. Html.fromHtml turns the markup
                // into styled text instead of showing the tags.
                hint.setText(Html.fromHtml(String.format("免费送<font color='#fb7f3c'>%s</font>次" , freeCount)));
                name.setText(address);
                EditText companyEmail = view.findViewById(R.id.company);

                // The email field is read when submit is tapped, not when the view is built, so
                // the text typed last is what gets sent.
                setClickListenerById(R.id.submit, view1 -> {
                    String company_email = companyEmail.getText().toString();
                    // An empty email shows a centered toast and returns before any request is
                    // made, leaving the popup open for another try.
                    if (ObjectUtils.isEmpty(company_email)) {
                        ToastUtil.showToastCenter("请输入您的公司邮箱");
                        return;
                    }
                    // The request carries exactly two fields, the typed email and the uid captured
                    // from the factory arguments.
                    Map map = new HashMap();
                    map.put("email" , company_email);
                    map.put("uid" , uid);
                    JavaHttpRequest.getSendEmail(map, new SimpleCallback() {
                        @Override
                        public void onFailed(int errCode, String msg) {
                            ToastUtil.showToastCenter(msg);
                            EventBus.getDefault().post(new CompanyEvent());
                        }

                        @Override
                        public void onSuccess(SimpleResponseEntity data) {
                            ToastUtil.showToastCenter2("" , 2500);
                            EventBus.getDefault().post(new CompanyEvent());
                        }
                    });
                });
            }
        };
    }

    /**
     * An informational dialog whose two buttons, close and close1, both only dismiss it. Nothing
     * is shown when no FragmentManager is given.
     */
    public static void showUserUpNum(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                setClickListenerById(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                setClickListenerById(R.id.close1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_home_user_up_num);
    }

    public static void showLogin(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                setClickListenerById(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                // LoginEvent is posted before dismiss, so subscribers get the login request even
                // though the popup goes away in the same tap. close only dismisses.
                setClickListenerById(R.id.tv_go, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new LoginEvent());
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_login);
    }

    /**
     * content fills the message and cleanText labels the confirm button. On confirm, the caller's
     * onClick runs first and receives the clean button's view, and only then does the dialog
     * dismiss. cancel never calls onClick.
     */
    public static void showCleancache(String content, String cleanText, FragmentManager fragmentManager, View.OnClickListener onClick) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                TextView contentText = view.findViewById(R.id.content);
                TextView clean = view.findViewById(R.id.clean);

                contentText.setText(content);
                clean.setText(cleanText);
                setClickListenerById(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                setClickListenerById(R.id.clean, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClick.onClick(view);
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_clean_cache);
    }

    /**
     * A single-button notice: cancel is the only listener wired, and it dismisses.
     */
    public static void showRecord(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                setClickListenerById(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_record);
    }

    /**
     * go_vip hands its view to the caller's onClick and then dismisses. close dismisses without
     * calling back.
     */
    public static void showVip(FragmentManager fragmentManager, View.OnClickListener onClick) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                setClickListenerById(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                setClickListenerById(R.id.go_vip, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClick.onClick(view);
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_vip);
    }

    /**
     * Shows a dialog offering two ways to reach the same token-bearing web address: copying it to
     * the clipboard or opening it in a browser. context must be an Activity because it starts the
     * browser intent.
     */
    public static void showAuthentication(Activity context, FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                TextView tv_copy = view.findViewById(R.id.tv_copy);
                // Underlining through the text paint makes the copy label look like a link without
                // any span markup.
                tv_copy.getPaint().setUnderlineText(true);
                setClickListenerById(R.id.img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                setClickListenerById(R.id.tv_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The login token is read from LoginModel on every tap, so the copied text
                        // always carries the token that is current at that moment, not the one
                        // present when the dialog opened.
                        ClipData clip = ClipData.newPlainText("Label", "https://www.portal.example/user?tp=5-4&token=" + LoginModel.getInstance().getToken());
                        cm.setPrimaryClip(clip);
                        ToastUtil.showToastCenter("复制成功");
                    }
                });

                setClickListenerById(R.id.tv_goauth, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //打开网页
                        String url = "https://www.portal.example/user?tp=5-4&token=" + LoginModel.getInstance().getToken();
                        // ACTION_VIEW with an https Uri hands the page to whichever app handles
                        // web links. It is started from the passed activity, and this dialog stays
                        // open.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_auth);
    }

    /**
     * Lists the account number, account name and bank from the cached InitEntity on three lines
     * joined by newlines. getInitEntity is read three times while the view is built, so the init
     * data has to be loaded before this dialog opens.
     */
    public static void showCorporate(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                TextView content = view.findViewById(R.id.content);
                content.setText("账号：" + InitDataFactory.getInitEntity().getPublic_number() + "\n开户名称：" + InitDataFactory.getInitEntity().getPublic_name() + "\n开户银行：" + InitDataFactory.getInitEntity().getPublic_bank());
                setClickListenerById(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_corporate_account);
    }

    /**
     * Returns the industry text view most recently stored by auditNotFailed. industryHandler and
     * the audit submit button both read it from here.
     */
    public static TextView getEtIndustry() {
        return et_industry;
    }

    /**
     * Static, so it outlives the popup that set it. It must be assigned before industryHandler
     * gets a selection message, because the handler writes straight into it.
     */
    private static TextView et_industry;

    /**
     * Stores the view and returns it, so a caller can set and use it in one expression.
     */
    public static TextView setEtIndustry(TextView et_industry) {
        RxPopupManager.et_industry = et_industry;
        return RxPopupManager.et_industry;
    }

    public static List getIndustryList() {
        return list;
    }

    /**
     * Industry cache shared by the fetch, the picker and the handler. An empty list means nothing
     * has been fetched yet, which is how auditNotFailed decides whether to call the server.
     */
    private static List<IndustryBean> list = new ArrayList();

    /**
     * Receives the picker's selections. It must index the same list instance that was handed to
     * showIndustry, or arg1 would point at a different entry.
     */
    public static Handler industryHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // arg1 is the tapped adapter position. For example, position 2 takes the third
                // IndustryBean from the cache and puts its name into the stored industry view.
                case 1001:
                    //选择了行业
                    IndustryBean entity = (IndustryBean) getIndustryList().get(msg.arg1);
                    getEtIndustry().setText(entity.getName());
                    break;
            }
        }
    };


    /**
     * Lets the user pick one of two payment rows, rl_zfb or rl_wx, and posts the choice to the
     * caller's handler. Unlike most methods here, it does not check fragmentManager for null.
     */
    public static void showPay(Context context, FragmentManager fragmentManager, Handler handler) {
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                ImageView img_dismiss = view.findViewById(R.id.img_dismiss);
                RelativeLayout rl_zfb = view.findViewById(R.id.rl_zfb);
                RelativeLayout rl_wx = view.findViewById(R.id.rl_wx);
                ImageView img_choose_zfb = view.findViewById(R.id.img_choose_zfb);
                ImageView img_choose_wx = view.findViewById(R.id.img_choose_wx);
                TextView tv_pay = view.findViewById(R.id.tv_pay);
                // rl_zfb starts selected, so tapping pay without touching either row sends "2".
                rl_zfb.setSelected(true);
                img_dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                rl_zfb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each row's listener sets both rows' selected state and both tick images,
                        // so exactly one row is marked selected after any tap.
                        rl_zfb.setSelected(true);
                        rl_wx.setSelected(false);
                        img_choose_zfb.setVisibility(View.VISIBLE);
                        img_choose_wx.setVisibility(View.INVISIBLE);
                    }
                });

                rl_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rl_zfb.setSelected(false);
                        rl_wx.setSelected(true);
                        img_choose_zfb.setVisibility(View.INVISIBLE);
                        img_choose_wx.setVisibility(View.VISIBLE);
                    }
                });

                tv_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message msg = new Message();
                        msg.what = 1001;
                        //判断支付方式
                        msg.obj = rl_zfb.isSelected() ? "2" : "1";
                        // The handler gets what 1001 with obj "2" when rl_zfb is selected and "1"
                        // otherwise. After tapping rl_wx it receives "1". The popup dismisses
                        // right after sending.
                        handler.sendMessage(msg);
                        dismiss();
                    }
                });

            }
        }.showFragment(fragmentManager, R.layout.dialog_show_pay);
    }

    /**
     * Shows invoice help whose title, text and background depend on status. The copy button puts a
     * fixed web address on the clipboard.
     */
    public static void showInvoice(Activity activity, FragmentManager fragmentManager, String status) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                setClickListenerById(R.id.img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                setClickListenerById(R.id.tv_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", "www.portal.example");
                        cm.setPrimaryClip(clip);
                        ToastUtil.showToastCenter("复制成功");
                    }
                });
                View v_bg = view.findViewById(R.id.v_bg);
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_content = view.findViewById(R.id.tv_content);
                //"0"未申请 "1"申请中 "2"已开票 "-1"开票失败
                if (status.equals("0")) {
                    v_bg.setBackground(activity.getDrawable(R.drawable.shape_gradient_corners_e5efff_fff));
                    tv_title.setText("申请开票");
                    tv_content.setText("在线申请发票，请前往示例平台官网-[个人中心]进行申请");
                }

                if (status.equals("1")) {
                    v_bg.setBackground(activity.getDrawable(R.drawable.shape_gradient_corners_e5efff_fff));
                    tv_title.setText("发票申请中");
                    tv_content.setText("您的发票正在处理，请前往示例平台官网-[个人中心]进行查看");
                }

                if (status.equals("2")) {
                    v_bg.setBackground(activity.getDrawable(R.drawable.shape_gradient_corners_fbfff3_fff));
                    tv_title.setText("开票成功");
                    tv_content.setText("您的发票已申请完成，并发送至电子邮箱中，请注意查收");
                }

                if (status.equals("-1")) {
                    v_bg.setBackground(activity.getDrawable(R.drawable.shape_gradient_corners_fff4f6_fff));
                    tv_title.setText("开票失败");
                    tv_content.setText("您的开票信息审核失败，请前往官网修改后再次申请，如有问题请联系客服");
                }
            }
        }.showFragment(fragmentManager, R.layout.dialog_invoice);
    }

    /**
     * Lists industries for selection. A tap sends what 1001 with the position in arg1 and then
     * dismisses, so the receiving handler must read from the same list that was passed in here.
     */
    public static void showIndustry(Context context, FragmentManager fragmentManager, List<IndustryBean> list, Handler handler) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });


                // A vertical LinearLayoutManager must be set before the adapter, or the
                // RecyclerView has no way to lay out its rows.
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
                RecyclerView rvList = view.findViewById(R.id.rv_list);
                rvList.setLayoutManager(mLinearLayoutManager);
                BaseQuickAdapter adapter = new IndustryAdapter(list);
                rvList.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        Message msg = new Message();
                        msg.what = 1001;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_list);
    }

    /**
     * Same shape as showIndustry and the same dialog_list layout, but filled with payment records
     * through PayRecordListAdapter. The handler receives the record's position in arg1.
     */
    public static void showList(Context context, FragmentManager fragmentManager, List<PayOrderEntity> list, Handler handler) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });


                //历史列表
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
                RecyclerView rvList = view.findViewById(R.id.rv_list);
                rvList.setLayoutManager(mLinearLayoutManager);
                BaseQuickAdapter adapter = new PayRecordListAdapter(list);
                rvList.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        Message msg = new Message();
                        msg.what = 1001;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_list);
    }

    /**
     * 加载验证码
     */
    public static RxPopup showCAPTCHA(String captchaId) {
        // Returns a popup without showing it. Its WebView loads a captcha page that reports back
        // through jsBridge.
        return new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                WebView webView = view.findViewById(R.id.web);
                WebSettings webSettings = webView.getSettings();
                //设置自适应屏幕，两者合用
                webSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
                webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                //设置不用系统浏览器打开,直接显示在当前Webview
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                // JavaScript is switched on and the bridge registered before any loadUrl. A page
                // loaded afterwards can then call jsBridge.getData.
                webSettings.setJavaScriptEnabled(true);
                webView.addJavascriptInterface(new RxPopupManager.JsBridge(captchaId), "jsBridge");
                // The page URL is only loaded once InitDataFactory delivers the InitEntity. It is
                // built from the entity's captcha URL with platform=android and the entity's app
                // id as captchaid. The captchaId argument never goes into the URL; it only travels
                // through JsBridge into the posted event.
                InitDataFactory.subscribe(new EventObserver<InitEntity>() {
                    @Override
                    public void onSuccess(InitEntity entity) {
                        webView.loadUrl(entity.getQq_captcha_url() + "?platform=android&captchaid=" + entity.getQq_captcha_appid());
                    }
                });
            }
        };
    }


    /**
     * Shows an image fetched from url through GlideImageLoader. Both img_close and tv_sure only
     * dismiss.
     */
    public static void showCode(Context context, FragmentManager fragmentManager, String url) {
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                setClickListenerById(R.id.img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                setClickListenerById(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                ImageView img_code = view.findViewById(R.id.img_code);
                GlideImageLoader.displayImage(context, url, img_code);
            }
        }.showFragment(fragmentManager, R.layout.dialog_show_code);
    }

    /**
     * A product order form: the user picks a platform, an industry and an app name, then chooses
     * how to pay. The collected map is handed to handler in a what 1001 message.
     */
    public static void showPayProduct(Context context, FragmentManager fragmentManager, List<IndustryBean> list, Handler handler) {
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                // One map is shared by every listener of this popup and gathers apply_type,
                // industry, pay_type and apply_name. The same instance, not a copy, becomes
                // msg.obj.
                Map map = new HashMap();
                ImageView img_list = view.findViewById(R.id.img_list);
                LinearLayout ll_list = view.findViewById(R.id.ll_list);
                RecyclerView rvList = view.findViewById(R.id.rv_list);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
                rvList.setLayoutManager(mLinearLayoutManager);
                BaseQuickAdapter adapter = new IndustryAdapter(list);
                rvList.setAdapter(adapter);

                ImageView img_close = view.findViewById(R.id.img_close);
                TextView tv_industry = view.findViewById(R.id.tv_industry);
                EditText et_name = view.findViewById(R.id.et_name);
                LinearLayout ll_android = view.findViewById(R.id.ll_android);
                // Android starts selected, and apply_type is set to match below, so the map always
                // holds a platform even if neither row is tapped.
                ll_android.setSelected(true);
                LinearLayout ll_ios = view.findViewById(R.id.ll_ios);
                ll_ios.setSelected(false);
                TextView tv_ali = view.findViewById(R.id.tv_ali);
                TextView tv_wechat = view.findViewById(R.id.tv_wechat);
                map.put("apply_type", "android");

                // Choosing an industry hides the list, shows the name in tv_industry and stores
                // the bean's id, not its name, under industry.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        ll_list.setVisibility(View.GONE);
                        tv_industry.setText(list.get(position).getName());
                        map.put("industry", list.get(position).getId());
                    }
                });
                tv_industry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_list.setVisibility(View.VISIBLE);
                    }
                });

                ll_android.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_android.setSelected(true);
                        ll_ios.setSelected(false);
                        map.put("apply_type", "android");
                    }
                });
                ll_ios.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_android.setSelected(false);
                        ll_ios.setSelected(true);
                        map.put("apply_type", "ios");
                    }
                });

                // The keyboard is hidden first, then the industry label and the app name are each
                // required. For example, with android kept, an industry picked and "Demo" typed,
                // this sends a map with apply_type android, that industry id, pay_type "2" and
                // apply_name Demo.
                tv_ali.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtils.hideSoftInput(et_name);
                        if (ObjectUtils.isEmpty(tv_industry.getText().toString())) {
                            ToastUtils.showShort("请选择行业");
                            return;
                        }
                        if (ObjectUtils.isEmpty(et_name.getText().toString())) {
                            ToastUtils.showShort("请输入应用名称");
                            return;
                        }
                        map.put("pay_type", "2");
                        map.put("apply_name", et_name.getText().toString());
                        Message msg = new Message();
                        msg.what = 1001;
                        msg.obj = map;
                        handler.sendMessage(msg);
                        dismiss();
                    }
                });

                // The same checks as tv_ali, but pay_type is "1". This matches showPay, where the
                // rl_wx choice also maps to "1".
                tv_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtils.hideSoftInput(et_name);
                        if (ObjectUtils.isEmpty(tv_industry.getText().toString())) {
                            ToastUtils.showShort("请选择行业");
                            return;
                        }
                        if (ObjectUtils.isEmpty(et_name.getText().toString())) {
                            ToastUtils.showShort("请输入应用名称");
                            return;
                        }
                        map.put("pay_type", "1");
                        map.put("apply_name", et_name.getText().toString());
                        Message msg = new Message();
                        msg.what = 1001;
                        msg.obj = map;
                        handler.sendMessage(msg);
                        dismiss();
                    }
                });

                // Collapses the industry list without changing the current choice.
                img_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ll_list.setVisibility(View.GONE);
                    }
                });

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_product_pay);
    }


    /**
     * Asks for consent. Only tv_sure reports back, as an empty what 1001 message, before
     * dismissing. img_close and tv_cancel dismiss silently.
     */
    public static void showPermissions(Context context, FragmentManager fragmentManager, Handler handler) {
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                setClickListenerById(R.id.img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                setClickListenerById(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                setClickListenerById(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(1001);
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_show_permissions);
    }

    /**
     * Shows pay as the message text, with a single close button.
     */
    public static void showPaySuccess(String pay, FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                TextView textView = view.findViewById(R.id.content);
                textView.setText(pay);

                setClickListenerById(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_pay_success);
    }

    /**
     * The number is shown in tv_phone, and that same view is the dial button.
     */
    public static void showPhone(Activity context, FragmentManager fragmentManager, String phone) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                TextView tv_phone = view.findViewById(R.id.tv_phone);
                tv_phone.setText(phone);

                setClickListenerById(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                setClickListenerById(R.id.tv_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //系统拨号
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL with a tel: Uri opens the dialer with the number filled in
                        // but does not place the call, so no call permission is involved.
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        context.startActivity(intent);
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_phone);
    }

    /**
     * Shows a price breakdown taken from priceBean, with business shown in the tv_search_num view.
     * There is no null check on fragmentManager here.
     */
    public static void showProductDetails(Context context, FragmentManager fragmentManager, ProductPriceBean priceBean, String business) {
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                ImageView img_close = view.findViewById(R.id.img_close);
                TextView tv_business = view.findViewById(R.id.tv_search_num);
                TextView tv_old = view.findViewById(R.id.tv_old);
                TextView tv_discount = view.findViewById(R.id.tv_discount);
                TextView tv_num = view.findViewById(R.id.tv_num);
                TextView tv_leave = view.findViewById(R.id.tv_leave);
                TextView tv_money = view.findViewById(R.id.tv_money);
                tv_business.setText(business);
                // The parentheses make the subtraction happen before string concatenation. With
                // sumPrice 100 and price 80 the text is ¥ followed by 20; without them the two
                // numbers would be joined as text.
                tv_discount.setText("¥" + (priceBean.getSumPrice() - priceBean.getPrice()));
                tv_num.setText("查询量＞" + priceBean.getQueryVolume() + "万次，每万次价格减少");
                tv_old.setText("¥" + priceBean.getSumPrice());
                // Sale price minus discount price, followed by the yuan unit, computed the same
                // way inside parentheses before the text is joined.
                tv_leave.setText((priceBean.getSalePrice() - priceBean.getDiscountPrice()) + "元");
                tv_money.setText("¥" + priceBean.getPrice());
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_product_details);
    }

    /**
     * A confirm-delete dialog. The caller's onClick runs on tv_sure before dismiss, and tv_cancel
     * only dismisses.
     */
    public static void showDelete(FragmentManager fragmentManager, View.OnClickListener onClick) {
        if (fragmentManager == null) return;
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                setClickListenerById(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                setClickListenerById(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClick.onClick(view);
                        dismiss();
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_delete);
    }

    /**
     * Delegates to getList, which fetches the industries and then opens the picker.
     */
    public static void fetchIndustryList(Context context, FragmentManager fragmentManager){
        getList(context , fragmentManager);
    }

    /**
     * On failure only the server message is toasted. On success, data.getData() is parsed by
     * fastjson into an IndustryBean, and its inner list replaces the cache. The clear before
     * addAll keeps repeated fetches from piling up duplicates. The picker opens only after the
     * response arrives, wired to industryHandler.
     */
    private static void getList(Context context, FragmentManager fragmentManager) {
        JavaHttpRequest.getAppIndustry(new HttpCallback<IndustryBean>() {
            @Override
            public void onFailed(int errCode, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(BaseResponse<IndustryBean> data) {
                IndustryBean bean = JSON.parseObject(data.getData(), IndustryBean.class);
                getIndustryList().clear();
                getIndustryList().addAll(bean.getList());
                RxPopupManager.showIndustry(context, fragmentManager, getIndustryList(), RxPopupManager.industryHandler);
            }
        });
    }

    /**
     * The enterprise certification form. type 0 shows the ll_not section and any other value shows
     * ll_failed. The industry field is filled through the shared static picker state.
     */
    public static void auditNotFailed(Activity activity,int type, FragmentManager fragmentManager) {
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                LinearLayout layout = view.findViewById(R.id.ll_industry);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty cache triggers a fetch, and the picker opens once the response
                        // arrives. Otherwise the cached list is shown at once, so each session
                        // calls the server at most until the first successful fetch.
                        if (getIndustryList().size() == 0) {
                            //获取行业列表
                            fetchIndustryList(activity, fragmentManager);
                        }else {
                            RxPopupManager.showIndustry(activity, fragmentManager, getIndustryList(), RxPopupManager.industryHandler);
                        }
                    }
                });

                setClickListenerById(R.id.img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                TextView user_sum = view.findViewById(R.id.user_sum);
                TextView company_sum = view.findViewById(R.id.company_sum);
                user_sum.setText("成功领取IP归属地" + InitDataFactory.getInitEntity().getFree_user_order_num() + "次/年");
                company_sum.setText(InitDataFactory.getInitEntity().getCompany_user_order_num());

                LinearLayout ll_not = view.findViewById(R.id.ll_not);
                LinearLayout ll_failed = view.findViewById(R.id.ll_failed);

                TextView tv_company = view.findViewById(R.id.tv_company);
                TextView tv_email = view.findViewById(R.id.tv_email);
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_industry = view.findViewById(R.id.tv_industry);
                TextView tv_duties = view.findViewById(R.id.tv_duties);
                // Html.fromHtml lets each label carry a coloured asterisk marking the field as
                // required.
                tv_company.setText(Html.fromHtml("公司名称<font color='#fe550d'>*</font>"));
                tv_email.setText(Html.fromHtml("公司邮箱<font color='#fe550d'>*</font>"));
                tv_name.setText(Html.fromHtml("姓名<font color='#fe550d'>*</font>"));
                tv_industry.setText(Html.fromHtml("行业<font color='#fe550d'>*</font>"));
                tv_duties.setText(Html.fromHtml("职务<font color='#fe550d'>*</font>"));

                EditText et_company = view.findViewById(R.id.et_company);
                EditText et_email = view.findViewById(R.id.et_email);
                EditText et_name = view.findViewById(R.id.et_name);
                // The industry view is stored statically before any picker can open, so
                // industryHandler has a target when a selection arrives.
                setEtIndustry(view.findViewById(R.id.et_industry));
                EditText et_duties = view.findViewById(R.id.et_duties);

                if (type == 0) {
                    ll_not.setVisibility(View.VISIBLE);
                    ll_failed.setVisibility(View.GONE);
                } else {
                    ll_not.setVisibility(View.GONE);
                    ll_failed.setVisibility(View.VISIBLE);
                }

                // Submit reads every field at tap time, taking the industry from the stored static
                // view and sending the text without checks. On success it dismisses and opens
                // showIdentification with type 3. Any type other than 1 takes the under-review
                // branch there. On failure the form stays open.
                view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map map = new HashMap();
                        map.put("company" , et_company.getText().toString());
                        map.put("email" , et_email.getText().toString());
                        map.put("domain" , et_duties.getText().toString());
                        map.put("industry" , getEtIndustry().getText().toString());
                        map.put("name" , et_name.getText().toString());
                        JavaHttpRequest.enterpriseCertification(map, new SimpleCallback() {
                            @Override
                            public void onFailed(int errCode, String msg) {
                                ToastUtils.showShort(msg);
                            }

                            @Override
                            public void onSuccess(SimpleResponseEntity data) {
                                dismiss();
                                showIdentification(3 ,fragmentManager);
                            }
                        });
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_audit_not_failed);
    }

    /**
     * A short three-field certification form. Success posts IdentificationEvent, toasts the
     * server's message and dismisses. Failure toasts and leaves the form open for correction.
     */
    public static void showIdentification(FragmentManager fragmentManager) {
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                EditText et_company_name = view.findViewById(R.id.et_company_name);
                EditText et_company_email = view.findViewById(R.id.et_company_email);
                EditText et_company_web = view.findViewById(R.id.et_company_web);
                setClickListenerById(R.id.img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                setClickListenerById(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map map = new HashMap();
                        map.put("company" , et_company_name.getText().toString());
                        map.put("email" , et_company_email.getText().toString());
                        map.put("domain" , et_company_web.getText().toString());
                        JavaHttpRequest.enterpriseCertification(map, new SimpleCallback() {
                            @Override
                            public void onFailed(int errCode, String msg) {
                                ToastUtils.showShort(msg);
                            }

                            @Override
                            public void onSuccess(SimpleResponseEntity data) {
                                EventBus.getDefault().post(new IdentificationEvent());
                                ToastUtils.showShort(data.getMsg());
                                dismiss();
                            }
                        });
                    }
                });
            }
        }.showFragment(fragmentManager, R.layout.dialog_show_identification);
    }

    /**
     * type 1 shows the received state and hides ll_content. Every other value, including the 3
     * sent after an audit submit, shows the under-review image and text.
     */
    public static void showIdentification(int type, FragmentManager fragmentManager) {
        new RxPopup() {
            @Override
            public void onViewReady(@NotNull View view) {
                setClickListenerById(R.id.img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

                ImageView img = view.findViewById(R.id.img);
                TextView tv_status = view.findViewById(R.id.tv_status);
                TextView tv_content = view.findViewById(R.id.tv_content);
                TextView user_sum = view.findViewById(R.id.user_sum);
                TextView company_sum = view.findViewById(R.id.company_sum);
                // Both counts come from the cached InitEntity, so init data must be loaded before
                // this dialog is built.
                user_sum.setText("成功领取个人IP归属地" + InitDataFactory.getInitEntity().getFree_user_order_num() + "次/年");
                company_sum.setText(InitDataFactory.getInitEntity().getCompany_user_order_num());

                if (type == 1) {
                    img.setImageResource(R.mipmap.ico_lqcg);
                    tv_status.setText("领取成功");
                    tv_content.setText("您领取的归属地V4已到账，尽快查收，\n如有疑问请联系客服~");
                    view.findViewById(R.id.ll_content).setVisibility(View.GONE);
                } else {
                    img.setImageResource(R.mipmap.ico_rzz);
                    tv_status.setText("审核中...");
                    tv_content.setText("我们将核对您的企业信息，尽快审核完成，\n如有疑问请联系客服~");
                }
            }
        }.showFragment(fragmentManager, R.layout.dialog_audit_status);
    }


    //验证码网页通过 jsBridge 回传验证结果
    public static class JsBridge {
        /**
         * Copied into every CaptchaEvent so subscribers can tell which captcha request the result
         * belongs to.
         */
        public String captchaId;

        public JsBridge(String captchaId) {
            this.captchaId = captchaId;
        }

        @JavascriptInterface
        public void getData(String result) {
            EventBus.getDefault().post(new CaptchaEvent(captchaId, result));
        }
    }
}
