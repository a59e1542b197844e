/*
 * Holds five public Strings filled by position; since every parameter is a String, swapping
 * password and oldPassword at a call site still compiles.
 */
package com.zallenex.svga.model;

public class PreserveResult {
    public String type;
    public String msg;
    public String password;
    public String randomKey;
    public String oldPassword;

    public PreserveResult(String type, String msg, String password, String randomKey, String oldPassword) {
        this.type = type;
        this.msg = msg;
        this.password = password;
        this.randomKey = randomKey;
        this.oldPassword = oldPassword;
    }
}
