/*
 * Shows one server's product page, fetched by the id passed to newInstance, and places orders for
 * its packages. initView binds the views, and initData builds the adapters and then calls
 * getIpData, whose response is handed to setData. The click handlers write the shared fields
 * pkg_id, pay_identification and pay_type, which onClick reads when the pay button creates an
 * order. userEntity is refreshed on resume, after a package response and on IdentificationEvent,
 * and is passed on to packageAdapter. After a web payment, a PayStatusEvent makes the page query
 * the status of the stored order_num.
 */
package com.vallevia.ip.products.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseApplication;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.IpServerInfoEntity;
import com.vallevia.ip.bean.IpSetMealEntity;
import com.vallevia.ip.bean.IpTypeNewEntity;
import com.vallevia.ip.bean.OrderEntity;
import com.vallevia.ip.bean.ServerConfigBean;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.event.IdentificationEvent;
import com.vallevia.ip.event.PayStatusEvent;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.products.adapter.IpContentNewAdapter;
import com.vallevia.ip.products.adapter.IpSetMealAdapter;
import com.vallevia.ip.products.adapter.IpSetMealPriceAdapter;
import com.vallevia.ip.products.adapter.IpTypeNewAdapter;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.InitDataFactory;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.util.DoubleTrans;
import com.vallevia.ip.util.GlideImageLoader;
import com.vallevia.ip.util.IpTextUtil;
import com.vallevia.ip.util.MyWebViewClient;
import com.vallevia.ip.util.ToastUtil;
import com.vallevia.ip.util.WebViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IpPlaceNewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Server id read from the "ID" argument and sent as server_id; it stays 0 when the arguments
     * are empty.
     */
    private int id;
    private View layout_public;
    private ImageView img;
    private TextView des;
    private WebView details;
    private TextView contact;
    private TextView price;
    private TextView discount;
    private LinearLayout ll_discount;
    private TextView tv_discount;
    private TextView tv_title;
    private RecyclerView rvlist1,rvlist2,rvlist3;
    private RecyclerView type_list,content_list;
    private IpTypeNewAdapter ipTypeAdapter;
    private IpContentNewAdapter ipContentAdapter;
    private IpSetMealAdapter saleTypeAdapter;//购买类型 按年或者按量
    private IpSetMealPriceAdapter packageAdapter;//购买类型 按年或者按量下面具体的套餐信息
    /**
     * Id of the selected package, sent with every order request; it stays 0 until setData or a
     * package tap sets it.
     */
    private int pkg_id = 0;
    /**
     * The default "2" matches "支付宝", which initData pre-selects in the payment-method list. The
     * value "3" makes the pay button show the corporate popup instead of creating an order.
     */
    private String pay_type = "2";
    /**
     * Read by the pay button's is_company check and shared with packageAdapter for rendering.
     */
    private UserEntity userEntity;//用户信息
    private LinearLayout setmeal_content;//套餐的文案
    /**
     * Set only by the web-page payment path and read by the PayStatusEvent handler.
     */
    private String order_num;//订单号
    /**
     * Copied from the selected package's getPay_type. Any value other than 1 or 2, including the
     * default 0, sends the pay button to the pay_type branch.
     */
    private int pay_identification;//1微信个人支付，2微信企业支付


    /**
     * The "ID" key must match the one initArguments reads back.
     */
    public static IpPlaceNewFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        IpPlaceNewFragment fragment = new IpPlaceNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (ObjectUtils.isNotEmpty(arguments)) {
            id = arguments.getInt("ID");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ip_place_new;
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
        addStatusBarMarginRelative(v.findViewById(R.id.toolbar));
        v.findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = v.findViewById(R.id.tv_title);
        layout_public = v.findViewById(R.id.layout_public);
        img = layout_public.findViewById(R.id.img);
        des = layout_public.findViewById(R.id.des);
        des.setVisibility(GONE);
        details = layout_public.findViewById(R.id.details);
        details.setVisibility(GONE);
        contact = layout_public.findViewById(R.id.contact);
        contact.setVisibility(GONE);
        // The tap is ignored when the text is empty or is the placeholder "暂无", which getIpData
        // and setData write when the server returns no phone. Only a real number reaches
        // callPhone.
        contact.setOnClickListener(view1 -> {
            if (ObjectUtils.isEmpty(contact.getText().toString())) return;
            if (contact.getText().toString().equals("暂无")) return;
            callPhone(contact.getText().toString());
        });
        price = layout_public.findViewById(R.id.price);
        discount = layout_public.findViewById(R.id.discount);
        ll_discount = layout_public.findViewById(R.id.ll_discount);
        tv_discount = layout_public.findViewById(R.id.tv_discount);
        setmeal_content = v.findViewById(R.id.setmeal_content);
        rvlist1 = v.findViewById(R.id.rvlist1);
        rvlist2 = v.findViewById(R.id.rvlist2);
        rvlist3 = v.findViewById(R.id.rvlist3);
        type_list = v.findViewById(R.id.type_list);
        content_list = v.findViewById(R.id.content_list);
        v.findViewById(R.id.pay).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        ipContentAdapter = new IpContentNewAdapter(null);
        content_list.setLayoutManager(new LinearLayoutManager(activity));
        content_list.setAdapter(ipContentAdapter);
        ipTypeAdapter = new IpTypeNewAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        type_list.setLayoutManager(manager);
        type_list.setAdapter(ipTypeAdapter);
        // Single-select for the type tabs: every tab is cleared, the tapped one is marked, and the
        // content list switches to that tab's images. For example, tapping position 2 marks tab 2
        // and shows the images of tab 2 only.
        type_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (IpTypeNewEntity datum : ipTypeAdapter.getData()) {
                    datum.setSelect(false);
                }
                ipTypeAdapter.getData().get(position).setSelect(true);
                ipTypeAdapter.notifyDataSetChanged();
                ipContentAdapter.setNewData(ipTypeAdapter.getData().get(position).getImg());
            }
        });

        saleTypeAdapter = new IpSetMealAdapter(null);
        rvlist1.setLayoutManager(new GridLayoutManager(activity,3));
        rvlist1.setAdapter(saleTypeAdapter);

        packageAdapter = new IpSetMealPriceAdapter(null);
        rvlist2.setLayoutManager(new GridLayoutManager(activity,3));
        rvlist2.setAdapter(packageAdapter);

        // Fixed payment methods. The first one is created selected so that it matches the default
        // pay_type.
        List<IpSetMealEntity> typeList = new ArrayList<IpSetMealEntity>();
        typeList.add(new IpSetMealEntity("支付宝",0,true));
        typeList.add(new IpSetMealEntity("微信",0,false));
        typeList.add(new IpSetMealEntity("对公账户",0,false));
        IpSetMealAdapter typeAdapter = new IpSetMealAdapter(typeList);
        rvlist3.setLayoutManager(new GridLayoutManager(activity,3));
        rvlist3.setAdapter(typeAdapter);
        rvlist3.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every option before marking the tapped one, so exactly one method stays
                // selected.
                for (IpSetMealEntity datum : typeAdapter.getData()) {
                    datum.setSelect(false);
                }
                typeAdapter.getData().get(position).setSelect(true);
                typeAdapter.notifyDataSetChanged();
                // Maps by label: "支付宝" gives "2", "微信" gives "1", and any other label, here
                // "对公账户", gives "3".
                if (typeAdapter.getData().get(position).getName().equals("支付宝")){
                    pay_type = "2";
                }else if(typeAdapter.getData().get(position).getName().equals("微信")){
                    pay_type = "1";
                }else{
                    pay_type = "3";
                }
            }
        });

        // Called last, because the callback writes into the adapters created above.
        getIpData(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                removeCurrentFragment();
                break;
            case R.id.pay:
                // Stops here when isLogin() is false, so no order is created.
                if (!isLogin()) return;
                // With pay_identification 1 or 2, the method picked in rvlist3 is ignored and
                // pay_type "11" is sent.
                if (pay_identification == 1){
                    //微信个人支付
                    Map<String, Object> map = new HashMap<>();
                    map.put("pkg_id", pkg_id);
                    map.put("pay_type", "11");
                    JavaHttpRequest.getChargeOrderAdd(map, new HttpCallback<OrderEntity>() {
                        @Override
                        public void onSuccess(BaseResponse<OrderEntity> response) {
                            // The response body is not read. The popup shows the personal code
                            // taken from the init entity.
                            RxPopupManager.showCode(getActivity(),getFragmentManager(), InitDataFactory.getInitEntity().getWeixin_personal());
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            ToastUtil.showToastCenter(errorMsg);
                        }
                    });
                }else if (pay_identification == 2){
                    //微信企业支付,需要搞清楚用户是个人认证还是企业认证
                    // Until this page's own user request has answered, the signed-in account's user
                    // (the latest one fetched) is checked.
                    if (ObjectUtils.isEmpty(userEntity)) userEntity = AccountModel.getInstance().getUserEntity();
                    // is_company 1 creates the order and shows the company code, and 3 only shows
                    // a toast. Any other value still creates the order but then shows the
                    // identification popup instead of a code.
                    if(userEntity.getIs_company() == 1){
                        //认证成功,继续操作
                        Map<String, Object> map = new HashMap<>();
                        map.put("pkg_id", pkg_id);
                        map.put("pay_type", "11");
                        JavaHttpRequest.getChargeOrderAdd(map, new HttpCallback<OrderEntity>() {
                            @Override
                            public void onSuccess(BaseResponse<OrderEntity> response) {
                                // Uses the company code from the init entity rather than the
                                // personal one used in the branch above.
                                RxPopupManager.showCode(getActivity(),getFragmentManager(), InitDataFactory.getInitEntity().getWeixin_company());
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                ToastUtil.showToastCenter(errorMsg);
                            }
                        });
                    }else if (userEntity.getIs_company() == 3){
                        //审核中
                        ToastUtils.showShort("企业信息审核中");
                    }else{
                        //显示提示弹窗
                        Map<String, Object> map = new HashMap<>();
                        map.put("pkg_id", pkg_id);
                        map.put("pay_type", "11");
                        JavaHttpRequest.getChargeOrderAdd(map, new HttpCallback<OrderEntity>() {
                            @Override
                            public void onSuccess(BaseResponse<OrderEntity> response) {
                                // The order is created first, and the identification popup appears
                                // only when the request succeeds.
                                RxPopupManager.showIdentification(getFragmentManager());
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                ToastUtil.showToastCenter(errorMsg);
                            }
                        });
                    }
                } else {
                    // Corporate transfer creates no order and so leaves order_num unchanged. Its
                    // popup uses the child fragment manager.
                    if (pay_type.equals("3")) {
                        //对公转账
                        RxPopupManager.showCorporate(getChildFragmentManager());
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("pkg_id", pkg_id);
                        map.put("pay_type", pay_type);
                        JavaHttpRequest.getChargeOrderAdd(map, new HttpCallback<OrderEntity>() {
                            @Override
                            public void onSuccess(BaseResponse<OrderEntity> response) {
                                // Stored before the payment page opens, so that the PayStatusEvent
                                // sent after paying can query this order.
                                order_num = response.getObject().getOrder_num();
                                UIHelper.goWebPage(activity, response.getObject().getPayUrl());
                            }

                            @Override
                            public void onFailed(int errorCode, String errorMsg) {
                                ToastUtil.showToastCenter(errorMsg);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    private void getIpData(int id) {
        // The id is sent as a string, for example 7 becomes "7".
        Map<String, Object> map = new HashMap<>();
        map.put("server_id", id + "");
        // No failure callback is overridden here, so a failed request leaves the page as initView
        // set it.
        JavaHttpRequest.getPkgListNew(map, new HttpCallback<IpServerInfoEntity>() {
            @Override
            public void onSuccess(BaseResponse<IpServerInfoEntity> response) {
                IpServerInfoEntity entity = response.getObject();
                ServerConfigBean serverConfig = entity.getServer_config();
                tv_title.setText(serverConfig.getTitle());
                if (ObjectUtils.isNotEmpty(serverConfig.getCustom())) {
                    // Text containing "style=" or "<p>" is rendered as HTML in the WebView;
                    // anything else is shown as plain text. For example, "<p>Fast</p>" goes to the
                    // WebView and "Fast line" goes to the TextView.
                    if (serverConfig.getCustom().contains("style=") || serverConfig.getCustom().contains("<p>")) {
                        //代表是商品详情富文本
                        details.setVisibility(VISIBLE);
                        des.setVisibility(GONE);
                        WebViewUtil.initWebView(details, true);
                        details.setBackgroundColor(getResources().getColor(R.color.white));
                        // A zoom of 200 draws the HTML text at twice its default size.
                        details.getSettings().setTextZoom(200);
                        // Loads the markup directly with a null base URL, so no page is fetched
                        // for the content itself.
                        details.loadDataWithBaseURL(null, serverConfig.getCustom(), "text/html", "utf-8", null);
                        details.setWebViewClient(new MyWebViewClient());
                    } else {
                        des.setVisibility(VISIBLE);
                        details.setVisibility(GONE);
                        des.setText(serverConfig.getCustom());
                    }
                } else {
                    // Only des is hidden here; details stays hidden because initView hid it.
                    des.setVisibility(GONE);
                }
                GlideImageLoader.displayByRoundCornerRes(BaseApplication.getInstance(), serverConfig.getImg(), img, 10);
                // Without packages, the price shows the placeholder "详询客服", the package and
                // discount panels are hidden, and the contact row shows the phone or "暂无".
                if(ObjectUtils.isEmpty(entity.getPkg_info())){
                    //没有套餐信息
                    price.setText("详询客服");
                    setmeal_content.setVisibility(GONE);
                    ll_discount.setVisibility(GONE);
                    if(ObjectUtils.isNotEmpty(entity.getPhone())){
                        contact.setText(entity.getPhone());
                    }else{
                        contact.setText("暂无");
                    }
                    contact.setVisibility(VISIBLE);
                }else{
                    //有套餐信息
                    setmeal_content.setVisibility(VISIBLE);
                    ll_discount.setVisibility(VISIBLE);
                    contact.setVisibility(GONE);
                    // User info is fetched alongside the packages because packageAdapter renders with
                    // userEntity and the pay button reads is_company.
                    UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
                        @Override
                        public void onSuccess(UserEntity entity) {
                            userEntity = entity;
                            packageAdapter.userEntity = userEntity;
                            packageAdapter.notifyDataSetChanged();
                        }
                    });
                    // Called only when pkg_info is non-empty; setData picks the first package and
                    // fills the price views.
                    setData(entity);
                }
                // Pre-selects the first app_detail tab and shows its images. An empty list leaves
                // both lists untouched.
                if(ObjectUtils.isNotEmpty(entity.getApp_detail())){
                    entity.getApp_detail().get(0).setSelect(true);
                    ipTypeAdapter.setNewData(entity.getApp_detail());
                    ipContentAdapter.setNewData(entity.getApp_detail().get(0).getImg());
                }
            }
        });
    }

    /**
     * Splits the packages by sale type, selects the first package of the preferred group, fills
     * the price views and builds the sale-type tabs. It then attaches the tap listeners that keep
     * pkg_id, pay_identification and the price in step with the selection.
     */
    private void setData(IpServerInfoEntity entity){
        List<IpSetMealEntity> yearlyPackages = new ArrayList<>();//按年套餐
        List<IpSetMealEntity> quantityPackages = new ArrayList<>();//按量套餐
        for (IpSetMealEntity pkg : entity.getPkg_info()) {
            // Sale type 1 goes to the yearly list, and any other value, 0 included, goes to the
            // quantity list.
            if(pkg.getSale_type() == 1){
                yearlyPackages.add(pkg);
            }else{
                quantityPackages.add(pkg);
            }
        }

        if(ObjectUtils.isEmpty(yearlyPackages) && ObjectUtils.isEmpty(quantityPackages)){
            //没有套餐信息
            setmeal_content.setVisibility(GONE);
            price.setText("详询客服");
            setmeal_content.setVisibility(GONE);
            ll_discount.setVisibility(GONE);
            if(ObjectUtils.isNotEmpty(entity.getPhone())){
                contact.setText(entity.getPhone());
            }else{
                contact.setText("暂无");
            }
            contact.setVisibility(VISIBLE);
        }

        // The yearly group wins when both groups exist; the quantity group is used only when there
        // are no yearly packages.
        if(ObjectUtils.isNotEmpty(yearlyPackages)){
            yearlyPackages.get(0).setSelect(true);
            pkg_id = yearlyPackages.get(0).getId();
            pay_identification = yearlyPackages.get(0).getPay_type();
            // The price text is "￥ " plus doubleTrans of sale_price.
            price.setText("￥ " + IpTextUtil.doubleTrans(yearlyPackages.get(0).getSale_price()));
            // A discount_price of 0 hides the discount row. Otherwise sale_price is struck through
            // and the row shows discount_price, so sale_price 100 with discount_price 80 shows 100
            // crossed out next to 80.
            if(yearlyPackages.get(0).getDiscount_price() == 0){
                ll_discount.setVisibility(GONE);
                // setFlags(0) clears every paint flag, which removes any strike-through left by a
                // previously selected discounted package.
                price.getPaint().setFlags(0);
                price.invalidate();
            }else{
                ll_discount.setVisibility(VISIBLE);
                price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                discount.setText("￥ " + IpTextUtil.doubleTrans(yearlyPackages.get(0).getDiscount_price()));
            }
            // A non-zero discount is shown with the suffix "折", and 0 hides the label.
            if(yearlyPackages.get(0).getDiscount() != 0){
                tv_discount.setVisibility(VISIBLE);
                tv_discount.setText(DoubleTrans.doubleTrans(yearlyPackages.get(0).getDiscount()) + "折");
            }else{
                tv_discount.setVisibility(GONE);
            }
            // The list shown must be the same group whose first item was marked, so that the
            // highlighted card matches pkg_id.
            packageAdapter.setNewData(yearlyPackages);
        }else if(ObjectUtils.isNotEmpty(quantityPackages)){
            quantityPackages.get(0).setSelect(true);
            pkg_id = quantityPackages.get(0).getId();
            pay_identification = quantityPackages.get(0).getPay_type();
            price.setText("￥ " + IpTextUtil.doubleTrans(quantityPackages.get(0).getSale_price()));
            if(quantityPackages.get(0).getDiscount_price() == 0){
                ll_discount.setVisibility(GONE);
                price.getPaint().setFlags(0);
                price.invalidate();
            }else{
                ll_discount.setVisibility(VISIBLE);
                price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                discount.setText("￥ " + IpTextUtil.doubleTrans(quantityPackages.get(0).getDiscount_price()));
            }
            if(quantityPackages.get(0).getDiscount() != 0){
                tv_discount.setVisibility(VISIBLE);
                tv_discount.setText(DoubleTrans.doubleTrans(quantityPackages.get(0).getDiscount()) + "折");
            }else{
                tv_discount.setVisibility(GONE);
            }
            packageAdapter.setNewData(quantityPackages);
        }

        // The yearly tab is added first when it exists, so selecting the first tab matches the
        // group shown above.
        List<IpSetMealEntity> typeList = new ArrayList<IpSetMealEntity>();
        if(ObjectUtils.isNotEmpty(yearlyPackages)){
            typeList.add(new IpSetMealEntity("按年套餐", 1, false));
        }
        if(ObjectUtils.isNotEmpty(quantityPackages)){
            typeList.add(new IpSetMealEntity("按量套餐", 2, false));
        }
        if(ObjectUtils.isNotEmpty(typeList)){
            typeList.get(0).setSelect(true);
        }
        saleTypeAdapter.setNewData(typeList);

        // Switching sale type resets the selection to the first package of the tapped group and
        // recomputes pkg_id, pay_identification and the price views. The lists used are the ones
        // built in this call. For example, with both groups present, tapping the second tab shows
        // the quantity list and sets pkg_id to the first quantity package's id.
        rvlist1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (IpSetMealEntity ipSetMealEntity : saleTypeAdapter.getData()) {
                    ipSetMealEntity.setSelect(false);
                }
                saleTypeAdapter.getData().get(position).setSelect(true);
                saleTypeAdapter.notifyDataSetChanged();
                // Only sale type 1 shows the yearly list, and any other value shows the quantity
                // list.
                if(saleTypeAdapter.getData().get(position).getSale_type() == 1){
                    packageAdapter.setNewData(yearlyPackages);
                    if(ObjectUtils.isNotEmpty(yearlyPackages)){
                        // Clears the marks left by earlier taps in this group before marking its
                        // first package.
                        for (int i = 0; i < yearlyPackages.size(); i++) {
                            yearlyPackages.get(i).setSelect(false);
                        }
                        yearlyPackages.get(0).setSelect(true);
                        pkg_id = yearlyPackages.get(0).getId();
                        pay_identification = yearlyPackages.get(0).getPay_type();
                        price.setText("￥ " + IpTextUtil.doubleTrans(yearlyPackages.get(0).getSale_price()));
                        if(yearlyPackages.get(0).getDiscount_price() == 0){
                            ll_discount.setVisibility(GONE);
                            price.getPaint().setFlags(0);
                            price.invalidate();
                        }else{
                            ll_discount.setVisibility(VISIBLE        );
                            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            discount.setText("￥ " + IpTextUtil.doubleTrans(yearlyPackages.get(0).getDiscount_price()));
                        }
                        if(yearlyPackages.get(0).getDiscount() != 0){
                            tv_discount.setVisibility(VISIBLE);
                            tv_discount.setText(DoubleTrans.doubleTrans(yearlyPackages.get(0).getDiscount()) + "折");
                        }else{
                            tv_discount.setVisibility(GONE);
                        }
                    }
                }else{
                    packageAdapter.setNewData(quantityPackages);
                    if(ObjectUtils.isNotEmpty(quantityPackages)){
                        for (int i = 0; i < quantityPackages.size(); i++) {
                            quantityPackages.get(i).setSelect(false);
                        }
                        quantityPackages.get(0).setSelect(true);
                        pkg_id = quantityPackages.get(0).getId();
                        pay_identification = quantityPackages.get(0).getPay_type();
                        price.setText("￥ " + IpTextUtil.doubleTrans(quantityPackages.get(0).getSale_price()));
                        if(quantityPackages.get(0).getDiscount_price() == 0){
                            ll_discount.setVisibility(GONE);
                            price.getPaint().setFlags(0);
                            price.invalidate();
                        }else{
                            ll_discount.setVisibility(VISIBLE);
                            price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            discount.setText("￥ " + IpTextUtil.doubleTrans(quantityPackages.get(0).getDiscount_price()));
                        }
                        if(quantityPackages.get(0).getDiscount() != 0){
                            tv_discount.setVisibility(VISIBLE);
                            tv_discount.setText(DoubleTrans.doubleTrans(quantityPackages.get(0).getDiscount()) + "折");
                        }else{
                            tv_discount.setVisibility(GONE);
                        }
                    }
                }
            }
        });
        // Selecting a package updates pkg_id and pay_identification, which decide the branch
        // onClick takes, and redraws the price with the same discount rules as above.
        rvlist2.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (IpSetMealEntity ipSetMealEntity : packageAdapter.getData()) {
                    ipSetMealEntity.setSelect(false);
                }
                packageAdapter.getData().get(position).setSelect(true);
                // Redraws the cards so that only the tapped one shows as selected.
                packageAdapter.notifyDataSetChanged();
                pkg_id = packageAdapter.getData().get(position).getId();
                pay_identification = packageAdapter.getData().get(position).getPay_type();
                price.setText("￥ " + IpTextUtil.doubleTrans(packageAdapter.getData().get(position).getSale_price()));
                if(packageAdapter.getData().get(position).getDiscount_price() == 0){
                    ll_discount.setVisibility(GONE);
                    price.getPaint().setFlags(0);
                    price.invalidate();
                }else{
                    ll_discount.setVisibility(VISIBLE);
                    price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    discount.setText("￥ " + IpTextUtil.doubleTrans(packageAdapter.getData().get(position).getDiscount_price()));
                }
                if(packageAdapter.getData().get(position).getDiscount() != 0){
                    tv_discount.setVisibility(VISIBLE);
                    tv_discount.setText(DoubleTrans.doubleTrans(packageAdapter.getData().get(position).getDiscount()) + "折");
                }else{
                    tv_discount.setVisibility(GONE);
                }
            }
        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PayStatusEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_num);
        JavaHttpRequest.getOrderPayStatus(map, new HttpCallback<OrderEntity>() {
            @Override
            public void onSuccess(BaseResponse<OrderEntity> response) {
                if (response.getObject().getPay_status() == 2) {
                    RxPopupManager.showPaySuccess("支付成功！您的支付已完成。", getFragmentManager());
                }else{
                    RxPopupManager.showPaySuccess("支付失败！", getFragmentManager());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Only a toast is shown on failure; no popup appears.
                ToastUtil.showToastCenter(errorMsg);
            }

        });
    }

    @Override
    public void onResume() {
        // Runs again each time the page returns to the front.
        super.onResume();
        // Refreshes the user on every resume, so changes made while the page was in the background
        // reach packageAdapter and the is_company check.
        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
                userEntity = entity;
                packageAdapter.userEntity = userEntity;
                packageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onStart() {
        // Guarded by isRegistered because onStart runs again on every return to the foreground.
        // Unregistering happens only in onDestroy, so events still arrive while the page is
        // stopped.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Image cleanup runs before the bus is unregistered and before the superclass teardown.
        ipContentAdapter.destroyImage();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IdentificationEvent event) {
        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
                userEntity = entity;
                packageAdapter.userEntity = userEntity;
                packageAdapter.notifyDataSetChanged();
            }
        });
    }

}
