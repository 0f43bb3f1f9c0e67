/*
 * Declares the six view references of activity_my_address, with tvAdd typed as BLTextView, plus
 * static inflate and bind entry points. All of these delegate to ViewDataBinding with this layout
 * id, and the forms without a component use DataBindingUtil's default one.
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

import com.noober.background.view.BLTextView;
import com.vallevia.ip.R;

public abstract class ActivityMyAddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Typed as the background library's BLTextView, so the layout's tv_add must be that class for
   * the subclass cast to succeed.
   */
  @NonNull
  public final BLTextView tvAdd;

  @NonNull
  public final TextView tvTitle;

  /**
   * The superclass keeps the root and the local field count, while these six views are stored once
   * and cannot be replaced.
   */
  public ActivityMyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llEmpty, RecyclerView rvList, RelativeLayout toolbar,
      BLTextView tvAdd, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the root comes back detached and its XML
    // layout params are not resolved against any parent.
    return (ActivityMyAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_address, null, false, component);
  }

  @NonNull
  public static ActivityMyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given and attachToRoot is false, root is used only to build layout params for the
    // inflated root.
    return (ActivityMyAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_address, root, attachToRoot, component);
  }

  public static ActivityMyAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of activity_my_address, because the layout id selects which binding
    // is created.
    return (ActivityMyAddressBinding)ViewDataBinding.bind(component, view, R.layout.activity_my_address);
  }
}
