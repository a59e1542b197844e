// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): why an animation could not be loaded.
package com.zallenex.svga.exception;

public class SVGAException extends Exception {

    public SVGAException(String message) {
        super(message);
    }
}
