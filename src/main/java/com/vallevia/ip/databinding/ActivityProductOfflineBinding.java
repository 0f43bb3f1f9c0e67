/*
 * Holds typed references to the ten views of the activity_product_offline layout, and offers
 * static factories that inflate it or bind an already inflated view. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding, then stores each view in a
 * final field. Overloads without a component supply DataBindingUtil's default one and call the
 * overloads that take it. Those hand R.layout.activity_product_offline to ViewDataBinding and cast
 * the result to this type.
 */
package com.vallevia.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevia.ip.R;

public abstract class ActivityProductOfflineBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final ImageView imgDetail;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlBg;
    @NonNull
    public final RelativeLayout rlEdit;
    /**
     * In the implementation this NestedScrollView is slot 0, the layout's root view.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvGet;
    @NonNull
    public final TextView tvTitle;
    /**
     * Three RelativeLayout parameters (rlBg, rlEdit, toolbar) share a type, and two TextViews come
     * last, so only the argument order keeps them apart.
     */
    public ActivityProductOfflineBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText etPhone, ImageView imgBg, ImageView imgDetail,
        ImageView ivBack, RelativeLayout rlBg, RelativeLayout rlEdit,
        NestedScrollView scrollView, RelativeLayout toolbar, TextView tvGet, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhone = etPhone;
        this.imgBg = imgBg;
        this.imgDetail = imgDetail;
        this.ivBack = ivBack;
        this.rlBg = rlBg;
        this.rlEdit = rlEdit;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvGet = tvGet;
        this.tvTitle = tvTitle;
    }

    public static ActivityProductOfflineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProductOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters, and the view joins it only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductOfflineBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the data binding library choose the binding. The cast expects this
        // type, so the view must come from activity_product_offline.
        return (ActivityProductOfflineBinding)bind(component, view, R.layout.activity_product_offline);
    }

    @Deprecated
    @NonNull
    public static ActivityProductOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityProductOfflineBinding)inflateInternal(inflater, R.layout.activity_product_offline, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProductOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProductOfflineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityProductOfflineBinding)inflateInternal(inflater, R.layout.activity_product_offline, null, false, component);
    }
}
