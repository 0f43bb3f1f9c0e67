/*
 * Concrete binding for fragment_vip with no variables or binding expressions. A static table maps
 * fifteen view ids to slots 1 to 15 of a 16-slot array, and slot 0 holds the root
 * NestedScrollView. The public constructor has mapBindings fill that array from the root's
 * hierarchy, and the private one hands the slots to the superclass in its parameter order. Since
 * nothing is bound, executeBindings only clears mDirtyFlags, invalidateAll sets it to 1 and
 * requests a rebind, and hasPendingBindings reports whether it is nonzero.
 */
package com.vallevia.ip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallevia.ip.R;

public class FragmentVipBindingImpl extends FragmentVipBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's slot in the bindings array; mapBindings is sized 16 for these
        // fifteen ids plus the root at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.img_vip, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.tv_equity, 6);
        sViewsWithIds.put(R.id.rv_vip, 7);
        sViewsWithIds.put(R.id.tv_day_count, 8);
        sViewsWithIds.put(R.id.tv_buy, 9);
        sViewsWithIds.put(R.id.tv_xieyi, 10);
        sViewsWithIds.put(R.id.tv_tips, 11);
        sViewsWithIds.put(R.id.tv_vip_privilege, 12);
        sViewsWithIds.put(R.id.rv_privilege, 13);
        sViewsWithIds.put(R.id.tv_api, 14);
        sViewsWithIds.put(R.id.tv_key, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills the 16-slot array that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass's parameter order, not slot order: for example
        // bindings[13] is rv_privilege and fills the third view argument, rvPrivilege. The 0 is
        // the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag left on the root view once mapping has used it.
        this.mboundView0.setTag(null);
        // Records this binding on the root so the binding can be found again from the view.
        setRootTag(root);
        // initialize invalidate flag
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only resets the flags, which
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction or any invalidateAll call until the next executeBindings;
            // the read happens under the same lock as the writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough here: it marks the layout as needing a rebind, and it
                // replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Nothing is observed (local field count 0), so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any variable id; the value is neither stored nor used.
            return true;
         }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
