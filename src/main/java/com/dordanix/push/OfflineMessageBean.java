package com.dordanix.push;

/**
 * One offline push message, the entity of an OfflineMessageContainerBean. No caller reads its
 * fields.
 */
public class OfflineMessageBean {
}
