/*
 * Pairs a position with a differ value, both set through the constructor.
 */
package com.zallenex.svga.model;

public class CenterViewItem {
    public int position;
    public int differ;
    public CenterViewItem(int position, int differ) {
        this.position = position;
        this.differ = differ;
    }
}
