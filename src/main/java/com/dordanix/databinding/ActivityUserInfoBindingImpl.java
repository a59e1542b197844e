/*
 * Binds a UserInfoBean's nested data object to six text views of an inflated layout through
 * Android data binding. The public constructor collects the layout's views into a 32-slot array,
 * hands them to the superclass, then marks everything dirty. setBean and the two change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, rereads every field of the bean's data and writes the texts. mDirtyFlags is shared between
 * these paths and is read or written only inside synchronized(this).
 */
package com.dordanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordanix.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    /**
     * No included layouts, so mapBindings has no included bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7–31 of the bindings array. Slots 0–6 are absent here; they hold the
     * seven views whose tags the constructor resets.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_title, 7);
        sViewsWithIds.put(2131298541, 8);
        sViewsWithIds.put(2131298543, 9);
        sViewsWithIds.put(2131298961, 10);
        sViewsWithIds.put(2131298448, 11);
        sViewsWithIds.put(2131296861, 12);
        sViewsWithIds.put(2131298363, 13);
        sViewsWithIds.put(2131298972, 14);
        sViewsWithIds.put(2131296446, 15);
        sViewsWithIds.put(2131296642, 16);
        sViewsWithIds.put(2131296702, 17);
        sViewsWithIds.put(2131296701, 18);
        sViewsWithIds.put(2131296703, 19);
        sViewsWithIds.put(2131298376, 20);
        sViewsWithIds.put(2131298973, 21);
        sViewsWithIds.put(2131296403, 22);
        sViewsWithIds.put(2131296401, 23);
        sViewsWithIds.put(2131296407, 24);
        sViewsWithIds.put(2131299060, 25);
        sViewsWithIds.put(2131296588, 26);
        sViewsWithIds.put(2131297063, 27);
        sViewsWithIds.put(2131297532, 28);
        sViewsWithIds.put(2131296564, 29);
        sViewsWithIds.put(2131296414, 30);
        sViewsWithIds.put(2131298148, 31);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * mapBindings walks the root's view tree and fills a 32-slot array, indices 0 to 31, which the
     * private constructor unpacks.
     */
    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: 0 for the bean's data and 1 for the bean,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (com.zallenex.svga.SVGAnimationView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.zallenex.svga.view.NeonTextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            );
        // These tags were used to locate the views during mapBindings; resetting them to null
        // frees the tag.
        this.birthday.setTag(null);
        this.cityTxt.setTag(null);
        this.flContent.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.phoneNumber.setTag(null);
        this.userNickname.setTag(null);
        // invalidateAll sets flag 0x4, so the first executeBindings writes all six texts even
        // before any bean is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than OR replaces the initial all-ones value; 0x4 alone
                // still passes the 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1, the bean, belongs to this layout; any other id returns false so the
        // caller knows it was not applied.
        boolean variableSet = true;
        if (1 == variableId) {
            setBean((com.zallenex.svga.model.UserInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.zallenex.svga.model.UserInfoBean Bean) {
        updateRegistration(1, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the data object and 1 is the
        // bean.
        switch (localFieldId) {
            case 0 :
                return onChangeBeanData((com.zallenex.svga.model.UserInfoBean.DataBean) object, fieldId);
            case 1 :
                return onChangeBean((com.zallenex.svga.model.UserInfoBean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id data binding uses for a change to all properties, marks the data
     * dirty. Returning true tells the caller a rebind is needed.
     */
    private boolean onChangeBeanData(com.zallenex.svga.model.UserInfoBean.DataBean BeanData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for the data object, but it sets the bean's flag 0x2.
     */
    private boolean onChangeBean(com.zallenex.svga.model.UserInfoBean Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together means a change made during binding sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String BeanDataUserWealth = null;
        java.lang.String BeanDataUserBirthday = null;
        java.lang.String BeanDataUserNickname = null;
        java.lang.String BeanDataUserCharm = null;
        com.zallenex.svga.model.UserInfoBean Bean = mBean;
        java.lang.String BeanDataUserPhone = null;
        java.lang.String BeanDataUserCity = null;
        com.zallenex.svga.model.UserInfoBean.DataBean BeanData = null;

        // 0x7 covers all three flags, so any change rereads every field. For example, a data
        // change sets 0x1, and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null bean leaves BeanData null. The data listener is then dropped, and all six
                // texts are set to null.
                if (Bean != null) {
                    // read Bean.data
                    BeanData = Bean.getData();
                }
                // Registering the current data object on each pass keeps the listener on whatever
                // object the bean now returns from getData.
                updateRegistration(0, BeanData);


                if (BeanData != null) {
                    // read Bean.data.userWealth
                    BeanDataUserWealth = BeanData.getUserWealth();
                    // read Bean.data.userBirthday
                    BeanDataUserBirthday = BeanData.getUserBirthday();
                    // read Bean.data.userNickname
                    BeanDataUserNickname = BeanData.getUserNickname();
                    // read Bean.data.userCharm
                    BeanDataUserCharm = BeanData.getUserCharm();
                    // read Bean.data.userPhone
                    BeanDataUserPhone = BeanData.getUserPhone();
                    // read Bean.data.userCity
                    BeanDataUserCity = BeanData.getUserCity();
                }
        }
        // Same mask as above, so texts are written exactly when their values were reread.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthday, BeanDataUserBirthday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityTxt, BeanDataUserCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, BeanDataUserWealth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, BeanDataUserCharm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, BeanDataUserPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNickname, BeanDataUserNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Bean.data
        flag 1 (0x2L): Bean
        flag 2 (0x4L): null
    flag mapping end*/
}
