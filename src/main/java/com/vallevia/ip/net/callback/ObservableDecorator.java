/*
 * Wraps a string Observable so that its JSON is parsed on an io thread and the result is delivered
 * on the Android main thread. Each decorate method maps the string through one of three function
 * classes. SimpleFunction parses an object straight into the requested class. HttpResultFunction
 * reads a response envelope and attaches its data field as an object or a list. HttpListFunction
 * expects data to be a paging object and converts that object's list. decorateString only switches
 * threads.
 */
package com.vallevia.ip.net.callback;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ObservableDecorator {
    @NonNull
    public static Observable<SimpleResponseEntity> decorate(Observable<String> observable) {
        // The map sits upstream of observeOn, so parsing runs on the io scheduler chosen by
        // subscribeOn and only the finished entity reaches the main thread.
        return observable.map(new SimpleFunction(SimpleResponseEntity.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works the same as decorate but for any class; SimpleFunction turns only a top-level JSON
     * object into an item.
     */
    public static <T> Observable<T> decorateEntity(Observable<String> observable, Class<T> cls) {
        return observable.map(new SimpleFunction(cls))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    public static <T> Observable<BaseResponse<T>> decorateHttp(Observable<String> observable, Class<T> cls) {
        return observable.map(new HttpResultFunction<T>(cls)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    public static <T> Observable<BaseResponse<T>> decorateHttpList(Observable<String> observable, Class<T> cls) {
        return observable.map(new HttpListFunction<T>(cls)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No parsing here: the string passes through unchanged, subscribed on io and observed on the
     * main thread.
     */
    public static Observable<String> decorateString(Observable<String> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies code, msg and data from the envelope into a fresh response, then checks the first
     * token of data: an object is stored with setObject, an array with setList, and any other
     * value leaves both unset. For example, data of "[{…},{…}]" gives a list of two T.
     */
    public static class HttpResultFunction<T> implements Function<String, BaseResponse<T>> {
        private Class<T> cls;
        /**
         * The constructor sets this: false without a tag, true with one.
         */
        private Boolean isCache;
        private String tag;
        private Disposable disposable;

        public HttpResultFunction(Class<T> cls) {
            this.cls = cls;
            isCache = false;
        }

        public HttpResultFunction(Class<T> cls, String tag) {
            this.cls = cls;
            this.tag = tag;
            isCache = true;
        }

        public BaseResponse<T> apply(@NonNull String json) throws JSONException {
            if (TextUtils.isEmpty(json))
                return null;
            // The envelope is parsed without a type argument, so only code, msg and the data
            // string are taken from it; the typed content comes from a second parse of data below.
            BaseResponse<T> httpResult = JsonUtil.jsonToBean(json, BaseResponse.class);
            if (httpResult == null)
                return null;
            BaseResponse<T> result = new BaseResponse<>();
            result.setCode(httpResult.getCode());
            result.setMsg(httpResult.getMsg());
            result.setData(httpResult.getData());
            String data = result.getData();
            if (isCache) {
                result.isSuccess();
            }
            if (!TextUtils.isEmpty(data)) {
                try {
                    // nextValue reads only the first value, which decides the shape without
                    // building T; a malformed data string throws JSONException here.
                    Object value = new JSONTokener(data).nextValue();
                    if (value instanceof JSONObject) {
                        T object = JsonUtil.jsonToBean(data, cls);
                        result.setObject(object);
                    } else if (value instanceof JSONArray) {
                        List<T> list = JsonUtil.jsonToList(data, cls);
                        result.setList(list);
                    }
                } catch (JSONException e) {
                    // Rethrown, so map signals onError instead of a result without its data.
                    Log.e("context", e.toString());
                    throw e;
                }
            }
            return result;
        }
    }

    public static class HttpListFunction<T> implements Function<String, BaseResponse<T>> {
        private Class<T> cls;
        private Boolean isCache;
        private String tag;
        private Disposable disposable;

        public HttpListFunction(Class<T> cls) {
            this.cls = cls;
            isCache = false;
        }

        public HttpListFunction(Class<T> cls, String tag) {
            this.cls = cls;
            this.tag = tag;
            isCache = true;
        }

        /**
         * Unlike HttpResultFunction, this handles data only when it is a JSON object; an array or
         * a primitive leaves the page entity unset.
         */
        public BaseResponse<T> apply(@NonNull String json) throws JSONException {
            if (TextUtils.isEmpty(json))
                return null;
            BaseResponse<T> httpResult = JsonUtil.jsonToBean(json, BaseResponse.class);
            if (httpResult == null)
                return null;
            BaseResponse<T> result = new BaseResponse<>();
            result.setCode(httpResult.getCode());
            result.setMsg(httpResult.getMsg());
            result.setData(httpResult.getData());
            String data = result.getData();
            if (isCache) {
                result.isSuccess();
            }
            if (!TextUtils.isEmpty(data)) {
                try {
                    Object value = new JSONTokener(data).nextValue();
                    if (value instanceof JSONObject) {
                        // The paging object is parsed with fastjson, its list is converted into T
                        // items and stored back with setPagerList, and only then is the page
                        // attached to the response.
                        BasePagerEntity pagerEntity = JSON.parseObject(data, BasePagerEntity.class);
                        List<T> list = JsonUtil.jsonToList(pagerEntity.getList(), cls);
                        pagerEntity.setPagerList(list);
                        result.setPagerEntity(pagerEntity);
                    }
                } catch (JSONException e) {
                    // Rethrown, so map signals onError instead of a result without its page.
                    Log.e("context", e.toString());
                    throw e;
                }
            }
            return result;
        }
    }

    public static class SimpleFunction<T> implements Function<String, T> {
        private Class<T> cls;

        public SimpleFunction(Class<T> cls) {
            this.cls = cls;
        }

        @Override
        public T apply(@io.reactivex.annotations.NonNull String json) throws Exception {
            if (TextUtils.isEmpty(json))
                return null;
            // Only a top-level object is converted; an array, a primitive or an empty string gives
            // null.
            Object value = new JSONTokener(json).nextValue();
            if (value instanceof JSONObject) {
                return JsonUtil.jsonToBean(json, cls);
            }
            return null;
        }
    }
}
