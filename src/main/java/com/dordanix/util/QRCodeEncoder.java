package com.dordanix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes. Encoding runs on the calling thread ("sync"), so keep it off the main thread
 * for large sizes.
 */
public class QRCodeEncoder {

    /** The logo covers at most this share of the code's side. */
    private static final int LOGO_DIVISOR = 5;

    /**
     * A size x size QR code of content in foregroundColor on white, with logo (may be null)
     * scaled into the middle; the highest error correction keeps the code readable under it.
     * Answers null when content is empty or cannot be encoded.
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, Bitmap logo) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            addLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static void addLogo(Bitmap code, Bitmap logo) {
        int side = code.getWidth() / LOGO_DIVISOR;
        if (side <= 0 || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return;
        }
        // Keeps the logo's aspect ratio inside a side x side square in the centre.
        float scale = Math.min((float) side / logo.getWidth(), (float) side / logo.getHeight());
        int w = Math.round(logo.getWidth() * scale);
        int h = Math.round(logo.getHeight() * scale);
        int left = (code.getWidth() - w) / 2;
        int top = (code.getHeight() - h) / 2;
        new Canvas(code).drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
    }
}
