/*
 * Declares a file-private constant holding the invite code key string.
 */
package com.dordanix.ui.activity.mine

private const val INVITE_CODE_KEY: String = "inviteCode"
