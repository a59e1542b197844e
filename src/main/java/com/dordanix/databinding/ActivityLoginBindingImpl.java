/*
 * Concrete binding for the login layout: it resolves the root RelativeLayout plus eight child
 * views by id and hands them to ActivityLoginBinding. Changes are tracked in mDirtyFlags, guarded
 * by synchronizing on the instance: bit 0 marks a LoginBean change, bit 1 a full invalidation.
 * invalidateAll and onChangeLoginbean set bits, hasPendingBindings reports them, and
 * executeBindings clears them. No view is written from the bean here.
 */
package com.dordanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordanix.BR;
import com.dordanix.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array built by mapBindings. Slot 0 holds the
     * root, so ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.user_login_qq, 2);
        sViewsWithIds.put(R.id.user_phone, 3);
        sViewsWithIds.put(R.id.user_pwd, 4);
        sViewsWithIds.put(R.id.user_res, 5);
        sViewsWithIds.put(R.id.user_login, 6);
        sViewsWithIds.put(R.id.v_code_login, 7);
        sViewsWithIds.put(R.id.cb, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 entries: slot 0 for the root and slots 1 to 8 for the
        // ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single localFieldId 0
        // handled in onFieldChange; each cast depends on the index given to that id in
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[6]
            , (com.noober.background.view.BLTextView) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[7]
            , (com.dordanix.view.player.PlayerView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on root, so it can be looked
        // up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 and drops any pending bit 0, because a full rebind covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example 0x1 after a bean change or 0x2 after
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (2 == variableId) {
            setLoginbean((com.zallenex.svga.model.LoginBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginbean(@Nullable com.zallenex.svga.model.LoginBean Loginbean) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mLoginbean = Loginbean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LoginBean, so the object is cast to that type before it is
                // checked.
                return onChangeLoginbean((com.zallenex.svga.model.LoginBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginbean(com.zallenex.svga.model.LoginBean Loginbean, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0 and reports true; any other fieldId is
        // ignored and returns false.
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
            // Resets every flag to 0, so hasPendingBindings returns false until the next change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Loginbean
        flag 1 (0x2L): null
    flag mapping end*/
}
