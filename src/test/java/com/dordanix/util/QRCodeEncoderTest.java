/*
 * Encodes a user code as a QR bitmap with a logo, then scans it back with the ZXing reader to show
 * the logo in the middle does not spoil the scan. Native graphics mode is used so the pixels the
 * encoder draws are real and can be read back. Empty content must give no bitmap at all.
 */
package com.dordanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeEncoderTest {

    /**
     * Copies the ARGB pixels row by row into a luminance source, binarizes it and decodes; the
     * reader throws when it finds no code, which fails the test.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    // The "my QR code" popup encodes the user's code with the app logo in the middle.
    @Test
    public void codeWithLogoScansBackToTheUserCode() throws Exception {
        // A solid red square, so an exactly red centre pixel proves the logo was drawn over the
        // code.
        Bitmap logo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);

        Bitmap code = QRCodeEncoder.syncEncodeQRCode("U1234567", 330, Color.BLACK, logo);

        assertEquals(330, code.getWidth());
        // 165 is half of 330, the centre of the code, where the logo is expected.
        assertEquals(Color.RED, code.getPixel(165, 165));
        // The text must still come back even though the logo covers the middle modules.
        assertEquals("U1234567", decode(code));
    }

    @Test
    public void emptyContentGivesNoCode() {
        // Empty content gives null, here with no logo either.
        assertNull(QRCodeEncoder.syncEncodeQRCode("", 330, Color.BLACK, null));
    }
}
