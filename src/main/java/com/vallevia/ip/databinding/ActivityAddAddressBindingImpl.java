/*
 * Builds the binding for activity_add_address by finding each view by id and handing it to the
 * parent constructor. sViewsWithIds gives every view id a slot from 1 to 17. mapBindings fills an
 * 18-element array with those views, slot 0 being the root RelativeLayout, and the private
 * constructor casts each slot to its field's type. The layout declares no variables or observable
 * fields, so rebinding only clears the dirty flag and setVariable ignores what it is given.
 */
package com.vallevia.ip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallevia.ip.R;

public class ActivityAddAddressBindingImpl extends ActivityAddAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id's number is its index in the bindings array; for example, R.id.et_detail maps to
        // 8, and bindings[8] is passed as the etDetail argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bg, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.tv_address, 7);
        sViewsWithIds.put(R.id.et_detail, 8);
        sViewsWithIds.put(R.id.ll_choose, 9);
        sViewsWithIds.put(R.id.tv_save, 10);
        sViewsWithIds.put(R.id.rl_choose, 11);
        sViewsWithIds.put(R.id.view_bg, 12);
        sViewsWithIds.put(R.id.img_close, 13);
        sViewsWithIds.put(R.id.wl_province, 14);
        sViewsWithIds.put(R.id.wl_city, 15);
        sViewsWithIds.put(R.id.wl_county, 16);
        sViewsWithIds.put(R.id.tv_sure, 17);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with all bits set, so hasPendingBindings reports true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot, 17, which leaves index 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityAddAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLEditText) bindings[8]
            , (com.noober.background.view.BLEditText) bindings[5]
            , (com.noober.background.view.BLEditText) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[7]
            , (com.noober.background.view.BLTextView) bindings[10]
            , (com.noober.background.view.BLTextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            , (com.contrarywind.view.WheelView) bindings[15]
            , (com.contrarywind.view.WheelView) bindings[16]
            , (com.contrarywind.view.WheelView) bindings[14]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial flag value with 1 and asks for a rebind, so hasPendingBindings
        // stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply to views, so the only work is resetting the flags
        // under the same lock that invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; with no included bindings there is nothing else to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
