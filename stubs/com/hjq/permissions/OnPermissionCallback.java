// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served by any registry
// here): what a request reports.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The granted ones; allGranted when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The denied ones; never when they may not be asked for again. */
    void onDenied(List<String> permissions, boolean never);
}
