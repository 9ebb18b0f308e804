// Stand-in for hjq Toast's com.hjq.toast.ToastUtils: shows a real android.widget.Toast whose
// TextView is drawn in the IToastStyle given to initStyle.
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application application;
    private static IToastStyle style;
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static Toast toast;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /** Sets where toasts appear; the later of this and {@link #initStyle} wins. */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    /** Sets the look of toasts, including the style's gravity and offsets. */
    public static void initStyle(IToastStyle toastStyle) {
        style = toastStyle;
        setGravity(toastStyle.getGravity(), toastStyle.getXOffset(), toastStyle.getYOffset());
    }

    /** Shows {@code text} briefly, replacing a toast still on screen; callable from any thread. */
    public static void show(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        if (style == null) {
            toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        } else {
            toast = new Toast(application);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(createView(text));
        }
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }

    private static TextView createView(CharSequence text) {
        TextView view = new TextView(application);
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius());
        view.setBackground(background);
        view.setTextColor(style.getTextColor());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        view.setMaxLines(style.getMaxLines());
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPaddingRelative(style.getPaddingStart(), style.getPaddingTop(), style.getPaddingEnd(), style.getPaddingBottom());
        view.setElevation(style.getZ());
        view.setText(text);
        return view;
    }
}
