package com.tencent.qcloud.tuikit.tuigroup.interfaces;

/**
 * The group profile view as the naming-review page holds it (GroupInfoLayout carries this mark).
 * The page asks nothing of it, so it declares nothing.
 */
public interface IGroupNamingState {
}
