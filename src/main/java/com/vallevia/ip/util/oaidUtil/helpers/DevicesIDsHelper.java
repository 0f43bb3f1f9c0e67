package com.vallevia.ip.util.oaidUtil.helpers;

import android.content.Context;

/**
 * Reads the device OAID. No OAID provider is part of this build, so the callback always hears an
 * empty id, the same as a device that offers none.
 */
public class DevicesIDsHelper {

    public interface AppIdsUpdater {
        void onIdsValid(String oaid, boolean isAgree);
    }

    private final AppIdsUpdater appIdsUpdater;

    public DevicesIDsHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getOAID(Context context) {
        appIdsUpdater.onIdsValid("", true);
    }
}
