/*
 * Resolves data-binding objects for this module's layouts, using two static tables filled in
 * static initializers. getDataBinder turns an R.layout id into a local constant from 1 to 15
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected string for
 * that layout, and builds the matching binding class. getLayoutId runs the other way, from tag
 * string to R.layout id, through InnerLayoutIdLookup. convertBrIdToString reads names from
 * InnerBrLookup, and collectDependencies names one further mapper. The tag literals in the switch
 * and the keys of layoutIdsByTag must stay identical for both directions to agree.
 */
package com.vallevia.ip;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallevia.ip.databinding.ActivityAddAddressBindingImpl;
import com.vallevia.ip.databinding.ActivityConfirmOrderBindingImpl;
import com.vallevia.ip.databinding.ActivityIntegralBindingImpl;
import com.vallevia.ip.databinding.ActivityIntegralDetailBindingImpl;
import com.vallevia.ip.databinding.ActivityIntegralRecordBindingImpl;
import com.vallevia.ip.databinding.ActivityIntegralRuleBindingImpl;
import com.vallevia.ip.databinding.ActivityIpPlaceBindingImpl;
import com.vallevia.ip.databinding.ActivityMyAddressBindingImpl;
import com.vallevia.ip.databinding.ActivityNewMainBindingImpl;
import com.vallevia.ip.databinding.ActivityProductApiBindingImpl;
import com.vallevia.ip.databinding.ActivityProductOfflineBindingImpl;
import com.vallevia.ip.databinding.ActivityProductSdkBindingImpl;
import com.vallevia.ip.databinding.FragmentProductCenterBindingImpl;
import com.vallevia.ip.databinding.FragmentProductCenterNewBindingImpl;
import com.vallevia.ip.databinding.FragmentVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 rather than 0 because SparseIntArray.get returns 0 for a key
   * it does not hold. getDataBinder reads a result of 0 as "not a layout of this module", so a
   * constant of 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYADDADDRESS = 1;

  private static final int LAYOUT_ACTIVITYCONFIRMORDER = 2;

  private static final int LAYOUT_ACTIVITYINTEGRAL = 3;

  private static final int LAYOUT_ACTIVITYINTEGRALDETAIL = 4;

  private static final int LAYOUT_ACTIVITYINTEGRALRECORD = 5;

  private static final int LAYOUT_ACTIVITYINTEGRALRULE = 6;

  private static final int LAYOUT_ACTIVITYIPPLACE = 7;

  private static final int LAYOUT_ACTIVITYMYADDRESS = 8;

  private static final int LAYOUT_ACTIVITYNEWMAIN = 9;

  private static final int LAYOUT_ACTIVITYPRODUCTAPI = 10;

  private static final int LAYOUT_ACTIVITYPRODUCTOFFLINE = 11;

  private static final int LAYOUT_ACTIVITYPRODUCTSDK = 12;

  private static final int LAYOUT_FRAGMENTPRODUCTCENTER = 13;

  private static final int LAYOUT_FRAGMENTPRODUCTCENTERNEW = 14;

  private static final int LAYOUT_FRAGMENTVIP = 15;

  /**
   * Maps R.layout resource ids to the local constants above. The initial capacity of 15 equals the
   * number of entries put in the static block, and the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Adding a layout needs three things: an entry here, a matching case in the single-view
    // getDataBinder, and its tag in InnerLayoutIdLookup. Missing any one of them makes the lookups
    // disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_address, LAYOUT_ACTIVITYADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order, LAYOUT_ACTIVITYCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral, LAYOUT_ACTIVITYINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_detail, LAYOUT_ACTIVITYINTEGRALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_record, LAYOUT_ACTIVITYINTEGRALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_rule, LAYOUT_ACTIVITYINTEGRALRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip_place, LAYOUT_ACTIVITYIPPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_address, LAYOUT_ACTIVITYMYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_main, LAYOUT_ACTIVITYNEWMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_api, LAYOUT_ACTIVITYPRODUCTAPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_offline, LAYOUT_ACTIVITYPRODUCTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_sdk, LAYOUT_ACTIVITYPRODUCTSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_center, LAYOUT_FRAGMENTPRODUCTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_center_new, LAYOUT_FRAGMENTPRODUCTCENTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A list of one: the data binding library's base-adapters mapper, reported as this mapper's
    // only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not one of this module's layouts. For a known layout it throws
   * instead of returning null if the tag is missing or wrong. Example: R.layout.fragment_vip looks
   * up to 15, the tag must equal "layout/fragment_vip_0", and a FragmentVipBindingImpl is built on
   * that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of other layouts need
      // no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through. A value
      // outside 1 to 15 would skip the switch and reach the final null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDADDRESS: {
          // Calling equals on the literal sends any tag that is not a String, or has different
          // text, to the IllegalArgumentException below, whose message includes the received tag.
          if ("layout/activity_add_address_0".equals(tag)) {
            return new ActivityAddAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMORDER: {
          if ("layout/activity_confirm_order_0".equals(tag)) {
            return new ActivityConfirmOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRAL: {
          if ("layout/activity_integral_0".equals(tag)) {
            return new ActivityIntegralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALDETAIL: {
          if ("layout/activity_integral_detail_0".equals(tag)) {
            return new ActivityIntegralDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALRECORD: {
          if ("layout/activity_integral_record_0".equals(tag)) {
            return new ActivityIntegralRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALRULE: {
          if ("layout/activity_integral_rule_0".equals(tag)) {
            return new ActivityIntegralRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIPPLACE: {
          if ("layout/activity_ip_place_0".equals(tag)) {
            return new ActivityIpPlaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ip_place is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYADDRESS: {
          if ("layout/activity_my_address_0".equals(tag)) {
            return new ActivityMyAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWMAIN: {
          if ("layout/activity_new_main_0".equals(tag)) {
            return new ActivityNewMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTAPI: {
          if ("layout/activity_product_api_0".equals(tag)) {
            return new ActivityProductApiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_api is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTOFFLINE: {
          if ("layout/activity_product_offline_0".equals(tag)) {
            return new ActivityProductOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTSDK: {
          if ("layout/activity_product_sdk_0".equals(tag)) {
            return new ActivityProductSdkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCENTER: {
          if ("layout/fragment_product_center_0".equals(tag)) {
            return new FragmentProductCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCENTERNEW: {
          if ("layout/fragment_product_center_new_0".equals(tag)) {
            return new FragmentProductCenterNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_center_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids the lookup does not hold, where get returned 0.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids without an entry. Only id 0 is present, named "_all" to
    // match BR._all, so any other id returns null.
    String tmpVal = InnerBrLookup.brNamesById.get(localId);
    return tmpVal;
  }

  /**
   * The multi-view overload never builds a binding. It returns null on every path that does not
   * throw, and it throws only when the layout is known and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly, without reaching the HashMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdsByTag.get(tag);
    // Checking for null before unboxing avoids a NullPointerException, so unknown tags also give
    // 0. Example: "layout/activity_integral_0" returns R.layout.activity_integral, while
    // "layout/activity_integral" without the suffix returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the binding-id names in a nested class whose static block fills the array on first use.
   * The private constructor keeps it from being instantiated.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> brNamesById = new SparseArray<String>(1);

    static {
      brNamesById.put(0, "_all");
    }

    private InnerBrLookup() {

    }
  }

  /**
   * Reverse table for getLayoutId, keyed by the same tag strings that getDataBinder compares
   * against. Its capacity of 15 matches its entry count.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(15);

    static {
      layoutIdsByTag.put("layout/activity_add_address_0", R.layout.activity_add_address);
      layoutIdsByTag.put("layout/activity_confirm_order_0", R.layout.activity_confirm_order);
      layoutIdsByTag.put("layout/activity_integral_0", R.layout.activity_integral);
      layoutIdsByTag.put("layout/activity_integral_detail_0", R.layout.activity_integral_detail);
      layoutIdsByTag.put("layout/activity_integral_record_0", R.layout.activity_integral_record);
      layoutIdsByTag.put("layout/activity_integral_rule_0", R.layout.activity_integral_rule);
      layoutIdsByTag.put("layout/activity_ip_place_0", R.layout.activity_ip_place);
      layoutIdsByTag.put("layout/activity_my_address_0", R.layout.activity_my_address);
      layoutIdsByTag.put("layout/activity_new_main_0", R.layout.activity_new_main);
      layoutIdsByTag.put("layout/activity_product_api_0", R.layout.activity_product_api);
      layoutIdsByTag.put("layout/activity_product_offline_0", R.layout.activity_product_offline);
      layoutIdsByTag.put("layout/activity_product_sdk_0", R.layout.activity_product_sdk);
      layoutIdsByTag.put("layout/fragment_product_center_0", R.layout.fragment_product_center);
      layoutIdsByTag.put("layout/fragment_product_center_new_0", R.layout.fragment_product_center_new);
      layoutIdsByTag.put("layout/fragment_vip_0", R.layout.fragment_vip);
    }

    private InnerLayoutIdLookup() {

    }
  }
}
