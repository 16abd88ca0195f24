/*
 * Binds the album layout: a root LinearLayout holding an included onboarding toolbar and a
 * recycler view found by id. The included binding is both a contained binding, so invalidation,
 * pending checks, lifecycle owner and binding passes are forwarded to it, and local field 0, whose
 * full-change notice sets dirty bit 0x1 through onChangeToolbar. invalidateAll uses bit 0x2
 * instead, and executeBindings clears both bits before running the toolbar's pending bindings.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnera.BR;
import com.evnera.R;

public class FragmentAlbumBindingImpl extends FragmentAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the included toolbar, a direct child of the root, takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_onboarding"},
            new int[] {1},
            new int[] {R.layout.toolbar_onboarding});
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view takes slot 2, after the toolbar's slot 1; the private constructor
        // reads the same slots.
        sViewsWithIds.put(R.id.albumRecyclerView, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the toolbar binding, handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.evnera.databinding.ToolbarOnboardingBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag; bit 0x1 is kept for toolbar changes.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the toolbar's lifecycle-aware bindings on the same owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.evnera.databinding.ToolbarOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.evnera.databinding.ToolbarOnboardingBinding Toolbar, int fieldId) {
        // Only a change of all properties counts: for example, BR._all with flags at 0 sets them
        // to 0x1 and returns true, while any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar is bound after the flags reset, and on every pass, whichever bits were set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
