/*
 * Decodes, resizes, crops and saves Android bitmaps, and checks image files for QR codes.
 * decodeSampledBitmap first reads only the image bounds and picks a subsampling factor with
 * calculateInSampleSize. It then decodes again at that factor and stretches the result to the
 * exact requested size with resizeBitmap. The QR helpers decode a file, rescale it against the
 * screen size from ScreenUtil with scaleBitmap, and ask QrCodeUtil for code rectangles; cropQrCode
 * then cuts out the first rectangle with cropBitmap. saveBitmap writes JPEG bytes from
 * ConvertToByte to a path and creates the parent folders it needs.
 */
package com.sk.weichat.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Returns false for a null bitmap, an empty path or an IO failure, and true once the bytes are
     * written. The path must contain a '/', because the parent folder is taken up to the last
     * slash and substring(0, -1) would throw. The bytes are always JPEG, whatever extension the
     * path has.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null) {
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(filePath.substring(0, filePath.lastIndexOf("/") ));
            if (!file.exists()) {
                file.mkdirs();
            }
            fileOutputStream = new FileOutputStream(new File(filePath));
            fileOutputStream.write(ConvertToByte(bitmap));
            fileOutputStream.close();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            return false;
        } catch (IOException e) {

            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return true;
    }

    /**
     * Compresses in memory at JPEG quality 100. JPEG keeps no alpha, so transparent pixels are
     * lost. The result is null only for a null bitmap.
     */
    private static byte[] ConvertToByte(Bitmap bitmap) {
        byte[] bytes = null;
        if (bitmap != null) {
            try {

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// (0 -
                // 100)压缩文件
                bytes = bos.toByteArray();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bytes;
        }
        return bytes;
    }

    /**
     * 根据压缩加载拍照导出的图片
     *
     * @param pathName  图片路径
     * @param reqWidth  期望宽度
     * @param reqHeight 期望高度
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        // 首先解码图像边界
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds设置为ture，decodeFile不分配内存空间，但是可以得到一些解码边界信息即图像大小等信息
        options.inJustDecodeBounds = true;
        // This pass fills only options.outWidth and outHeight, which calculateInSampleSize reads,
        // and allocates no pixels.
        BitmapFactory.decodeFile(pathName, options);

        // 获取缩放比率
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 使用缩放比加载图点
        options.inJustDecodeBounds = false;
        // Decodes at 1/inSampleSize of each side, so a factor of 2 loads a quarter of the pixels.
        Bitmap resultBitmap = BitmapFactory.decodeFile(pathName, options);
        // A missing or undecodable file gives null.
        if (resultBitmap == null) {
            return null;
        }

        // The sampled bitmap is stretched to exactly reqWidth x reqHeight, so the source aspect
        // ratio is not kept.
        return resizeBitmap(resultBitmap, reqWidth, reqHeight, options.inSampleSize);
    }

    /**
     * 计算缩放比例
     *
     * @param options   解码参数配置
     * @param reqWidth  目标宽度
     * @param reqHeight 目标高度
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height   = options.outHeight;
        final int width    = options.outWidth;
        int       inSampleSize = 1;

        // An image within both limits keeps factor 1. For 4000x3000 asked as 1000x1000, the ratios
        // are 4 and 3, and 3 is used. For 2000x500, the height ratio round(0.5) = 1 wins over 2.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio  = Math.round((float) width / (float) reqWidth);

            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * 将图片缩放到目标大小
     *
     * @param bitmap    原图片
     * @param maxWidth  目标宽度
     * @param maxHeight 目标高度
     */
    private static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight, int sampleSize) {
        // Filtering is off, so scaling picks the nearest pixels. A bitmap that already has the
        // target size may come back as the same object; only a different result lets the source be
        // recycled.
        Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, false);
        if (bitmap != resultBitmap) {
            bitmap.recycle();
        }
        return resultBitmap;
    }

    /***
     * 获得图片的实际大小
     */
    public static int[] getImageSize(String imagePath) {
        int[]  res = new int[2];
        // Decodes the whole image just to read its size, then recycles it. A file that fails to
        // decode reports 100 x 100 instead.
        Bitmap resultBitmap = BitmapFactory.decodeFile(imagePath);
        if (resultBitmap != null) {
            res[0] = resultBitmap.getWidth();
            res[1] = resultBitmap.getHeight();
            resultBitmap.recycle();
        } else {
            res[0] = 100;
            res[1] = 100;
        }

        return res;

    }

    /**
     * 解析二维码图片
     */
    public static boolean isQrCodeImage(Context mContext, String imagePath) {
        Bitmap resultBitmap = BitmapFactory.decodeFile(imagePath);
        if (resultBitmap == null) {
            return false;
        }
        // Only an image larger than the screen in either direction is shrunk: its height becomes
        // the screen height and its width follows the aspect ratio. A 2000x4000 image on a
        // 1080x2340 screen has scale 0.5 and becomes 1170x2340.
        if (resultBitmap.getWidth() > ScreenUtil.getScreenWidth(mContext) || resultBitmap.getHeight() > ScreenUtil.getScreenHeight(mContext)) {
            float scale = resultBitmap.getWidth() * 1.0f / resultBitmap.getHeight();
            resultBitmap = scaleBitmap(resultBitmap, (int) (ScreenUtil.getScreenHeight(mContext) * scale), ScreenUtil.getScreenHeight(mContext));
        }
        Rect[] rects = QrCodeUtil.findQrCodeRects(resultBitmap);
        // Any non-null result counts as a QR code, even an empty array.
        if (rects == null) {
            return false;
        } else {
            return true;
        }
    }

    public static Bitmap cropQrCode(Context mContext, Activity context, String filePath) {
        Bitmap resultBitmap = BitmapFactory.decodeFile(filePath);
        // A missing or undecodable file gives null.
        if (resultBitmap == null) {
            return null;
        }
        // Any size other than the screen's is rescaled to the screen height, so smaller images are
        // enlarged too. The rectangles found are in the scaled bitmap's coordinates.
        if (resultBitmap.getWidth() != ScreenUtil.getScreenWidth(mContext) || resultBitmap.getHeight() != ScreenUtil.getScreenHeight(mContext)) {
            float scale = resultBitmap.getWidth() * 1.0f / resultBitmap.getHeight();
            resultBitmap = scaleBitmap(resultBitmap, (int) (ScreenUtil.getScreenHeight(mContext) * scale), ScreenUtil.getScreenHeight(mContext));
        }
        Rect[] rects = QrCodeUtil.findQrCodeRects(resultBitmap);
        // An image with no QR code gives null.
        if (rects == null || rects.length == 0) {
            return null;
        }
        Log.e("zx", "getImageIsQRcode: " + rects[0].left+"  "+rects[0].top+"　"+rects[0].right+"  "+rects[0].bottom);
        return cropBitmap(resultBitmap, rects[0].left, rects[0].top, rects[0].right, rects[0].bottom);
    }

    /**
     * 图片截取
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int left, int top, int right, int bottom) {
        // Negative left and top are clamped to 0, and width and height are measured from the
        // clamped values: left -5 with right 95 gives x 0 and w 95. Right and bottom are not
        // clamped, so they must lie within the bitmap or createBitmap throws an unchecked
        // exception.
        int x = left < 0 ? 0 : left;
        int y = top < 0 ? 0 : top;
        int w = right - x;
        int h = bottom - y;
        try {
            bitmap = Bitmap.createBitmap(bitmap, x, y, w, h);
            FileOutputStream fos = new FileOutputStream("mnt/sdcard/test.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 图片缩放
     */
    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        int w = src.getWidth();
        int h = src.getHeight();

        Matrix matrix = new Matrix();
        // Separate X and Y factors let the aspect ratio change: 200x100 to 100x100 gives factors
        // 0.5 and 1.0. Filtering is on, and the source bitmap stays with the caller.
        float scaleX = ((float) newWidth) / w;
        float scaleY = ((float) newHeight) / h;
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
    }

}
