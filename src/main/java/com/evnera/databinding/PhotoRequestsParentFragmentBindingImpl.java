/*
 * Connects the three buttons of photo_requests_parent_fragment to
 * PhotoRequestsParentFragmentBinding. The public constructor lets mapBindings collect the
 * LinearLayout root and the three buttons into a four-slot array. The private constructor casts
 * slots 1 to 3 into the parent's button fields, stores this binding on the root and queues a bind.
 * The layout binds no variables, so that bind only clears the dirty flag that invalidateAll set.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the photo requests menu. It maps 3 ids and binds no expressions.
 */
public class PhotoRequestsParentFragmentBindingImpl extends PhotoRequestsParentFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the mapped ids take slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start with a capital letter, so the fields made from them in the parent do too;
        // the slots 1 to 3 here are the indexes cast below.
        sViewsWithIds.put(com.evnera.R.id.PhotoPermitsButton, 1);
        sViewsWithIds.put(com.evnera.R.id.PhotoRequestsButton, 2);
        sViewsWithIds.put(com.evnera.R.id.YourGivenPermitsButton, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PhotoRequestsParentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the array: one root plus three buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhotoRequestsParentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        // The root must be a LinearLayout, or this cast throws during construction.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag has done its job in mapBindings, so it is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flag ends as 1 instead of all ones and one bind
        // is queued.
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
        synchronized(this) {
            // A queued bind stays reported here until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so this stores nothing and answers true for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No field is observed, so this always answers false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the buttons; the bind only clears the flag under the same lock
            // invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
