/*
 * Builds the activity_integral binding from an inflated tree. The static table gives each id a
 * slot, mapBindings fills a 23-entry array from the root, and the private constructor casts those
 * slots into the superclass fields while keeping slot 0, the root LinearLayout, as mboundView0. No
 * variables or observables are bound, so the only state is mDirtyFlags, guarded by this object's
 * lock. invalidateAll sets it to 1 and asks for a rebind, and executeBindings sets it back to 0.
 */
package com.vallevia.ip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevia.ip.R;

public class ActivityIntegralBindingImpl extends ActivityIntegralBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 22 in table order. For example, rv_list takes slot 18 and is passed
        // as rvList, the twelfth view argument below.
        sViewsWithIds.put(R.id.rl_bg, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_record, 5);
        sViewsWithIds.put(R.id.tv_rule, 6);
        sViewsWithIds.put(R.id.coordinator, 7);
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.rl_top, 9);
        sViewsWithIds.put(R.id.img_bg, 10);
        sViewsWithIds.put(R.id.tv_mine_integral, 11);
        sViewsWithIds.put(R.id.rl_type, 12);
        sViewsWithIds.put(R.id.ll_type, 13);
        sViewsWithIds.put(R.id.tv_type, 14);
        sViewsWithIds.put(R.id.ll_integral, 15);
        sViewsWithIds.put(R.id.tv_integral, 16);
        sViewsWithIds.put(R.id.tv_soft, 17);
        sViewsWithIds.put(R.id.rv_list, 18);
        sViewsWithIds.put(R.id.ll_empty, 19);
        sViewsWithIds.put(R.id.ll_none, 20);
        sViewsWithIds.put(R.id.rv_type, 21);
        sViewsWithIds.put(R.id.view_bg, 22);
    }
    /**
     * The root LinearLayout has no field in the superclass, so it is held here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIntegralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root's slot 0 plus the 22 ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match ActivityIntegralBinding's constructor parameters one for one.
        // Swapping two slots of the same type, such as two TextViews, would still compile but
        // would bind the wrong views.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (com.noober.background.view.BLLinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (com.noober.background.view.BLLinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (com.noober.background.view.BLTextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root LinearLayout's tag lets setRootTag then record this binding on root
        // for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings stays true until executeBindings() runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that writes it, so a concurrent invalidateAll
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // This call is made after the lock is released.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, so the views are never affected.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
