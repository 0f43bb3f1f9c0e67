// Stand-in for the RxPermissions bundled in PictureSelector 2.x (the served v2.7.3-rc10 lacks it):
// request() emits true when the app already holds every permission asked for
// (ContextCompat.checkSelfPermission); no permission dialog is shown.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;

import android.app.Activity;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) return false;
            }
            return true;
        });
    }
}
