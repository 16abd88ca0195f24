/*
 * Connects the inflated filters layout to typed view fields. A static table gives each view id an
 * array slot, the base class's mapBindings fills the slot array from the view tree, and the
 * private constructor casts each slot to the type the parent class expects. The layout binds no
 * variables or expressions, so a dirty flag is the only state: invalidateAll sets it and asks for
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

public class FragmentFiltersBindingImpl extends FragmentFiltersBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.femaleChooseBtn, 1);
        sViewsWithIds.put(R.id.languagePickerConstraintLayout, 2);
        sViewsWithIds.put(R.id.languageTextView, 3);
        sViewsWithIds.put(R.id.maleChooseBtn, 4);
        sViewsWithIds.put(R.id.maxRangeValueTextView, 5);
        sViewsWithIds.put(R.id.minRangeValueTextView, 6);
        sViewsWithIds.put(R.id.rangeBar, 7);
        sViewsWithIds.put(R.id.toolbarCancelHolder, 8);
        sViewsWithIds.put(R.id.toolbarSaveFiltersHolder, 9);
        sViewsWithIds.put(R.id.view, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view class at that id in the layout; a mismatch throws
     * ClassCastException during construction, for example if the view under rangeBar were not a
     * CrystalRangeSeekbar.
     */
    private FragmentFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[10]
            );
        // Slot 0 can only be read after super returns, because Java allows no instance code before
        // the super call. Clearing the root's tag leaves it free for setRootTag to store this
        // binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of the flag with the single bit 0x1 and schedules a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class sits inside a block synchronized on
        // this, so a check from another thread sees the latest value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction or invalidateAll until executeBindings runs. Right after
            // the constructor the flag is 0x1, so this returns true.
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

    /**
     * The count passed to super is 0, so no observable field is registered and a change can never
     * mark anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
