/*
 * Exposes the views of the my-profile fragment layout as fields, with no data expressions. The
 * static table gives each view id a slot in an array, mapBindings fills that array from the
 * inflated tree, and the private constructor casts each slot and passes it up to
 * FragmentMyProfileBinding. The root ConstraintLayout sits in slot 0 and is kept here. One long,
 * mDirtyFlags, read and written under the instance lock, records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it because nothing
 * in the layout is bound to a variable.
 */
package com.evnera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMyProfileBindingImpl extends FragmentMyProfileBinding {

    /**
     * Null, so mapBindings handles no included layouts for this tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slot 0 is reserved for the root,
        // and the highest slot is 72, which is why the public constructor asks mapBindings for 73
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the bindings[] index cast in the private constructor. If a
        // number here changes without the matching cast, the field gets the wrong view or a
        // ClassCastException.
        sViewsWithIds.put(com.evnera.R.id.toolbarConstraintLayout, 1);
        sViewsWithIds.put(com.evnera.R.id.view_toolbar, 2);
        sViewsWithIds.put(com.evnera.R.id.toolbar, 3);
        sViewsWithIds.put(com.evnera.R.id.toolbarTitleTextView, 4);
        sViewsWithIds.put(com.evnera.R.id.toolbarCancelHolder, 5);
        sViewsWithIds.put(com.evnera.R.id.toolbarCancelTextView, 6);
        sViewsWithIds.put(com.evnera.R.id.toolbarSaveHolder, 7);
        sViewsWithIds.put(com.evnera.R.id.toolbarSaveTextView, 8);
        sViewsWithIds.put(2131231286, 9);
        sViewsWithIds.put(com.evnera.R.id.upgradeToPremiumBtn, 10);
        sViewsWithIds.put(com.evnera.R.id.myProfileLocationPickerConstraintLayout, 11);
        sViewsWithIds.put(com.evnera.R.id.textView12, 12);
        sViewsWithIds.put(com.evnera.R.id.myProfileLocationTextView, 13);
        sViewsWithIds.put(com.evnera.R.id.imageView3, 14);
        sViewsWithIds.put(com.evnera.R.id.view3, 15);
        sViewsWithIds.put(2131231059, 16);
        sViewsWithIds.put(com.evnera.R.id.dateBirthTitleTextView, 17);
        sViewsWithIds.put(com.evnera.R.id.dateBirthTextView, 18);
        sViewsWithIds.put(com.evnera.R.id.arrowImageView, 19);
        sViewsWithIds.put(com.evnera.R.id.view52, 20);
        // Each row from nationality through hair takes five consecutive slots: container, title,
        // value text, arrow image, then a plain View. For example, height uses 31 to 35.
        sViewsWithIds.put(com.evnera.R.id.nationalityConstraintLayout, 21);
        sViewsWithIds.put(com.evnera.R.id.nationalityTitleTextView, 22);
        sViewsWithIds.put(com.evnera.R.id.nationalityTextView, 23);
        sViewsWithIds.put(com.evnera.R.id.arrowToNationalityImageView, 24);
        sViewsWithIds.put(com.evnera.R.id.view342, 25);
        sViewsWithIds.put(com.evnera.R.id.spokenLanguagesConstraintLayout, 26);
        sViewsWithIds.put(com.evnera.R.id.spokenLanguagesTitleTextView, 27);
        sViewsWithIds.put(com.evnera.R.id.spokenLanguagesTextView, 28);
        sViewsWithIds.put(com.evnera.R.id.arrowToSpokenLanguagesImageView, 29);
        sViewsWithIds.put(com.evnera.R.id.view331, 30);
        sViewsWithIds.put(com.evnera.R.id.heightConstraintLayout, 31);
        sViewsWithIds.put(com.evnera.R.id.heightTitleTextView, 32);
        sViewsWithIds.put(com.evnera.R.id.heightTextView, 33);
        sViewsWithIds.put(com.evnera.R.id.arrowToHeightImageView, 34);
        sViewsWithIds.put(com.evnera.R.id.view346, 35);
        sViewsWithIds.put(com.evnera.R.id.bodyTypeConstraintLayout, 36);
        sViewsWithIds.put(com.evnera.R.id.bodyTypeTitleTextView, 37);
        sViewsWithIds.put(com.evnera.R.id.bodyTypeTextView, 38);
        sViewsWithIds.put(com.evnera.R.id.arrowToBodyTypeImageView, 39);
        sViewsWithIds.put(com.evnera.R.id.view344, 40);
        sViewsWithIds.put(com.evnera.R.id.eyesConstraintLayout, 41);
        sViewsWithIds.put(com.evnera.R.id.eyesTitleTextView, 42);
        sViewsWithIds.put(com.evnera.R.id.eyesTextView, 43);
        sViewsWithIds.put(com.evnera.R.id.arrowToEyesImageView, 44);
        sViewsWithIds.put(com.evnera.R.id.view349, 45);
        sViewsWithIds.put(com.evnera.R.id.hairConstraintLayout, 46);
        sViewsWithIds.put(com.evnera.R.id.hairTitleTextView, 47);
        sViewsWithIds.put(com.evnera.R.id.hairTextView, 48);
        sViewsWithIds.put(com.evnera.R.id.arrowToHairImageView, 49);
        sViewsWithIds.put(com.evnera.R.id.view359, 50);
        sViewsWithIds.put(com.evnera.R.id.aboutMeConstraintLayout, 51);
        sViewsWithIds.put(com.evnera.R.id.aboutMeTitleTextView, 52);
        sViewsWithIds.put(com.evnera.R.id.aboutMeEditText, 53);
        sViewsWithIds.put(com.evnera.R.id.view348, 54);
        // The trips and want-to-visit sections each pair an AppCompatButton (57 and 62) with a
        // RecyclerView (58 and 64).
        sViewsWithIds.put(com.evnera.R.id.myTripsConstraintLayout, 55);
        sViewsWithIds.put(com.evnera.R.id.myTripsTitleTextView, 56);
        sViewsWithIds.put(com.evnera.R.id.addNewTripBtn, 57);
        sViewsWithIds.put(com.evnera.R.id.userTripsRecyclerView, 58);
        sViewsWithIds.put(com.evnera.R.id.view345, 59);
        sViewsWithIds.put(com.evnera.R.id.wantToVisitConstraintLayout, 60);
        sViewsWithIds.put(com.evnera.R.id.wantToVisitTitleTextView, 61);
        sViewsWithIds.put(com.evnera.R.id.addLocationBtn, 62);
        sViewsWithIds.put(com.evnera.R.id.view375, 63);
        sViewsWithIds.put(com.evnera.R.id.userWantsVisitRecyclerView, 64);
        sViewsWithIds.put(com.evnera.R.id.statusConstraintLayout, 65);
        sViewsWithIds.put(com.evnera.R.id.statusTitleTextView, 66);
        sViewsWithIds.put(com.evnera.R.id.statusTextView, 67);
        sViewsWithIds.put(2131231832, 68);
        sViewsWithIds.put(2131231772, 69);
        sViewsWithIds.put(com.evnera.R.id.imageView7, 70);
        sViewsWithIds.put(com.evnera.R.id.premiumTextView, 71);
        // The progress bar's slot, 72, is the highest index in the table.
        sViewsWithIds.put(com.evnera.R.id.myProfileProgressBar, 72);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and places the root and every view whose id appears in
     * sViewsWithIds into a 73-element array. The private constructor then unpacks that array.
     */
    public FragmentMyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means no observable fields are tracked. Views are passed in the
     * base constructor's parameter order, not slot order: aboutMeConstraintLayout was given slot
     * 51, so bindings[51] is cast to ConstraintLayout and passed first. A layout view of another
     * type fails its cast here with a ClassCastException.
     */
    private FragmentMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatButton) bindings[62]
            , (androidx.appcompat.widget.AppCompatButton) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[70]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ProgressBar) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[66]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[69]
            , (androidx.recyclerview.widget.RecyclerView) bindings[58]
            , (androidx.recyclerview.widget.RecyclerView) bindings[64]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[61]
            );
        // Slot 0 is the layout root, which is not listed in sViewsWithIds.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapping is done. setRootTag then attaches this binding to
        // the root view so that bind() can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags has already run at this point, so this call
        // replaces it with bit 0 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag this layout uses. It is set under the same lock that
        // hasPendingBindings and executeBindings use, and requestRebind then leaves it to the base
        // class to schedule executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or invalidateAll until executeBindings resets the flags
        // to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every id and value is accepted without being stored, because the layout declares no
     * variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so the empty switch matches
        // nothing and every change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to views, so a rebind only resets the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
