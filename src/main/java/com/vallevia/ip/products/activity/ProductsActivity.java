/*
 * Hosts one fragment chosen from the launching intent. The newInstance overloads build intents
 * with a PublicType under "type" and optional "name" and "ID" extras, and createFirstFragment
 * reads them back to pick the product place, class detail, photo view or correction fragment. The
 * activity also listens on the EventBus between onStart and onDestroy and closes its popup when a
 * CompanyEvent arrives.
 */
package com.vallevia.ip.products.activity;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallevia.ip.Information.fragment.ClassDetailFragment;
import com.vallevia.ip.base.BaseFragment;
import com.vallevia.ip.base.BaseFragmentActivity;
import com.vallevia.ip.bean.PublicType;
import com.vallevia.ip.event.CompanyEvent;
import com.vallevia.ip.event.UserEvent;
import com.vallevia.ip.home.fragment.CorrectFragment;
import com.vallevia.ip.products.fragment.IpPlaceNewFragment;
import com.vallevia.ip.products.fragment.PhotoViewFragment;
import com.vallevia.ip.rxjava.rxpopup.RxPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductsActivity extends BaseFragmentActivity {

    public static Intent newInstance(Activity activity, PublicType type) {
        Intent intent = new Intent(activity, ProductsActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public BaseFragment createFirstFragment(Intent intent) {
        // Extras not set by the chosen overload fall back to defaults: name is null and ID is 0,
        // so the type-only overload gives PRODUCTS an id of 0.
        PublicType type = (PublicType) intent.getSerializableExtra("type");
        String name = intent.getStringExtra("name");
        int ID = intent.getIntExtra("ID", 0);
        switch (type) {
            case PRODUCTS:
                return IpPlaceNewFragment.newInstance(ID);
            case CLASSDETAIL:
                return ClassDetailFragment.newInstance(name, ID);
            case PHOTOVIEW:
                return PhotoViewFragment.newInstance(name);
            case IPERROR:
                return CorrectFragment.newInstance(name);
            // Any type other than the four listed yields null.
            default: {
                return null;
            }
        }
    }

    /**
     * The keys here must match those read in createFirstFragment, including the capitalised "ID".
     */
    public static Intent newInstance(Activity activity, PublicType type, String name, int ID) {
        Intent intent = new Intent(activity, ProductsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("ID", ID);
        return intent;
    }

    public static Intent newInstance(Activity activity, PublicType type, String name) {
        Intent intent = new Intent(activity, ProductsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        return intent;
    }

    public static Intent newInstance(Activity activity, PublicType type, int ID) {
        Intent intent = new Intent(activity, ProductsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ID", ID);
        return intent;
    }


    /**
     * Dismissed on CompanyEvent when set; ObjectUtils skips the call while it is null.
     */
    private RxPopup rxPopup;

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this); //解除订阅事件
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent messageEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CompanyEvent messageEvent) {
        if (ObjectUtils.isNotEmpty(rxPopup))
            rxPopup.dismiss();
    }
    /**
     * 在需要接收消息的页面，注册订阅事件
     */
    @Override
    public void onStart() {
        super.onStart();
        // The guard matters because onStart runs on each return to the foreground while
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //订阅
        }
    }
}
