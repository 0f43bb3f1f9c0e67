/*
 * Binds the views of the activity_add_address layout, exposing each as a final field that the
 * constructor sets once. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_add_address. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The class
 * is abstract, so these methods return a subclass built by the data-binding runtime, which passes
 * the looked-up views into this constructor.
 */
package com.vallevia.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.vallevia.ip.R;

public abstract class ActivityAddAddressBinding extends ViewDataBinding {
    @NonNull
    public final BLEditText etDetail;
    @NonNull
    public final BLEditText etName;
    @NonNull
    public final BLEditText etPhone;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llChoose;
    @NonNull
    public final RelativeLayout rlBg;
    @NonNull
    public final RelativeLayout rlChoose;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final BLTextView tvAddress;
    @NonNull
    public final BLTextView tvSave;
    @NonNull
    public final BLTextView tvSure;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewBg;
    @NonNull
    public final WheelView wlCity;
    @NonNull
    public final WheelView wlCounty;
    @NonNull
    public final WheelView wlProvince;

    /**
     * Arguments must arrive in exactly this order, since each is assigned to the field of the same
     * name; a subclass that swaps two of the same type, such as wlCity and wlCounty, still
     * compiles but binds the wrong view.
     */
    public ActivityAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BLEditText etDetail
            , BLEditText etName
            , BLEditText etPhone
            , ImageView imgClose
            , ImageView ivBack
            , LinearLayout llChoose
            , RelativeLayout rlBg
            , RelativeLayout rlChoose
            , RelativeLayout toolbar
            , BLTextView tvAddress
            , BLTextView tvSave
            , BLTextView tvSure
            , TextView tvTitle
            , View viewBg
            , WheelView wlCity
            , WheelView wlCounty
            , WheelView wlProvince
    ) {
        // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.etDetail = etDetail;
        this.etName = etName;
        this.etPhone = etPhone;
        this.imgClose = imgClose;
        this.ivBack = ivBack;
        this.llChoose = llChoose;
        this.rlBg = rlBg;
        this.rlChoose = rlChoose;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvSave = tvSave;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
        this.wlCity = wlCity;
        this.wlCounty = wlCounty;
        this.wlProvince = wlProvince;
    }

    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAddAddressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_address, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the layout gets no parent's layout
        // params and the caller must add getRoot() to a view tree itself.
        return (ActivityAddAddressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_address, null, false, component);
    }

    /**
     * Binds a view that was already inflated from activity_add_address, using the default
     * component.
     */
    public static ActivityAddAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAddAddressBinding)ViewDataBinding.bind(component, view, R.layout.activity_add_address);
    }
}
