// Stand-in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2): request() emits true when the app
// already holds every permission asked for, as the PictureSelector stand-in beside it answers; no
// permission dialog is shown.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

public class RxPermissions extends com.luck.picture.lib.permissions.RxPermissions {

    public RxPermissions(FragmentActivity activity) {
        super(activity);
    }
}
