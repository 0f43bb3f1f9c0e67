/*
 * Holds typed references to the thirteen views of the activity_new_main layout, and offers static
 * factories that inflate that layout or bind a view already inflated from it. The constructor
 * passes the binding component, root and local field count to ViewDataBinding and stores each view
 * in a final field. The class is abstract, so a subclass finds the views and passes them in.
 * Overloads without a component use DataBindingUtil's default component and forward to the
 * overloads that take one. Those call ViewDataBinding with the layout id and cast the result back
 * to this type.
 */
package com.vallevia.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevia.ip.R;

public abstract class ActivityNewMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flBase;
    @NonNull
    public final ImageView imgIp;
    @NonNull
    public final ImageView imgMine;
    @NonNull
    public final ImageView imgNews;
    @NonNull
    public final ImageView imgProduct;
    @NonNull
    public final ImageView imgVip;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llIp;
    @NonNull
    public final LinearLayout llMine;
    @NonNull
    public final LinearLayout llNews;
    @NonNull
    public final LinearLayout llProducts;
    @NonNull
    public final LinearLayout llVip;
    @NonNull
    public final View viewline;
    /**
     * The views arrive already found and are only stored, so callers must pass them in exactly
     * this order. With five ImageView and six LinearLayout parameters, a swap still compiles but
     * leaves a field pointing at the wrong view.
     */
    public ActivityNewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flBase, ImageView imgIp, ImageView imgMine, ImageView imgNews,
        ImageView imgProduct, ImageView imgVip, LinearLayout llBottom, LinearLayout llIp,
        LinearLayout llMine, LinearLayout llNews, LinearLayout llProducts, LinearLayout llVip,
        View viewline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBase = flBase;
        this.imgIp = imgIp;
        this.imgMine = imgMine;
        this.imgNews = imgNews;
        this.imgProduct = imgProduct;
        this.imgVip = imgVip;
        this.llBottom = llBottom;
        this.llIp = llIp;
        this.llMine = llMine;
        this.llNews = llNews;
        this.llProducts = llProducts;
        this.llVip = llVip;
        this.viewline = viewline;
    }

    public static ActivityNewMainBinding bind(@NonNull View view) {
        // Forwards to the component overload with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding library which binding to create for the view, and
        // the cast assumes the view was inflated from activity_new_main.
        return (ActivityNewMainBinding)bind(component, view, R.layout.activity_new_main);
    }

    @Deprecated
    @NonNull
    public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityNewMainBinding)inflateInternal(inflater, R.layout.activity_new_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns the inflated root detached, with no layout
        // parameters taken from a parent.
        return (ActivityNewMainBinding)inflateInternal(inflater, R.layout.activity_new_main, null, false, component);
    }
}
