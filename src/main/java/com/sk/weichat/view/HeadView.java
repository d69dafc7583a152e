/*
 * Shows an avatar as a rounded head image with an optional frame image laid over it; callers load
 * pictures through the exposed head image and pick the frame from a group role number. Every
 * constructor runs initView, so both child fields are set before any setter can be called.
 */
package com.sk.weichat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.weichat.R;

public class HeadView extends RelativeLayout {
    private View rootView;
    private RoundedImageView headImage;
    private ImageView frameImage;

    public HeadView(Context context) {
        super(context);
        initView();
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's children to this view and returns this,
        // so the lookups below search its own children.
        rootView = View.inflate(getContext(), R.layout.view_head, this);
        headImage = rootView.findViewById(R.id.ivHead);
        frameImage = rootView.findViewById(R.id.ivFrame);
    }

    public ImageView getHeadImage() {
        return headImage;
    }

    /**
     * Role 1 shows the owner frame and 2 the manager frame; null or any other value, such as 3,
     * hides the frame without changing its image.
     */
    public void setGroupRole(Integer role) {
        if (role == null) {
            frameImage.setVisibility(GONE);
            return;
        }
        switch (role) {
            case 1:
                frameImage.setImageResource(R.mipmap.frame_group_owner);
                frameImage.setVisibility(VISIBLE);
                break;
            case 2:
                frameImage.setImageResource(R.mipmap.frame_group_manager);
                frameImage.setVisibility(VISIBLE);
                break;
            default:
                frameImage.setVisibility(GONE);
                break;
        }
    }

    /**
     * True clips the head image to an oval through RoundedImageView.
     */
    public void setRound(boolean isOval) {
        headImage.setOval(isOval);
    }
}
