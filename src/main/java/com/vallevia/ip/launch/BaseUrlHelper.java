/*
 * Finds the app's server base URL by downloading an encoded text file from up to three fixed hosts
 * in turn. getBaseURL tries the first host. Its failure callback starts getBaseURL2, whose failure
 * starts getBaseURL3, and a failed third request reports onFail. Any download that arrives goes to
 * decodeAndInit, which extracts the payload, keeps the well-formed http(s) URLs, stores them in
 * URLManager and points RetrofitUtil at one chosen at random. A download that arrives but cannot
 * be decoded ends in onFail without trying the next host.
 */
package com.vallevia.ip.launch;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.vallevia.ip.net.JavaHttpRequest;
import com.vallevia.ip.net.callback.EntityCallback;
import com.vallevia.ip.net.core.RetrofitUtil;
import com.vallevia.ip.util.MDUtil;
import com.vallevia.ip.util.StringToAscii;
import com.vallevia.ip.util.URLManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseUrlHelper {
    private int size = 1;
    private BaseUrlCheckListener baseUrlCheckListener;
    private List<String> mStringList;

    private static final String DOMAIN_ONE = "https://files-one.example/mayday/ipdc/bgi.txt";
    private static final String DOMAIN_TWO = "https://files-two.example/mayday/ipdc/bgi.txt";
    private static final String DOMAIN_THREE = "https://files-three.example/mayday/ipdc/bgi.txt";

    /**
     * The listener must be non-null, because every success and failure path calls it without a
     * check.
     */
    public BaseUrlHelper(BaseUrlCheckListener listener) {
        this.baseUrlCheckListener = listener;
    }

    /**
     * The start marker must come before the end marker, and end - start > 6 makes sure something
     * lies between them. With start at 10 and end at 30, substring(10, 30) is 20 characters, and
     * dropping the 6-character start marker leaves a 14-character payload. That payload goes
     * through StringToAscii.convertHexToString and MDUtil.mdDecrypt, and any missing marker, empty
     * result or thrown exception ends in onFail.
     */
    private void decodeAndInit(String value) {
        if (TextUtils.isEmpty(value)) {
            baseUrlCheckListener.onFail();
            return;
        }

        try {
            // The encoded payload sits between the "5B2D3E" and "3C2D5D" markers
            int start = value.indexOf("5B2D3E");
            int end = value.indexOf("3C2D5D");
            if (start >= 0 && end >= 0 && end <= value.length() && (end - start > 6)) {
                String encodeValue = value.substring(start, end).substring(6);
                String baseUri = MDUtil.mdDecrypt(StringToAscii.convertHexToString(encodeValue));
                LogUtils.e("baseUri  " + baseUri);
                if (TextUtils.isEmpty(baseUri)) {
                    baseUrlCheckListener.onFail();
                    return;
                }
                // split takes a regex, so the pipe is escaped; an unescaped pipe would split
                // between every character.
                String[] baseUris = baseUri.split("\\|");
                mStringList = getValidBaseUrlList(baseUris);
                if (mStringList.isEmpty()) {
                    baseUrlCheckListener.onFail();
                    return;
                }
                URLManager.setBaseUrlList(mStringList);
                // The chosen entry is normalized and checked again, so an empty result from
                // getBaseUrlRandom ends in onFail instead of handing Retrofit an empty base URL.
                String finalBaseUrl = normalizeBaseUrl(URLManager.getBaseUrlRandom());
                if (TextUtils.isEmpty(finalBaseUrl)) {
                    baseUrlCheckListener.onFail();
                    return;
                }
                RetrofitUtil.changeBaseUrl(finalBaseUrl);
                onSuccess();
            } else {
                baseUrlCheckListener.onFail();
            }
        } catch (Exception e) {
            LogUtils.e("decode base url failed: " + e.getMessage());
            baseUrlCheckListener.onFail();
        }
    }

    /**
     * Keeps the entries normalizeBaseUrl accepts, in their original order. A null array or one
     * with no usable entry gives an empty list, which decodeAndInit treats as failure.
     */
    private List<String> getValidBaseUrlList(String[] baseUris) {
        List<String> result = new ArrayList<>();
        if (baseUris == null) {
            return result;
        }

        for (String url : Arrays.asList(baseUris)) {
            String normalizedUrl = normalizeBaseUrl(url);
            if (!TextUtils.isEmpty(normalizedUrl)) {
                result.add(normalizedUrl);
            }
        }
        return result;
    }

    private String normalizeBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String trimmedUrl = url.trim();
        if (!trimmedUrl.startsWith("http://") && !trimmedUrl.startsWith("https://")) {
            return "";
        }
        if (!trimmedUrl.endsWith("/")) {
            return trimmedUrl + "/";
        }
        return trimmedUrl;
    }

    private void onError() {
        if (mStringList != null && size != mStringList.size()) {
            URLManager.updateBaseUrl(size);
            size++;
        } else {
            baseUrlCheckListener.onFail();
        }
    }

    private void onSuccess() {
        baseUrlCheckListener.onSuccess();
    }

    public void getBaseURL() {
        // The ?t= timestamp makes every request URL distinct, so a cache keyed on the URL cannot
        // return an earlier copy of the file.
        String url = DOMAIN_ONE + "?t=" + System.currentTimeMillis();
        JavaHttpRequest.getBaseUrl(url, new EntityCallback<String>() {
            @Override
            public void onFailed(int code, String e) {
                // Fallback only when the first domain is unavailable.
                getBaseURL2();
            }

            @Override
            public void onSuccess(String response) {
                decodeAndInit(response);
            }
        });
    }


    public void getBaseURL2() {
        String url = DOMAIN_TWO + "?t=" + System.currentTimeMillis();
        JavaHttpRequest.getBaseUrl(url, new EntityCallback<String>() {
            @Override
            public void onFailed(int code, String e) {
                // Try the third domain only when the second one fails.
                getBaseURL3();
            }

            @Override
            public void onSuccess(String response) {
                decodeAndInit(response);
            }
        });
    }


    public void getBaseURL3() {
        String url = DOMAIN_THREE + "?t=" + System.currentTimeMillis();
        // Last link of the chain: a failed request here has no further host to try, so the
        // listener's onFail ends the lookup.
        JavaHttpRequest.getBaseUrl(url, new EntityCallback<String>() {
            @Override
            public void onFailed(int code, String e) {
                // All domains failed – notify the listener.
                baseUrlCheckListener.onFail();
            }

            @Override
            public void onSuccess(String response) {
                decodeAndInit(response);
            }
        });
    }

    /**
     * Asks only the first host with no fallback, so a failed request reports onFail at once.
     */
    public void getBaseURLJustOnce() {
        String url = DOMAIN_ONE + "?t=" + System.currentTimeMillis();
        JavaHttpRequest.getBaseUrl(url, new EntityCallback<String>() {
            @Override
            public void onFailed(int code, String e) {
                baseUrlCheckListener.onFail();
            }

            @Override
            public void onSuccess(String response) {
                decodeAndInit(response);
            }
        });
    }

}
