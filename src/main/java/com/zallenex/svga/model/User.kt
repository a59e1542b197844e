/*
 * Holds an account's code, avatar, nickname and token as mutable properties.
 */
package com.zallenex.svga.model

data class User(var accCode: String,var accAvatar:String,var accNickname:String,var accToken:String)
