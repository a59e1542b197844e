/*
 * Wraps one OfflineMessageBean in a public entity field.
 */
package com.dordanix.push;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
