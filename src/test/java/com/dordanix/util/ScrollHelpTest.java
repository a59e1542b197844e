package com.dordanix.util;

import static org.junit.Assert.assertEquals;

import com.zallenex.svga.model.CenterViewItem;

import java.util.Arrays;

import org.junit.Test;

public class ScrollHelpTest {

    // The moments feed plays the video of the item nearest the centre; on a tie the lower one.
    @Test
    public void nearestItemWinsAndTheLastOneOnATie() {
        assertEquals(1, ScrollHelp.getMinDifferItem(Arrays.asList(
                new CenterViewItem(0, 40), new CenterViewItem(1, 5), new CenterViewItem(2, 30))).position);
        assertEquals(2, ScrollHelp.getMinDifferItem(Arrays.asList(
                new CenterViewItem(0, 40), new CenterViewItem(1, 5), new CenterViewItem(2, 5))).position);
    }
}
