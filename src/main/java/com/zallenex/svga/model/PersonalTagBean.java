/*
 * Pairs a title with a type string; both are set by the constructor but stay publicly writable.
 */
package com.zallenex.svga.model;

import androidx.databinding.BaseObservable;

public class PersonalTagBean extends BaseObservable {
    public String title;
    public String type; //type 0  是标签

    public PersonalTagBean(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
