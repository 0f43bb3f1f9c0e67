/*
 * Shows the signed-in user's account card and membership status on the user tab, and routes taps
 * on its menu rows to other pages, dialogs and EventBus events. User data arrives two ways:
 * onResume asks UserDataFactory for a fresh UserEntity, and a UserEvent posted on EventBus carries
 * one. Both end in setUserInfo, which rewrites the phone label, verification status, expiry text
 * and tier styling. The fragment registers with EventBus in onStart and unregisters in
 * onDestroyView, so its handlers only run between those calls. Logout and QuitEvent both return
 * the views to their signed-out look, but only the logout dialog also clears the stored account.
 */
package com.vallevia.ip.user;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.LoginModel;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.event.CompanyEvent;
import com.vallevia.ip.event.LayoutEvent;
import com.vallevia.ip.event.QuitEvent;
import com.vallevia.ip.event.RegistEvent;
import com.vallevia.ip.event.TabEvent;
import com.vallevia.ip.event.UserEvent;
import com.vallevia.ip.event.VipPrivilegeEvent;
import com.vallevia.ip.integral.IntegralActivity;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopup;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.util.CacheUtils;
import com.vallevia.ip.util.ToastUtil;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment implements View.OnClickListener {
    private FrameLayout fl_banner;
    private LinearLayout ll_vip_status, ll_user_info, ll_open_vip;
    private ImageView img_company, img_right, img_vip_status, img_vip, img_vip_right;
    private RelativeLayout rl_top, rl_bottom;
    private TextView tv_notice, tv_end_time, tv_equity, tv_to_detail, tv_status;
    private TextView login;
    /**
     * Tier code of the last user shown, or 0 when the tier is not one of the styled cases; the
     * details link sends it in a VipPrivilegeEvent.
     */
    private int vipType;
    private ImageView logout;
    private RxPopup rxPopup;
    /**
     * Holds the value from the latest RegistEvent, reset to an empty string when that event
     * carries an empty or null value.
     */
    public  String registValue="";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }


    /**
     * Switches the membership area to the member layout: badge and status panel shown,
     * open-membership panel hidden. Each styled tier case calls this before applying its own
     * images and colors.
     */
    private void setStatus(){
        img_vip_status.setVisibility(View.VISIBLE);
        ll_open_vip.setVisibility(View.GONE);
        ll_vip_status.setVisibility(View.VISIBLE);
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo(UserEntity userEntity) {
        // Every call starts by showing the signed-in controls, which the logout dialog and
        // QuitEvent hide.
        logout.setVisibility(View.VISIBLE);
        login.setText(userEntity.getPhone());
        ll_user_info.setVisibility(View.VISIBLE);
        // The notice only appears for is_company 0; any other value hides it.
        tv_notice.setVisibility(userEntity.getIs_company() == 0 ? View.VISIBLE : View.GONE);
        // Default badge, panel and arrow styling is reapplied on every call so a later user state
        // does not keep the red look that case 2 sets.
        img_company.setBackground(getResources().getDrawable(R.drawable.oval_3a75f6));
        ll_user_info.setBackgroundResource(R.drawable.shape_corners_solid_edeffa_15);
        img_right.setImageResource(R.mipmap.ico_right);
        // Is_company 0 picks its label from personal_auth alone: 1 gives the completed label,
        // anything else gives the prompt. Values 1, 2 and 3 get their own labels; any other value
        // leaves tv_status with whatever text it already had.
        if(userEntity.getIs_company() == 0){
            if(userEntity.getPersonal_auth() == 1){
                tv_status.setText("个人认证已完成");
            }else{
                tv_status.setText("实名认证");
            }
        }else{
            switch (userEntity.getIs_company()) {
                case 1:
                    tv_status.setText("已认证:" + userEntity.getCompany());
                    break;
                // Case 2 alone swaps to the alternate red drawables and arrow; the reset at the
                // top of this method undoes them on the next call.
                case 2:
                    tv_status.setText("未通过");
                    img_company.setBackground(getResources().getDrawable(R.drawable.oval_ea5648));
                    ll_user_info.setBackgroundResource(R.drawable.shape_corners_solid_ffedeb_15);
                    img_right.setImageResource(R.mipmap.ico_right_red);
                    break;
                case 3:
                    tv_status.setText("审核中");
                    break;
            }
        }

        // Expiration_time is taken as seconds. Multiplying by 1000L gives the milliseconds
        // TimeUtils expects and makes the product a long, then a suffix is appended to the
        // formatted time.
        tv_end_time.setText(TimeUtils.millis2String(userEntity.getExpiration_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm"))+" 到期");
        // The equity count is the number of comma-separated entries, e.g. "a,b,c" shows 3.
        // String.split drops trailing empty parts, so "a,b," counts 2. A null or empty value
        // clears the text.
        if(ObjectUtils.isNotEmpty(userEntity.getPayService())){
            String[] service=userEntity.getPayService().split(",");
            tv_equity.setText(service.length+"大权益");
        }else{
            tv_equity.setText("");
        }
        // Stored before the switch so the details click can send it; the default branch overwrites
        // it with 0.
        vipType = userEntity.getVipType();
        // Cases 10 to 14 and 16 each apply a matched set of badge, card backgrounds, arrow and
        // text colors, while 15 and any other value fall to default. The default branch only
        // changes visibility, so tier colors from an earlier call remain on the now hidden views.
        switch (userEntity.getVipType()) {
            case 10:
                setStatus();
                img_vip_status.setImageResource(R.mipmap.img_status_gold);
                img_vip.setImageResource(R.mipmap.img_vip_gold);
                tv_end_time.setTextColor(Color.parseColor("#dc9a43"));
                rl_top.setBackgroundResource(R.drawable.shape_vip_gold_top);
                rl_bottom.setBackgroundResource(R.drawable.shape_vip_gold_bottom);
                img_vip_right.setImageResource(R.mipmap.img_right_gold);
                tv_equity.setTextColor(Color.parseColor("#b76303"));
                tv_to_detail.setTextColor(Color.parseColor("#b76303"));

                break;
            case 11:
                setStatus();
                img_vip_status.setImageResource(R.mipmap.img_status_platinum);
                img_vip.setImageResource(R.mipmap.img_vip_platinum);
                tv_end_time.setTextColor(Color.parseColor("#9388fe"));
                rl_top.setBackgroundResource(R.drawable.shape_vip_platinum_top);
                rl_bottom.setBackgroundResource(R.drawable.shape_vip_platinum_bottom);
                img_vip_right.setImageResource(R.mipmap.img_right_platinum);
                tv_equity.setTextColor(Color.parseColor("#4036ff"));
                tv_to_detail.setTextColor(Color.parseColor("#4036ff"));

                break;
            case 12:
                setStatus();
                img_vip_status.setImageResource(R.mipmap.img_status_blackgold);
                img_vip.setImageResource(R.mipmap.img_vip_blackgold);
                tv_end_time.setTextColor(Color.parseColor("#a3967e"));
                rl_top.setBackgroundResource(R.drawable.shape_vip_blackgold_top);
                rl_bottom.setBackgroundResource(R.drawable.shape_vip_blackgold_bottom);
                img_vip_right.setImageResource(R.mipmap.img_right_blackgold);
                tv_equity.setTextColor(Color.parseColor("#eed7aa"));
                tv_to_detail.setTextColor(Color.parseColor("#eed7aa"));

                break;
            case 13:
                setStatus();
                img_vip_status.setImageResource(R.mipmap.img_status_super);
                img_vip.setImageResource(R.mipmap.img_vip_super);
                tv_end_time.setTextColor(Color.parseColor("#e38b45"));
                rl_top.setBackgroundResource(R.drawable.shape_vip_super_top);
                rl_bottom.setBackgroundResource(R.drawable.shape_vip_super_bottom);
                img_vip_right.setImageResource(R.mipmap.img_right_super);
                tv_equity.setTextColor(Color.parseColor("#d06a18"));
                tv_to_detail.setTextColor(Color.parseColor("#d06a18"));
                break;
            case 14:
                setStatus();
                img_vip_status.setImageResource(R.mipmap.img_status_exclusive);
                img_vip.setImageResource(R.mipmap.img_vip_exclusive);
                tv_end_time.setTextColor(Color.parseColor("#73b6fa"));
                rl_top.setBackgroundResource(R.drawable.shape_vip_exclusive_top);
                rl_bottom.setBackgroundResource(R.drawable.shape_vip_exclusive_bottom);
                img_vip_right.setImageResource(R.mipmap.img_right_exclusive);
                tv_equity.setTextColor(Color.parseColor("#0080ff"));
                tv_to_detail.setTextColor(Color.parseColor("#0080ff"));

                break;
            case 16:
                setStatus();
                img_vip_status.setImageResource(R.mipmap.img_status_tiyan);
                img_vip.setImageResource(R.mipmap.img_vip_tiyan);
                tv_end_time.setTextColor(Color.parseColor("#F5356B"));
                rl_top.setBackgroundResource(R.drawable.shape_vip_tiyan_top);
                rl_bottom.setBackgroundResource(R.drawable.shape_vip_tiyan_bottom);
                img_vip_right.setImageResource(R.mipmap.img_right_tiyan);
                tv_equity.setTextColor(Color.parseColor("#F5356B"));
                tv_to_detail.setTextColor(Color.parseColor("#F5356B"));
                break;
            default:
                vipType = 0;
                img_vip_status.setVisibility(View.GONE);
                ll_open_vip.setVisibility(View.VISIBLE);
                ll_vip_status.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Looks up the views and makes this fragment the click listener for every tappable row.
     * setUserInfo and the event handlers dereference these fields without null checks, so they
     * depend on this having run first.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        login = view.findViewById(R.id.login);
        login.setOnClickListener(this);
        view.findViewById(R.id.pay_vip).setOnClickListener(this);
        tv_status = view.findViewById(R.id.tv_status);
        img_company = view.findViewById(R.id.img_company);
        img_right = view.findViewById(R.id.img_right);
        tv_notice = view.findViewById(R.id.tv_notice);
        ll_user_info = view.findViewById(R.id.ll_user_info);
        ll_user_info.setOnClickListener(this);
        ll_open_vip = view.findViewById(R.id.ll_open_vip);
        ll_vip_status = view.findViewById(R.id.ll_vip_status);
        img_vip_status = view.findViewById(R.id.img_vip_status);
        rl_top = view.findViewById(R.id.rl_top);
        rl_bottom = view.findViewById(R.id.rl_bottom);
        img_vip = view.findViewById(R.id.img_vip);
        tv_end_time = view.findViewById(R.id.tv_end_time);
        tv_equity = view.findViewById(R.id.tv_equity);
        tv_to_detail = view.findViewById(R.id.tv_to_detail);
        img_vip_right = view.findViewById(R.id.img_vip_right);


        // These rows keep no field; onClick tells them apart by view id.
        view.findViewById(R.id.headimg).setOnClickListener(this);
        view.findViewById(R.id.about).setOnClickListener(this);
        view.findViewById(R.id.feedback).setOnClickListener(this);
        view.findViewById(R.id.cancell).setOnClickListener(this);
        view.findViewById(R.id.record).setOnClickListener(this);
        view.findViewById(R.id.clean_cache).setOnClickListener(this);
        view.findViewById(R.id.pay_list).setOnClickListener(this);
        view.findViewById(R.id.sdk_record).setOnClickListener(this);
        view.findViewById(R.id.api_record).setOnClickListener(this);
        view.findViewById(R.id.zixun_list).setOnClickListener(this);
        view.findViewById(R.id.tv_to_detail).setOnClickListener(this);
        view.findViewById(R.id.tv_integral).setOnClickListener(this);
        logout = view.findViewById(R.id.logout);
        logout.setOnClickListener(this);
        fl_banner = view.findViewById(R.id.fl_banner);

    }


    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void onClick(View v) {
        // Every tap is ignored unless isLogin() returns true; after that the view id selects a
        // page, dialog or event.
        if (!isLogin()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_to_detail:
                // Posts two events in order: TabEvent(2), then a VipPrivilegeEvent carrying the
                // stored vipType.
                EventBus.getDefault().post(new TabEvent(2));
                EventBus.getDefault().post(new VipPrivilegeEvent(vipType));
                break;
            case R.id.pay_vip:
                // Only switches tabs; unlike the details link it sends no tier.
                EventBus.getDefault().post(new TabEvent(2));
                break;
            case R.id.tv_integral:
                Intent intent = new Intent(activity, IntegralActivity.class);
                startActivity(intent);
                break;
            case R.id.about://关于我们
                UIHelper.goUserPage(activity, PublicType.ABOUT);
                break;
            // The three record rows open the same PAYRECORD page and differ only in the string
            // passed: "0", "3" or "2".
            case R.id.api_record:
                UIHelper.goUserPage(activity, PublicType.PAYRECORD, "0");
                break;
            case R.id.pay_list:
                UIHelper.goUserPage(activity, PublicType.PAYRECORD, "3");
                break;
            case R.id.sdk_record:
                UIHelper.goUserPage(activity, PublicType.PAYRECORD, "2");
                break;
            case R.id.cancell://注销账户
                UIHelper.goUserPage(activity, PublicType.CANCELLATION);
                break;
            case R.id.clean_cache:
                // The cache is cleared only when the dialog's confirm button runs the callback;
                // the toast follows the clear.
                RxPopupManager.showCleancache("是否清除缓存", "清除", getChildFragmentManager(), view -> {
                    CacheUtils.clearAllCache(activity);
                    ToastUtil.showToastCenter("清除成功");
                });
                break;
            case R.id.feedback://反馈建议
                UIHelper.goUserPage(activity, PublicType.FEEDBACK);
                break;
            case R.id.ll_user_info:
                // Loads the user through UserDataFactory rather than reading the card. It shows
                // the authentication popup unless is_company and personal_auth are both 1; for
                // example, is_company 1 with personal_auth 0 still shows it.
                UserDataFactory.subscribe(new EventObserver<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity result) {

                        if (result.getIs_company() != 1||result.getPersonal_auth()!=1) {
                            RxPopupManager.showAuthentication(activity, getChildFragmentManager());
                        }
                    }
                });
                break;
            case R.id.logout://退出
                // Nothing changes until the dialog callback runs. The callback resets the card
                // views, clears LoginModel's cache and UserDataFactory, nulls the account and
                // marks it logged out, and writes that state to cache before posting LayoutEvent.
                RxPopupManager.showCleancache("是否确认退出", "确认", getFragmentManager(), view -> {
                    ll_open_vip.setVisibility(View.VISIBLE);
                    ll_user_info.setVisibility(View.GONE);
                    tv_notice.setVisibility(View.GONE);
                    img_vip_status.setVisibility(View.GONE);
                    ll_vip_status.setVisibility(View.GONE);
                    LoginModel.clearCache();
                    UserDataFactory.onDestroy();
                    AccountModel.getInstance().setUserEntity(null);
                    AccountModel.getInstance().setLogin(false);
                    // Written after both setters so the cached account holds the null user and the
                    // logged-out flag together.
                    AccountModel.getInstance().writeToCache();
                    logout.setVisibility(View.GONE);
                    login.setText("立即登录");
                    EventBus.getDefault().post(new LayoutEvent());
                });
                break;
            case R.id.record://查询记录
                UIHelper.goUserPage(activity, PublicType.QUERYRECORD);
                break;
            case R.id.zixun_list:
                UIHelper.goUserPage(activity, PublicType.ZIXUN);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters to match the register in onStart, so no handler touches the views after they
        // are torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    /**
     * Runs on the main thread, so it may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent event) {
        setUserInfo(event.getUserEntity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests the user again through subscribeNew and redraws the card on
        // success; nothing here handles a failed request.
        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                setUserInfo(result);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, but unregistering only happens in
        // onDestroyView. The check avoids EventBus rejecting a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CompanyEvent event) {
        if (ObjectUtils.isNotEmpty(rxPopup)) {
            rxPopup.dismiss();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegistEvent event) {
        // Copies the event's value, or an empty string when it is null or empty, so registValue
        // stays non-null.
        if (ObjectUtils.isNotEmpty(event.getIsRegist())) {
            registValue = event.getIsRegist();
        }else{
            registValue="";
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QuitEvent event) {
        // Returns the card views to the signed-out look as the logout dialog does, but leaves the
        // stored account and the logout button's visibility unchanged.
        ll_open_vip.setVisibility(View.VISIBLE);
        ll_user_info.setVisibility(View.GONE);
        tv_notice.setVisibility(View.GONE);
        img_vip_status.setVisibility(View.GONE);
        ll_vip_status.setVisibility(View.GONE);
        login.setText("立即登录");
    }
}
