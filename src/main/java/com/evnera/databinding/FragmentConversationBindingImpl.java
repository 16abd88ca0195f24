/*
 * Concrete binding for the conversation screen. Its public constructor runs mapBindings over the
 * inflated tree; the private one hands slots 1 to 10 to the abstract parent in field order and
 * keeps slot 0, the root LinearLayout, for itself. With no variables and no observed fields, the
 * only state is the dirty-flags word. invalidateAll sets it and executeBindings clears it, each
 * under a lock on this binding, so hasPendingBindings reports true from construction until the
 * first binding pass has run.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

public class FragmentConversationBindingImpl extends FragmentConversationBinding {

    /**
     * Null because this layout includes no other binding layout, so mapBindings fills no slot with
     * a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.attachmentImageView, 1);
        sViewsWithIds.put(R.id.attachmentProgressBar, 2);
        sViewsWithIds.put(R.id.attachmentsRecyclerView, 3);
        sViewsWithIds.put(R.id.conversationRecyclerView, 4);
        sViewsWithIds.put(R.id.messageEditText, 5);
        sViewsWithIds.put(R.id.moreImageView, 6);
        sViewsWithIds.put(R.id.sendMessageImageView, 7);
        sViewsWithIds.put(R.id.toolbarBackButtonImageView, 8);
        sViewsWithIds.put(R.id.userNameToolbarTextView, 9);
        sViewsWithIds.put(R.id.userToolbarImageView, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled slot array; the casts below fail with ClassCastException if a view in the
     * layout changes type without this list changing with it.
     */
    private FragmentConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        // Slot 0 always holds the root, so this cast assumes the layout's top view is a
        // LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that marked the root during mapping, since the view has now been
        // matched.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on that view
        // returns this instance instead of building a new one.
        setRootTag(root);
        // The field initializer set all 64 flag bits after super returned; this call narrows them
        // to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass instead of running one now; the flag set above is what the pass clears.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending, and there is no nested binding to ask as well.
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
        // Returning false tells the library no rebind is needed; the local field count is 0, so no
        // field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
