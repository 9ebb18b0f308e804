/*
 * Builds a reusable title bar by inflating layout_base_title into this FrameLayout and exposing
 * its parts as public fields, so callers can restyle it or change its text and clicks directly.
 * The constructor applies the default back icon, bar background and title color from BaseCore, and
 * it makes the left area finish the hosting Activity. The setters after the constructor overwrite
 * parts of that state, so a later call wins over an earlier one.
 */
package com.base.core.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.core.ui.BaseCore;
import com.kotlin.core.fastbase.R;

public class BaseTitleBar extends FrameLayout {

    public TextView tvRight, tvCenter;
    public ImageView imgLeft, imgRight;
    public RelativeLayout rlLeft, rlRight;
    public View view_line;
    public RelativeLayout rl_content;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //找布局文件转成View
        View view = LayoutInflater.from(context).inflate(R.layout.layout_base_title, null);
        tvRight = view.findViewById(R.id.tv_right_base);
        tvCenter = view.findViewById(R.id.commom_title_base);
        imgLeft = view.findViewById(R.id.img_left_base);
        imgRight = view.findViewById(R.id.img_right_base);
        rlLeft = view.findViewById(R.id.rl_left_base);
        rlRight = view.findViewById(R.id.rl_right_base);
        view_line = view.findViewById(R.id.view_line);
        rl_content = view.findViewById(R.id.rl_content);
        // BaseCore supplies app-wide defaults, so every bar starts with the same back icon,
        // background and title color until a setter changes them.
        imgLeft.setImageResource(BaseCore.backImg);
        rl_content.setBackgroundResource(BaseCore.barColor);
        // Color.parseColor throws IllegalArgumentException unless the string is a color such as
        // #RRGGBB or #AARRGGBB.
        tvCenter.setTextColor(Color.parseColor(BaseCore.titleColor));
        // The cast needs the bar to be created with an Activity context; any other Context makes
        // the click throw ClassCastException. setLeft replaces this listener.
        rlLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) context).finish();
            }
        });
        // The view was inflated with a null root, so the layout_ attributes on the layout's root
        // were dropped; addView gives it FrameLayout's default match-parent params instead.
        addView(view);
    }

    /**
     * All three parts switch together to the BaseCore ...Black values: back icon, background and
     * title color.
     */
    public void setTitleColorBlack() {
        imgLeft.setImageResource(BaseCore.backImgBlack);
        rl_content.setBackgroundResource(BaseCore.barColorBlack);
        tvCenter.setTextColor(Color.parseColor(BaseCore.titleColorBlack));
    }

    /**
     * Only the background changes; the icon and the title color keep whatever was set before.
     */
    public void setTitleColorGrey() {
        rl_content.setBackgroundResource(BaseCore.barColorGrey);
    }

    public void setTitleBgColor(int color) {
        rl_content.setBackgroundColor(color);
    }

    /**
     * id is a drawable resource for the left icon, and the listener replaces the default click
     * that finishes the Activity.
     */
    public void setLeft(int id, OnClickListener listener) {
        imgLeft.setImageResource(id);
        rlLeft.setOnClickListener(listener);
    }

    //右侧图片
    public void setDefalutTtitle(String title, int right, OnClickListener rightListener) {
        // Icon variant of the right side: right is a drawable resource id, and a tap anywhere in
        // rlRight runs rightListener.
        tvCenter.setText(title);
        imgRight.setImageResource(right);
        rlRight.setOnClickListener(rightListener);
    }

    //右侧文字
    public void setDefalutTtitle(String title, String right, OnClickListener rightListener) {
        // Text variant; it differs from the icon overload only in filling tvRight instead of
        // imgRight.
        tvCenter.setText(title);
        tvRight.setText(right);
        rlRight.setOnClickListener(rightListener);
    }

    public void setRightText(String rightStr) {
        tvRight.setText(rightStr);
    }

    public void setDefalutTtitle(String title) {
        tvCenter.setText(title);
    }

    public void setLineVisible(boolean isvisible) {
        // GONE, unlike INVISIBLE, also frees the line's space in the layout.
        if (isvisible)
            view_line.setVisibility(View.VISIBLE);
        else
            view_line.setVisibility(View.GONE);
    }

    public void setTransteUI() {
        tvCenter.setTextColor(getResources().getColor(R.color.white));
        // #00000000 has zero alpha, so the bar becomes fully transparent behind the white title.
        rl_content.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * 变成透明的
     */
    public void setWhiteback() {
        // Goes further than setTransteUI: the right text also turns white and the divider line is
        // hidden.
        rl_content.setBackgroundColor(Color.parseColor("#00000000"));
        tvCenter.setTextColor(getResources().getColor(R.color.white));
        tvRight.setTextColor(getResources().getColor(R.color.white));
        setLineVisible(false);
    }
}
