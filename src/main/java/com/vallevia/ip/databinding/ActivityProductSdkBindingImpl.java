/*
 * Builds the concrete binding for activity_product_sdk. The public constructor walks the root view
 * tree once with mapBindings, collecting the root and 28 id-carrying views into a 29-slot array
 * keyed by sViewsWithIds. The private constructor casts each slot to its field type and passes
 * them up. There are no layout variables or observed fields, so setVariable, onFieldChange and
 * executeBindings do no view work; only the dirty flag moves, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.vallevia.ip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallevia.ip.R;

public class ActivityProductSdkBindingImpl extends ActivityProductSdkBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 is kept for the root,
     * which is why numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_bg, 1);
        sViewsWithIds.put(R.id.rl_bg, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_detail, 6);
        sViewsWithIds.put(R.id.tv_free_num, 7);
        sViewsWithIds.put(R.id.tv_free, 8);
        sViewsWithIds.put(R.id.ll_zhuanye, 9);
        sViewsWithIds.put(R.id.tv_zy_num, 10);
        sViewsWithIds.put(R.id.rv_zy, 11);
        sViewsWithIds.put(R.id.tv_zy_money, 12);
        sViewsWithIds.put(R.id.ll_zunxiang, 13);
        sViewsWithIds.put(R.id.tv_zx_num, 14);
        sViewsWithIds.put(R.id.rv_zx, 15);
        sViewsWithIds.put(R.id.tv_zx_money, 16);
        sViewsWithIds.put(R.id.tv_phone, 17);
        sViewsWithIds.put(R.id.img_jieru, 18);
        sViewsWithIds.put(R.id.img_hegui, 19);
        sViewsWithIds.put(R.id.img_yinsi, 20);
        sViewsWithIds.put(R.id.tv_ys_more, 21);
        sViewsWithIds.put(R.id.img_zhuce, 22);
        sViewsWithIds.put(R.id.tv_zc_more, 23);
        sViewsWithIds.put(R.id.ll_details, 24);
        sViewsWithIds.put(R.id.tv_num, 25);
        sViewsWithIds.put(R.id.tv_time, 26);
        sViewsWithIds.put(R.id.tv_money, 27);
        sViewsWithIds.put(R.id.tv_buy, 28);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Slot count 29 is the 28 mapped ids plus the root; with sIncludes null, no included layouts
     * are searched.
     */
    public ActivityProductSdkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityProductSdkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are tracked. Each cast takes its
        // slot from sViewsWithIds: tv_buy was put at 28, so bindings[28] becomes tvBuy. A view of
        // another type at that slot would fail here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[24]
            , (com.noober.background.view.BLLinearLayout) bindings[9]
            , (com.noober.background.view.BLLinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared because it was needed only to
        // identify the layout while mapping.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so running the bindings only clears the flag;
            // afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value, so no caller sees a variable as unknown.
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 1 is the single dirty bit; it replaces whatever was there, including the
            // all-ones starting value.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
