package com.vallevia.ip.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * File download and opening for the batch-query screen.
 */
public class DownloadUtils {

    /**
     * Fetches url into target on a background thread. The handler gets 1001 with the percentage in
     * arg1 while it runs, then 9000 on success or 9002 on failure.
     */
    public static void download(String url, File target, Handler handler) {
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                boolean saved = response.isSuccessful() && FileIOUtils.writeFileFromIS(target, response.body().byteStream(),
                        progress -> handler.obtainMessage(1001, (int) (progress * 100), 0).sendToTarget());
                handler.sendEmptyMessage(saved ? 9000 : 9002);
            } catch (Exception e) {
                handler.sendEmptyMessage(9002);
            }
        }).start();
    }

    /**
     * Opens the spreadsheet with another app, through a content URI.
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(UriUtils.file2Uri(file), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以打开该文件的应用");
        }
    }
}
