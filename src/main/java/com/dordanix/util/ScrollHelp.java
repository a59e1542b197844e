/*
 * Picks the item with the smallest differ value. On ties the later item wins because the
 * comparison uses <=, and an empty list throws at get(0).
 */
package com.dordanix.util;

import com.zallenex.svga.model.CenterViewItem;

import java.util.List;

public class ScrollHelp {
    public static CenterViewItem getMinDifferItem(List<CenterViewItem> itemHeights) {
        CenterViewItem minDifferItem = itemHeights.get(0);
        for (int i = 0; i < itemHeights.size(); i++) {
            if (itemHeights.get(i).differ <= minDifferItem.differ) {
                minDifferItem = itemHeights.get(i);
            }
        }
        return minDifferItem;
    }
}
