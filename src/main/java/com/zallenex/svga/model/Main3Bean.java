package com.zallenex.svga.model;

/**
 * Held by the moments tab (MainFragment3) as an empty default; no caller reads it.
 */
public class Main3Bean {
}
