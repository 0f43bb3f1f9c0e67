/*
 * Binds the views of the activity_confirm_order layout, keeping each as a final field that the
 * constructor sets once. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_confirm_order. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). Being abstract, the class is only instantiated
 * through a runtime-built subclass, which looks up the views and passes them to the constructor.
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

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.vallevia.ip.R;

public abstract class ActivityConfirmOrderBinding extends ViewDataBinding {
    @NonNull
    public final BLImageView imgBg;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llAddress;
    @NonNull
    public final BLLinearLayout rlAddress;
    @NonNull
    public final RelativeLayout rlBg;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvGoodsName;
    @NonNull
    public final TextView tvIntegral;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final BLTextView tvSure;
    @NonNull
    public final BLTextView tvSureNo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTop;

    /**
     * Parameter order must match what the subclass passes; many neighbours share the type
     * TextView, so swapping, say, tvName and tvNum would still compile and wire the wrong view.
     */
    public ActivityConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BLImageView imgBg
            , ImageView ivBack
            , LinearLayout llAddress
            , BLLinearLayout rlAddress
            , RelativeLayout rlBg
            , RelativeLayout toolbar
            , TextView tvAdd
            , TextView tvAddress
            , TextView tvGoodsName
            , TextView tvIntegral
            , TextView tvName
            , TextView tvNum
            , BLTextView tvSure
            , BLTextView tvSureNo
            , TextView tvTitle
            , TextView tvTop
    ) {
        // Passes _localFieldCount to ViewDataBinding before any field is assigned, as Java
        // requires the super call to run first.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBg = imgBg;
        this.ivBack = ivBack;
        this.llAddress = llAddress;
        this.rlAddress = rlAddress;
        this.rlBg = rlBg;
        this.toolbar = toolbar;
        this.tvAdd = tvAdd;
        this.tvAddress = tvAddress;
        this.tvGoodsName = tvGoodsName;
        this.tvIntegral = tvIntegral;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvSure = tvSure;
        this.tvSureNo = tvSureNo;
        this.tvTitle = tvTitle;
        this.tvTop = tvTop;
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityConfirmOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_confirm_order, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityConfirmOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_confirm_order, null, false, component);
    }

    /**
     * Wraps an existing view inflated from activity_confirm_order rather than inflating a new one.
     */
    public static ActivityConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityConfirmOrderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityConfirmOrderBinding)ViewDataBinding.bind(component, view, R.layout.activity_confirm_order);
    }
}
