/*
 * Holds final references to the 17 id-carrying views of fragment_product_center, plus the static
 * ways to obtain them: inflate a new tree, optionally under a parent, or bind to a tree already
 * inflated from that layout. The inflate and bind overloads that take no component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Only those deprecated overloads
 * reach ViewDataBinding with the layout id. The subclass fills the fields through the constructor.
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

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.vallevia.ip.R;

/**
 * Several fields are typed BLLinearLayout or BLTextView rather than the plain widgets, so code
 * reading them gets those subclasses directly without casting.
 */
public abstract class FragmentProductCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgBanner;
    @NonNull
    public final LinearLayout llApi;
    @NonNull
    public final BLLinearLayout llFxfklxk;
    @NonNull
    public final BLLinearLayout llGsdlxk;
    @NonNull
    public final BLLinearLayout llIpdlsb;
    @NonNull
    public final BLLinearLayout llIpfxhx;
    @NonNull
    public final BLLinearLayout llIpgsd;
    @NonNull
    public final BLLinearLayout llIpyycj;
    @NonNull
    public final BLLinearLayout llIpzrsb;
    @NonNull
    public final LinearLayout llLixian;
    @NonNull
    public final LinearLayout llType;
    @NonNull
    public final BLLinearLayout llYycjlxk;
    @NonNull
    public final BLTextView tvApi;
    @NonNull
    public final BLTextView tvLixian;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvOpenVip;
    @NonNull
    public final BLTextView tvPhone;
    /**
     * Seventeen views arrive in field-name order, and the subclass reorders its slot array to
     * match; for example, llFxfklxk is the third parameter but is taken from slot 17.
     */
    public FragmentProductCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgBanner, LinearLayout llApi, BLLinearLayout llFxfklxk,
         BLLinearLayout llGsdlxk, BLLinearLayout llIpdlsb, BLLinearLayout llIpfxhx,
         BLLinearLayout llIpgsd, BLLinearLayout llIpyycj, BLLinearLayout llIpzrsb,
         LinearLayout llLixian, LinearLayout llType, BLLinearLayout llYycjlxk, BLTextView tvApi,
         BLTextView tvLixian, TextView tvNum, TextView tvOpenVip,
         BLTextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBanner = imgBanner;
        this.llApi = llApi;
        this.llFxfklxk = llFxfklxk;
        this.llGsdlxk = llGsdlxk;
        this.llIpdlsb = llIpdlsb;
        this.llIpfxhx = llIpfxhx;
        this.llIpgsd = llIpgsd;
        this.llIpyycj = llIpyycj;
        this.llIpzrsb = llIpzrsb;
        this.llLixian = llLixian;
        this.llType = llType;
        this.llYycjlxk = llYycjlxk;
        this.tvApi = tvApi;
        this.tvLixian = tvLixian;
        this.tvNum = tvNum;
        this.tvOpenVip = tvOpenVip;
        this.tvPhone = tvPhone;
    }

    /**
     * Inflates fragment_product_center detached; for a fragment's view, the three-argument form
     * with the container and false lets the container's layout params apply.
     */
    @NonNull
    public static FragmentProductCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProductCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent, attachToRoot has no effect and the root keeps only its own
        // attributes.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_center, null, false, component);
    }

    @NonNull
    public static FragmentProductCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the returned binding's root is already a child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProductCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_center, root, attachToRoot, component);
    }

    /**
     * Use for a view inflated from fragment_product_center without going through this class.
     */
    public static FragmentProductCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProductCenterBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The component is forwarded as is, null included, to the binding lookup for this layout
        // id.
        return (FragmentProductCenterBinding)bind(component, view, R.layout.fragment_product_center);
    }
}
