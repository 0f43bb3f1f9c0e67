/*
 * initView fetches the package list, selectTier picks the package matching vipType, and select
 * marks it and fills the privilege list. loadUser refreshes the header on every resume and each
 * time the tab is shown. A purchase goes from tv_buy to the pay popup, then message 1001 to
 * handler, then buy, then the pay web page. The order number that buy keeps is checked once when a
 * PayVipEvent arrives. EventBus registration lasts from onStart until onDestroyView.
 */
package com.vallevia.ip.vip;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.OrderEntity;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.bean.VipBean;
import com.vallevia.ip.bean.VipPrivilegeBean;
import com.vallevia.ip.databinding.FragmentVipBinding;
import com.vallevia.ip.event.PayVipEvent;
import com.vallevia.ip.event.VipPrivilegeEvent;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.util.GlideImageLoader;
import com.vallevia.ip.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP tab (tab 2 of NewMainActivity): the user's tier, the member packages and the privileges of
 * the selected one. A package is bought like the other products: an order, then its pay page.
 */
public class VipFragment extends BaseFragment implements View.OnClickListener {
    private FragmentVipBinding binding;
    private final VipAdapter adapter = new VipAdapter();
    private final VipPrivilegeAdapter privilegeAdapter = new VipPrivilegeAdapter();
    /**
     * Tier asked for by VipPrivilegeEvent. The package whose sale_type equals it is selected, else
     * the first one.
     */
    private int vipType;
    /**
     * Selected package, null until select runs; tv_buy refuses to open the pay popup while it is
     * null, and buy reads its id.
     */
    private VipBean vipBean;
    /**
     * Set by a successful order. The PayVipEvent handler asks for its status once, so payments
     * made on other screens are not reported here.
     */
    private String order_num = "";

    // showPay reports the chosen pay type as message 1001.
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1001) {
                // msg.obj carries the pay type as text, which becomes the order's pay_type.
                buy(msg.obj.toString());
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        binding = DataBindingUtil.bind(view);
        binding.rvVip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rvVip.setAdapter(adapter);
        binding.rvPrivilege.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvPrivilege.setAdapter(privilegeAdapter);
        // Tapping a package card selects it the same way the tier event does, rebuilding the
        // privilege list.
        adapter.setOnItemClickListener((a, v, position) -> select(position));
        binding.tvLogin.setOnClickListener(this);
        binding.tvBuy.setOnClickListener(this);
        binding.tvXieyi.setOnClickListener(this);
        JavaHttpRequest.getVipList(new HttpCallback<VipBean>() {
            @Override
            public void onSuccess(BaseResponse<VipBean> response) {
                // An answer that comes after the fragment is gone has no resources to read the privileges from.
                if (!isAdded()) {
                    return;
                }
                // setNewData replaces the list shown with the packages from this answer.
                adapter.setNewData(response.getPagerEntity().getPagerList());
                // Applies any tier already stored by a VipPrivilegeEvent that came before the
                // list.
                selectTier();
            }
        });
    }

    private void selectTier() {
        List<VipBean> data = adapter.getData();
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            // If several packages share the tier, the last one wins. For example, vipType 11 with
            // sale_types 10, 11, 12 gives position 1, and no match leaves 0.
            if (data.get(i).getSale_type() == vipType) {
                position = i;
            }
        }
        // An empty list selects nothing, so vipBean keeps its previous value.
        if (!data.isEmpty()) {
            select(position);
        }
    }

    /**
     * Marks the package and lists its privileges, one per comma-separated pay_service code, by the
     * name of its service.
     */
    private void select(int position) {
        // Clearing every flag first keeps exactly one card marked.
        for (VipBean bean : adapter.getData()) {
            bean.setSelect(false);
        }
        vipBean = adapter.getData().get(position);
        vipBean.setSelect(true);
        adapter.notifyDataSetChanged();
        binding.tvDayCount.setText("每日查询" + vipBean.getDay_count() + "次");
        binding.tvVipPrivilege.setText(vipBean.getName() + "特权");
        List<VipPrivilegeBean> list = new ArrayList<>();
        String[] services = getResources().getStringArray(R.array.vip_services);
        // Codes are 1-based indexes into vip_services: "1,3" lists entries 0 and 2. Empty pieces,
        // such as one left by a trailing comma, are skipped.
        for (String content : vipBean.getPay_service().split(",")) {
            if (!content.isEmpty()) {
                list.add(new VipPrivilegeBean(services[Integer.parseInt(content) - 1], R.mipmap.ico_gou));
            }
        }
        privilegeAdapter.setNewData(list);
    }

    /**
     * Tier codes as in UserFragment; 0 for none.
     */
    private int tierImage(int vipType) {
        // Unlisted codes, such as 15, give 0, which setUserInfo treats as no membership.
        switch (vipType) {
            case 10:
                return R.mipmap.img_vip_gold;
            case 11:
                return R.mipmap.img_vip_platinum;
            case 12:
                return R.mipmap.img_vip_blackgold;
            case 13:
                return R.mipmap.img_vip_super;
            case 14:
                return R.mipmap.img_vip_exclusive;
            case 16:
                return R.mipmap.img_vip_tiyan;
            default:
                return 0;
        }
    }

    /**
     * null shows the logged-out state.
     */
    private void setUserInfo(UserEntity user) {
        binding.tvLogin.setVisibility(user == null ? View.VISIBLE : View.GONE);
        binding.tvName.setText(user == null ? "未登录" : user.getPhone());
        if (user != null) {
            GlideImageLoader.displayImage(activity, user.getHead_img(), binding.imgHead);
        }
        // Being logged out and having an unknown tier both end in the no-membership branch below.
        int img = user == null ? 0 : tierImage(user.getVipType());
        binding.imgVip.setVisibility(img == 0 ? View.GONE : View.VISIBLE);
        if (img == 0) {
            binding.tvTime.setText("暂未开通会员");
            binding.tvEquity.setText("");
            return;
        }
        binding.imgVip.setImageResource(img);
        // expiration_time is in seconds; multiplying by 1000L converts it to milliseconds in long
        // arithmetic, so values like 1700000000 do not overflow int.
        binding.tvTime.setText(TimeUtils.millis2String(user.getExpiration_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")) + " 到期");
        // Counts the comma-separated codes, e.g. "1,2,5" shows "3大权益"; an empty string shows
        // nothing.
        binding.tvEquity.setText(user.getPayService().isEmpty() ? "" : user.getPayService().split(",").length + "大权益");
    }

    private void loadUser() {
        // When signed out, no request is made and the header shows the logged-out state at once.
        if (!AccountModel.getInstance().isLogin()) {
            setUserInfo(null);
            return;
        }
        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
                setUserInfo(entity);
            }

            @Override
            public void onFailed(String errorMsg) {
                // A failed fetch falls back to the logged-out header.
                setUserInfo(null);
            }
        });
    }

    private void buy(String pay_type) {
        Map<String, Object> map = new HashMap<>();
        // Orders the selected package with the chosen pay type; vipBean was checked by tv_buy
        // before the popup opened.
        map.put("pkg_id", vipBean.getId());
        map.put("pay_type", pay_type);
        JavaHttpRequest.getChargeOrderAdd(map, new HttpCallback<OrderEntity>() {
            @Override
            public void onSuccess(BaseResponse<OrderEntity> response) {
                // The order number is stored before leaving for the pay page, so the PayVipEvent
                // that follows can check this order.
                order_num = response.getObject().getOrder_num();
                UIHelper.goWebPage(activity, response.getObject().getPayUrl());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtil.showToastCenter(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                goLogin();
                break;
            case R.id.tv_buy:
                // When isLogin() returns false, the purchase stops here.
                if (!isLogin()) {
                    return;
                }
                if (vipBean == null) {
                    ToastUtil.showToastCenter("请选择套餐");
                    return;
                }
                // The popup answers through handler with message 1001.
                RxPopupManager.showPay(activity, getChildFragmentManager(), handler);
                break;
            case R.id.tv_xieyi:
                UIHelper.goWebPage(activity, InitDataFactory.getInitEntity().getVip_agreement());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume keeps the header in step with login and membership changes
        // made on other screens.
        loadUser();
    }

    /**
     * The tabs are switched by hide/show, so showing this one refreshes the user as a resume does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUser();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again after each stop while the view still exists, so the check avoids
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the views go away keeps the event handlers from touching a released
        // binding.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipPrivilegeEvent event) {
        // Stored so that a list arriving later is still matched to this tier; if the list is
        // already loaded, the tier is applied now.
        vipType = event.getVipType();
        selectTier();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayVipEvent event) {
        // The header is refreshed on every pay event, whether or not this tab placed an order.
        loadUser();
        if (order_num.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_num);
        // Cleared before the request, so a repeated event does not query the same order again.
        order_num = "";
        JavaHttpRequest.getOrderPayStatus(map, new HttpCallback<OrderEntity>() {
            @Override
            public void onSuccess(BaseResponse<OrderEntity> response) {
                // pay_status 2 is paid; any other status is reported as failure.
                RxPopupManager.showPaySuccess(response.getObject().getPay_status() == 2 ? "支付成功！您的支付已完成。" : "支付失败！", getChildFragmentManager());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failed status request only shows the server's message; no result popup
                // appears.
                ToastUtil.showToastCenter(errorMsg);
            }
        });
    }
}
