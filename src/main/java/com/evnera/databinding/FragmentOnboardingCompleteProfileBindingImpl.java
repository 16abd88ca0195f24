/*
 * Builds the concrete binding for the profile-completion layout by mapping 40 slots: slot 0 is the
 * root, slot 1 is the included toolbar, and slots 2 to 39 are the named views. It keeps no data
 * variables. Its only observed object is the nested toolbar binding, in local field 0. A change on
 * that binding sets a dirty bit here, and each rebind then clears this binding's flags and
 * executes the toolbar's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * each forward to the toolbar as well, so the two bindings stay in step.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnera.BR;
import com.evnera.R;

public class FragmentOnboardingCompleteProfileBindingImpl extends FragmentOnboardingCompleteProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Tells mapBindings that the root view (index 0) holds one include of toolbar_onboarding,
        // whose binding is placed in slot 1 instead of being a plain View.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_onboarding"},
            new int[] {1},
            new int[] {com.evnera.R.layout.toolbar_onboarding});
        // Ids map to slots 2 to 39; slots 0 and 1 are taken by the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appCompatImageView, 2);
        sViewsWithIds.put(R.id.appCompatTextView2, 3);
        sViewsWithIds.put(R.id.nationalityConstraintLayout, 4);
        sViewsWithIds.put(R.id.nationalityTitleTextView, 5);
        sViewsWithIds.put(R.id.nationalityTextView, 6);
        sViewsWithIds.put(R.id.arrowToNationalityImageView, 7);
        sViewsWithIds.put(R.id.view342, 8);
        sViewsWithIds.put(R.id.spokenLanguagesConstraintLayout, 9);
        sViewsWithIds.put(R.id.spokenLanguagesTitleTextView, 10);
        sViewsWithIds.put(R.id.spokenLanguagesTextView, 11);
        sViewsWithIds.put(R.id.arrowToSpokenLanguagesImageView, 12);
        sViewsWithIds.put(R.id.view331, 13);
        sViewsWithIds.put(R.id.heightConstraintLayout, 14);
        sViewsWithIds.put(R.id.heightTitleTextView, 15);
        sViewsWithIds.put(R.id.heightTextView, 16);
        sViewsWithIds.put(R.id.arrowToHeightImageView, 17);
        sViewsWithIds.put(R.id.view346, 18);
        sViewsWithIds.put(R.id.bodyTypeConstraintLayout, 19);
        sViewsWithIds.put(R.id.bodyTypeTitleTextView, 20);
        sViewsWithIds.put(R.id.bodyTypeTextView, 21);
        sViewsWithIds.put(R.id.arrowToBodyTypeImageView, 22);
        sViewsWithIds.put(R.id.view344, 23);
        sViewsWithIds.put(R.id.eyesConstraintLayout, 24);
        sViewsWithIds.put(R.id.eyesTitleTextView, 25);
        sViewsWithIds.put(R.id.eyesTextView, 26);
        sViewsWithIds.put(R.id.arrowToEyesImageView, 27);
        sViewsWithIds.put(R.id.view349, 28);
        sViewsWithIds.put(R.id.hairConstraintLayout, 29);
        sViewsWithIds.put(R.id.hairTitleTextView, 30);
        sViewsWithIds.put(R.id.hairTextView, 31);
        sViewsWithIds.put(R.id.arrowToHairImageView, 32);
        sViewsWithIds.put(R.id.view359, 33);
        sViewsWithIds.put(R.id.aboutMeConstraintLayout, 34);
        sViewsWithIds.put(R.id.aboutMeTitleTextView, 35);
        sViewsWithIds.put(R.id.aboutMeEditText, 36);
        sViewsWithIds.put(R.id.view348, 37);
        sViewsWithIds.put(R.id.onboardingCompleteProfileContinueBtn, 38);
        sViewsWithIds.put(R.id.completeProgressBar, 39);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentOnboardingCompleteProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 40 has to cover the highest slot used (39); a smaller size would leave no
        // room for the last views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingCompleteProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the toolbar binding an observer slot; the order of the casts
        // matches the parent constructor's parameters one to one, for example bindings[34] is the
        // aboutMe container and bindings[1] is the toolbar.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.ProgressBar) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.evnera.databinding.ToolbarOnboardingBinding) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[33]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's layout tag, which is only needed while the tree is being mapped.
        this.rootLayout.setTag(null);
        // Links the toolbar binding to this one, so its rebinds are driven through this binding.
        setContainedBinding(toolbar);
        setRootTag(root);
        // Sets flags to 0x2 and invalidates the toolbar too, so the first pass rebinds both
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; an earlier toolbar bit 0x1 is dropped because
                // invalidate-all already covers it.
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
        // Pending work in the toolbar counts as pending here as well, even when this binding's own
        // flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; any id and value is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar, so any LiveData it observes follows the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.evnera.databinding.ToolbarOnboardingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.evnera.databinding.ToolbarOnboardingBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. For example, flags of 0x2
        // become 0x3, and returning true lets the parent schedule a rebind. Changes to single
        // fields are left to the toolbar itself.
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
            // Flags are cleared under the lock before any work runs, so a change that arrives
            // during the pass sets new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's own bindings, which here are
        // empty.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
