package com.zallenex.svga.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved accounts of MainFragment4, in the order they were added.
 */
public class UserManager {

    private final List<UserAccount> users = new ArrayList<>();

    public void addUser(UserAccount user) {
        users.add(user);
    }

    public List<UserAccount> getAllUsers() {
        return users;
    }
}
