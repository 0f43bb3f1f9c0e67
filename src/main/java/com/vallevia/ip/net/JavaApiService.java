/*
 * Declares the app's remote endpoints as a Retrofit interface. Each method maps one call to one
 * fixed path under v1/ and sends its arguments in a form-encoded POST body, except for one
 * multipart upload and one GET to a caller-given URL. Every method hands back the raw response
 * body as a String wrapped in an RxJava Observable, so parsing the text is left to callers. The
 * interface holds no state: Retrofit builds the implementation from the annotations, and a request
 * goes out only when the returned Observable is subscribed.
 */
package com.vallevia.ip.net;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Retrofit can build this only if it is given an RxJava call adapter for the Observable return
 * type and a converter that produces a String body. Its base URL must end with a slash so that the
 * relative v1/ paths are appended to it rather than replacing its last segment.
 */
public interface JavaApiService {

    /**
     * Each form-encoded method turns every map entry into a key=value field, using the value's
     * toString(). Retrofit rejects a null key or a null value in the map with an
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("v1/app_ip_search_domain")
    Observable<String> getDomain(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_ip_search_zone")
    Observable<String> getIpSearchZone(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_ip_self_search")
    Observable<String> getIpSelfSearch(@FieldMap Map<String, Object> params);

    /**
     * Calling any of these methods only builds a cold Observable. Subscribing twice sends the
     * request twice, and disposing the subscription cancels the underlying HTTP call.
     */
    @FormUrlEncoded
    @POST("v1/app_user_regis")
    Observable<String> getUserRegist(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_phone_login")
    Observable<String> getUserLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/prefect_information")
    Observable<String> getPrefectInformation(@FieldMap Map<String, Object> params);

    /**
     * Posts to the same path as getIndustry further down, so both methods send an identical
     * request.
     */
    @FormUrlEncoded
    @POST("v1/get_industry")
    Observable<String> getAppIndustry(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_enterprise_certification")
    Observable<String> enterpriseCertification(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/get_notice")
    Observable<String> getNotice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/read_notice")
    Observable<String> getRedNotice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/delete_notice")
    Observable<String> getDeleteNotice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_query_ip_batch_zone")
    Observable<String> getBatchQuery(@FieldMap Map<String, Object> params);

    @Multipart
    @POST("v1/app_upload_ip_xlsx")
    Observable<String> getBatchQueryByFile(@Part List<MultipartBody.Part> params);

    @FormUrlEncoded
    @POST("v1/app_user_info")
    Observable<String> getUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_user_record_list")
    Observable<String> getRecordList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/news_list")
    Observable<String> getClassList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/news_detail")
    Observable<String> getClassDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/set_user_addr_app")
    Observable<String> addAddress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/update_user_addr_app")
    Observable<String> editAddress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/del_user_addr_app")
    Observable<String> deleteAddress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/get_user_addr_app")
    Observable<String> getMyAddress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/set_user_addr_default_app")
    Observable<String> chooseAddress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_charge_order_add")
    Observable<String> getChargeOrderAdd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/order_pay_status")
    Observable<String> getOrderPayStatus(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_user_logout")
    Observable<String> getUserLogout(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_sdk_charge_order_add")
    Observable<String> sdkOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_api_charge_order_add")
    Observable<String> apiOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_count_price")
    Observable<String> apiPrice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/news_class_list")
    Observable<String> getNewsClassList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/feedback_add")
    Observable<String> getFeedbackAdd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_order_confirm")
    Observable<String> orderConfirm(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_user_order_list")
    Observable<String> getOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_free_package")
    Observable<String> getFreePackage(@FieldMap Map<String, Object> params);

    /**
     * Same path and signature as getAppIndustry above, so callers get the same server response
     * through either name.
     */
    @FormUrlEncoded
    @POST("v1/get_industry")
    Observable<String> getIndustry(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/integral_goods_list")
    Observable<String> getIntegralList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/integral_goods_info")
    Observable<String> getIntegralDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_send_email")
    Observable<String> getSendEmail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_api_pkg_list")
    Observable<String> getApiList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_pkg_list")
    Observable<String> getPkgList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_pkg_list_new")
    Observable<String> getPkgListNew(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_sdk_pkg_list")
    Observable<String> getSdkList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_member_pkg_list")
    Observable<String> getVipList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_product_list")
    Observable<String> getProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/ip_search")
    Observable<String> getIpSearch(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/ip_error_add")
    Observable<String> getIpErrorAdd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_user_update_password_phone")
    Observable<String> getUserUpdatePwd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_get_whois")
    Observable<String> getWhois(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_init")
    Observable<String> getInit(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_get_setting")
    Observable<String> getMini(@FieldMap Map<String, Object> params);

    /**
     * The only GET, and the only method that takes its target as an argument instead of a fixed
     * path. An absolute URL overrides the base URL for this one request, while a relative string
     * resolves against the base URL. No body is sent.
     */
    @GET
    Observable<String> getBaseUrl(@Url String url);

    @FormUrlEncoded
    @POST("v1/flash_login")
    Observable<String> flashLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_get_inquiries")
    Observable<String> getRecordListNew(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/ip_integral_exchange_add_app")
    Observable<String> recharge(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/ip_integral_exchange_log_app")
    Observable<String> recordList(@FieldMap Map<String, Object> params);

    /**
     * Uses a different path from getIpSearchZone but the same form-map signature, so moving a
     * caller between the two changes only which server endpoint answers.
     */
    @FormUrlEncoded
    @POST("v1/app_ip_search_zone_new")
    Observable<String> getIpSearchZoneWithFree(@FieldMap Map<String, Object> params);

    /**
     * The path string is sent exactly as written, letter case included, so it must match the
     * server's route character for character.
     */
    @FormUrlEncoded
    @POST("v1/app_ip_search_Domin_new")
    Observable<String> getDomainWithFree(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/send_email_code")
    Observable<String> getSendEmailCode(@FieldMap Map<String, Object> params);

    /**
     * This method and getSearchCount below hit two separate paths, so a caller chooses the
     * endpoint by which method it calls, not by what it puts in the map.
     */
    @FormUrlEncoded
    @POST("v1/app_search_count")
    Observable<String> getSearchCountWithLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_search_count_new")
    Observable<String> getSearchCount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_customer_service_list")
    Observable<String> getCustomerPhone(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_add_offline_library_phone")
    Observable<String> getOffline(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/send_sms_code")
    Observable<String> getSendSmsCode(@FieldMap Map<String, Object> params);

    /**
     * Like the search-count pair, this method and getServerConfigsNew below take the same form map
     * but post to separate paths.
     */
    @FormUrlEncoded
    @POST("v1/app_server_configs_name")
    Observable<String> getServerConfigs(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v1/app_server_configs_new_name")
    Observable<String> getServerConfigsNew(@FieldMap Map<String, Object> params);
}
