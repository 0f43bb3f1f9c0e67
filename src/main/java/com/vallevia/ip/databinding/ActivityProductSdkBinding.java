/*
 * Gives typed, final references to the views of the activity_product_sdk layout, plus static entry
 * points that either inflate that layout or attach to a tree already inflated from it. Each
 * inflate or bind overload without a component passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin. Those twins are the only ones that reach ViewDataBinding with
 * R.layout.activity_product_sdk. The concrete subclass builds the view array and calls the
 * constructor, which only stores the views it is handed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.vallevia.ip.R;

/**
 * Abstract so callers can hold this type while the subclass supplies executeBindings, setVariable
 * and the other binding hooks; every field is final, set once in the constructor and never
 * reassigned.
 */
public abstract class ActivityProductSdkBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final ImageView imgHegui;
    @NonNull
    public final ImageView imgJieru;
    @NonNull
    public final ImageView imgYinsi;
    @NonNull
    public final ImageView imgZhuce;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llDetail;
    @NonNull
    public final LinearLayout llDetails;
    @NonNull
    public final BLLinearLayout llZhuanye;
    @NonNull
    public final BLLinearLayout llZunxiang;
    @NonNull
    public final RelativeLayout rlBg;
    @NonNull
    public final RecyclerView rvZx;
    @NonNull
    public final RecyclerView rvZy;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvFree;
    @NonNull
    public final TextView tvFreeNum;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvYsMore;
    @NonNull
    public final TextView tvZcMore;
    @NonNull
    public final TextView tvZxMoney;
    @NonNull
    public final TextView tvZxNum;
    @NonNull
    public final TextView tvZyMoney;
    @NonNull
    public final TextView tvZyNum;
    /**
     * Parameters arrive in alphabetical field order, not layout order, so the subclass must pass
     * each view in the matching position; swapping two of the same type, such as imgHegui and
     * imgJieru, still compiles but wires the wrong view.
     */
    public ActivityProductSdkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgBg, ImageView imgHegui, ImageView imgJieru, ImageView imgYinsi,
        ImageView imgZhuce, ImageView ivBack, LinearLayout llDetail, LinearLayout llDetails,
        BLLinearLayout llZhuanye, BLLinearLayout llZunxiang, RelativeLayout rlBg,
        RecyclerView rvZx, RecyclerView rvZy, RelativeLayout toolbar, TextView tvBuy,
        TextView tvFree, TextView tvFreeNum, TextView tvMoney, TextView tvNum, TextView tvPhone,
        TextView tvTime, TextView tvTitle, TextView tvYsMore, TextView tvZcMore, TextView tvZxMoney,
        TextView tvZxNum, TextView tvZyMoney, TextView tvZyNum) {
        // Hands the component, root view and count of observed local fields to ViewDataBinding
        // before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBg = imgBg;
        this.imgHegui = imgHegui;
        this.imgJieru = imgJieru;
        this.imgYinsi = imgYinsi;
        this.imgZhuce = imgZhuce;
        this.ivBack = ivBack;
        this.llDetail = llDetail;
        this.llDetails = llDetails;
        this.llZhuanye = llZhuanye;
        this.llZunxiang = llZunxiang;
        this.rlBg = rlBg;
        this.rvZx = rvZx;
        this.rvZy = rvZy;
        this.toolbar = toolbar;
        this.tvBuy = tvBuy;
        this.tvFree = tvFree;
        this.tvFreeNum = tvFreeNum;
        this.tvMoney = tvMoney;
        this.tvNum = tvNum;
        this.tvPhone = tvPhone;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvYsMore = tvYsMore;
        this.tvZcMore = tvZcMore;
        this.tvZxMoney = tvZxMoney;
        this.tvZxNum = tvZxNum;
        this.tvZyMoney = tvZyMoney;
        this.tvZyNum = tvZyNum;
    }

    /**
     * Shortest form: inflates with no parent, so the root gets no parent layout params until it is
     * added somewhere.
     */
    @NonNull
    public static ActivityProductSdkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProductSdkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated root detached, whatever
        // component is passed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_product_sdk, null, false, component);
    }

    /**
     * Use when a parent is at hand so its layout params apply; with attachToRoot true the root is
     * also added to that parent.
     */
    @NonNull
    public static ActivityProductSdkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProductSdkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_product_sdk, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from activity_product_sdk, using the default component.
     */
    public static ActivityProductSdkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductSdkBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding lookup which subclass to build for this view; the cast
        // then narrows the ViewDataBinding it returns.
        return (ActivityProductSdkBinding)bind(component, view, R.layout.activity_product_sdk);
    }
}
