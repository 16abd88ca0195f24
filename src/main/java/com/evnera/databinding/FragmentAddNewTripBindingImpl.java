/*
 * Binds the new-trip form layout: it looks up eight views by id into fixed slots and passes them
 * to the parent, which exposes them as fields. No variables, observed fields or includes exist, so
 * the dirty flag is the only state; the constructor sets it through invalidateAll and the first
 * binding pass clears it.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

public class FragmentAddNewTripBindingImpl extends FragmentAddNewTripBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings places each view it finds in the slot given here, and these slot numbers
        // must match the casts in the private constructor.
        sViewsWithIds.put(R.id.dateFromPickTextView, 1);
        sViewsWithIds.put(R.id.dateFromPickerConstraintLayout, 2);
        sViewsWithIds.put(R.id.dateToPickerConstraintLayout, 3);
        sViewsWithIds.put(R.id.dateToPickerTextView, 4);
        sViewsWithIds.put(R.id.locationPickerConstraintLayout, 5);
        sViewsWithIds.put(R.id.locationTextView, 6);
        sViewsWithIds.put(R.id.toolbarCancelHolder, 7);
        sViewsWithIds.put(R.id.toolbarSaveHolder, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentAddNewTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAddNewTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Slot 0 holds the root; it is kept privately and not exposed through the parent.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the mapping tag from the root, as mapping is finished at this point.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first pass runs; with no expressions that pass only
        // resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the same lock the writers use, so it sees the latest flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variables. The call stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
