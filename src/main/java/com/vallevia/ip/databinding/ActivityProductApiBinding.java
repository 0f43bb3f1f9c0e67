/*
 * Holds typed references to the 26 views of the activity_product_api layout, among them an
 * EditText, two RecyclerViews and two BLTextViews. It offers static factories that inflate the
 * layout or bind a view already inflated from it. The constructor passes the binding component,
 * root and local field count to ViewDataBinding and stores each view in a final field, so the
 * references cannot be reassigned after construction. Overloads without a component use
 * DataBindingUtil's default component and forward to the ones that take it. Those pass
 * R.layout.activity_product_api to ViewDataBinding and cast the result to this type.
 */
package com.vallevia.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.vallevia.ip.R;

public abstract class ActivityProductApiBinding extends ViewDataBinding {
    @NonNull
    public final EditText etNum;
    @NonNull
    public final ImageView imgAdd;
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final ImageView imgDetail;
    @NonNull
    public final ImageView imgSubtract;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llDetail;
    /**
     * llDetail and llDetails are different views, slots 6 and 18 in the implementation, and only
     * the trailing s tells them apart.
     */
    @NonNull
    public final LinearLayout llDetails;
    @NonNull
    public final RelativeLayout rlBg;
    @NonNull
    public final RecyclerView rvPrice;
    @NonNull
    public final RecyclerView rvProduct;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvDetails;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvFree;
    @NonNull
    public final TextView tvFreeNum;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvOne;
    @NonNull
    public final TextView tvOneDiscount;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final BLTextView tvWan;
    @NonNull
    public final BLTextView tvYi;
    /**
     * Parameters are stored in the order given, and the twelve plain TextView parameters sit side
     * by side. Two of them swapped would still compile but put the wrong views in fields such as
     * tvMoney and tvDiscount.
     */
    public ActivityProductApiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etNum, ImageView imgAdd, ImageView imgBg, ImageView imgDetail,
        ImageView imgSubtract, ImageView ivBack, LinearLayout llDetail, LinearLayout llDetails,
        RelativeLayout rlBg, RecyclerView rvPrice, RecyclerView rvProduct,
        RelativeLayout toolbar, TextView tvBuy, TextView tvDetails, TextView tvDiscount,
        TextView tvFree, TextView tvFreeNum, TextView tvMoney, TextView tvNum, TextView tvOne,
        TextView tvOneDiscount, TextView tvRecord, TextView tvTime, TextView tvTitle,
        BLTextView tvWan, BLTextView tvYi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNum = etNum;
        this.imgAdd = imgAdd;
        this.imgBg = imgBg;
        this.imgDetail = imgDetail;
        this.imgSubtract = imgSubtract;
        this.ivBack = ivBack;
        this.llDetail = llDetail;
        this.llDetails = llDetails;
        this.rlBg = rlBg;
        this.rvPrice = rvPrice;
        this.rvProduct = rvProduct;
        this.toolbar = toolbar;
        this.tvBuy = tvBuy;
        this.tvDetails = tvDetails;
        this.tvDiscount = tvDiscount;
        this.tvFree = tvFree;
        this.tvFreeNum = tvFreeNum;
        this.tvMoney = tvMoney;
        this.tvNum = tvNum;
        this.tvOne = tvOne;
        this.tvOneDiscount = tvOneDiscount;
        this.tvRecord = tvRecord;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvWan = tvWan;
        this.tvYi = tvYi;
    }

    public static ActivityProductApiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProductApiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is used to build the new root's layout parameters. The root is added to that
        // parent only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductApiBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks which binding the data binding library creates, and the cast assumes
        // that binding is this type, so the view must come from activity_product_api.
        return (ActivityProductApiBinding)bind(component, view, R.layout.activity_product_api);
    }

    @Deprecated
    @NonNull
    public static ActivityProductApiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityProductApiBinding)inflateInternal(inflater, R.layout.activity_product_api, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProductApiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProductApiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root comes back unattached and without parent-derived layout
        // parameters.
        return (ActivityProductApiBinding)inflateInternal(inflater, R.layout.activity_product_api, null, false, component);
    }
}
