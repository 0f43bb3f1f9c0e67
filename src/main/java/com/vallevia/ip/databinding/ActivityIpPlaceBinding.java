/*
 * Declares the 26 view references of activity_ip_place and the static ways to obtain them, either
 * by inflating the layout or by attaching to an inflated root. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. The data binding library therefore chooses the concrete binding that fills
 * these fields from the layout id. The forms without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.vallevia.ip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevia.ip.R;

public abstract class ActivityIpPlaceBinding extends ViewDataBinding {
  /**
   * One of three RecyclerView references, along with recyclerView and typeList; this binding sets
   * no adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDgzz;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final LinearLayout llSum;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llZfb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvApi;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyEnd;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvSumEnd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final RecyclerView typeList;

  /**
   * A plain WebView reference, and this binding loads no content into it.
   */
  @NonNull
  public final WebView webDetails;

  /**
   * Parameters come in alphabetical field order, and the subclass must pass views in exactly that
   * order. Neighbouring parameters of the same type, such as tvMoney and tvMoneyEnd, would take
   * each other's view without any compile error if swapped.
   */
  public ActivityIpPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentList, ImageView imgDetail, ImageView ivBack, LinearLayout llBottom,
      LinearLayout llDgzz, LinearLayout llPayType, LinearLayout llSum, LinearLayout llWx,
      LinearLayout llZfb, RecyclerView recyclerView, RelativeLayout rlTop, TextView tvApi,
      TextView tvDescription, TextView tvDiscount, TextView tvMoney, TextView tvMoneyEnd,
      TextView tvNumber, TextView tvPay, TextView tvPhone, TextView tvSearch, TextView tvSum,
      TextView tvSumEnd, TextView tvTitle, TextView tvYear, RecyclerView typeList,
      WebView webDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentList = contentList;
    this.imgDetail = imgDetail;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.llDgzz = llDgzz;
    this.llPayType = llPayType;
    this.llSum = llSum;
    this.llWx = llWx;
    this.llZfb = llZfb;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.tvApi = tvApi;
    this.tvDescription = tvDescription;
    this.tvDiscount = tvDiscount;
    this.tvMoney = tvMoney;
    this.tvMoneyEnd = tvMoneyEnd;
    this.tvNumber = tvNumber;
    this.tvPay = tvPay;
    this.tvPhone = tvPhone;
    this.tvSearch = tvSearch;
    this.tvSum = tvSum;
    this.tvSumEnd = tvSumEnd;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.typeList = typeList;
    this.webDetails = webDetails;
  }

  @NonNull
  public static ActivityIpPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was set through DataBindingUtil, and it is null if none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIpPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params are not resolved and the caller
    // attaches the root itself.
    return (ActivityIpPlaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ip_place, null, false, component);
  }

  @NonNull
  public static ActivityIpPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIpPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root, and the returned binding still refers to
    // the newly inflated views.
    return (ActivityIpPlaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ip_place, root, attachToRoot, component);
  }

  public static ActivityIpPlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIpPlaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of activity_ip_place, since the layout id decides
    // which binding class is built.
    return (ActivityIpPlaceBinding)ViewDataBinding.bind(component, view, R.layout.activity_ip_place);
  }
}
