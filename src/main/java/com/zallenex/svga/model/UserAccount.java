package com.zallenex.svga.model;

/**
 * One saved account in the "user_data" store of MainFragment4, kept as an element of a JSON
 * array. No caller reads its fields.
 */
public class UserAccount {
}
