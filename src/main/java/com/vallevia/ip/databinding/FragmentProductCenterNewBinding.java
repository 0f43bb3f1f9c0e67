/*
 * Exposes the nine id-carrying views of fragment_product_center_new, among them a RecyclerView,
 * through final fields, plus static factories that inflate the layout or bind an existing tree of
 * it. Calls without a component use DataBindingUtil.getDefaultComponent(). Every route ends in
 * ViewDataBinding with R.layout.fragment_product_center_new.
 */
package com.vallevia.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.vallevia.ip.R;

public abstract class FragmentProductCenterNewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBanner;
    @NonNull
    public final LinearLayout llType;
    /**
     * Held as a plain RecyclerView; nothing here sets its adapter, so that is left to the code
     * using the binding.
     */
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final BLTextView tvApi;
    @NonNull
    public final BLTextView tvLixian;
    @NonNull
    public final TextView tvLxk;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvOpenVip;
    @NonNull
    public final BLTextView tvPhone;
    /**
     * Nine views in field-name order; tvLxk, the sixth parameter, is filled from slot 8 of the
     * subclass's array.
     */
    public FragmentProductCenterNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgBanner, LinearLayout llType, RecyclerView rvList, BLTextView tvApi,
        BLTextView tvLixian, TextView tvLxk, TextView tvNum, TextView tvOpenVip,
        BLTextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBanner = imgBanner;
        this.llType = llType;
        this.rvList = rvList;
        this.tvApi = tvApi;
        this.tvLixian = tvLixian;
        this.tvLxk = tvLxk;
        this.tvNum = tvNum;
        this.tvOpenVip = tvOpenVip;
        this.tvPhone = tvPhone;
    }

    /**
     * With no parent, the returned root is detached and must be attached by the caller.
     */
    @NonNull
    public static FragmentProductCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProductCenterNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_center_new, null, false, component);
    }

    /**
     * Routes through the default component, like the one-argument form.
     */
    @NonNull
    public static FragmentProductCenterNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProductCenterNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_center_new, root, attachToRoot, component);
    }

    /**
     * Binds an existing fragment_product_center_new tree with the default component.
     */
    public static FragmentProductCenterNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProductCenterNewBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Narrows the returned ViewDataBinding to this type for the fragment_product_center_new
        // id.
        return (FragmentProductCenterNewBinding)bind(component, view, R.layout.fragment_product_center_new);
    }
}
