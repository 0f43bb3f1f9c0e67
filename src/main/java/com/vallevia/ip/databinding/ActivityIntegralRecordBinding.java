/*
 * Holds the seven views of the activity_integral_record layout, including a SmartRefreshLayout
 * that wraps the refresh behaviour and a RecyclerView for the list. It provides inflate and bind
 * factories for that layout. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads. Those call
 * ViewDataBinding with R.layout.activity_integral_record and cast the result to this type.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallevia.ip.R;

public abstract class ActivityIntegralRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srfLoading;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored as given, so whichever subclass maps the tree must supply them in this
   * order and with these types.
   */
  public ActivityIntegralRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llEmpty, RelativeLayout rlBg, RecyclerView rvList,
      SmartRefreshLayout srfLoading, RelativeLayout toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.rlBg = rlBg;
    this.rvList = rvList;
    this.srfLoading = srfLoading;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityIntegralRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, left unattached, and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the new tree is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded even when null, and the cast assumes the binding built for this
    // layout extends this type.
    return (ActivityIntegralRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_integral_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree stays detached, so the caller must attach getRoot() itself.
    return (ActivityIntegralRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_integral_record, null, false, component);
  }

  public static ActivityIntegralRecordBinding bind(@NonNull View view) {
    // Used when the activity_integral_record tree already exists and only needs a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view.
    return (ActivityIntegralRecordBinding)ViewDataBinding.bind(component, view, R.layout.activity_integral_record);
  }
}
