package com.dordanix.view.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * For views and helpers that need the Activity behind their Context.
 */
public interface ActivityAction {

    Context getContext();

    /**
     * The Activity the context is or wraps, or null when there is none (an application context).
     */
    default Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
