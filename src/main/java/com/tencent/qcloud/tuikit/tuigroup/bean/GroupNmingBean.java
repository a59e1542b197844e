package com.tencent.qcloud.tuikit.tuigroup.bean;

/**
 * One row of the group-naming list: an image id and a name, both shown as text.
 */
public class GroupNmingBean {
    private final String imageId;
    private final String name;

    public GroupNmingBean(String imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }

    public String getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }
}
