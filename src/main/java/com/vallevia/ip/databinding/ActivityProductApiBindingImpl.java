/*
 * Builds the concrete binding for activity_product_api. A static table gives each of 26 view ids a
 * slot from 1 to 26, and mapBindings walks the inflated tree into a 27-entry array with the root
 * at slot 0. The private constructor casts each slot to its view type and hands it to the parent
 * constructor. The layout defines no variables or observed fields, so the dirty flag only tracks a
 * requested rebind. invalidateAll raises it to 1 and schedules a rebind, executeBindings clears it
 * without updating any view, and hasPendingBindings tests it for non-zero, each under a lock on
 * the binding.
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

public class ActivityProductApiBindingImpl extends ActivityProductApiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_bg, 1);
        sViewsWithIds.put(R.id.rl_bg, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_detail, 6);
        sViewsWithIds.put(R.id.tv_free_num, 7);
        sViewsWithIds.put(R.id.tv_free, 8);
        sViewsWithIds.put(R.id.rv_product, 9);
        sViewsWithIds.put(R.id.img_subtract, 10);
        // et_num is given slot 11, so the EditText with that id is read from bindings[11] and
        // stored as etNum. Changing a number here without changing the constructor sends a view to
        // the wrong field.
        sViewsWithIds.put(R.id.et_num, 11);
        sViewsWithIds.put(R.id.img_add, 12);
        sViewsWithIds.put(R.id.tv_wan, 13);
        sViewsWithIds.put(R.id.tv_yi, 14);
        sViewsWithIds.put(R.id.rv_price, 15);
        sViewsWithIds.put(R.id.img_detail, 16);
        sViewsWithIds.put(R.id.tv_record, 17);
        sViewsWithIds.put(R.id.ll_details, 18);
        sViewsWithIds.put(R.id.tv_num, 19);
        sViewsWithIds.put(R.id.tv_time, 20);
        sViewsWithIds.put(R.id.tv_money, 21);
        sViewsWithIds.put(R.id.tv_discount, 22);
        sViewsWithIds.put(R.id.tv_one_discount, 23);
        sViewsWithIds.put(R.id.tv_one, 24);
        sViewsWithIds.put(R.id.tv_details, 25);
        sViewsWithIds.put(R.id.tv_buy, 26);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityProductApiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root slot plus the 26 ids above. sIncludes is null because no included layouts
        // are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The all-ones mDirtyFlags initializer runs between super() and this body, so that value never
     * outlasts construction.
     */
    private ActivityProductApiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base constructor's, not the slot order: etNum is slot 11, imgBg slot 1
        // and tvTitle slot 5. Misplacing two TextView slots compiles but swaps the views. The
        // local field count of 0 agrees with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[13]
            , (com.noober.background.view.BLTextView) bindings[14]
            );
        // Slot 0 is the root LinearLayout, which has no public field and is held only here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to 1. hasPendingBindings then stays true until executeBindings() resets them to
        // 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
