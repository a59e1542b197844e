// Replacement for PictureSelector 2.x ImageEngine (not served by any registry here): the type of the
// image loader handed to loadImageEngine. The system picker used here draws its own thumbnails, so
// no method of it is called.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
