package com.vallevia.ip.net.core;

import android.text.TextUtils;

import com.vallevia.ip.bean.LoginModel;
import com.vallevia.ip.event.DownloadEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the Retrofit instance behind JavaApiService: bodies come back as Strings (scalars
 * converter) through RxJava 2 Observables. Every request carries the saved login token as header
 * "token" when there is one.
 */
public class RetrofitUtil {
    /**
     * The base URL the app starts from: the stand-in server's default address. The startup
     * lookup keeps it when it yields no list.
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8787/";
    public static String baseURL = DEFAULT_BASE_URL;
    /**
     * Test environment flag. It stays false, so startup runs the base URL lookup.
     */
    public static boolean ISTEXT = false;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(RetrofitUtil::intercept)
            .build();
    private static Retrofit retrofit = build(baseURL);

    private static Retrofit build(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The url must end with "/", since the service paths resolve under it.
     */
    public static void changeBaseUrl(String url) {
        baseURL = url;
        retrofit = build(url);
    }

    public static <T> T getApiService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Adds the token header. The batch-query endpoints answer a successful query with the result
     * file itself: its bytes are posted as DownloadEvent for BatchQueryActivity, and the caller's
     * callback gets a plain success envelope in its place. A JSON answer (a failure) passes through.
     */
    private static Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = LoginModel.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("token", token).build();
        }
        Response response = chain.proceed(request);
        String path = request.url().encodedPath();
        MediaType type = response.body() == null ? null : response.body().contentType();
        if ((path.endsWith("/app_query_ip_batch_zone") || path.endsWith("/app_upload_ip_xlsx"))
                && type != null && !type.subtype().contains("json") && !"text".equals(type.type())) {
            EventBus.getDefault().post(new DownloadEvent(response.body().bytes()));
            return response.newBuilder()
                    .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"),
                            "{\"code\":200,\"msg\":\"\",\"data\":\"\"}"))
                    .build();
        }
        return response;
    }
}
