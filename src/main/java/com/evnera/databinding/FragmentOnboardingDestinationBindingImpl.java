/*
 * Builds the concrete binding for the destination layout by mapping 8 slots: the root at 0, the
 * included toolbar at 1, and six named views at 2 to 7. The toolbar binding is the only observed
 * object, in local field 0. A whole-object change on it sets dirty bit 0x1 and asks for a rebind.
 * Each pass clears this binding's flags and then executes the toolbar's pending bindings.
 * Invalidation, pending checks and lifecycle ownership are forwarded to the toolbar, so both
 * bindings rebind together.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnera.BR;
import com.evnera.R;

public class FragmentOnboardingDestinationBindingImpl extends FragmentOnboardingDestinationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds one include of toolbar_onboarding, and its binding goes into
        // slot 1 rather than a plain View.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_onboarding"},
            new int[] {1},
            new int[] {com.evnera.R.layout.toolbar_onboarding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView, 2);
        sViewsWithIds.put(R.id.onboardingDestinationContinueBtn, 3);
        sViewsWithIds.put(R.id.appCompatTextView2, 4);
        sViewsWithIds.put(R.id.appCompatTextView, 5);
        sViewsWithIds.put(R.id.onboardingDestinationEditText, 6);
        sViewsWithIds.put(R.id.destinationCountriesRecyclerView, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentOnboardingDestinationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers the root, the include and the highest id slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingDestinationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the observer slot for the toolbar; for example, bindings[7]
        // is the country list and bindings[3] is the button.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (com.evnera.databinding.ToolbarOnboardingBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the toolbar binding to this one, so this binding drives its rebinds.
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all, and writing it replaces any pending toolbar bit
                // 0x1.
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
        // Reports work as pending whenever the toolbar has some, even if this binding's flags are
        // 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are kept; every call returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner, so anything it observes is scoped the same
        // way.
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
        // Only BR._all counts as a change. For example, 0x0 becomes 0x1 and true is returned, so a
        // rebind is scheduled; any other field id is ignored.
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
            // Flags are reset before the toolbar runs, so a change made during the pass marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
