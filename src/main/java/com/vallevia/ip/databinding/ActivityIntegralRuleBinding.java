/*
 * Declares the four view references of activity_integral_rule and the static entry points that
 * inflate that layout or attach to an already inflated copy. Each overload without a component
 * fills in DataBindingUtil's default one and delegates to ViewDataBinding with this layout id,
 * which builds the concrete binding that supplies the views.
 */
package com.vallevia.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallevia.ip.R;

public abstract class ActivityIntegralRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass in the views they found, and the final fields keep them fixed for the life of
   * the binding.
   */
  public ActivityIntegralRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlBg, RelativeLayout toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlBg = rlBg;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityIntegralRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityIntegralRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_integral_rule, null, false, component);
  }

  @NonNull
  public static ActivityIntegralRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which LayoutInflater then
    // requires to be non-null.
    return (ActivityIntegralRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_integral_rule, root, attachToRoot, component);
  }

  public static ActivityIntegralRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_integral_rule, because the layout id tells
    // ViewDataBinding which binding to build for it.
    return (ActivityIntegralRuleBinding)ViewDataBinding.bind(component, view, R.layout.activity_integral_rule);
  }
}
