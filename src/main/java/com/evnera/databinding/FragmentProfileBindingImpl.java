/*
 * Builds the profile binding from an inflated tree whose root is a ScrollView. mapBindings fills
 * an eleven-slot array, slot 0 for the root and slots 1 to 10 for the ids in sViewsWithIds. The
 * constructor casts those slots in the base class's parameter order. It then clears the root's
 * tag, records this binding on it and requests a rebind; with no variables or expressions, each
 * later pass only clears the dirty flag.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for the profile tab. It maps 10 ids and binds no expressions.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // Slot 0 is the root; the mapped ids take slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the base constructor's parameter order; swapping two LinearLayout
        // slots would not fail a cast but would give each field the wrong view.
        sViewsWithIds.put(com.evnera.R.id.myPictures, 1);
        sViewsWithIds.put(com.evnera.R.id.myProfile, 2);
        sViewsWithIds.put(com.evnera.R.id.photoRequests, 3);
        sViewsWithIds.put(com.evnera.R.id.profileImage, 4);
        sViewsWithIds.put(com.evnera.R.id.profileVisitors, 5);
        sViewsWithIds.put(com.evnera.R.id.profileVisitorsBadgeTextView, 6);
        sViewsWithIds.put(com.evnera.R.id.searchPreferences, 7);
        sViewsWithIds.put(com.evnera.R.id.settings, 8);
        sViewsWithIds.put(com.evnera.R.id.support, 9);
        sViewsWithIds.put(com.evnera.R.id.userNameTextView, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten ids; with a smaller size there would be no slot for id slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the plain tag mapBindings used to spot the root view.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so bind() can find it again.
        setRootTag(root);
        // Leaves flag 0x1 set until the requested pass runs executeBindings.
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
            if (mDirtyFlags != 0) {
                // True between construction or invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variables. The call stores nothing and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every call returns false and requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no expression writes to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
