/*
 * Maps a layout id and the tag on a layout's root to the binding class for activity_login or
 * activity_user_info, and maps such a tag back to its layout id. Three static tables, filled when
 * the class loads, drive every lookup. INTERNAL_LAYOUT_ID_LOOKUP turns R.layout ids into the local
 * numbers that getDataBinder's switch branches on. LAYOUT_IDS maps root tags to R.layout ids, and
 * BR_KEYS maps BR ids to their names.
 */
package com.dordanix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordanix.databinding.ActivityLoginBindingImpl;
import com.dordanix.databinding.ActivityUserInfoBindingImpl;

import java.util.HashMap;

/**
 * The app's data-binding mapper, as the data-binding compiler would generate it: it finds the
 * binding class of a data-binding layout from the layout id and the root's tag
 * ("layout/&lt;name&gt;_0").
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean that the layout is not one of this mapper's.
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 1;
    private static final int LAYOUT_ACTIVITYUSERINFO = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    }

    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        LAYOUT_IDS.put("layout/activity_login_0", R.layout.activity_login);
        LAYOUT_IDS.put("layout/activity_user_info_0", R.layout.activity_user_info);
    }

    private static final SparseArray<String> BR_KEYS = new SparseArray<>(3);

    static {
        BR_KEYS.put(BR._all, "_all");
        BR_KEYS.put(BR.bean, "bean");
        BR_KEYS.put(BR.loginbean, "loginbean");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, a layout id from outside this app's table gives 0 here, skips the block and
        // ends in a null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYLOGIN:
                    // A known layout whose root carries any other tag throws instead of returning
                    // null.
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUSERINFO:
                    if ("layout/activity_user_info_0".equals(tag)) {
                        return new ActivityUserInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * No layout of this app is a merge layout, so there is nothing to bind from several roots.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_IDS.get(tag);
        // An unknown tag gives 0, the same result as a null tag.
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // A BR id that is not in the table gives null.
        return BR_KEYS.get(localId);
    }
}
