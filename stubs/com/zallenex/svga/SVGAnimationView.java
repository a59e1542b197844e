// Stand-in for the SVGA player engine (its classes are not in the first commit and no registry serves
// them): the animation view is a plain View that draws nothing.
package com.zallenex.svga;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SVGAnimationView extends View {

    public SVGAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
