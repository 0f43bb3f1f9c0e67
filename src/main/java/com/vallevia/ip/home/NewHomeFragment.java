/*
 * Runs the home screen's IP and domain lookups and renders the results into a detail panel and a
 * Baidu map. A search comes from the search box, an IpEvent or a replayed captcha result. It goes
 * to a logged-in, free-quota or captcha-gated request, and the response is stored in ipInfoEntity
 * or domainBean before a render method fills the views. The shared fields count, sum, isVip,
 * isSelf, type and search_type decide what each render shows, so every successful lookup ends with
 * getCount to refresh the quota. EventBus events for user changes, logout, payment, refresh and
 * captcha results re-enter the same flow; registration happens in onStart and ends in onDestroy.
 */
package com.vallevia.ip.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallevia.ip.R;
import com.vallevia.ip.UIHelper;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.bean.AccountModel;
import com.vallevia.ip.bean.DomainBean;
import com.vallevia.ip.bean.DomainListBean;
import com.vallevia.ip.bean.IpInfoBean;
import com.vallevia.ip.bean.IpInfoEntity;
import com.vallevia.ip.bean.NoticeEntity;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.bean.SearchCountBean;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.bean.WhoisBean;
import com.vallevia.ip.event.CaptchaEvent;
import com.vallevia.ip.event.IpEvent;
import com.vallevia.ip.event.LayoutEvent;
import com.vallevia.ip.event.LoginEvent;
import com.vallevia.ip.event.PayVipEvent;
import com.vallevia.ip.event.RefreshEvent;
import com.vallevia.ip.event.TabEvent;
import com.vallevia.ip.event.UserEvent;
import com.vallevia.ip.home.activity.BatchQueryActivity;
import com.vallevia.ip.home.adapter.DomainAdapter;
import com.vallevia.ip.home.adapter.IpMoreAdapter;
import com.vallevia.ip.home.adapter.IpWhoisAdapter;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.BaseResponse;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.UserDataFactory;
import com.vallevia.ip.rxjava.rxpopup.RxPopup;
import com.vallevia.ip.rxjava.rxpopup.RxPopupManager;
import com.vallevia.ip.util.SPUtils;
import com.vallevia.ip.util.StringSpecificationUtil;
import com.vallevia.ip.util.TextUtil;
import com.vallevia.ip.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * Fragment that owns both search modes. The IP side and the domain side share the search box, the
 * quota fields and the render pipeline. Only search_type decides which panel is visible and which
 * free request a captcha result replays.
 */
public class NewHomeFragment extends BaseFragment implements View.OnClickListener {

    private MapView mapView;
    private BaiduMap mBaiduMap;
    private EditText search;
    private LinearLayout ll_Top;
    private RxPopup rxPopup;
    /**
     * Also read by the captcha handler to pick between getIpSearchZoneWithFree and
     * getDomainWithFree. The editor action overwrites it to match the typed text, whichever tab
     * was selected.
     */
    private String search_type = "1";//1-IP 2-域名
    private TextView tv_search_ip, tv_search_domain;
    private LinearLayout ll_search_ip, ll_search_domain;
    private LinearLayout ll_domain_empty, ll_domain_with_login;
    private NestedScrollView ll_domain_details;
    private TextView tv_notice_domain;
    private TextView tv_rv_dns, tv_rv_email, tv_rv_ip, tv_count;
    private View view_rv_dns, view_rv_email, view_rv_ip;
    private RecyclerView rv_info, rv_whois, rv_list;
    private DomainAdapter info_adapter, whois_adapter, list_adapter;
    /**
     * Set only by the two domain success callbacks. setDomain and setRv dereference it directly,
     * so they must run only after one of those callbacks has stored a response.
     */
    private DomainBean domainBean;
    private List<Overlay> marks = new ArrayList<>();
    /**
     * Starts as an empty entity rather than null, so the correct button and PayVipEvent can read
     * it before any lookup. Every successful IP response replaces it, and LayoutEvent resets it.
     */
    private IpInfoEntity ipInfoEntity = new IpInfoEntity();

    private TextView ip, continent, country, district, street, area_code, isp, latitude, longitude, type_province, type_city
            , type_district, type_enterprise, phone, version, zip_code, province, city, scenario, risk, go_scenario, go_risk;
    private RecyclerView rv_more;
    private LinearLayout ll_more, ll_login;
    private View vi_province, vi_city, vi_district, vi_enterprise;
    private LinearLayout ll_no_data, ll_go_login;
    private NestedScrollView scro_data;
    private TextView tv_login, tv_buy;
    /**
     * Besides the highlighted tab, it picks which detail sections the renders show. In
     * getIpContent it also picks which has-flag decides between the data panel and the no-data
     * panel.
     */
    private String type = "0";//0-城市，1-区县，2-企业，3-省份
    /**
     * Filled only by the logged-in zone search. They start true, and the free and own-IP lookups
     * leave them at whatever value they held last.
     */
    private boolean is_proxy = true, is_applied = true;
    /**
     * applied_id is passed to the products page when go_scenario is clicked. Both values come from
     * the same logged-in response as the flags above.
     */
    private int applied_id, proxy_id;
    private IpMoreAdapter ipMoreAdapter;
    /**
     * hasDistrict and hasStreet come from the logged-in response's booType1 and booType2. The
     * own-IP lookup resets all three to true. Only the quota-exhausted branch of getIpContent
     * reads them.
     */
    private boolean hasDistrict = true, hasStreet = true, hasCity = true;
    private LinearLayout ll_district_and_county, ll_street, ll_city_detail;

    /**
     * Backing list handed to ip_whois_adapter in initView. setWhois clears and refills it in place
     * and then notifies, so reassigning the field would detach it from the adapter.
     */
    private List<DomainListBean> list = new ArrayList<>();
    private RecyclerView rv_ip_whois;
    private IpWhoisAdapter ip_whois_adapter;
    private LinearLayout ll_whois, ll_vip;
    private TextView tv_vip_shangquan;
    private TextView tv_vip_hangye;
    private TextView tv_vip_jigou;
    private TextView tv_vip_dengji;
    private TextView tv_vip_pingfen;
    private TextView tv_vip_gailv;
    private TextView tv_vip_shifou;
    /**
     * True for vip types 10, 11, 12, 13, 14 and 16, as computed in getCount, initData and the
     * UserEvent handler. PayVipEvent sets it true and LayoutEvent sets it false.
     */
    private boolean isVip;
    /**
     * True while the shown result is the caller's own IP. The tab clicks use it to pick
     * getSelfIpContent over getIpContent, and getIpWhois uses it to skip the quota and
     * paid-service check.
     */
    private boolean isSelf;
    private TextView tv_open_vip_city;
    private TextView tv_open_vip_province;
    private TextView tv_open_vip_street;
    private TextView tv_open_vip_district;
    /**
     * Remaining and maximum free queries for the day, taken from the last quota response. sum
     * minus count is the number already used, so sum 10 and count 7 means three used, which
     * triggers the captcha gate. Both stay 0 until the first quota response arrives.
     */
    private int count, sum;
    private TextView notice_num;

    //权限弹窗的回调，1001 时记录已授权并开始查询
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1001) {
                SPUtils.put(activity, "access_location", "1");
                rxPermissionsData("");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mapView = view.findViewById(R.id.map);
        // mapView must be bound first, because initMap takes mBaiduMap from it and every later map
        // call goes through that field.
        initMap();
        //地图
        search = view.findViewById(R.id.search);//搜索
        ll_Top = view.findViewById(R.id.ll_Top);
        addStatusBarMarginLinear(ll_Top);
        tv_search_ip = view.findViewById(R.id.tv_search_ip);
        tv_search_ip.setOnClickListener(this);
        tv_search_domain = view.findViewById(R.id.tv_search_domain);
        tv_search_domain.setOnClickListener(this);
        ll_search_ip = view.findViewById(R.id.ll_search_ip);
        ll_search_domain = view.findViewById(R.id.ll_search_domain);

        ll_domain_empty = view.findViewById(R.id.ll_domain_empty);
        ll_domain_details = view.findViewById(R.id.ll_domain_details);
        ll_domain_with_login = view.findViewById(R.id.ll_domain_with_login);
        tv_notice_domain = view.findViewById(R.id.tv_notice_domain);
        // lists holds the substrings passed to TextUtil.changeText with the color resource, to be
        // styled inside the notice sentence.
        List<String> lists=new ArrayList<>();
        lists.add("43亿");
        tv_notice_domain.setText(TextUtil.changeText(getActivity(),"提供全球IP地址、域名解析\n43亿全量数据库满足全方位需求",lists,R.color.color_2154d3));

        tv_rv_dns = view.findViewById(R.id.tv_rv_dns);
        tv_rv_email = view.findViewById(R.id.tv_rv_email);
        tv_rv_ip = view.findViewById(R.id.tv_rv_ip);
        view_rv_dns = view.findViewById(R.id.view_rv_dns);
        view_rv_email = view.findViewById(R.id.view_rv_email);
        view_rv_ip = view.findViewById(R.id.view_rv_ip);
        tv_rv_dns.setOnClickListener(this);
        tv_rv_email.setOnClickListener(this);
        tv_rv_ip.setOnClickListener(this);
        rv_info = view.findViewById(R.id.rv_info);
        rv_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each of the three domain lists gets its own adapter and backing list. setDomain and
        // setRv later replace the contents through getData() clear and addAll followed by a
        // notify, rather than swapping adapters.
        info_adapter = new DomainAdapter(new ArrayList<>());
        rv_info.setAdapter(info_adapter);
        rv_whois = view.findViewById(R.id.rv_whois);
        rv_whois.setLayoutManager(new LinearLayoutManager(getActivity()));
        whois_adapter = new DomainAdapter(new ArrayList<>());
        rv_whois.setAdapter(whois_adapter);
        rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list_adapter = new DomainAdapter(new ArrayList<>());
        rv_list.setAdapter(list_adapter);
        // rv_list sits inside the ll_domain_details NestedScrollView, so turning off its own
        // nested scrolling lets the outer view scroll it along with the page.
        rv_list.setNestedScrollingEnabled(false);
        tv_count = view.findViewById(R.id.tv_count);
        search.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                if (ObjectUtils.isEmpty(search.getText().toString())) {
                    if (search_type.equals("1")) {
                        rxPermissionsData("请输入IP信息");
                    } else
                        ToastUtils.showShort("请输入");
                } else {
                    // The IP check runs before the domain check, so input accepted by both is
                    // treated as an IP.
                    if (StringSpecificationUtil.isIPV(search.getText().toString())) {
                        search_type = "1";
                        setSearchType();
                        goSearch();
                    } else if (StringSpecificationUtil.isDomain(search.getText().toString())) {
                        search_type = "2";
                        setSearchType();
                        goSearchDomain();
                    } else
                        ToastUtils.showShort("输入错误");
                }
                // The keyboard is hidden for every search action, including empty and rejected
                // input, and the action is consumed by returning true.
                KeyboardUtils.hideSoftInput(activity);
                return true;
            }
            return false;
        });

        ip = view.findViewById(R.id.ip);
        continent = view.findViewById(R.id.continent);
        country = view.findViewById(R.id.country);
        city = view.findViewById(R.id.city);
        tv_open_vip_city = view.findViewById(R.id.tv_open_vip_city);
        tv_open_vip_city.setOnClickListener(this);
        ll_more = view.findViewById(R.id.ll_more);
        rv_more = view.findViewById(R.id.rv_more);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        rv_more.setLayoutManager(linearLayoutManager);
        ipMoreAdapter = new IpMoreAdapter();
        // Index of the selected street entry. The renders reset it to 0 whenever they refill the
        // enterprise view.
        ipMoreAdapter.pos = 0;
        rv_more.setAdapter(ipMoreAdapter);
        // Tapping a street entry makes it the selection and redraws the highlight. It then copies
        // that entry's province, city, district, street and coordinates into the detail views.
        // Unlike the renders, these texts are not passed through isIllegalData.
        ipMoreAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view1, int position) -> {
            ipMoreAdapter.pos = position;
            ipMoreAdapter.notifyDataSetChanged();
            IpInfoEntity entity = ipMoreAdapter.getData().get(ipMoreAdapter.pos);
            province.setText(entity.getProvince());
            city.setText(entity.getCity());
            district.setText(entity.getDistrict());
            street.setText(entity.getStreet());
            latitude.setText(StringSpecificationUtil.latLog(entity.getLat()));
            longitude.setText(StringSpecificationUtil.latLog(entity.getLng()));
            // setMapSet parses both strings as floats, so the map moves only when both coordinates
            // are present.
            if (ObjectUtils.isNotEmpty(entity.getLat()) && ObjectUtils.isNotEmpty(entity.getLng())) {
                setMapSet(entity.getLat(), entity.getLng());
            }
        });
        ll_login = view.findViewById(R.id.ll_login);
        ll_login.setOnClickListener(this);
        district = view.findViewById(R.id.district);
        tv_open_vip_district = view.findViewById(R.id.tv_open_vip_district);
        tv_open_vip_district.setOnClickListener(this);
        street = view.findViewById(R.id.street);
        tv_open_vip_street = view.findViewById(R.id.tv_open_vip_street);
        tv_open_vip_street.setOnClickListener(this);
        area_code = view.findViewById(R.id.area_code);
        isp = view.findViewById(R.id.isp);
        latitude = view.findViewById(R.id.latitude);
        longitude = view.findViewById(R.id.longitude);

        version = view.findViewById(R.id.version);
        zip_code = view.findViewById(R.id.zip_code);
        province = view.findViewById(R.id.province);
        tv_open_vip_province = view.findViewById(R.id.tv_open_vip_province);
        tv_open_vip_province.setOnClickListener(this);
        phone = view.findViewById(R.id.phone);
        scenario = view.findViewById(R.id.scenario);
        go_scenario = view.findViewById(R.id.go_scenario);
        go_scenario.setOnClickListener(this);
        risk = view.findViewById(R.id.risk);
        go_risk = view.findViewById(R.id.go_risk);
        go_risk.setOnClickListener(this);
        // correct, jia, jian, ll_batch and the four level tabs have no field; onClick tells them
        // apart by view id.
        view.findViewById(R.id.correct).setOnClickListener(this);
        view.findViewById(R.id.jia).setOnClickListener(this);
        view.findViewById(R.id.jian).setOnClickListener(this);
        view.findViewById(R.id.ll_batch).setOnClickListener(this);
        view.findViewById(R.id.ll_province).setOnClickListener(this);
        view.findViewById(R.id.ll_city).setOnClickListener(this);
        view.findViewById(R.id.ll_district).setOnClickListener(this);
        view.findViewById(R.id.ll_enterprise).setOnClickListener(this);
        type_province = view.findViewById(R.id.type_province);
        vi_province = view.findViewById(R.id.vi_province);
        type_city = view.findViewById(R.id.type_city);
        vi_city = view.findViewById(R.id.vi_city);
        type_district = view.findViewById(R.id.type_district);
        vi_district = view.findViewById(R.id.vi_district);
        type_enterprise = view.findViewById(R.id.type_enterprise);
        vi_enterprise = view.findViewById(R.id.vi_enterprise);

        scro_data = view.findViewById(R.id.scro_data);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        ll_go_login = view.findViewById(R.id.ll_go_login);
        tv_login = view.findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);
        tv_buy = view.findViewById(R.id.tv_buy);
        tv_buy.setOnClickListener(this);
        ll_district_and_county = view.findViewById(R.id.ll_district_and_county);
        ll_street = view.findViewById(R.id.ll_street);
        ll_city_detail = view.findViewById(R.id.ll_city_detail);
        view.findViewById(R.id.ll_notice).setOnClickListener(this);
        notice_num = view.findViewById(R.id.notice_num);
        ll_whois = view.findViewById(R.id.ll_whois);
        rv_ip_whois = view.findViewById(R.id.rv_ip_whois);
        rv_ip_whois.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter wraps the field list itself, which is why setWhois mutates that list instead
        // of replacing it.
        ip_whois_adapter = new IpWhoisAdapter(list);
        rv_ip_whois.setAdapter(ip_whois_adapter);

        ll_vip = view.findViewById(R.id.ll_vip);
        tv_vip_shangquan = view.findViewById(R.id.tv_vip_shangquan);
        tv_vip_hangye = view.findViewById(R.id.tv_vip_hangye);
        tv_vip_jigou = view.findViewById(R.id.tv_vip_jigou);
        tv_vip_dengji = view.findViewById(R.id.tv_vip_dengji);
        tv_vip_pingfen = view.findViewById(R.id.tv_vip_pingfen);
        tv_vip_gailv = view.findViewById(R.id.tv_vip_gailv);
        tv_vip_shifou = view.findViewById(R.id.tv_vip_shifou);
        // Both calls run after all views are bound. They apply the initial type "0" and
        // search_type "1" so the city tab and the IP panel start highlighted.
        setType();
        setSearchType();
    }

    @Override
    public void initData() {
        super.initData();
        getCount();
        if (ObjectUtils.isNotEmpty(SPUtils.get(activity, "access_location", ""))) {
            if (AccountModel.getInstance().isLogin()) {
                UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity o) {
                        int vipType = o.getVipType();
                        // Same tier set as the cases in getCount's switch, so both places agree on
                        // who counts as a member.
                        isVip = vipType == 10 || vipType == 11 || vipType == 12 || vipType == 13 || vipType == 14 || vipType == 16;
                        goSearch();
                    }
                });
            } else {
                goSearch();
            }
        } else {
            RxPopupManager.showPermissions(getContext() ,getChildFragmentManager(), messageHandler);
        }

    }

    /**
     * For a logged-in member with daySurplus above 0, only a member banner is shown, and count and
     * sum keep their previous values. Members with no surplus, and non-members, fall back to the
     * logged-in quota request, which sets count and sum. For example, a gold member with surplus 3
     * of 20 sees the banner text ending in 3/20. Anonymous users get isVip false and the anonymous
     * quota.
     */
    private void getCount() {
        KeyboardUtils.hideSoftInput(activity);
        if (AccountModel.getInstance().isLogin()) {
            UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
                @Override
                public void onSuccess(UserEntity userEntity) {
                    // Each member case differs only in the tier name in the banner. The default
                    // case covers every non-member type.
                    switch (userEntity.getVipType()) {
                        case 10:
                            isVip = true;
                            if (userEntity.getDaySurplus() > 0) {
                                tv_count.setText("尊敬的黄金会员，您今日会员权益仍有" + userEntity.getDaySurplus() + "/" + userEntity.getDayCount() + "次可用");
                            } else {
                                getSearchCountWithLogin();
                            }
                            break;
                        case 11:
                            isVip = true;
                            if (userEntity.getDaySurplus() > 0) {
                                tv_count.setText("尊敬的铂金会员，您今日会员权益仍有" + userEntity.getDaySurplus() + "/" + userEntity.getDayCount() + "次可用");
                            } else {
                                getSearchCountWithLogin();
                            }
                            break;
                        case 12:
                            isVip = true;
                            if (userEntity.getDaySurplus() > 0) {
                                tv_count.setText("尊敬的黑金会员，您今日会员权益仍有" + userEntity.getDaySurplus() + "/" + userEntity.getDayCount() + "次可用");
                            } else {
                                getSearchCountWithLogin();
                            }
                            break;
                        case 13:
                            //年度超级版
                            isVip = true;
                            if (userEntity.getDaySurplus() > 0) {
                                tv_count.setText("尊敬的年度超级会员，您今日会员权益仍有" + userEntity.getDaySurplus() + "/" + userEntity.getDayCount() + "次可用");
                            } else {
                                getSearchCountWithLogin();
                            }
                            break;
                        case 14:
                            //专属版
                            isVip = true;
                            if (userEntity.getDaySurplus() > 0) {
                                tv_count.setText("尊敬的专属会员，您今日会员权益仍有" + userEntity.getDaySurplus() + "/" + userEntity.getDayCount() + "次可用");
                            } else {
                                getSearchCountWithLogin();
                            }
                            break;
                        case 16:
                            isVip = true;
                            if (userEntity.getDaySurplus() > 0) {
                                tv_count.setText("尊敬的体验会员，您今日会员权益仍有" + userEntity.getDaySurplus() + "/" + userEntity.getDayCount() + "次可用");
                            } else {
                                getSearchCountWithLogin();
                            }
                            break;
                        default:
                            isVip = false;
                            getSearchCountWithLogin();
                            break;
                    }
                }
            });
        } else {
            isVip = false;
            // getSearchCount is asynchronous, so count stays at its old value, or 0, until the
            // response arrives.
            getSearchCount();
        }
    }

    /**
     * With an empty box it looks up the caller's own IP without any quota gate. With text, a
     * logged-in user goes straight to the zone search. For anonymous users a positive count allows
     * a free query, and after more than two used it asks for a captcha first. For example, sum 5
     * and count 2 means three used, so the captcha shows, while sum 5 and count 4 goes straight to
     * the free request. A count of 0 or less opens the login popup.
     */
    private void goSearch() {
        String query = search.getText().toString();
        if (ObjectUtils.isEmpty(query)) {
            JavaHttpRequest.getIpSelfSearch(new HttpCallback<IpInfoEntity>() {
                @Override
                public void onFailed(int code, String msg) {
                    getDataFail(code, msg);
                }

                @Override
                public void onSuccess(BaseResponse<IpInfoEntity> response) {
                    isSelf = true;
                    ipInfoEntity = response.getObject();
                    // The street list must be loaded before getSelfIpContent, because the
                    // enterprise view reads the adapter data to choose its layout.
                    ipMoreAdapter.setNewData(ipInfoEntity.getMulti_street());
                    hasDistrict = true;
                    hasStreet = true;
                    hasCity = true;
                    // The whois request reads isSelf when its response arrives, so isSelf is set
                    // above before the request starts.
                    getIpWhois(ipInfoEntity.getIp());
                    getSelfIpContent();
                    // Refreshing the quota after each success keeps count, sum and the banner in
                    // step with the query just spent.
                    getCount();
                }
            });
        } else {
            if (AccountModel.getInstance().isLogin()) {
                getIpSearchZone(query);
            } else {
                if (count > 0) {
                    if (sum - count > 2) {
                        //弹出免费查询弹窗
                        rxPopup = RxPopupManager.showCAPTCHA("免费查询");
                        rxPopup.showFragment(getFragmentManager(), R.layout.dialog_captcha);
                    } else {
                        getIpSearchZoneWithFree(new HashMap<>());
                    }
                } else {
                    // count is 0 until the first quota response, so a search typed before it
                    // arrives also lands here.
                    RxPopupManager.showLogin(getFragmentManager());
                }
            }
        }
    }

    /**
     * Uses the same login, quota and captcha gates as goSearch. The difference is that an empty
     * box only toasts, because there is no own-domain lookup.
     */
    private void goSearchDomain() {
        String query = search.getText().toString();
        if (ObjectUtils.isEmpty(query)) {
            ToastUtils.showShort("请输入域名");
        } else {
            if (AccountModel.getInstance().isLogin()) {
                getDomain(query);
            } else {
                if (count > 0) {
                    if (sum - count > 2) {
                        //弹出免费查询弹窗
                        rxPopup = RxPopupManager.showCAPTCHA("免费查询");
                        rxPopup.showFragment(getFragmentManager(), R.layout.dialog_captcha);
                    } else {
                        getDomainWithFree(new HashMap<>());
                    }
                } else {
                    RxPopupManager.showLogin(getFragmentManager());
                }
            }

        }
    }

    /**
     * Shared by the own-IP lookup and the logged-in zone search; the free and domain requests
     * toast directly. Code 501 opens the VIP popup, whose button posts the same TabEvent(2) as the
     * open-VIP links. Code 502 opens the usage-limit popup, and 203 and 204 replace the results
     * with the no-data panel. Any other code shows the message centered.
     */
    private void getDataFail(int code, String msg) {
        if (code == 501) {
            RxPopupManager.showVip(getChildFragmentManager(), view -> EventBus.getDefault().post(new TabEvent(2)));
        } else if (code == 502) {
            RxPopupManager.showUserUpNum(getChildFragmentManager());
        } else if (code == 203) {
            scro_data.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else if (code == 204) {
            scro_data.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToastCenter(msg);
        }
    }

    /**
     * The stored access_location entry decides between running goSearch, which looks up the own IP
     * when the box is empty, and toasting msg. An empty msg suppresses the toast, which is how
     * messageHandler calls it.
     */
    private void rxPermissionsData(String msg) {
        if (ObjectUtils.isNotEmpty(SPUtils.get(activity, "access_location", ""))) {
            goSearch();
        } else if (ObjectUtils.isNotEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    //获取IP免费查询次数
    private void getSearchCount() {
        // Anonymous quota, parsed by fastjson from the raw data string. ipCount goes into count
        // and querySum into sum. For example, 3 and 5 give a banner ending in 3/5. A failure only
        // toasts, so count and sum keep their previous values.
        JavaHttpRequest.getSearchCount(new HttpCallback<SearchCountBean>() {
            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(BaseResponse<SearchCountBean> response) {
                SearchCountBean object = JSON.parseObject(response.getData(), SearchCountBean.class);
                count = object.getIpCount();
                sum = object.getQuerySum();
                tv_count.setText("您今天仍有" + object.getIpCount() + "/" + object.getQuerySum() + "IP地址/域名的免费查询额度可用");
            }
        });
    }

    //获取登录IP免费查询次数
    private void getSearchCountWithLogin() {
        // Logged-in quota request, used when the user has no member surplus left. It reads num and
        // max_num into the same count and sum fields that goSearch's gates check.
        JavaHttpRequest.getSearchCountWithLogin(new HttpCallback<SearchCountBean>() {
            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(BaseResponse<SearchCountBean> response) {
                SearchCountBean object = JSON.parseObject(response.getData(), SearchCountBean.class);
                count = object.getNum();
                sum = object.getMax_num();
                tv_count.setText("您今天仍有" + object.getNum() + "/" + object.getMax_num() + "IP地址/域名的免费查询额度可用");
            }
        });
    }

    /**
     * The request always sends type "0", whatever tab is selected, and the tab only changes how
     * the result is rendered. The proxy and scenario flags, their ids and the has-flags are copied
     * before getIpContent, because that render reads them. hasCity is not touched here.
     */
    private void getIpSearchZone(String ip) {
        Map<String, Object> map = new HashMap<>();
        map.put("ip", ip);
        map.put("type", "0");
        JavaHttpRequest.getIpSearchZone(map, new HttpCallback<IpInfoBean>() {
            @Override
            public void onFailed(int code, String msg) {
                getDataFail(code, msg);
            }

            @Override
            public void onSuccess(BaseResponse<IpInfoBean> response) {
                isSelf = false;
                is_proxy = response.getObject().is_proxy();
                is_applied = response.getObject().is_applied();
                applied_id = response.getObject().getServerConfigId1();
                proxy_id = response.getObject().getServerConfigId2();
                hasDistrict = response.getObject().isBooType1();
                hasStreet = response.getObject().isBooType2();
                ipInfoEntity = response.getObject().getIp_info();
                ipMoreAdapter.setNewData(response.getObject().getMulti_street());
                // The whois request starts with the new entity's IP before rendering, and isSelf
                // is already false, so its quota check applies.
                getIpWhois(ipInfoEntity.getIp());
                getIpContent();
                getCount();
            }
        });
    }

    /**
     * map is empty for a direct free query, or carries vstr and vcode when replayed from a passed
     * captcha. The typed text and the current tab type are added here. On success the flags are
     * not updated, so getIpContent uses the values left by an earlier lookup or their initial
     * true.
     */
    private void getIpSearchZoneWithFree(Map<String, Object> map) {
        map.put("ip", search.getText());
        map.put("type", type);
        JavaHttpRequest.getIpSearchZoneWithFree(map, new HttpCallback<IpInfoBean>() {
            @Override
            public void onFailed(int code, String response) {
                ToastUtils.showShort(response);
            }

            @Override
            public void onSuccess(BaseResponse<IpInfoBean> response) {
                isSelf = false;
                ipInfoEntity = response.getObject().getIp_info();
                ipMoreAdapter.setNewData(response.getObject().getMulti_street());
                getIpWhois(ipInfoEntity.getIp());
                getIpContent();
                getCount();
            }
        });
    }

    /**
     * Any failure hides the whois block. The own IP always shows it, and a queried IP shows it
     * while count is positive. Otherwise the profile is fetched, and the block shows only when
     * payService contains "2". count is read when the response arrives, so it may already reflect
     * the getCount started after this request.
     */
    private void getIpWhois(String ip) {
        Map<String, Object> map = new HashMap<>();
        map.put("ip", ip);
        JavaHttpRequest.getWhois(map, new HttpCallback<WhoisBean>() {
            @Override
            public void onFailed(int code, String response) {
                ll_whois.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(BaseResponse<WhoisBean> body) {
                WhoisBean object = JSON.parseObject(body.getData(), WhoisBean.class);
                if (isSelf) {
                    setWhois(object.getWhois());
                } else {
                    if (count > 0) {
                        setWhois(object.getWhois());
                    } else {
                        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
                            @Override
                            public void onFailed(String message) {
                                ll_whois.setVisibility(View.GONE);
                            }

                            @Override
                            public void onSuccess(UserEntity userEntity) {
                                if (userEntity.getPayService().contains("2")) {
                                    setWhois(object.getWhois());
                                } else {
                                    ll_whois.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Renders a queried IP. Basic location fields are always filled through isIllegalData.
     * Logged-in users get the detail and member fields, then a quota-dependent layout. Anonymous
     * users get dash placeholders and the login entry. The map and the level sections are handled
     * after both branches, so they apply either way.
     */
    private void getIpContent() {
        ip.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getIp()));

        version.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getVersion()));
        continent.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getContinent()));
        province.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getProvince()));
        country.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getCountry()));
        city.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getCity()));
        if (AccountModel.getInstance().isLogin()) {
            ll_login.setVisibility(View.GONE);
            district.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getDistrict()));
            street.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getStreet()));
            area_code.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getArea_code()));
            zip_code.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getZip_code()));
            // The phone view is filled from the city code, and the same mapping is used in
            // getSelfIpContent.
            phone.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getCity_code()));
            isp.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getIsp()));
            latitude.setText(StringSpecificationUtil.latLog(ipInfoEntity.getLatitude()));
            longitude.setText(StringSpecificationUtil.latLog(ipInfoEntity.getLongitude()));
            tv_vip_shangquan.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getBusiness()));
            tv_vip_hangye.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getIndustry()));
            tv_vip_jigou.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getOwner()));
            tv_vip_dengji.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getRisk_level()));
            tv_vip_pingfen.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getRisk_grade()));
            tv_vip_gailv.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getProxy_probability()));
            tv_vip_shifou.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getIs_proxy()));

            // While free queries remain, only isVip gates the extra fields. Non-members see the
            // open-VIP links in place of district and street, and the scenario text is always
            // filled. Nothing in this branch consults is_proxy, is_applied or the has-flags.
            if (count > 0) {
                if (isVip) {
                    street.setVisibility(View.VISIBLE);
                    risk.setVisibility(View.VISIBLE);
                    go_risk.setVisibility(View.GONE);
                    risk.setText(StringSpecificationUtil.risk(ipInfoEntity.getProxy_type()));
                    // Any label from StringSpecificationUtil.risk other than "无风险" gets the risk
                    // background and red text. The no-risk label is reset to a clear background
                    // and dark text, so styling from an earlier result does not carry over.
                    if (!risk.getText().equals("无风险")) {
                        risk.setBackgroundResource(R.mipmap.risk_bg);
                        risk.setTextColor(Color.parseColor("#f23e3e"));
                    } else {
                        risk.setBackgroundColor(0);
                        risk.setTextColor(Color.parseColor("#333333"));
                    }
                } else {
                    if (AccountModel.getInstance().isLogin()) {
                        go_risk.setText("请开通会员");
                        risk.setVisibility(View.GONE);
                        go_risk.setVisibility(View.VISIBLE);
                    } else {
                        risk.setVisibility(View.VISIBLE);
                        go_risk.setVisibility(View.GONE);
                        risk.setBackgroundColor(0);
                        risk.setTextColor(Color.parseColor("#333333"));
                        risk.setText("—");
                    }
                }
                scenario.setText(StringSpecificationUtil.scenario(ipInfoEntity.getUsage_type()));
                scenario.setTextColor(Color.parseColor("#333333"));
                if (isVip) {
                    district.setVisibility(View.VISIBLE);
                    street.setVisibility(View.VISIBLE);
                    tv_open_vip_district.setVisibility(View.GONE);
                    tv_open_vip_street.setVisibility(View.GONE);
                } else {
                    district.setVisibility(View.GONE);
                    street.setVisibility(View.GONE);
                    tv_open_vip_district.setVisibility(View.VISIBLE);
                    tv_open_vip_street.setVisibility(View.VISIBLE);
                }
            } else {
                // With the quota used up, the server flags decide what shows. is_proxy shows the
                // risk row or the go_risk link, and is_applied shows the scenario text or the
                // go_scenario link. Then the tab and its has-flag choose the data panel or the
                // no-data panel.
                if (is_proxy) {
                    if (isVip) {
                        risk.setVisibility(View.VISIBLE);
                        go_risk.setVisibility(View.GONE);
                        risk.setText(StringSpecificationUtil.risk(ipInfoEntity.getProxy_type()));
                        if (!risk.getText().equals("无风险")) {
                            risk.setBackgroundResource(R.mipmap.risk_bg);
                            risk.setTextColor(Color.parseColor("#f23e3e"));
                        } else {
                            risk.setBackgroundColor(0);
                            risk.setTextColor(Color.parseColor("#333333"));
                        }
                    } else {
                        if (AccountModel.getInstance().isLogin()) {
                            go_risk.setText("请开通会员");
                            risk.setVisibility(View.GONE);
                            go_risk.setVisibility(View.VISIBLE);
                        } else {
                            risk.setVisibility(View.VISIBLE);
                            go_risk.setVisibility(View.GONE);
                            risk.setBackgroundColor(0);
                            risk.setTextColor(Color.parseColor("#333333"));
                            risk.setText("—");
                        }
                    }
                } else {
                    risk.setVisibility(View.GONE);
                    go_risk.setVisibility(View.VISIBLE);
                }
                if (is_applied) {
                    go_scenario.setVisibility(View.GONE);
                    scenario.setVisibility(View.VISIBLE);
                    scenario.setText(StringSpecificationUtil.scenario(ipInfoEntity.getUsage_type()));
                    scenario.setTextColor(Color.parseColor("#333333"));
                } else {
                    go_scenario.setVisibility(View.VISIBLE);
                    scenario.setVisibility(View.GONE);
                }
                // The four checks map type to a flag: "0" uses hasCity, "1" hasDistrict, "2"
                // hasStreet, and "3" always shows data. For example, type "1" with hasDistrict
                // false hides scro_data and shows ll_no_data.
                if (type.equals("0")) {
                    if (hasCity) {
                        scro_data.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        ll_go_login.setVisibility(View.GONE);
                    } else {
                        scro_data.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                        ll_go_login.setVisibility(View.GONE);
                    }
                }
                if (type.equals("1")) {
                    if (hasDistrict) {
                        scro_data.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        ll_go_login.setVisibility(View.GONE);
                    } else {
                        scro_data.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                        ll_go_login.setVisibility(View.GONE);
                    }
                }
                if (type.equals("2")) {
                    if (hasStreet) {
                        scro_data.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        ll_go_login.setVisibility(View.GONE);
                    } else {
                        scro_data.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                        ll_go_login.setVisibility(View.GONE);
                    }
                }
                if (type.equals("3")) {
                    scro_data.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    ll_go_login.setVisibility(View.GONE);
                }
            }
        } else {
            // Anonymous users always get the data panel with dashes for the restricted fields and
            // the login entry. The scenario and risk rows are forced visible with neutral styling,
            // so member styling from a previous session does not remain.
            scro_data.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            ll_go_login.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            district.setText("—");
            street.setText("—");
            area_code.setText("—");
            zip_code.setText("—");
            risk.setVisibility(View.VISIBLE);
            go_risk.setVisibility(View.GONE);
            risk.setText("—");
            risk.setBackgroundColor(0);
            risk.setTextColor(Color.parseColor("#333333"));
            go_scenario.setVisibility(View.GONE);
            scenario.setVisibility(View.VISIBLE);
            scenario.setTextColor(Color.parseColor("#333333"));
            scenario.setText("—");
            isp.setText("—");
            latitude.setText("—");
            longitude.setText("—");
            phone.setText("—");
        }
        // The map centers on the entity first, so in the enterprise view a selected street's
        // coordinates below take over the marker.
        if (ObjectUtils.isNotEmpty(ipInfoEntity.getLatitude()) && ObjectUtils.isNotEmpty(ipInfoEntity.getLongitude())) {
            setMapSet(ipInfoEntity.getLatitude(), ipInfoEntity.getLongitude());
        }
        // The street chooser is hidden by default. Only the enterprise view with two or more
        // entries shows it again.
        ll_more.setVisibility(View.GONE);
        rv_more.setVisibility(View.GONE);
        // "0" shows the city section, "1" adds district and county, "2" adds street and the street
        // list, and "3" hides all three sections.
        if (type.equals("0")) {
            ll_city_detail.setVisibility(View.VISIBLE);
            ll_district_and_county.setVisibility(View.GONE);
            ll_street.setVisibility(View.GONE);
        } else if (type.equals("1")) {
            ll_city_detail.setVisibility(View.VISIBLE);
            ll_district_and_county.setVisibility(View.VISIBLE);
            ll_street.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            ll_city_detail.setVisibility(View.VISIBLE);
            ll_district_and_county.setVisibility(View.VISIBLE);
            ll_street.setVisibility(View.VISIBLE);
            // The selection resets to the first entry on every render. With no entries the
            // entity's own values stay. With one entry its values replace them without the
            // chooser, and with two or more the chooser appears and the first entry's values are
            // shown.
            ipMoreAdapter.pos = 0;
            if (ipMoreAdapter.getData().size() == 0) {
                ll_more.setVisibility(View.GONE);
                rv_more.setVisibility(View.GONE);
            } else if (ipMoreAdapter.getData().size() == 1) {
                ll_more.setVisibility(View.GONE);
                rv_more.setVisibility(View.GONE);
                IpInfoEntity entity = ipMoreAdapter.getData().get(ipMoreAdapter.pos);
                province.setText(StringSpecificationUtil.isIllegalData(entity.getProvince()));
                city.setText(StringSpecificationUtil.isIllegalData(entity.getCity()));
                district.setText(StringSpecificationUtil.isIllegalData(entity.getDistrict()));
                street.setText(StringSpecificationUtil.isIllegalData(entity.getStreet()));
                latitude.setText(StringSpecificationUtil.latLog(entity.getLat()));
                longitude.setText(StringSpecificationUtil.latLog(entity.getLng()));
                if (ObjectUtils.isNotEmpty(entity.getLat()) && ObjectUtils.isNotEmpty(entity.getLng())) {
                    setMapSet(entity.getLat(), entity.getLng());
                }
            } else {
                rv_more.setVisibility(View.VISIBLE);
                ll_more.setVisibility(View.VISIBLE);
                IpInfoEntity entity = ipMoreAdapter.getData().get(ipMoreAdapter.pos);
                province.setText(StringSpecificationUtil.isIllegalData(entity.getProvince()));
                city.setText(StringSpecificationUtil.isIllegalData(entity.getCity()));
                district.setText(StringSpecificationUtil.isIllegalData(entity.getDistrict()));
                street.setText(StringSpecificationUtil.isIllegalData(entity.getStreet()));
                latitude.setText(StringSpecificationUtil.latLog(entity.getLat()));
                longitude.setText(StringSpecificationUtil.latLog(entity.getLng()));
                if (ObjectUtils.isNotEmpty(entity.getLat()) && ObjectUtils.isNotEmpty(entity.getLng())) {
                    setMapSet(entity.getLat(), entity.getLng());
                }
            }
        } else {
            ll_city_detail.setVisibility(View.GONE);
            ll_district_and_county.setVisibility(View.GONE);
            ll_street.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the caller's own IP. It always shows the data panel and all detail fields without
     * login or quota checks, and only the risk row depends on isVip. The level sections follow the
     * same type mapping as getIpContent. The map is set after them, so the entity's own
     * coordinates win over a selected street's.
     */
    private void getSelfIpContent() {
        scro_data.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_go_login.setVisibility(View.GONE);
        ip.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getIp()));
        version.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getVersion()));
        continent.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getContinent()));
        province.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getProvince()));
        country.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getCountry()));
        city.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getCity()));
        ll_login.setVisibility(View.GONE);
        district.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getDistrict()));
        street.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getStreet()));
        area_code.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getArea_code()));
        zip_code.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getZip_code()));
        phone.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getCity_code()));
        isp.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getIsp()));
        latitude.setText(StringSpecificationUtil.latLog(ipInfoEntity.getLatitude()));
        longitude.setText(StringSpecificationUtil.latLog(ipInfoEntity.getLongitude()));

        // The risk row follows the same three outcomes as in getIpContent: a styled label for
        // members, the open-VIP link for logged-in non-members, and a dash for anonymous users.
        if (isVip) {
            risk.setVisibility(View.VISIBLE);
            go_risk.setVisibility(View.GONE);
            risk.setText(StringSpecificationUtil.risk(ipInfoEntity.getProxy_type()));
            if (!risk.getText().equals("无风险")) {
                risk.setBackgroundResource(R.mipmap.risk_bg);
                risk.setTextColor(Color.parseColor("#f23e3e"));
            } else {
                risk.setBackgroundColor(0);
                risk.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            if (AccountModel.getInstance().isLogin()) {
                go_risk.setText("请开通会员");
                risk.setVisibility(View.GONE);
                go_risk.setVisibility(View.VISIBLE);
            } else {
                risk.setVisibility(View.VISIBLE);
                go_risk.setVisibility(View.GONE);
                risk.setBackgroundColor(0);
                risk.setTextColor(Color.parseColor("#333333"));
                risk.setText("—");
            }
        }
        tv_vip_shangquan.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getBusiness()));
        tv_vip_hangye.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getIndustry()));
        tv_vip_jigou.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getOwner()));
        tv_vip_dengji.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getRisk_level()));
        tv_vip_pingfen.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getRisk_grade()));
        tv_vip_gailv.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getProxy_probability()));
        tv_vip_shifou.setText(StringSpecificationUtil.isIllegalData(ipInfoEntity.getIs_proxy()));

        scenario.setText(StringSpecificationUtil.scenario(ipInfoEntity.getUsage_type()));
        scenario.setTextColor(Color.parseColor("#333333"));
        scenario.setVisibility(View.VISIBLE);
        go_scenario.setVisibility(View.GONE);
        ll_more.setVisibility(View.GONE);
        rv_more.setVisibility(View.GONE);
        if (type.equals("0")) {
            ll_city_detail.setVisibility(View.VISIBLE);
            ll_district_and_county.setVisibility(View.GONE);
            ll_street.setVisibility(View.GONE);
        } else if (type.equals("1")) {
            ll_city_detail.setVisibility(View.VISIBLE);
            ll_district_and_county.setVisibility(View.VISIBLE);
            ll_street.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            ll_city_detail.setVisibility(View.VISIBLE);
            ll_district_and_county.setVisibility(View.VISIBLE);
            ll_street.setVisibility(View.VISIBLE);
            ll_city_detail.setVisibility(View.VISIBLE);
            ll_district_and_county.setVisibility(View.VISIBLE);
            ll_street.setVisibility(View.VISIBLE);
            // The first entry becomes the selection, and the street list size chooses the layout
            // as in getIpContent. In the chooser case only place names are copied, and the
            // latitude and longitude texts keep the entity's values.
            ipMoreAdapter.pos = 0;
            if (ipMoreAdapter.getData().size() == 0) {
                ll_more.setVisibility(View.GONE);
                rv_more.setVisibility(View.GONE);
            } else if (ipMoreAdapter.getData().size() == 1) {
                ll_more.setVisibility(View.GONE);
                rv_more.setVisibility(View.GONE);
                IpInfoEntity entity = ipMoreAdapter.getData().get(ipMoreAdapter.pos);
                province.setText(StringSpecificationUtil.isIllegalData(entity.getProvince()));
                city.setText(StringSpecificationUtil.isIllegalData(entity.getCity()));
                district.setText(StringSpecificationUtil.isIllegalData(entity.getDistrict()));
                street.setText(StringSpecificationUtil.isIllegalData(entity.getStreet()));
                latitude.setText(StringSpecificationUtil.latLog(entity.getLat()));
                longitude.setText(StringSpecificationUtil.latLog(entity.getLng()));
                if (ObjectUtils.isNotEmpty(entity.getLat()) && ObjectUtils.isNotEmpty(entity.getLng())) {
                    setMapSet(entity.getLat(), entity.getLng());
                }
            } else {
                rv_more.setVisibility(View.VISIBLE);
                ll_more.setVisibility(View.VISIBLE);
                IpInfoEntity entity = ipMoreAdapter.getData().get(ipMoreAdapter.pos);
                province.setText(StringSpecificationUtil.isIllegalData(entity.getProvince()));
                city.setText(StringSpecificationUtil.isIllegalData(entity.getCity()));
                district.setText(StringSpecificationUtil.isIllegalData(entity.getDistrict()));
                street.setText(StringSpecificationUtil.isIllegalData(entity.getStreet()));
                if (ObjectUtils.isNotEmpty(entity.getLat()) && ObjectUtils.isNotEmpty(entity.getLng())) {
                    setMapSet(entity.getLat(), entity.getLng());
                }
            }
        } else {
            ll_city_detail.setVisibility(View.GONE);
            ll_district_and_county.setVisibility(View.GONE);
            ll_street.setVisibility(View.GONE);
        }

        // This runs last, so the own IP's coordinates replace any street marker set above. Without
        // coordinates the map is cleared only when no location access was recorded; otherwise the
        // previous marker stays.
        if (ObjectUtils.isNotEmpty(ipInfoEntity.getLatitude()) && ObjectUtils.isNotEmpty(ipInfoEntity.getLongitude())) {
            setMapSet(ipInfoEntity.getLatitude(), ipInfoEntity.getLongitude());
        } else {
            if (ObjectUtils.isEmpty(SPUtils.get(activity, "access_location", ""))) {
                mBaiduMap.clear();
            }
        }
    }

    /**
     * Both strings go through Float.parseFloat, so non-numeric text throws NumberFormatException;
     * callers only check that the strings are non-empty. For example, 39.9 and 116.4 put the
     * marker there and center the map at zoom 12.
     */
    private void setMapSet(String latitude, String longitude) {
        //设置中心点
        LatLng latLng = new LatLng(Float.parseFloat(latitude), Float.parseFloat(longitude));
        //准备 marker 的覆盖物
        MarkerOptions options = new MarkerOptions()
                .position(latLng)//设置位置
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap
                        .ic_location))); //设置图标样式
        //缩小地图比例
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(12.0f);
        //改变地图状态
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        // The map is cleared first so that only the new marker remains, instead of markers piling
        // up across lookups.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(options);
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * Builds a status that carries only a zoom level. The jia and jian buttons call it with the
     * current zoom plus or minus 1.
     */
    public void scaleLargeMap(float zoom) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(zoom);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(builder.build());
        mBaiduMap.setMapStatus(update);
    }

    /**
     * Turns off rotation, tilt and double-tap zoom, and hides the built-in zoom buttons and scale
     * bar; zoom is driven by the layout's jia and jian buttons.
     */
    private void initMap() {
        mBaiduMap = mapView.getMap();
        UiSettings settings = mBaiduMap.getUiSettings();
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);
        settings.setEnlargeCenterWithDoubleClickEnable(false);
        mapView.showZoomControls(false);//设置地图上是否显示缩放按钮
        mapView.showScaleControl(false);//设置是否显示缩放比例尺控件
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        getCount();
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("size", 10);
        JavaHttpRequest.getNotice(map, new HttpCallback<NoticeEntity>() {
            @Override
            public void onSuccess(BaseResponse<NoticeEntity> response) {
                // Concatenating with "" turns the int into text. Passing the int to setText
                // directly would make TextView treat it as a string resource id.
                notice_num.setText("" + response.getPagerEntity().getUnread());
                // The badge is shown only when there are unread notices.
                notice_num.setVisibility(response.getPagerEntity().getUnread() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Pairs with the guarded register in onStart. onStart runs each time the fragment becomes
        // visible, and EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rv_dns:
                setRv(0);
                break;
            case R.id.tv_rv_email:
                setRv(1);
                break;
            case R.id.tv_rv_ip:
                setRv(2);
                break;
            case R.id.tv_login:
                goLogin();
                break;
            case R.id.ll_login:
                goLogin();
                break;
            case R.id.tv_buy:
                EventBus.getDefault().post(new TabEvent( 1));
                break;
            case R.id.correct:
                if (!isLogin()) return;
                if (ObjectUtils.isEmpty(ipInfoEntity)) return;
                // The correction page gets the typed text when there is any, and otherwise the IP
                // of the last result, such as the caller's own IP after an empty search.
                UIHelper.goProductsPage(activity, PublicType.IPERROR,ObjectUtils.isNotEmpty(search.getText().toString())?search.getText().toString():ipInfoEntity.getIp());
                break;
            case R.id.ll_notice:
                if (!isLogin()) return;
                UIHelper.goUserPage(activity, PublicType.NOTICE);
                break;
            case R.id.jia:
                // The step is one zoom level either way, taken from the map's current status.
                scaleLargeMap(mBaiduMap.getMapStatus().zoom + 1.0f);
                break;
            case R.id.jian:
                scaleLargeMap(mBaiduMap.getMapStatus().zoom - 1.0f);
                break;
            case R.id.ll_batch:
                if (isLogin())
                    startActivity(new Intent(getActivity(), BatchQueryActivity.class));
                break;
            case R.id.ll_province:
                // Switching tabs re-renders the stored result without a new request, using
                // whichever render matches isSelf.
                type = "3";
                setType();
                if (isSelf) {
                    getSelfIpContent();
                } else {
                    getIpContent();
                }
                break;
            case R.id.ll_city:
                type = "0";
                setType();
                if (isSelf) {
                    getSelfIpContent();
                } else {
                    getIpContent();
                }
                break;
            case R.id.ll_district:
                type = "1";
                setType();
                if (AccountModel.getInstance().isLogin()) {
                    if (isSelf) {
                        getSelfIpContent();
                    } else {
                        getIpContent();
                    }
                } else {
                    ll_go_login.setVisibility(View.VISIBLE);
                    scro_data.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_enterprise:
                type = "2";
                setType();
                if (AccountModel.getInstance().isLogin()) {
                    if (isSelf) {
                        getSelfIpContent();
                    } else {
                        getIpContent();
                    }
                } else {
                    ll_go_login.setVisibility(View.VISIBLE);
                    scro_data.setVisibility(View.GONE);
                }
                break;
            case R.id.go_scenario:
                // applied_id is the id from the last logged-in zone search, or 0 if none has run.
                UIHelper.goProductsPage(getActivity(), PublicType.PRODUCTS,"",applied_id);
                break;
            case R.id.go_risk:
                EventBus.getDefault().post(new TabEvent(2));
                break;
            case R.id.tv_search_ip:
                search_type = "1";
                setSearchType();
                break;
            case R.id.tv_search_domain:
                search_type = "2";
                setSearchType();
                break;
            case R.id.tv_open_vip_province:
                EventBus.getDefault().post(new TabEvent( 2));
                break;
            case R.id.tv_open_vip_city:
                EventBus.getDefault().post(new TabEvent( 2));
                break;
            case R.id.tv_open_vip_street:
                EventBus.getDefault().post(new TabEvent( 2));
                break;
            case R.id.tv_open_vip_district:
                EventBus.getDefault().post(new TabEvent( 2));
                break;
        }
    }

    /**
     * Clears all four tabs and then highlights the one for type, with "3" mapped to the province
     * tab. A value outside "0" to "3" leaves every tab unselected.
     */
    private void setType() {
        type_province.setSelected(false);
        vi_province.setVisibility(View.INVISIBLE);
        type_city.setSelected(false);
        vi_city.setVisibility(View.INVISIBLE);
        type_district.setSelected(false);
        vi_district.setVisibility(View.INVISIBLE);
        type_enterprise.setSelected(false);
        vi_enterprise.setVisibility(View.INVISIBLE);
        switch (type) {
            case "0":
                type_city.setSelected(true);
                vi_city.setVisibility(View.VISIBLE);
                break;
            case "1":
                type_district.setSelected(true);
                vi_district.setVisibility(View.VISIBLE);
                break;
            case "2":
                type_enterprise.setSelected(true);
                vi_enterprise.setVisibility(View.VISIBLE);
                break;
            case "3":
                type_province.setSelected(true);
                vi_province.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 切换IP、域名搜索
     */
    private void setSearchType() {
        // Any value other than "1" selects the domain mode. Only the panels, hint and tab styling
        // change; results already shown in either panel are kept.
        if (search_type.equals("1")) {
            setType();
            search.setHint("请输入IP地址，例如：1.1.1.1");
            tv_search_ip.setSelected(true);
            tv_search_domain.setSelected(false);
            ll_search_ip.setVisibility(View.VISIBLE);
            ll_search_domain.setVisibility(View.GONE);
            tv_search_ip.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gradient_corners_3166f4_4288f7_20));
            tv_search_domain.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        } else {
            search.setHint("请输入域名，例如：baidu.com");
            tv_search_ip.setSelected(false);
            tv_search_domain.setSelected(true);
            ll_search_ip.setVisibility(View.GONE);
            ll_search_domain.setVisibility(View.VISIBLE);
            tv_search_domain.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gradient_corners_3166f4_4288f7_20));
            tv_search_ip.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Rebuilds the field list shown by ip_whois_adapter; the parameter shadows that field. A line
     * containing a colon becomes a key and value pair with leading spaces stripped from the value.
     * Any other line adds a blank spacer row only when the previous line was non-empty, so a run
     * of blank lines collapses to one spacer. For example, "a: b", "", "", "c:d" gives the rows
     * (a, b), a blank row, and (c, d).
     */
    private void setWhois(List<String> list) {
        ll_whois.setVisibility(View.VISIBLE);
        this.list.clear();
        for (int i = 0; i < list.size(); i++) {
            if (ObjectUtils.isNotEmpty(list.get(i)) && list.get(i).contains(":")) {
                // The limit of 2 keeps later colons in the value, so "time: 12:30" becomes the key
                // time and the value 12:30.
                String[] strings = list.get(i).split(":", 2);//以第一个冒号进行分割字符串
                String s = strings[1];
                while (s.startsWith(" ")) {
                    s = s.substring(1);
                }
                this.list.add(new DomainListBean(strings[0], s));
            } else {
                // A non-empty line without a colon is not shown itself; it only counts as a
                // non-empty predecessor for the spacer rule.
                if (i > 0 && ObjectUtils.isNotEmpty(list.get(i - 1)))
                    this.list.add(new DomainListBean("", ""));
            }
        }
        ip_whois_adapter.notifyDataSetChanged();
    }

    /**
     * is_login is 0 from the free request and 1 from the logged-in one. The four basic rows always
     * show. With 1, the whois rows, the tab counts and the server lists are filled, and the DNS
     * tab is selected. With 0, the logged-in block is hidden and its lists keep whatever they held
     * before.
     */
    private void setDomain(int is_login) {
        ll_domain_details.setVisibility(View.VISIBLE);
        ll_domain_empty.setVisibility(View.GONE);
        List<DomainListBean> info_list = new ArrayList<>();
        info_list.add(new DomainListBean("域名", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getDomain())));
        info_list.add(new DomainListBean("绑定时间", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getBindingTime())));
        info_list.add(new DomainListBean("备案号", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getService_licence())));
        info_list.add(new DomainListBean("对应单位", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getRegistrantName())));
        info_adapter.getData().clear();
        info_adapter.getData().addAll(info_list);
        info_adapter.notifyDataSetChanged();
        if (is_login == 0) {//未登录
            ll_domain_with_login.setVisibility(View.GONE);
        } else {//登录
            ll_domain_with_login.setVisibility(View.VISIBLE);
            List<DomainListBean> whois_list = new ArrayList<>();
            whois_list.add(new DomainListBean("Domain Name", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getDomain())));
            whois_list.add(new DomainListBean("Domain Status", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getStatus())));
            whois_list.add(new DomainListBean("Registrant", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getRegistrantName())));
            whois_list.add(new DomainListBean("Registrant Contact Email", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getRegistrantEmail())));
            whois_list.add(new DomainListBean("Sponsoring Registrar", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getRegistrar())));
            whois_list.add(new DomainListBean("Name Server", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getName_servers())));
            whois_list.add(new DomainListBean("Name Server", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getName_serversTwo())));
            whois_list.add(new DomainListBean("Registration Time", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getCreated_date())));
            whois_list.add(new DomainListBean("Expiration Time", StringSpecificationUtil.isIllegalData(domainBean.getIp_info().getExpiration_date())));
            // A false or missing flag shows the dash placeholder instead of "false".
            whois_list.add(new DomainListBean("DNSSEC", domainBean.getIp_info().isDnssec() ? "true" : "—"));
            whois_adapter.getData().clear();
            whois_adapter.getData().addAll(whois_list);
            whois_adapter.notifyDataSetChanged();
            // Each tab label carries the size of its list. For example, two DNS entries give
            // "DNS服务器(2)", and a missing or empty list gives 0.
            if (ObjectUtils.isNotEmpty(domainBean.getDns())) {
                tv_rv_dns.setText("DNS服务器(" + domainBean.getDns().size() + ")");
            } else {
                tv_rv_dns.setText("DNS服务器(0)");
            }
            if (ObjectUtils.isNotEmpty(domainBean.getEmail())) {
                tv_rv_email.setText("邮件服务器(" + domainBean.getEmail().size() + ")");
            } else {
                tv_rv_email.setText("邮件服务器(0)");
            }
            if (ObjectUtils.isNotEmpty(domainBean.getDomainInfo())) {
                tv_rv_ip.setText("对应IP(" + domainBean.getDomainInfo().size() + ")");
            } else {
                tv_rv_ip.setText("对应IP(0)");
            }
            setRv(0);
        }
    }

    /**
     * Position 0 lists DNS servers, 1 mail servers and 2 the resolved IPs. Each tab's indicator is
     * reset before the chosen one is highlighted. A position outside 0 to 2 leaves every tab
     * unselected and the list empty. Needs domainBean to be set, which the click handlers also
     * rely on.
     */
    private void setRv(int position) {
        tv_rv_dns.setSelected(false);
        tv_rv_email.setSelected(false);
        tv_rv_ip.setSelected(false);
        view_rv_dns.setVisibility(View.INVISIBLE);
        view_rv_email.setVisibility(View.INVISIBLE);
        view_rv_ip.setVisibility(View.INVISIBLE);
        List<DomainListBean> list = new ArrayList<>();
        switch (position) {
            case 0://DNS服务器
                if (ObjectUtils.isNotEmpty(domainBean.getDns())) {
                    for (int j = 0; j < domainBean.getDns().size(); j++) {
                        // Each server row pairs the server name with its getEmailDate values,
                        // joined by commas through jsoup's StringUtil.join.
                        list.add(new DomainListBean(domainBean.getDns().get(j).getDns(), StringUtil.join(domainBean.getDns().get(j).getEmailDate(), ",")));
                    }
                }
                tv_rv_dns.setSelected(true);
                view_rv_dns.setVisibility(View.VISIBLE);
                break;
            case 1://邮件服务器
                if (ObjectUtils.isNotEmpty(domainBean.getEmail())) {
                    for (int j = 0; j < domainBean.getEmail().size(); j++) {
                        list.add(new DomainListBean(domainBean.getEmail().get(j).getEmail(), StringUtil.join(domainBean.getEmail().get(j).getEmailDate(), ",")));
                    }
                }
                tv_rv_email.setSelected(true);
                view_rv_email.setVisibility(View.VISIBLE);
                break;
            case 2://对应IP
                if (ObjectUtils.isNotEmpty(domainBean.getDomainInfo())) {
                    for (int j = 0; j < domainBean.getDomainInfo().size(); j++) {
                        // IP rows pair each resolved address with its city.
                        list.add(new DomainListBean(domainBean.getDomainInfo().get(j).getIp(), domainBean.getDomainInfo().get(j).getCity()));
                    }
                }
                tv_rv_ip.setSelected(true);
                view_rv_ip.setVisibility(View.VISIBLE);
                break;
        }
        // Contents are swapped inside the adapter's own list, so the same adapter keeps backing
        // rv_list.
        list_adapter.getData().clear();
        list_adapter.getData().addAll(list);
        list_adapter.notifyDataSetChanged();
    }

    /**
     * Logged-in domain lookup. The raw data is parsed with fastjson into domainBean, then the full
     * panel is rendered and the quota refreshed. Failures only toast.
     */
    private void getDomain(String domain) {
        Map<String, Object> map = new HashMap<>();
        map.put("domain", domain);
        JavaHttpRequest.getDomain(map, new HttpCallback<DomainBean>() {
            @Override
            public void onFailed(int code, String response) {
                ToastUtils.showShort(response);

            }

            @Override
            public void onSuccess(BaseResponse<DomainBean> response) {
                domainBean = JSON.parseObject(response.getData(), DomainBean.class);
                //0 未登录，1 登录
                setDomain(1);
                getCount();
            }
        });
    }

    /**
     * map is empty for a direct free query, or carries vstr and vcode when replayed from a passed
     * captcha. The domain is taken from the search box here.
     */
    private void getDomainWithFree(Map<String, Object> map) {
        map.put("domain", search.getText());
        JavaHttpRequest.getDomainWithFree(map, new HttpCallback<DomainBean>() {
            @Override
            public void onFailed(int code, String response) {
                ToastUtils.showShort(response);

            }

            @Override
            public void onSuccess(BaseResponse<DomainBean> response) {
                domainBean = JSON.parseObject(response.getData(), DomainBean.class);
                //0 未登录，1 登录
                setDomain(0);
                getCount();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IpEvent event) {
        String ip = event.getIp();
        // Putting the IP in the box makes goSearch query it instead of the caller's own IP. The IP
        // mode is selected first, as a typed IP does, so the result shows in the IP panel.
        search.setText(ip);
        search_type = "1";
        setSearchType();
        goSearch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent event) {
        search.setText("");
        getCount();
        UserDataFactory.subscribeNew(new EventObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity o) {
                int vipType = o.getVipType();
                isVip = vipType == 10 || vipType == 11 || vipType == 12 || vipType == 13 || vipType == 14 || vipType == 16;
                if (ObjectUtils.isNotEmpty(SPUtils.get(activity, "access_location", ""))) {
                    goSearch();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LayoutEvent event) {
        search.setText("");
        KeyboardUtils.hideSoftInput(activity);
        isVip = false;
        getSearchCount();
        ipInfoEntity = new IpInfoEntity();
        goSearch();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        getCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayVipEvent event) {
        search.setText("");
        isVip = true;
        risk.setVisibility(View.VISIBLE);
        go_risk.setVisibility(View.GONE);
        risk.setText(StringSpecificationUtil.risk(ipInfoEntity.getProxy_type()));
        district.setVisibility(View.VISIBLE);
        street.setVisibility(View.VISIBLE);
        city.setVisibility(View.VISIBLE);
        province.setVisibility(View.VISIBLE);
        tv_open_vip_district.setVisibility(View.GONE);
        tv_open_vip_street.setVisibility(View.GONE);
        tv_open_vip_city.setVisibility(View.GONE);
        tv_open_vip_province.setVisibility(View.GONE);
        if (!risk.getText().equals("无风险")) {
            risk.setBackgroundResource(R.mipmap.risk_bg);
            risk.setTextColor(Color.parseColor("#f23e3e"));
        } else {
            risk.setBackgroundColor(0);
            risk.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Delegates to goLogin from the base class, the same call the login entries in onClick
        // make.
        goLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CaptchaEvent event) {
        if (event.getType().equals("免费查询")) {
            try {
                JSONObject result = new JSONObject(event.getContent());
                // optString returns an empty string for a missing key rather than throwing, so
                // only unparsable content reaches the catch.
                String randstr = result.optString("randstr");
                String ticket = result.optString("ticket");
                if (result.optInt("ret") == 0) {//验证成功
                    Map<String, Object> map = new HashMap<>();
                    map.put("vstr", randstr);
                    map.put("vcode", ticket);
                    if (search_type.equals("1")) {
                        getIpSearchZoneWithFree(map);
                    } else {
                        getDomainWithFree(map);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            rxPopup.dismiss();
        }
    }
}
