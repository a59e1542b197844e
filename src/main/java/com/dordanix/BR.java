package com.dordanix;

/**
 * Ids of the variables of the app's data-binding layouts, as the data-binding compiler would
 * generate them. They are the ones of com.weltelor.utopia.svga.BR, which the bound beans share.
 */
public class BR {
    /**
     * The id 0 refers to all bound variables at once.
     */
    public static final int _all = com.weltelor.utopia.svga.BR._all;
    public static final int bean = com.weltelor.utopia.svga.BR.bean;
    public static final int loginbean = com.weltelor.utopia.svga.BR.loginbean;
}
