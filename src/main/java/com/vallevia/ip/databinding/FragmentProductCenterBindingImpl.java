/*
 * Concrete binding for fragment_product_center. A static table assigns each of 17 view ids a slot
 * from 1 to 17, mapBindings fills an 18-slot array from the inflated tree, and the private
 * constructor casts the slots into the parent's fields. With no variables or observed fields, the
 * only work after construction is dirty-flag bookkeeping: invalidateAll sets the flag and asks for
 * a rebind, and executeBindings clears it.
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

public class FragmentProductCenterBindingImpl extends FragmentProductCenterBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are numbered in the order they are put here, not alphabetically; the private
     * constructor must read the same numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_banner, 1);
        sViewsWithIds.put(R.id.tv_num, 2);
        sViewsWithIds.put(R.id.tv_phone, 3);
        sViewsWithIds.put(R.id.ll_type, 4);
        sViewsWithIds.put(R.id.tv_api, 5);
        sViewsWithIds.put(R.id.tv_lixian, 6);
        sViewsWithIds.put(R.id.ll_api, 7);
        sViewsWithIds.put(R.id.tv_open_vip, 8);
        sViewsWithIds.put(R.id.ll_ipgsd, 9);
        sViewsWithIds.put(R.id.ll_ipfxhx, 10);
        sViewsWithIds.put(R.id.ll_ipyycj, 11);
        sViewsWithIds.put(R.id.ll_ipzrsb, 12);
        sViewsWithIds.put(R.id.ll_ipdlsb, 13);
        sViewsWithIds.put(R.id.ll_lixian, 14);
        sViewsWithIds.put(R.id.ll_gsdlxk, 15);
        sViewsWithIds.put(R.id.ll_yycjlxk, 16);
        sViewsWithIds.put(R.id.ll_fxfklxk, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * 18 is the 17 ids plus slot 0 for the root; adding an id to the table without raising this
     * count would put its slot outside the array.
     */
    public FragmentProductCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentProductCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An example of the reordering: tvPhone is the last parameter but was put at slot 3, so
        // bindings[3] is cast to BLTextView; llApi and llLixian come from slots 7 and 14 as plain
        // LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.noober.background.view.BLLinearLayout) bindings[17]
            , (com.noober.background.view.BLLinearLayout) bindings[15]
            , (com.noober.background.view.BLLinearLayout) bindings[13]
            , (com.noober.background.view.BLLinearLayout) bindings[10]
            , (com.noober.background.view.BLLinearLayout) bindings[9]
            , (com.noober.background.view.BLLinearLayout) bindings[11]
            , (com.noober.background.view.BLLinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (com.noober.background.view.BLLinearLayout) bindings[16]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[3]
            );
        // The root of fragment_product_center must be a LinearLayout, or this cast fails.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the flag is set and the rebind requested only once every field is
        // assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Nonzero means a rebind is still owed, either from the starting all-ones value or
                // from an invalidateAll since the last executeBindings.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so the id is not checked and true is returned.
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the caller that no field change needs a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
