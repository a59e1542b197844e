// Stand-in for IMGEditor's TRSPictureEditor (TRS fork; not served by any registry here). The editor
// screen itself is not rebuilt: edit() hands the bitmap back to EditAdapter.onComplete unchanged, at
// once, as if the user finished without changes. setStyle is recorded only.
package me.kareluo.imaging;

import android.content.Context;
import android.graphics.Bitmap;

public final class TRSPictureEditor {
    private static int style;

    private TRSPictureEditor() {
    }

    public static void setStyle(int style) {
        TRSPictureEditor.style = style;
    }

    /** Calls adapter.onComplete(bitmap) with the bitmap as given; a null bitmap is not handed on. */
    public static void edit(Context context, Bitmap bitmap, EditAdapter adapter) {
        if (bitmap != null && adapter != null) {
            adapter.onComplete(bitmap);
        }
    }

    /** Receives the edited picture. */
    public abstract static class EditAdapter {
        public abstract void onComplete(Bitmap bitmap);
    }
}
