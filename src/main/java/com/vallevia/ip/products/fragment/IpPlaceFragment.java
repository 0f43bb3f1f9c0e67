/*
 * Shows the detail page of one product, loaded by a server id, and lets the user pick a sale type,
 * a package and a payment method before placing an order. initView binds the views, and initData
 * builds the adapters and the fixed choice lists, then calls getIpData. The response to getIpData
 * fills the header, splits the packages by sale type, attaches the sale-type and package click
 * listeners, and builds the content tabs from the config's pay_type. The chosen package and
 * payment method live in the fields pkg_id and pay_type, which onClick sends when the pay button
 * is pressed. The returned order_num is kept so that a later PayStatusEvent can query that order's
 * status, and tapping a content row saves its WebView as a PNG and opens it in a photo view.
 */
package com.vallevia.ip.products.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseApplication;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.bean.IpContentEntity;
import com.vallevia.ip.bean.IpServerInfoEntity;
import com.vallevia.ip.bean.IpSetMealEntity;
import com.vallevia.ip.bean.IpTypeEntity;
import com.vallevia.ip.bean.OrderEntity;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.bean.ServerConfigBean;
import com.vallevia.ip.event.PayStatusEvent;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.products.adapter.IpContentAdapter;
import com.vallevia.ip.products.adapter.IpSetMealAdapter;
import com.vallevia.ip.products.adapter.IpSetMealPriceAdapter;
import com.vallevia.ip.products.adapter.IpTypeAdapter;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.util.GlideImageLoader;
import com.vallevia.ip.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initData reads views that initView binds and fills adapters that the network callback later
 * updates, so initView must run before initData.
 */
public class IpPlaceFragment extends BaseFragment implements View.OnClickListener {

    private View layout_public;
    private ImageView img;
    private TextView des;
    private TextView contact;
    private TextView price;
    /**
     * rvlist1 lists the sale types, rvlist2 the packages of the chosen sale type and rvlist3 the
     * payment methods; type_list holds the tabs and content_list the entries of the selected tab.
     */
    private RecyclerView rvlist1, rvlist2, rvlist3, type_list, content_list;
    private IpTypeAdapter ipTypeAdapter;
    private IpContentAdapter ipContentAdapter;
    private LinearLayout setmeal_content;
    private IpSetMealAdapter saleTypeAdapter;
    private IpSetMealPriceAdapter packageAdapter;
    /**
     * Server id read from the arguments; it stays 0 when no arguments were supplied, and getIpData
     * sends it as server_id.
     */
    private int id;
    private TextView tv_title;
    /**
     * Package id sent with the order; it stays 0 until the response supplies a yearly package or
     * the user taps a package.
     */
    private int pkg_id = 0;
    /**
     * Starts at "2" to match the payment entry "支付宝", which is preselected in rvlist3; "微信" sets
     * "1" and any other entry sets "3".
     */
    private String pay_type = "2";
    /**
     * Set only by a successful order request, and it is the value onMessageEvent asks the server
     * about; it is null until then.
     */
    private String order_num;

    /**
     * Example: newInstance(5) stores 5 under "ID", initArguments copies it into id, and getIpData
     * then sends "5" as server_id.
     */
    public static IpPlaceFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("ID", id);
        IpPlaceFragment fragment = new IpPlaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // With null or empty arguments the id field keeps its default of 0.
        if (ObjectUtils.isNotEmpty(arguments)) {
            id = arguments.getInt("ID");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ip_place;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Uses dark status bar icons, and the toolbar gets a status-bar margin so it sits below
        // the status bar.
        ImmersionBar.with(activity)
                .statusBarDarkFont(true)
                .init();
        addStatusBarMarginRelative(view.findViewById(R.id.toolbar));
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = view.findViewById(R.id.tv_title);
        layout_public = view.findViewById(R.id.layout_public);
        img = layout_public.findViewById(R.id.img);
        des = layout_public.findViewById(R.id.des);
        contact = layout_public.findViewById(R.id.contact);
        // The dialed number is whatever the contact TextView shows at click time: the config's
        // contact once the response has arrived, otherwise the layout's own text.
        contact.setOnClickListener(v -> callPhone(contact.getText().toString()));
        price = layout_public.findViewById(R.id.price);
        setmeal_content = view.findViewById(R.id.setmeal_content);
        rvlist1 = view.findViewById(R.id.rvlist1);
        rvlist2 = view.findViewById(R.id.rvlist2);
        rvlist3 = view.findViewById(R.id.rvlist3);
        type_list = view.findViewById(R.id.type_list);
        content_list = view.findViewById(R.id.content_list);
        view.findViewById(R.id.pay).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapters start with null data and are filled by the getIpData response.
        ipContentAdapter = new IpContentAdapter(null);
        content_list.setLayoutManager(new LinearLayoutManager(activity));
        content_list.setAdapter(ipContentAdapter);
        content_list.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The clicked row's WebView is drawn at its current on-screen size by getBitmap.
                WebView content = view.findViewById(R.id.content);

                //将位图保存至指定文件
                Bitmap bitmap = getBitmap(content);

                //创建目录路径
                String fileName = "ip_" + System.currentTimeMillis() + ".png";
                File path;
                // The image is written only when external storage is mounted, into an "IP" folder
                // under the app's external files directory; otherwise the click does nothing.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    path = new File(activity.getExternalFilesDir(null), "IP");
                } else {
                    return;
                }
                if (!path.exists()) {
                    //文件夹不存在
                    path.mkdir();
                }
                //文件路径
                File file = new File(path + "/" + fileName);
                //文件不存在的时候,则新建一个文件
                if (!file.exists()) {
                    // A failure here is only logged; the FileOutputStream below creates the file
                    // anyway if it is missing.
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                FileOutputStream fos = null;
                try {
                    // PNG is lossless, so compress ignores the quality value of 90; write errors
                    // are only logged.
                    fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtils.d(Uri.fromFile(file).getPath());
                String imagePath = "";
                // file.getPath() is the path built above from the folder and the timestamped name,
                // so it is non-empty and is the value used.
                if (ObjectUtils.isNotEmpty(file.getPath())) {
                    imagePath = file.getPath();
                    LogUtils.d(file.getPath());
                } else if (ObjectUtils.isNotEmpty(file.getAbsolutePath())) {
                    imagePath = file.getAbsolutePath();
                    LogUtils.d(file.getAbsolutePath());
                }
                // Opens the photo view page with the saved PNG's path.
                UIHelper.goProductsPage(activity, PublicType.PHOTOVIEW, imagePath);
            }
        });


        // The tabs scroll horizontally; the tab data comes later from the response.
        ipTypeAdapter = new IpTypeAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        type_list.setLayoutManager(layoutManager);
        type_list.setAdapter(ipTypeAdapter);
        type_list.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Single selection: every tab is cleared, the tapped one is marked, and the
                // content list is swapped for that tab's entries.
                for (IpTypeEntity ipTypeEntity : ipTypeAdapter.getData()) {
                    ipTypeEntity.setSelect(false);
                }
                ipTypeAdapter.getData().get(position).setSelect(true);
                ipTypeAdapter.notifyDataSetChanged();
                ipContentAdapter.setNewData(ipTypeAdapter.getData().get(position).getList());
            }
        });

        // Sale types 1 and 2, with the first preselected, so it matches the yearly packages that
        // the response shows by default.
        List<IpSetMealEntity> list1 = new ArrayList<>();
        list1.add(new IpSetMealEntity("按年套餐", 1, true));
        list1.add(new IpSetMealEntity("按量套餐", 2, false));
        saleTypeAdapter = new IpSetMealAdapter(list1);
        rvlist1.setLayoutManager(new GridLayoutManager(activity, 3));
        rvlist1.setAdapter(saleTypeAdapter);

        // Stays empty until getIpData's response supplies the packages.
        packageAdapter = new IpSetMealPriceAdapter(null);
        rvlist2.setLayoutManager(new GridLayoutManager(activity, 3));
        rvlist2.setAdapter(packageAdapter);

        // Payment choices are told apart by their name, not their sale type, which is 0 for all
        // three; the first one is preselected to match pay_type "2".
        List<IpSetMealEntity> list2 = new ArrayList<>();
        list2.add(new IpSetMealEntity("支付宝", 0, true));
        list2.add(new IpSetMealEntity("微信", 0, false));
        list2.add(new IpSetMealEntity("对公账户", 0, false));

        IpSetMealAdapter payTypeAdapter = new IpSetMealAdapter(list2);
        rvlist3.setLayoutManager(new GridLayoutManager(activity, 3));
        rvlist3.setAdapter(payTypeAdapter);
        rvlist3.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                for (IpSetMealEntity ipSetMealEntity : payTypeAdapter.getData()) {
                    ipSetMealEntity.setSelect(false);
                }
                payTypeAdapter.getData().get(position).setSelect(true);
                payTypeAdapter.notifyDataSetChanged();
                // The mapping goes by the displayed label, so renaming a label in list2 changes
                // which pay_type is sent; "对公账户" falls through to "3".
                if (payTypeAdapter.getData().get(position).getName().equals("支付宝")) {
                    pay_type = "2";
                } else if (payTypeAdapter.getData().get(position).getName().equals("微信")) {
                    pay_type = "1";
                } else {
                    pay_type = "3";
                }
            }
        });

        // Called last, because its callback writes into packageAdapter, ipTypeAdapter and
        // ipContentAdapter, which must already exist.
        getIpData(id);
    }

    /**
     * Draws the WebView into an ARGB_8888 bitmap of the same size, at 4 bytes per pixel; a 1080 by
     * 1920 view takes about 8.3 MB. A view that has not been laid out has width 0, and
     * createBitmap throws IllegalArgumentException for it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap getBitmap(WebView webView) {
        //通过控件的宽高创建于一个与该控件同样大的Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        //用该Bitmap创建一个Canvas，所有绘制在这个canvas上的东西都会显示bitmap画布上
        Canvas canvas = new Canvas(bitmap);
        //将要绘制的控件画到这个canvas上
        webView.draw(canvas);
        //返回绘制了控件的这个bitmap即可
        return bitmap;
    }

    /**
     * Sends the id as a string under server_id; only the success path is handled, and it populates
     * the whole page.
     */
    private void getIpData(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("server_id", id + "");
        JavaHttpRequest.getPkgList(map, new HttpCallback<IpServerInfoEntity>() {
            @Override
            public void onSuccess(BaseResponse<IpServerInfoEntity> response) {
                IpServerInfoEntity object = response.getObject();
                ServerConfigBean setting = object.getServer_config();
                tv_title.setText(setting.getTitle());
                // The description arrives as HTML and is rendered with Html.fromHtml; the main
                // image is loaded with corner radius 10.
                des.setText(Html.fromHtml(setting.getDes()));
                contact.setText(setting.getContact());
                GlideImageLoader.displayByRoundCornerRes(BaseApplication.getInstance(), setting.getMain_img(), img, 10);
                List<IpSetMealEntity> yearlyPackages = new ArrayList<>();
                List<IpSetMealEntity> quantityPackages = new ArrayList<>();
                // Packages with sale type 1 go to the yearly list and every other value goes to
                // the quantity list; for example, sale types 1, 2, 1 give yearly [p0, p2] and
                // quantity [p1].
                for (IpSetMealEntity ipSetMealEntity : object.getPkg_info()) {
                    if (ipSetMealEntity.getSale_type().equals(1)) {
                        yearlyPackages.add(ipSetMealEntity);
                    } else {
                        quantityPackages.add(ipSetMealEntity);
                    }
                }
                // The first yearly package (sale type 1), if any, becomes the default pkg_id and
                // price.
                if (ObjectUtils.isNotEmpty(yearlyPackages)) {
                    yearlyPackages.get(0).setSelect(true);
                    pkg_id = yearlyPackages.get(0).getId();
                    price.setText("￥ " + yearlyPackages.get(0).getSale_price());
                }
                // Shows the yearly list first, matching the preselected first sale type; an empty
                // list shows no packages and leaves pkg_id at 0.
                packageAdapter.setNewData(yearlyPackages);
                // These listeners capture yearlyPackages and quantityPackages, so they are attached only once
                // the response arrives; until then, clicks on rvlist1 and rvlist2 do nothing.
                rvlist1.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        for (IpSetMealEntity ipSetMealEntity : saleTypeAdapter.getData()) {
                            ipSetMealEntity.setSelect(false);
                        }
                        saleTypeAdapter.getData().get(position).setSelect(true);
                        saleTypeAdapter.notifyDataSetChanged();
                        // Tapping the sale type 2 entry swaps in quantityPackages and selects its
                        // first package. If the new list is empty, the grid is cleared but pkg_id
                        // and price keep their previous values.
                        if (saleTypeAdapter.getData().get(position).getSale_type() == 1) {
                            packageAdapter.setNewData(yearlyPackages);
                            if (ObjectUtils.isEmpty(yearlyPackages)) return;
                            yearlyPackages.get(0).setSelect(true);
                            pkg_id = yearlyPackages.get(0).getId();
                            price.setText("￥ " + yearlyPackages.get(0).getSale_price());
                        } else {
                            packageAdapter.setNewData(quantityPackages);
                            if (ObjectUtils.isEmpty(quantityPackages)) return;
                            quantityPackages.get(0).setSelect(true);
                            pkg_id = quantityPackages.get(0).getId();
                            price.setText("￥ " + quantityPackages.get(0).getSale_price());

                        }
                    }
                });
                rvlist2.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // Single selection within the current package list; pkg_id and the price
                        // label come from the tapped package, so a sale price of 99 shows as "￥
                        // 99".
                        for (IpSetMealEntity ipSetMealEntity : packageAdapter.getData()) {
                            ipSetMealEntity.setSelect(false);
                        }
                        packageAdapter.getData().get(position).setSelect(true);
                        packageAdapter.notifyDataSetChanged();
                        pkg_id = packageAdapter.getData().get(position).getId();
                        price.setText("￥ " + packageAdapter.getData().get(position).getSale_price());
                    }
                });

                // This pay_type comes from the server config and is separate from the
                // payment-method field. Value 1 shows setmeal_content and three tabs, 2 builds two
                // tabs and 3 builds four, while any other value leaves the tabs empty.
                if (setting.getPay_type() == 1) {
                    setmeal_content.setVisibility(View.VISIBLE);
                    List<IpTypeEntity> list = new ArrayList<>();
                    List<IpContentEntity> list1 = new ArrayList<>();
                    list1.add(new IpContentEntity("版本说明", setting.getVersion_des()));
                    list1.add(new IpContentEntity("技术原理", setting.getTheory()));
                    list1.add(new IpContentEntity("使用方式", setting.getModel_of_action()));
                    list1.add(new IpContentEntity("其他备注", setting.getOther_des()));
                    List<IpContentEntity> list2 = new ArrayList<>();
                    list2.add(new IpContentEntity("API接口", setting.getApi_interface()));
                    list2.add(new IpContentEntity("请求参数", setting.getRequest_param()));
                    list2.add(new IpContentEntity(" 返回参数", setting.getCall_back_param()));
                    list2.add(new IpContentEntity(" 状态码说明", setting.getStatus_des()));
                    list2.add(new IpContentEntity("返回示例值", setting.getCall_back_example()));
                    List<IpContentEntity> list3 = new ArrayList<>();
                    list3.add(new IpContentEntity("应用领域", setting.getApplication_area()));

                    list.add(new IpTypeEntity("产品说明", true, list1));
                    list.add(new IpTypeEntity("API示例", false, list2));
                    list.add(new IpTypeEntity("应用领域", false, list3));
                    ipTypeAdapter.setNewData(list);
                    // The first tab is created selected, so the content list starts with that
                    // tab's entries.
                    ipContentAdapter.setNewData(ipTypeAdapter.getData().get(0).getList());


                } else if (setting.getPay_type() == 2) {
                    List<IpTypeEntity> list = new ArrayList<>();
                    List<IpContentEntity> list1 = new ArrayList<>();
                    list1.add(new IpContentEntity("定制说明", setting.getOrder_des()));
                    List<IpContentEntity> list2 = new ArrayList<>();
                    list2.add(new IpContentEntity("定制流程", setting.getOrder_process()));

                    list.add(new IpTypeEntity("定制说明", true, list1));
                    list.add(new IpTypeEntity("定制流程", false, list2));
                    ipTypeAdapter.setNewData(list);
                    ipContentAdapter.setNewData(ipTypeAdapter.getData().get(0).getList());
                } else if (setting.getPay_type() == 3) {
                    List<IpTypeEntity> list = new ArrayList<>();
                    List<IpContentEntity> list1 = new ArrayList<>();
                    list1.add(new IpContentEntity("数据库介绍", setting.getDb_des()));
                    List<IpContentEntity> list2 = new ArrayList<>();
                    list2.add(new IpContentEntity("数据表概况", setting.getDb_form_des()));
                    List<IpContentEntity> list3 = new ArrayList<>();
                    list3.add(new IpContentEntity("数据优势", setting.getDb_adv()));
                    List<IpContentEntity> list4 = new ArrayList<>();
                    list4.add(new IpContentEntity("解析代码", setting.getParse_code()));

                    list.add(new IpTypeEntity("数据库介绍", true, list1));
                    list.add(new IpTypeEntity("数据表概况", false, list2));
                    list.add(new IpTypeEntity("数据优势", false, list3));
                    list.add(new IpTypeEntity("解析代码", false, list4));
                    ipTypeAdapter.setNewData(list);
                    ipContentAdapter.setNewData(ipTypeAdapter.getData().get(0).getList());
                }

                // Runs after the default price is set, so for titles containing "定制" or "离线库" the
                // label reads "详询客服"; a later tap in rvlist1 or rvlist2 writes a price again.
                if (setting.getTitle().contains("定制") || setting.getTitle().contains("离线库")) {
                    price.setText("详询客服");
                }

            }
        });
    }


    /**
     * Builds the same two tabs as the pay_type 2 branch from the given config and shows the first
     * tab's entries.
     */
    private void getProcess(ServerConfigBean entity) {
        List<IpTypeEntity> list = new ArrayList<>();
        List<IpContentEntity> list1 = new ArrayList<>();
        list1.add(new IpContentEntity("定制说明", entity.getOrder_des()));
        List<IpContentEntity> list2 = new ArrayList<>();
        list2.add(new IpContentEntity("定制流程", entity.getOrder_process()));

        list.add(new IpTypeEntity("定制说明", true, list1));
        list.add(new IpTypeEntity("定制流程", false, list2));
        ipTypeAdapter.setNewData(list);
        ipContentAdapter.setNewData(ipTypeAdapter.getData().get(0).getList());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                removeCurrentFragment();
                break;
            case R.id.pay:
                // Nothing happens on pay when isLogin returns false.
                if (!isLogin()) {
                    return;
                }
                // For the corporate-account choice only a popup is shown and no order is created.
                if (pay_type.equals("3")) {
                    RxPopupManager.showCorporate(getChildFragmentManager());
                } else {
                    // pkg_id is sent as an int and pay_type as a string; pkg_id is 0 if no package
                    // was ever selected.
                    Map<String, Object> map = new HashMap<>();
                    map.put("pkg_id", pkg_id);
                    map.put("pay_type", pay_type);
                    JavaHttpRequest.getChargeOrderAdd(map, new HttpCallback<OrderEntity>() {
                        @Override
                        public void onFailed(int errCode, String errMsg) {
                            ToastUtil.showToastCenter(errMsg);
                        }

                        @Override
                        public void onSuccess(BaseResponse<OrderEntity> response) {
                            // order_num is saved before the payment page opens, so the
                            // PayStatusEvent that follows can query this order.
                            order_num = response.getObject().getOrder_num();
                            UIHelper.goWebPage(activity, response.getObject().getPayUrl());
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Registration happens in onStart and removal here, so the fragment keeps receiving events
        // while stopped until it is destroyed.
        EventBus.getDefault().unregister(this);
        ipContentAdapter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册event
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Any PayStatusEvent triggers a status query for the last order_num, on the main thread. A
     * status of 2 shows the success popup and every other status shows the failure popup; if no
     * order was placed, a null order_num is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayStatusEvent event) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_num", order_num);
        JavaHttpRequest.getOrderPayStatus(map, new HttpCallback<OrderEntity>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                ToastUtil.showToastCenter(errMsg);
            }

            @Override
            public void onSuccess(BaseResponse<OrderEntity> response) {
                if (response.getObject().getPay_status() == 2) {
                    RxPopupManager.showPaySuccess("支付成功！您的支付已完成。", getFragmentManager());
                } else {
                    RxPopupManager.showPaySuccess("支付失败！", getFragmentManager());
                }
            }
        });
    }
}
