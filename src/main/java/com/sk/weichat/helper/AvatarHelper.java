/*
 * Builds a user's avatar bitmap from the user id and puts it into an ImageView; one shared
 * instance is created on first use.
 */
package com.sk.weichat.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.sk.weichat.R;
import com.sk.weichat.util.DensityUtil;
import com.sk.weichat.util.ImageAvatarFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Users' avatars. There is no avatar server here: a user's avatar is a circle with the last two
 * characters of the user id.
 */
public class AvatarHelper {
    private static AvatarHelper instance;

    public static AvatarHelper getInstance() {
        if (instance == null) {
            instance = new AvatarHelper();
        }
        return instance;
    }

    public void displayAvatar(String userId, ImageView imageView) {
        Context context = imageView.getContext();
        // 64 dp converted to pixels and used for both width and height, so the circle fits a
        // square bitmap.
        int size = DensityUtil.dp2px(context, 64);
        List<Object> items = new ArrayList<>();
        items.add(userId);
        // A new bitmap is built on every call and nothing is cached, so calling this for each list
        // row builds one bitmap per row.
        Bitmap avatar = ImageAvatarFactory.createBuilder(context)
                .setShape(ImageAvatarFactory.ShapeType.SHAPE_CIRCLE)
                .setItems(items)
                .setSize(size, size)
                .setTextColor(android.R.color.white)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
                .build();
        imageView.setImageBitmap(avatar);
    }
}
