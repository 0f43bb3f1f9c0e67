/*
 * Exposes the 13 views of activity_integral_detail, among them a WebView and a RectImageView, as
 * final non-null fields. It also offers inflate and bind factories for that layout. The overloads
 * without a component argument fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. Those call ViewDataBinding with R.layout.activity_integral_detail and cast the
 * result to this type.
 */
package com.vallevia.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;
import com.vallevia.ip.R;
import com.vallevia.ip.util.RectImageView;

public abstract class ActivityIntegralDetailBinding extends ViewDataBinding {
  @NonNull
  public final RectImageView imgBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final BLTextView tvRecharge;

  @NonNull
  public final BLTextView tvRechargeNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Stores each view exactly as given, so a subclass must pass them in this parameter order. The
   * five TextViews from tvBottom to tvPrice sit next to each other and would swap without any
   * error if misordered.
   */
  public ActivityIntegralDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RectImageView imgBg, ImageView ivBack, RelativeLayout rlBg,
      RelativeLayout toolbar, TextView tvBottom, TextView tvIntegral, TextView tvName,
      TextView tvPhone, TextView tvPrice, BLTextView tvRecharge, BLTextView tvRechargeNo,
      TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.ivBack = ivBack;
    this.rlBg = rlBg;
    this.toolbar = toolbar;
    this.tvBottom = tvBottom;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvRecharge = tvRecharge;
    this.tvRechargeNo = tvRechargeNo;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, left unattached, and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout parameters, and attachToRoot decides whether the new tree is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded as is, and the cast assumes this layout's binding class extends
    // this type.
    return (ActivityIntegralDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_integral_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the caller must attach getRoot() itself.
    return (ActivityIntegralDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_integral_detail, null, false, component);
  }

  public static ActivityIntegralDetailBinding bind(@NonNull View view) {
    // Binds to a view tree already inflated from activity_integral_detail instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding builds for the view.
    return (ActivityIntegralDetailBinding)ViewDataBinding.bind(component, view, R.layout.activity_integral_detail);
  }
}
