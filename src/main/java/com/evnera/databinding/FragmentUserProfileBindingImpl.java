/*
 * Connects the user profile layout to typed view fields without binding any expressions. The
 * public constructor walks the root with mapBindings into a 19-slot array, using the static
 * id-to-slot table. The private constructor then passes slots 1 to 18 to the superclass in its
 * parameter order and keeps slot 0 as the root. mDirtyFlags is the one field this class changes
 * after construction: invalidateAll sets it and requests a rebind, hasPendingBindings reads it,
 * and executeBindings clears it, each under the instance lock.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for another traveler's profile. It maps 18 ids and binds no expressions.
 */
public class FragmentUserProfileBindingImpl extends FragmentUserProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; mapBindings looks ids up here while it
     * walks the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // Slot 0 is the root; the mapped ids take slots 1 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must match the cast at the same index in the private constructor. For example,
        // contactBtn goes to 2 and is read back as bindings[2], an AppCompatButton, so a mismatch
        // would throw ClassCastException.
        sViewsWithIds.put(com.evnera.R.id.backImageView, 1);
        sViewsWithIds.put(com.evnera.R.id.contactBtn, 2);
        sViewsWithIds.put(com.evnera.R.id.contactConstraintLayout, 3);
        sViewsWithIds.put(com.evnera.R.id.favoriteUserImageView, 4);
        sViewsWithIds.put(com.evnera.R.id.indicator, 5);
        sViewsWithIds.put(com.evnera.R.id.moreImageView, 6);
        sViewsWithIds.put(com.evnera.R.id.photosViewPager, 7);
        sViewsWithIds.put(com.evnera.R.id.userAboutMeTextView, 8);
        sViewsWithIds.put(com.evnera.R.id.userAboutTextView, 9);
        sViewsWithIds.put(com.evnera.R.id.userAgeTextView, 10);
        sViewsWithIds.put(com.evnera.R.id.userITextView, 11);
        sViewsWithIds.put(com.evnera.R.id.userLocationTextView, 12);
        sViewsWithIds.put(com.evnera.R.id.userNameTextView, 13);
        sViewsWithIds.put(com.evnera.R.id.userProfileManNoPhoto, 14);
        sViewsWithIds.put(com.evnera.R.id.userProfileWomenNoPhoto, 15);
        sViewsWithIds.put(com.evnera.R.id.userTripsRecyclerView, 16);
        sViewsWithIds.put(com.evnera.R.id.userTripsTextView, 17);
        sViewsWithIds.put(com.evnera.R.id.userWantsToVisitRecyclerView, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length, the root slot plus 18 ids, so the highest index, 18, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.viewpagerindicator.CirclePageIndicator) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            );
        // The cast requires the layout's root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so bind() can find it again.
        setRootTag(root);
        // Sets the dirty flag and schedules a pass, so hasPendingBindings reports true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method and executeBindings write the field in this class; the starting
                // value of all ones is replaced here during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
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
        // No local field ids exist, so each change falls through to false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since there are no expressions to apply to the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
