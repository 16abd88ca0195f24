/*
 * Binds the sign-up gender layout, whose FrameLayout root holds a date picker, two preference rows
 * with check images, a continue button, a progress bar and a back image. The public constructor
 * has mapBindings fill a nine-slot array from the view tree. The private constructor passes slots
 * 1 to 8 to the parent's fields in order and keeps slot 0 as the root. There are no variables or
 * observed fields, so the dirty flag only records whether a rebind is due: invalidateAll sets it
 * and executeBindings clears it.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

public class FragmentSignUpGenderBindingImpl extends FragmentSignUpGenderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take the slots after it.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index the private constructor casts; if an id moves
        // without its cast moving too, the cast fails or the parent gets the wrong view.
        sViewsWithIds.put(R.id.datePicker, 1);
        sViewsWithIds.put(R.id.preferMan, 2);
        sViewsWithIds.put(R.id.preferWoman, 3);
        sViewsWithIds.put(R.id.preferredManCheckView, 4);
        sViewsWithIds.put(R.id.preferredWomenCheckView, 5);
        sViewsWithIds.put(R.id.signUpContinue, 6);
        sViewsWithIds.put(R.id.signUpProgressBar, 7);
        sViewsWithIds.put(R.id.toolbarBackButtonImageView, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSignUpGenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight ids above; a smaller count would leave no slot for the
        // highest ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpGenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.DatePicker) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout's tag string from the root before setRootTag records this binding on
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and 0x1 means a full rebind is pending; during construction
                // this replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
