/*
 * Stores User records as JSON strings in one string set under the "users" key of a private
 * SharedPreferences file. saveUser replaces any stored record with the same accCode. clearUser
 * drops records by accToken and rewrites the whole set. getUsers decodes every entry and sorts by
 * accToken in descending order.
 */
package com.dordanix.ui.activity.Contact

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.google.gson.Gson
import com.zallenex.svga.model.User

class UserPreferences(context: Context) {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    // 保存或更新用户
    fun saveUser(user: User) {
        // The set from getStringSet is copied before editing, because Android does not allow
        // changes to the set it returns.
        val users = sharedPreferences.getStringSet("users", mutableSetOf())?.toMutableSet() ?: mutableSetOf()
        // Each entry is decoded to compare accCode, and only the first match is removed.
        val existingUser = users.find { it-> gson.fromJson(it, User::class.java).accCode == user.accCode }
        existingUser?.let { users.remove(it) } // 移除已存在的用户
        users.add(gson.toJson(user)) // 保存新的用户数据
        sharedPreferences.edit {
            putStringSet("users", users)
        }
    }

    // 获取所有用户
    fun getUsers(): List<User> {
        val userSet = sharedPreferences.getStringSet("users", emptySet()) ?: emptySet()
        return userSet.map { gson.fromJson(it, User::class.java) }.sortedByDescending { it.accToken }
    }

    // 删除指定用户
    fun clearUser(accToken: String) {
        val users = getUsers().toMutableList()
        users.removeIf { it.accToken == accToken } // 移除指定 accToken 的用户
        saveUsers(users)
    }

    // 保存用户列表
    private fun saveUsers(users: List<User>) {
        // toSet merges records whose JSON is identical.
        val userSet = users.map { gson.toJson(it) }.toSet()
        sharedPreferences.edit {
            putStringSet("users", userSet)
        }
    }
}
