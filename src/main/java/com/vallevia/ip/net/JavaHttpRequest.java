/*
 * Static request layer that turns caller parameters into signed calls on JavaApiService and routes
 * each response to a callback. Nearly every method follows one path: it fills or receives a
 * parameter map, runs initParams to add a timestamp and a sign, obtains the service from
 * RetrofitUtil, passes the returned call through an ObservableDecorator variant, and subscribes
 * the callback. The variant matches the callback: decorate for SimpleCallback, decorateHttp with a
 * class token or decorateHttpList with an element class for HttpCallback, and decorateString for
 * EntityCallback. The class keeps no fields. The order it relies on is that every business
 * parameter is in the map before initParams runs.
 */
package com.vallevia.ip.net;

import com.vallevia.ip.bean.AddressBean;
import com.vallevia.ip.bean.ClassListEntity;
import com.vallevia.ip.bean.DomainBean;
import com.vallevia.ip.bean.FreePackageEntity;
import com.vallevia.ip.bean.IndustryBean;
import com.vallevia.ip.bean.InformationEntity;
import com.vallevia.ip.bean.InitEntity;
import com.vallevia.ip.bean.IntegralBean;
import com.vallevia.ip.bean.IntegralGoods;
import com.vallevia.ip.bean.IpInfoBean;
import com.vallevia.ip.bean.IpInfoEntity;
import com.vallevia.ip.bean.IpServerInfoEntity;
import com.vallevia.ip.bean.LoginEntity;
import com.vallevia.ip.bean.NoticeEntity;
import com.vallevia.ip.bean.OrderEntity;
import com.vallevia.ip.bean.PayOrderEntity;
import com.vallevia.ip.bean.ProductApiBean;
import com.vallevia.ip.bean.ProductCenterBean;
import com.vallevia.ip.bean.ProductSdkBean;
import com.vallevia.ip.bean.ProductsEntity;
import com.vallevia.ip.bean.ProductsNewEntity;
import com.vallevia.ip.bean.QueryRecordEntity;
import com.vallevia.ip.bean.SearchCountBean;
import com.vallevia.ip.bean.UserEntity;
import com.vallevia.ip.bean.VipBean;
import com.vallevia.ip.bean.WhoisBean;
import com.vallevia.ip.net.callback.EntityCallback;
import com.vallevia.ip.net.callback.HttpCallback;
import com.vallevia.ip.net.callback.ObservableDecorator;
import com.vallevia.ip.net.callback.SimpleCallback;
import com.vallevia.ip.net.core.EncryptionUtil;
import com.vallevia.ip.net.core.RetrofitUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share no state here; each method asks
 * RetrofitUtil for the service again rather than keeping it in this class.
 */
public class JavaHttpRequest {
    /**
     * The caller's map is changed in place: after this returns it also holds timestamp and sign,
     * so a reused map still holds the previous sign when initParams computes the new one.
     */
    public static void sendSmsCode(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).getSendSmsCode(params)).subscribe(simpleCallback);
    }

    public static void addAddress(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).addAddress(params)).subscribe(simpleCallback);
    }

    /**
     * decorateHttp receives OrderEntity.class as the single result type handed to the callback;
     * getChargeOrderAdd, getOrderPayStatus and sdkOrder use the same pairing.
     */
    public static void apiOrder(Map<String, Object> params, HttpCallback<OrderEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).apiOrder(params),
                OrderEntity.class).subscribe(httpCallback);
    }

    /**
     * decorateHttpList is given the element class ProductApiBean, and the callback is typed by
     * that same element class rather than by a List type.
     */
    public static void apiPrice(Map<String, Object> params, HttpCallback<ProductApiBean> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).apiPrice(params),
                ProductApiBean.class).subscribe(httpCallback);
    }

    public static void chooseAddress(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).chooseAddress(params)).subscribe(simpleCallback);
    }

    /**
     * Serializes the whole map, including any timestamp and sign already in it, into a JSON object
     * and wraps its text as a request body; it signs nothing itself, so the map must already have
     * passed through initParams for the body to carry a sign.
     */
    private static RequestBody createJson(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject(params);
        // The charset is declared in the media type, so OkHttp encodes the JSON text as UTF-8
        // bytes.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(mediaType, jsonObject.toString());
    }

    public static void deleteAddress(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).deleteAddress(params)).subscribe(simpleCallback);
    }

    public static void editAddress(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).editAddress(params)).subscribe(simpleCallback);
    }

    public static void enterpriseCertification(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).enterpriseCertification(params)).subscribe(simpleCallback);
    }

    /**
     * Yields a LoginEntity like getUserLogin, getUserRegist and getUserUpdatePwd, but here the
     * caller supplies every login field in the map.
     */
    public static void flashLogin(Map<String, Object> params, HttpCallback<LoginEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).flashLogin(params),
                LoginEntity.class).subscribe(httpCallback);
    }

    /**
     * A fresh map is built here, so the request carries only timestamp and sign; the same holds
     * for every method in this class that builds an empty map itself.
     */
    public static void getApiList(HttpCallback<ProductApiBean> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getApiList(params), ProductApiBean.class).subscribe(httpCallback);
    }

    public static void getAppIndustry(HttpCallback<IndustryBean> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class)
                .getAppIndustry(params), IndustryBean.class).subscribe(httpCallback);
    }

    /**
     * Skips initParams entirely: the url goes to the service unsigned and without a timestamp, and
     * the response reaches an EntityCallback as a plain String through decorateString.
     */
    public static void getBaseUrl(String url, EntityCallback<String> entityCallback) {
        ObservableDecorator.decorateString(RetrofitUtil.getApiService(JavaApiService.class).getBaseUrl(url)).subscribe(entityCallback);
    }

    /**
     * String.class makes decorateHttp deliver the result as a String rather than a bean;
     * getCustomerPhone uses the same pairing.
     */
    public static void getBatchQuery(Map<String, Object> params, HttpCallback<String> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getBatchQuery(params), String.class).subscribe(httpCallback);
    }

    /**
     * Builds a multipart form instead of a map body because the payload includes a file, so
     * initParams is not used and its timestamp and sign steps are repeated here by hand.
     */
    public static void getBatchQueryByFile(File file, HttpCallback<String> httpCallback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Taken once and reused for both the form part and the signed map, so the value the sign
        // was computed over matches the value sent.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        // OkHttp reads the file contents when the body is written during the request, not here, so
        // a file that cannot be read fails at that point rather than in this method.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named file and carries the file's own name as its filename.
        builder.addFormDataPart("file", file.getName(), fileBody);
        builder.addFormDataPart("timestamp", timestamp);
        // The sign covers only the timestamp, not the uploaded file
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        String sign = EncryptionUtil.createLinkString(params);
        params.put("sign", sign);
        builder.addFormDataPart("sign", sign);
        // Only the parts of the built body are handed to the service method, as a list.
        List<MultipartBody.Part> parts = builder.build().parts();
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getBatchQueryByFile(parts), String.class).subscribe(httpCallback);
    }

    /**
     * Shares OrderEntity with apiOrder; only the service method called differs.
     */
    public static void getChargeOrderAdd(Map<String, Object> params, HttpCallback<OrderEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getChargeOrderAdd(params),
                OrderEntity.class).subscribe(httpCallback);
    }

    /**
     * Same ClassListEntity type as getClassList, but passed through decorateHttp as a single
     * object rather than through the list variant.
     */
    public static void getClassDetail(Map<String, Object> params, HttpCallback<ClassListEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getClassDetail(params),
                ClassListEntity.class).subscribe(httpCallback);
    }

    public static void getClassList(Map<String, Object> params, HttpCallback<ClassListEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getClassList(params), ClassListEntity.class).subscribe(httpCallback);
    }

    public static void getCustomerPhone(HttpCallback<String> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getCustomerPhone(params), String.class).subscribe(httpCallback);
    }

    public static void getDeleteNotice(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).getDeleteNotice(params)).subscribe(simpleCallback);
    }

    /**
     * getDomain and getDomainWithFree take the same map and element type and differ only in the
     * service method called.
     */
    public static void getDomain(Map<String, Object> params, HttpCallback<DomainBean> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getDomain(params), DomainBean.class).subscribe(httpCallback);
    }

    public static void getDomainWithFree(Map<String, Object> params, HttpCallback<DomainBean> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getDomainWithFree(params), DomainBean.class).subscribe(httpCallback);
    }

    public static void getFeedbackAdd(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).getFeedbackAdd(params)).subscribe(simpleCallback);
    }

    public static void getFreePackage(HttpCallback<FreePackageEntity> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getFreePackage(params), FreePackageEntity.class).subscribe(httpCallback);
    }

    /**
     * The element type here is UserEntity, the same class getUserInfo receives as a single object.
     */
    public static void getIndustry(HttpCallback<UserEntity> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getIndustry(params), UserEntity.class).subscribe(httpCallback);
    }

    /**
     * The public name differs from the service method it calls, getInit.
     */
    public static void getInitInfo(HttpCallback<InitEntity> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getInit(params), InitEntity.class).subscribe(httpCallback);
    }

    public static void getIntegralDetail(Map<String, Object> params, HttpCallback<IntegralGoods> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getIntegralDetail(params),
                IntegralGoods.class).subscribe(httpCallback);
    }

    public static void getIntegralList(Map<String, Object> params, HttpCallback<IntegralBean> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getIntegralList(params),
                IntegralBean.class).subscribe(httpCallback);
    }

    public static void getIpErrorAdd(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).getIpErrorAdd(params)).subscribe(simpleCallback);
    }

    /**
     * The three IP search methods share IpInfoBean and the caller's map; they differ only in which
     * service method receives it.
     */
    public static void getIpSearch(Map<String, Object> params, HttpCallback<IpInfoBean> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getIpSearch(params), IpInfoBean.class).subscribe(httpCallback);
    }

    public static void getIpSearchZone(Map<String, Object> params, HttpCallback<IpInfoBean> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getIpSearchZone(params), IpInfoBean.class).subscribe(httpCallback);
    }

    public static void getIpSearchZoneWithFree(Map<String, Object> params, HttpCallback<IpInfoBean> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getIpSearchZoneWithFree(params), IpInfoBean.class).subscribe(httpCallback);
    }

    /**
     * Unlike the IP search methods it sends no query fields, only timestamp and sign, and expects
     * IpInfoEntity instead of IpInfoBean.
     */
    public static void getIpSelfSearch(HttpCallback<IpInfoEntity> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getIpSelfSearch(params),
                IpInfoEntity.class).subscribe(httpCallback);
    }

    public static void getMini(Map<String, Object> params, HttpCallback<ProductApiBean> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getMini(params),
                ProductApiBean.class).subscribe(httpCallback);
    }

    public static void getMyAddress(HttpCallback<AddressBean> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getMyAddress(params), AddressBean.class).subscribe(httpCallback);
    }

    public static void getNewsClassList(HttpCallback<InformationEntity> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getNewsClassList(params), InformationEntity.class).subscribe(httpCallback);
    }

    public static void getNotice(Map<String, Object> params, HttpCallback<NoticeEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getNotice(params),
                NoticeEntity.class).subscribe(httpCallback);
    }

    public static void getOffline(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).getOffline(params)).subscribe(simpleCallback);
    }

    /**
     * Order lists use PayOrderEntity as the element type, while single-order methods here use
     * OrderEntity.
     */
    public static void getOrderList(Map<String, Object> params, HttpCallback<PayOrderEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getOrderList(params), PayOrderEntity.class).subscribe(httpCallback);
    }

    public static void getOrderPayStatus(Map<String, Object> params, HttpCallback<OrderEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getOrderPayStatus(params), OrderEntity.class).subscribe(httpCallback);
    }

    /**
     * getPkgList and getPkgListNew share the caller's map and the IpServerInfoEntity result; only
     * the service method differs.
     */
    public static void getPkgList(Map<String, Object> params, HttpCallback<IpServerInfoEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getPkgList(params), IpServerInfoEntity.class).subscribe(httpCallback);
    }

    public static void getPkgListNew(Map<String, Object> params, HttpCallback<IpServerInfoEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getPkgListNew(params), IpServerInfoEntity.class).subscribe(httpCallback);
    }

    public static void getPrefectInformation(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).getPrefectInformation(params)).subscribe(simpleCallback);
    }

    /**
     * Builds its own map, so the caller cannot add fields; type is the only value that varies
     * between calls.
     */
    public static void getProductList(String type, HttpCallback<ProductCenterBean> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Paging is fixed as strings, so only the first page of up to 999 items is requested.
        params.put("page", "1");
        params.put("size", "999");
        // Runs after the three puts so type, page and size are in the map when the sign is
        // computed.
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getProductList(params), ProductCenterBean.class).subscribe(httpCallback);
    }

    public static void getRecordList(Map<String, Object> params, HttpCallback<QueryRecordEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getRecordList(params), QueryRecordEntity.class).subscribe(httpCallback);
    }

    public static void getRecordListNew(Map<String, Object> params, HttpCallback<QueryRecordEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getRecordListNew(params), QueryRecordEntity.class).subscribe(httpCallback);
    }

    public static void getRedNotice(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).getRedNotice(params)).subscribe(simpleCallback);
    }

    public static void getSdkList(HttpCallback<ProductSdkBean> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getSdkList(params), ProductSdkBean.class).subscribe(httpCallback);
    }

    /**
     * getSearchCount and getSearchCountWithLogin send identical fields; the only difference is the
     * service method called.
     */
    public static void getSearchCount(HttpCallback<SearchCountBean> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getSearchCount(params),
                SearchCountBean.class).subscribe(httpCallback);
    }

    public static void getSearchCountWithLogin(HttpCallback<SearchCountBean> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getSearchCountWithLogin(params),
                SearchCountBean.class).subscribe(httpCallback);
    }

    public static void getSendEmail(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).getSendEmail(params)).subscribe(simpleCallback);
    }

    public static void getSendEmailCode(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).getSendEmailCode(params)).subscribe(simpleCallback);
    }

    /**
     * Builds its own empty map and expects ProductsEntity, while getServerConfigsNew takes caller
     * fields and expects ProductsNewEntity.
     */
    public static void getServerConfigs(HttpCallback<ProductsEntity> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getServerConfigs(params), ProductsEntity.class).subscribe(httpCallback);
    }

    public static void getServerConfigsNew(Map<String, Object> params, HttpCallback<ProductsNewEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getServerConfigsNew(params), ProductsNewEntity.class).subscribe(httpCallback);
    }

    public static void getUserInfo(HttpCallback<UserEntity> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getUserInfo(params), UserEntity.class).subscribe(httpCallback);
    }

    /**
     * Phone and password go into the map before initParams, so both are covered by the sign along
     * with the timestamp; this method sends them as given, with no hashing.
     */
    public static void getUserLogin(String phone, String password, HttpCallback<LoginEntity> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getUserLogin(params), LoginEntity.class).subscribe(httpCallback);
    }

    public static void getUserLogout(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).getUserLogout(params)).subscribe(simpleCallback);
    }

    /**
     * Shares the LoginEntity result with the login methods, so registration goes through the same
     * decorateHttp path.
     */
    public static void getUserRegist(Map<String, Object> params, HttpCallback<LoginEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getUserRegist(params), LoginEntity.class).subscribe(httpCallback);
    }

    public static void getUserUpdatePwd(Map<String, Object> params, HttpCallback<LoginEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).getUserUpdatePwd(params), LoginEntity.class).subscribe(httpCallback);
    }

    public static void getVipList(HttpCallback<VipBean> httpCallback) {
        Map<String, Object> params = new HashMap<>();
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getVipList(params), VipBean.class).subscribe(httpCallback);
    }

    /**
     * WhoisBean is passed as the element class to the list variant, so the callback is typed by
     * one record.
     */
    public static void getWhois(Map<String, Object> params, HttpCallback<WhoisBean> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttpList(RetrofitUtil.getApiService(JavaApiService.class).getWhois(params), WhoisBean.class).subscribe(httpCallback);
    }

    // Adds a seconds-based timestamp, then a sign computed over all parameters
    public static void initParams(Map<String, Object> params) {
        // put replaces any timestamp the caller set; the value is whole seconds as a String, so
        // 12345 ms gives "12". A null map fails here with a NullPointerException before anything
        // is sent.
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        // Computed after the timestamp so the timestamp is included; any key added after this
        // method returns, by the caller or by later code, is not covered by the sign.
        String sign = EncryptionUtil.createLinkString(params);
        // Put last, so on a fresh map the key sign is absent when createLinkString reads the map.
        params.put("sign", sign);
    }

    /**
     * Sends the order number under order_num; the caller passes only the number and the map is
     * built here.
     */
    public static void orderConfirm(String orderNum, SimpleCallback simpleCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_num", orderNum);
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).orderConfirm(params)).subscribe(simpleCallback);
    }

    /**
     * Unlike getChargeOrderAdd, it goes through decorate with no class token, so a SimpleCallback
     * receives the outcome.
     */
    public static void recharge(Map<String, Object> params, SimpleCallback simpleCallback) {
        initParams(params);
        ObservableDecorator.decorate(RetrofitUtil.getApiService(JavaApiService.class).recharge(params)).subscribe(simpleCallback);
    }

    /**
     * Shares IntegralGoods with getIntegralDetail, but goes through decorateHttp as a single
     * object where getIntegralDetail uses the list variant.
     */
    public static void recordList(Map<String, Object> params, HttpCallback<IntegralGoods> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).recordList(params),
                IntegralGoods.class).subscribe(httpCallback);
    }

    /**
     * Same pattern and OrderEntity result as apiOrder; the service method sdkOrder is the only
     * difference.
     */
    public static void sdkOrder(Map<String, Object> params, HttpCallback<OrderEntity> httpCallback) {
        initParams(params);
        ObservableDecorator.decorateHttp(RetrofitUtil.getApiService(JavaApiService.class).sdkOrder(params),
                OrderEntity.class).subscribe(httpCallback);
    }
}
