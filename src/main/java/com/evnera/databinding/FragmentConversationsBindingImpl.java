/*
 * Concrete binding for the conversations list. Construction maps the tree into eleven slots,
 * passes slots 1 to 10 to the parent in the order of its fields, keeps the root LinearLayout from
 * slot 0, tags the root with this binding and calls invalidateAll. Because there are no variables
 * or observed fields, the dirty-flags word only tracks whether the first pass has run:
 * hasPendingBindings is true until executeBindings zeroes it.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

public class FragmentConversationsBindingImpl extends FragmentConversationsBinding {

    /**
     * Null: the layout has no include tags for other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conversationsRecyclerView, 1);
        sViewsWithIds.put(R.id.emptyConversations, 2);
        sViewsWithIds.put(R.id.membersBtn, 3);
        sViewsWithIds.put(R.id.searchEditText, 4);
        sViewsWithIds.put(R.id.toolbarMoreHolder, 5);
        sViewsWithIds.put(R.id.toolbarTitleTextView, 6);
        sViewsWithIds.put(R.id.unreadViewsNewTextView, 7);
        sViewsWithIds.put(R.id.viewsCounterBadge, 8);
        sViewsWithIds.put(R.id.viewsHolderConstraintLayout, 9);
        sViewsWithIds.put(R.id.viewsRecyclerView, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentConversationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The slot numbers in the casts match sViewsWithIds; moving one without the other hands the
     * parent the wrong view or a failing cast.
     */
    private FragmentConversationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // Slot 0 is the layout root, which must be a LinearLayout for this cast to pass.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that let mapBindings recognise the root.
        this.rootLayout.setTag(null);
        // Lets a later lookup from the root view return this binding rather than creating a second
        // one.
        setRootTag(root);
        // Replaces the all-ones start value with the single 0x1 bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Taken under the same lock that executeBindings uses to clear the word, so a set
                // and a clear never interleave.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero only between construction or invalidateAll and the next executeBindings.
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
        // Nothing is observed, so no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no views to update; it only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
