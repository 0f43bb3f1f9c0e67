/*
 * Data-binding base class for the fragment_vip layout: it holds fifteen non-null view references
 * (two ImageViews, two RecyclerViews and eleven TextViews) that the concrete subclass passes in,
 * and it offers static factories to create the binding. The inflate overloads without a component
 * add DataBindingUtil.getDefaultComponent() and forward to the overloads that take one, and those
 * call ViewDataBinding.inflateInternal with R.layout.fragment_vip. The bind overloads wrap a view
 * that is already inflated, going through ViewDataBinding.bind and casting the result.
 */
package com.vallevia.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevia.ip.R;

public abstract class FragmentVipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final ImageView imgVip;

    @NonNull
    public final RecyclerView rvPrivilege;

    @NonNull
    public final RecyclerView rvVip;

    @NonNull
    public final TextView tvApi;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvDayCount;

    @NonNull
    public final TextView tvEquity;

    @NonNull
    public final TextView tvKey;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvVipPrivilege;

    @NonNull
    public final TextView tvXieyi;

    /**
     * Passes the component, root and local field count up to ViewDataBinding, then stores each
     * view. Eleven parameters share the TextView type, so an argument swapped by the caller would
     * still compile but point a field at the wrong view.
     */
    public FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgHead, ImageView imgVip, RecyclerView rvPrivilege, RecyclerView rvVip,
            TextView tvApi, TextView tvBuy, TextView tvDayCount, TextView tvEquity, TextView tvKey,
            TextView tvLogin, TextView tvName, TextView tvTime, TextView tvTips,
            TextView tvVipPrivilege, TextView tvXieyi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHead = imgHead;
        this.imgVip = imgVip;
        this.rvPrivilege = rvPrivilege;
        this.rvVip = rvVip;
        this.tvApi = tvApi;
        this.tvBuy = tvBuy;
        this.tvDayCount = tvDayCount;
        this.tvEquity = tvEquity;
        this.tvKey = tvKey;
        this.tvLogin = tvLogin;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTips = tvTips;
        this.tvVipPrivilege = tvVipPrivilege;
        this.tvXieyi = tvXieyi;
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers without a custom component use
        // this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters and the caller must attach the view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root view has no parent
        // until the caller adds it, for example as a fragment's content view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip, null, false, component);
    }

    public static FragmentVipBinding bind(@NonNull View view) {
        // Same as the component overload below, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an inflated fragment_vip layout.
        return (FragmentVipBinding) ViewDataBinding.bind(component, view, R.layout.fragment_vip);
    }
}
