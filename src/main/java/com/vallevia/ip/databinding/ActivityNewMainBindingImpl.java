/*
 * Builds the concrete binding for activity_new_main. A static table gives each view id a slot,
 * ViewDataBinding's mapBindings fills a slot array from the inflated tree, and the private
 * constructor hands the slots to the parent constructor. The layout has no variables or observed
 * fields, so the single dirty flag records only whether a rebind was requested. invalidateAll sets
 * it to 1 and schedules a rebind, executeBindings sets it back to 0 without touching any view, and
 * hasPendingBindings reports whether it is non-zero. These three methods read and write the flag
 * inside blocks synchronized on the binding.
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

public class ActivityNewMainBindingImpl extends ActivityNewMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is kept for the root, so ids start at 1. For example img_ip maps to 9, so the
        // ImageView with that id lands in bindings[9] and becomes imgIp.
        sViewsWithIds.put(R.id.fl_base, 1);
        sViewsWithIds.put(R.id.ll_bottom, 2);
        sViewsWithIds.put(R.id.ll_ip, 3);
        sViewsWithIds.put(R.id.ll_products, 4);
        sViewsWithIds.put(R.id.ll_vip, 5);
        sViewsWithIds.put(R.id.ll_news, 6);
        sViewsWithIds.put(R.id.ll_mine, 7);
        sViewsWithIds.put(R.id.viewline, 8);
        sViewsWithIds.put(R.id.img_ip, 9);
        sViewsWithIds.put(R.id.img_product, 10);
        sViewsWithIds.put(R.id.img_vip, 11);
        sViewsWithIds.put(R.id.img_news, 12);
        sViewsWithIds.put(R.id.img_mine, 13);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityNewMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the root slot plus the 13 ids mapped above. sIncludes is null because the
        // table lists no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The mDirtyFlags initializer runs after super() returns and before this body, so its all-ones
     * start value is replaced by the invalidateAll call at the end.
     */
    private ActivityNewMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the slots come out of
        // sequence: imgIp is slot 9 and imgMine is slot 13. The 0 is the local field count, which
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Slot 0 is the layout's root RelativeLayout, which gets no public field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings returns true until executeBindings() clears it.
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
        // No observed fields are tracked, so no change notification ever marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
