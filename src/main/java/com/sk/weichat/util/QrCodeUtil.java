package com.sk.weichat.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtil {

    /**
     * A black-on-white QR code of the UTF-8 text, width x height pixels, or null when the text does
     * not fit in a QR code. High error correction, so the code still reads with a small picture
     * laid over its middle.
     */
    public static Bitmap createQrCode(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Bounding boxes of the QR codes in the bitmap, or null when there is none. The detector gives
     * the centres of the finder patterns, which sit 3.5 modules inside the code's edges.
     */
    public static Rect[] findQrCodeRects(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            DetectorResult[] results = new MultiDetector(binary.getBlackMatrix()).detectMulti(null);
            Rect[] rects = new Rect[results.length];
            for (int i = 0; i < results.length; i++) {
                ResultPoint[] points = results[i].getPoints();
                float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = 0, maxY = 0;
                for (int p = 0; p < 3; p++) {
                    minX = Math.min(minX, points[p].getX());
                    minY = Math.min(minY, points[p].getY());
                    maxX = Math.max(maxX, points[p].getX());
                    maxY = Math.max(maxY, points[p].getY());
                }
                float margin = 3.5f * ResultPoint.distance(points[1], points[2]) / (results[i].getBits().getWidth() - 7);
                rects[i] = new Rect(Math.round(minX - margin), Math.round(minY - margin),
                        Math.round(maxX + margin), Math.round(maxY + margin));
            }
            return rects;
        } catch (NotFoundException e) {
            return null;
        }
    }
}
