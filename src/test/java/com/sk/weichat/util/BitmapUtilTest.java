/*
 * Exercises BitmapUtil, Base64Util and ImageAvatarFactory on real pixels. GraphicsMode NATIVE
 * makes Robolectric use native graphics, so bitmaps hold, encode and decode actual pixel data.
 * Files are written under a TemporaryFolder that JUnit removes after each test. The tests cover
 * Base64, JPEG saving and size reads, sampled decoding, QR code detection and cropping, plain crop
 * and scale, and avatar drawing.
 */
package com.sk.weichat.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void base64RoundTrip() {
        byte[] bytes = {0, 1, 2, (byte) 0xff, 'a'};
        // Five bytes are 40 bits. That takes seven Base64 digits, rounded up to eight with one "="
        // of padding.
        assertEquals("AAEC/2E=", Base64Util.encodeBase64(bytes));
        assertArrayEquals(bytes, Base64Util.decodeBase64("AAEC/2E="));
    }

    @Test
    public void savesJpegAndReadsItBack() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The "sub" folder does not exist yet, so a true result shows that saveBitmap creates the
        // missing parent directory.
        String path = folder.getRoot() + "/sub/a.jpg";
        assertTrue(BitmapUtil.saveBitmap(bitmap, path));
        try (FileInputStream in = new FileInputStream(path)) {
            // A JPEG starts with the bytes FF D8, so this checks the format actually written, not
            // just the .jpg name.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertArrayEquals(new int[]{200, 100}, BitmapUtil.getImageSize(path));
        // Asking for 50x25 from the 200x100 image gives exactly 50x25, a quarter of each side.
        Bitmap sampled = BitmapUtil.decodeSampledBitmap(path, 50, 25);
        assertEquals(50, sampled.getWidth());
        assertEquals(25, sampled.getHeight());
        // A missing file gives a size of {100, 100} rather than an error, while decoding it gives
        // null.
        assertArrayEquals(new int[]{100, 100}, BitmapUtil.getImageSize(folder.getRoot() + "/missing.jpg"));
        assertNull(BitmapUtil.decodeSampledBitmap(folder.getRoot() + "/missing.jpg", 50, 25));
        // the parent "directory" is a file, so nothing can be written
        File blocker = folder.newFile("blocker");
        assertFalse(BitmapUtil.saveBitmap(bitmap, blocker + "/b.jpg"));
    }

    @Test
    public void findsAndCropsQrCode() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The 200x200 matrix includes the code's quiet-zone margin. Only its dark modules are
        // painted, offset by 100 on each axis, so the code sits centred in a 400x400 white image.
        BitMatrix matrix = new QRCodeWriter().encode("hello", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap image = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(image);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (matrix.get(x, y)) image.setPixel(100 + x, 100 + y, Color.BLACK);
            }
        }
        String path = folder.getRoot() + "/qr.jpg";
        BitmapUtil.saveBitmap(image, path);
        // isQrCodeImage works from the saved JPEG, not from the in-memory bitmap.
        assertTrue(BitmapUtil.isQrCodeImage(activity, path));

        // the code's own size without its quiet zone, scaled as cropQrCode scales to the screen height
        int[] box = matrix.getEnclosingRectangle();
        // For example, on a screen 800 pixels high the scale is 2, so a code whose enclosing box
        // is 150 pixels wide is expected to crop to about 300 pixels, give or take 8.
        float scale = ScreenUtil.getScreenHeight(activity) / 400f;
        Bitmap crop = BitmapUtil.cropQrCode(activity, activity, path);
        // The tolerance lets each detected edge be off by up to four source pixels after scaling.
        assertEquals(box[2] * scale, crop.getWidth(), 4 * scale);
        assertEquals(box[3] * scale, crop.getHeight(), 4 * scale);

        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        String blankPath = folder.getRoot() + "/blank.jpg";
        BitmapUtil.saveBitmap(blank, blankPath);
        // A plain white image is not recognised, and cropping it returns null.
        assertFalse(BitmapUtil.isQrCodeImage(activity, blankPath));
        assertNull(BitmapUtil.cropQrCode(activity, activity, blankPath));
    }

    @Test
    public void cropsAndScalesToTheAskedSize() {
        Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        // The last two arguments act as the right and bottom edges, and a negative start counts as
        // 0. From (-5,-5) the crop is 50x40; from (10,20) it is 50-10 by 40-20, which is 40x20.
        Bitmap crop = BitmapUtil.cropBitmap(bitmap, -5, -5, 50, 40);
        assertEquals(50, crop.getWidth());
        assertEquals(40, crop.getHeight());
        crop = BitmapUtil.cropBitmap(bitmap, 10, 20, 50, 40);
        assertEquals(40, crop.getWidth());
        assertEquals(20, crop.getHeight());
        // Scaling ignores the aspect ratio: 100x80 becomes 30x120.
        Bitmap scaled = BitmapUtil.scaleBitmap(bitmap, 30, 120);
        assertEquals(30, scaled.getWidth());
        assertEquals(120, scaled.getHeight());
    }

    @Test
    public void buildsAvatarOfShapeWithText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap circle = ImageAvatarFactory.createBuilder(activity)
                .setShape(ImageAvatarFactory.ShapeType.SHAPE_CIRCLE)
                .setItems(Collections.<Object>singletonList("Alice"))
                .setSize(100, 100)
                .setBackgroundColor(Color.RED)
                .build();
        assertEquals(100, circle.getWidth());
        assertEquals(100, circle.getHeight());
        // Pixel (1,1) lies outside the circle, so it stays fully transparent. Pixel (50,10) lies
        // inside it and shows the red background.
        assertEquals(0, Color.alpha(circle.getPixel(1, 1)));
        assertEquals(Color.RED, circle.getPixel(50, 10));
        // Scans rows 30 to 69 for a pixel exactly equal to colorPrimary, stopping at the first
        // match. Exact equality means only a solid glyph pixel counts, not a blended edge.
        int textColor = activity.getColor(com.sk.weichat.R.color.colorPrimary);
        boolean textDrawn = false;
        for (int x = 0; x < 100 && !textDrawn; x++) {
            for (int y = 30; y < 70; y++) {
                if (circle.getPixel(x, y) == textColor) {
                    textDrawn = true;
                    break;
                }
            }
        }
        assertTrue(textDrawn);

        Bitmap rect = ImageAvatarFactory.createBuilder(activity)
                .setShape(ImageAvatarFactory.ShapeType.SHAPE_RECT)
                .setItems(Collections.<Object>singletonList("Bo"))
                .setSize(60, 40)
                .setBackgroundColor(Color.RED)
                .build();
        assertEquals(60, rect.getWidth());
        // Unlike the circle, the rectangle fills its corner pixel with the background colour.
        assertEquals(Color.RED, rect.getPixel(1, 1));
    }
}
