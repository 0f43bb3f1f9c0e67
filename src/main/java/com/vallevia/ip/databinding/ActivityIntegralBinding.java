/*
 * Gives typed, non-null access to the 22 views of the activity_integral layout and creates or
 * attaches bindings for it. Each inflate or bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one.
 * That overload calls ViewDataBinding with R.layout.activity_integral and casts the result to this
 * type. The constructor only stores the views that a subclass pulls from the mapped tree, so the
 * fields are fixed once construction ends.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.vallevia.ip.R;

public abstract class ActivityIntegralBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final BLLinearLayout llIntegral;

  @NonNull
  public final LinearLayout llNone;

  @NonNull
  public final BLLinearLayout llType;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final BLTextView tvMineIntegral;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSoft;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewBg;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The view arguments
   * are stored exactly as passed, so a subclass must supply them in this order. Two neighbouring
   * parameters of the same type, such as rlTop and rlType, would compile if swapped but would
   * point at the wrong views.
   */
  public ActivityIntegralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, ImageView imgBg, ImageView ivBack,
      LinearLayout llEmpty, BLLinearLayout llIntegral, LinearLayout llNone,
      BLLinearLayout llType, RelativeLayout rlBg, RelativeLayout rlTop, RelativeLayout rlType,
      RecyclerView rvList, RecyclerView rvType, RelativeLayout toolbar, TextView tvIntegral,
      BLTextView tvMineIntegral, TextView tvRecord, TextView tvRule, TextView tvSoft,
      TextView tvTitle, TextView tvType, View viewBg) {
    // The base class must be set up with the root and component before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.imgBg = imgBg;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.llIntegral = llIntegral;
    this.llNone = llNone;
    this.llType = llType;
    this.rlBg = rlBg;
    this.rlTop = rlTop;
    this.rlType = rlType;
    this.rvList = rvList;
    this.rvType = rvType;
    this.toolbar = toolbar;
    this.tvIntegral = tvIntegral;
    this.tvMineIntegral = tvMineIntegral;
    this.tvRecord = tvRecord;
    this.tvRule = tvRule;
    this.tvSoft = tvSoft;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewBg = viewBg;
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shortest form: no parent, not attached, and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated tree. With attachToRoot true the tree is
    // also added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed on unchanged, even when it is null. The cast relies on the binding
    // built for R.layout.activity_integral being a subclass of this type.
    return (ActivityIntegralBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_integral, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the new tree detached, so the caller must add getRoot() to a
    // parent, for example through setContentView.
    return (ActivityIntegralBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_integral, null, false, component);
  }

  public static ActivityIntegralBinding bind(@NonNull View view) {
    // Used for a view tree that was already inflated from activity_integral, instead of inflating
    // a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view; the result is cast
    // to this type.
    return (ActivityIntegralBinding)ViewDataBinding.bind(component, view, R.layout.activity_integral);
  }
}
