/*
 * Draws a shaped avatar bitmap through a fluent builder: createBuilder, then the setters, then
 * build. build fills a rectangle, rounded rectangle or circle path in opaque black on a
 * transparent ARGB bitmap, and that fill then serves as a mask. When the item list holds exactly
 * one String, drawText paints the background color only over that mask and centers the last two
 * characters of the trimmed text on it. Bitmap items are not drawn.
 */
package com.sk.weichat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.sk.weichat.R;

import java.util.List;

public class ImageAvatarFactory {

    public static AvatarBuilder createBuilder(Context context) {
        return new AvatarBuilder(context);
    }

    public static class AvatarBuilder {
        private Context context;

        /**
         * Must be one of the ShapeType values; any other value gives an empty path, so nothing is
         * masked.
         */
        private int shape = ShapeType.SHAPE_CIRCLE;
        /**
         * Corner radius in pixels, read only for SHAPE_ROUND_RECT.
         */
        private int cornerRadius = 10;
        private int itemGap = 4;
        /**
         * Width and height start at 0 and must be set through setSize before build, because
         * Bitmap.createBitmap rejects a zero side.
         */
        private int width;
        private int height;

        /**
         * Must be set before build, which reads its size; only a list of exactly one item gets
         * drawn.
         */
        public List<Object> items;

        private int defaultColor = R.color.gray;

        private boolean roundAvatar = true;

        private float textSize = 50;
        /**
         * Holds a color resource id, which drawText resolves through ContextCompat.getColor.
         * backgroundColor, by contrast, is used as a color value as is, and its default of 0 is
         * fully transparent.
         */
        private int textColor = R.color.colorPrimary;
        private int backgroundColor;

        private AvatarBuilder(Context context) {
            this.context = context;
        }

        public AvatarBuilder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public AvatarBuilder setItems(List<Object> items) {
            this.items = items;
            return this;
        }

        /**
         * Non-positive values are ignored, so the earlier size is kept.
         */
        public AvatarBuilder setSize(int width, int height) {
            if (width > 0) this.width = width;
            if (height > 0) this.height = height;
            return this;
        }

        /**
         * drawText replaces this with width / 3 for position 0, which is the only position build
         * passes.
         */
        public AvatarBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public AvatarBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public AvatarBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }


        public Bitmap build() {
            Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);

            // Adds anti-aliasing and bitmap filtering to every later draw on this canvas,
            // including draws made with other paints.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            final Path path = buildShapePath();

            // A new Paint is opaque black. This fill gives the shape the opaque pixels that the
            // SRC_IN background in drawText needs.
            canvas.drawPath(path, paint);

            if (items.size() == 1) {
                drawItem(canvas, items.get(0), 0);
            }
            if (roundAvatar && shape == ShapeType.SHAPE_RECT && items.size() == 1) {
                Object item = items.get(0);
                if (item instanceof String) {
                    // no additional drawing for a single text item
                }
            }
            return target;
        }

        private Path buildShapePath() {
            final Path path = new Path();
            switch (shape) {
                case ShapeType.SHAPE_RECT:
                    path.addRect(new RectF(0, 0, width, height), Path.Direction.CCW);
                    break;
                case ShapeType.SHAPE_ROUND_RECT:
                    path.addRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, Path.Direction.CCW);
                    break;
                case ShapeType.SHAPE_CIRCLE:
                    // The radius comes from the shorter side, so for 100x60 the circle is 60 px
                    // across and fits the bitmap.
                    int radius = Math.min(width, height) / 2;
                    path.addCircle(width / 2, height / 2, radius, Path.Direction.CCW);
                    break;
            }
            return path;
        }

        /**
         * position picks the area inside the bitmap; only 0 maps to the whole bitmap.
         */
        private void drawItem(Canvas canvas, Object item, int position) {
            if (item instanceof Bitmap) {
                // bitmaps are not drawn
            } else if (item instanceof String) {
                drawText(canvas, (String) item, position);
            }
        }

        private void drawText(Canvas canvas, String item, int position) {
            item = item.trim();
            float itemTextSize = textSize;

            final Paint backPaint = new Paint();
            backPaint.setAntiAlias(true);
            backPaint.setColor(backgroundColor);
            // SRC_IN keeps the drawn color only where the canvas is already opaque, so the full
            // rectangle drawn below is clipped to the shape filled in build.
            backPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


            float left;
            float top;
            float right;
            float bottom;

            if (position == 0) {
                left = 0;
                top = 0;
                right = width;
                bottom = height;
                // Integer division sets the text size from the width: a 120 px wide avatar uses 40
                // px text.
                itemTextSize = width / 3;
            } else {

                left = 0;
                top = 0;
                right = 0;
                bottom = 0;
            }
            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRect(rect, backPaint);

            final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setAntiAlias(true);
            textPaint.setColor(ContextCompat.getColor(context, textColor));
            textPaint.setTextSize(itemTextSize);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centers the text box vertically. For a height of 100 with font top -40 and bottom
            // 10, the baseline is (100 + 0 - 10 + 40) / 2 = 65.
            int baseline = (int) ((bottom + top - fontMetrics.bottom - fontMetrics.top) / 2);

            // only the last two characters are drawn
            if (item.length() <= 2) {
                canvas.drawText(item, rect.centerX(), baseline, textPaint);
            } else {
                // The text is trimmed first, so " Alice " shows as "ce".
                canvas.drawText(item.substring(item.length() - 2, item.length()), rect.centerX(), baseline, textPaint);
            }
        }

    }
    public interface ShapeType {
        /**
         * The values setShape accepts and buildShapePath switches on.
         */
        int SHAPE_RECT = 0x22;
        int SHAPE_ROUND_RECT = 0x33;
        int SHAPE_CIRCLE = 0x11;
    }

    interface SizeIndexConstants {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
    }
}
