/*
 * Connects the confirm-order screen's inflated view tree to typed view fields. The static table
 * gives each view id a slot, the public constructor has ViewDataBinding.mapBindings fill a 16-slot
 * array from the root, and the private constructor casts each slot and hands it to the superclass.
 * No variables or observables are bound, so the only runtime state is mDirtyFlags: invalidateAll
 * raises it and executeBindings clears it.
 */
package com.vallevia.ip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevia.ip.R;

public class ActivityConfirmOrderBindingImpl extends ActivityConfirmOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots start at 1 because slot 0 holds the root. For example, tv_sure goes to slot 14 and
        // is later cast to BLTextView, so changing a number here means changing the matching cast
        // below.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rl_address, 4);
        sViewsWithIds.put(R.id.tv_add, 5);
        sViewsWithIds.put(R.id.ll_address, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_address, 8);
        sViewsWithIds.put(R.id.tv_top, 9);
        sViewsWithIds.put(R.id.img_bg, 10);
        sViewsWithIds.put(R.id.tv_goods_name, 11);
        sViewsWithIds.put(R.id.tv_num, 12);
        sViewsWithIds.put(R.id.tv_integral, 13);
        sViewsWithIds.put(R.id.tv_sure, 14);
        sViewsWithIds.put(R.id.tv_sure_no, 15);
    }

    public ActivityConfirmOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root plus the 15 ids in the table. It must stay at least one
        // more than the largest slot number listed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // react to. The casts must follow the superclass constructor's parameter order, and slot
        // 0, the root, is passed as a RelativeLayout.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.noober.background.view.BLLinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.noober.background.view.BLTextView) bindings[14]
            , (com.noober.background.view.BLTextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag on this view; setRootTag then marks root with this binding so it can be
        // looked up from the view later.
        this.rlBg.setTag(null);
        setRootTag(root);
        // A new binding reports pending bindings until executeBindings() clears the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, so the initial -1 and the 1 set by
            // invalidateAll both read as dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so executing only marks the binding clean and writes
            // nothing to the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // requestRebind is called after the lock is released, and it is what leads ViewDataBinding
        // to call executeBindings.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change report never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing, so setting a variable does not change the
        // views or the dirty flag.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
