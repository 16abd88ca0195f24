/*
 * Binds the app bar layout, whose root LinearLayout holds two included layouts, and drives their
 * child bindings. Construction maps the view tree into three slots, passes slots 1 and 2 up as the
 * toolbar and content bindings, adopts both as contained bindings and marks everything dirty.
 * Later invalidation, pending checks, lifecycle changes and binding passes handle the own flag
 * first, then forward to both children.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnera.R;

public class AppBarMainBindingImpl extends AppBarMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included layouts are direct children of the root (slot 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot numbers here must match the casts in the private constructor: toolbar_view lands in
        // slot 1 and content_main in slot 2.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_view", "content_main"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar_view, R.layout.content_main});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AppBarMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppBarMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields: the included bindings are joined through setContainedBinding.
        super(bindingComponent, root, 0
            , (com.evnera.databinding.ContentMainBinding) bindings[2]
            , (com.evnera.databinding.ToolbarViewBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of each child, so their rebind requests go through this
        // one.
        setContainedBinding(this.toolbarView);
        setContainedBinding(this.contentMain);
        // Tags the root with this binding so a later bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the children too means the next pass refreshes their views, not only this
        // binding's flag.
        toolbarView.invalidateAll();
        contentMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        if (contentMain.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarView.setLifecycleOwner(lifecycleOwner);
        contentMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before the children run, so an invalidate
            // arriving during the pass sets it again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarView);
        executeBindingsOn(contentMain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
