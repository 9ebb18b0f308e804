/*
 * Static helpers for Android UI code: styled text built with spans, lists split into fixed-size
 * groups, grid cell sizing, refresh and load-more state on a SmartRefreshLayout, simple fade
 * animations, and finding and launching other installed apps. Most span helpers wrap a String in a
 * SpannableStringBuilder, attach colour, size or bold spans at indices found by indexOf or a
 * regex, and set the result on the TextView. The app-launch path runs checkPackInfo, then
 * openPackage, which combines getPackageContext and getAppOpenIntentByPackageName and starts an
 * activity only when both succeed. Sizes given in dp go through DensityUtil.dp2px, and screen
 * width is read from ComCore.app. The only shared state is the static bottomDialog field, exposed
 * by getBotDialog.
 */
package com.example.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.core.EmptyUtils;
import com.base.core.config.ConstantConfig;
import com.base.core.ui.WebActivity;
import com.example.common.bean.ComCore;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIUtils {
    private static Dialog bottomDialog;//这个BottomDialog,变为全局，可以在外面关闭使用。
    /**
     * Loads the drawable and gives it bounds equal to its minimum size, because
     * TextView.setCompoundDrawables draws drawables at their current bounds. Returns null for an
     * id of 0 or when the resource resolves to nothing.
     */
    public static Drawable getCompoundDrawables(Context context, int drawableId) {
        if (drawableId == 0) return null;
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) return null;
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 将TextView中的指定字符高亮,即改变字体颜色(只更改第一个匹配到的字符串)
     * @param tv
     * @param text 显示的字符串
     * @param highLight 高亮显示的字符串
     * */
    public static void setColorSpan(TextView tv,String text,String highLight) {

        // When highLight is absent the plain text is shown and no span is built. Otherwise only
        // the first occurrence found by indexOf is coloured, so in "a-b-a" with highLight "a" only
        // index 0 to 1 changes.
        if (!text.contains(highLight)){
            tv.setText(text);
            return;
        }

        int start = text.indexOf(highLight);
        int end = start + highLight.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // 得到颜色
        int color = Color.parseColor("#ff761a");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the span from taking the
        // colour.
        style.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);
    }

    /*
        * 切分数组 根据传入的每组个数，拆分集合 平均分数组
        * 全部存入二维数组
        * 抽出来的是一个新的数组
        * 把这个数组加入大数组*/
    public static <T> List<List<T>> fixedGroup(List<T> sourceList, int len) {
        // Null or empty input, or a group size of zero or less, yields null rather than an empty
        // list, so callers must null-check.
        if (sourceList == null || sourceList.size() == 0 || len <= 0) {
            return null;
        }
        List<List<T>> groupList = new ArrayList<>();
        final int count = sourceList.size();
        //计算平均分配的二维数组的个数
        int groupCount = (sourceList.size() + len - 1) / len;
        // Group count is the ceiling of size / len. With 7 items and len 3, (7 + 2) / 3 = 3
        // groups: [0..2], [3..5] and [6]. The j < count check stops the last group at the end of
        // the list.
        for (int i = 0; i < groupCount; i++) {
            List<T> list = new ArrayList<>();
            //遍历会将数组分割为指定的个数
            for (int j = i * len; j < (i + 1) * len; j++) {
                if (j < count) {
                    list.add(sourceList.get(j));
                }
            }
            //将切割后的数组添加到返回中
            groupList.add(list);
        }
        // Each inner list is a new ArrayList that holds the same element references as the source,
        // and the source list itself is left unchanged.
        return groupList;
    }

    //改变字体颜色
    public static void setColorSpanAtColor(TextView tv,String text,String highLight,int color) {
        // Same first-match behaviour as setColorSpan, but the caller passes a resolved colour int
        // instead of the method parsing a fixed hex string.
        if (!text.contains(highLight)){
            tv.setText(text);
            return;
        }

        int start = text.indexOf(highLight);
        int end = start + highLight.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // 得到颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        style.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);
    }

    /**
     * Colours and resizes two parts of a price string: the first "¥", and everything from the
     * first "." to the end. Both get 12dp converted to pixels, and the integer part keeps the
     * TextView's own style. For "¥12.50" the spans cover 0 to 1 and 3 to 6, leaving "12"
     * unchanged. Either part is skipped when its marker is missing.
     */
    public static void setPriceSpanAtColor(TextView tv,String text) {
        int textColor = Color.parseColor("#F06674");
        int start = text.indexOf("¥");
        int end = start+1;
        int startPoint = text.indexOf(".");
        int endPoint = text.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        if (start!=-1){
            style.setSpan(new ForegroundColorSpan(textColor),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(12)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startPoint!=-1){
            style.setSpan(new ForegroundColorSpan(textColor),startPoint,endPoint,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(12)), startPoint, endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }



        tv.setText(style);
    }

    /**
     * Same span layout as setPriceSpanAtColor; only the colour applied differs.
     */
    public static void setChangeSpanAtColor(TextView tv,String text) {
        int textColor = Color.parseColor("#1BADD1");
        int start = text.indexOf("¥");
        int end = start+1;
        int startPoint = text.indexOf(".");
        int endPoint = text.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        if (start!=-1){
            style.setSpan(new ForegroundColorSpan(textColor),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(12)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startPoint!=-1){
            style.setSpan(new ForegroundColorSpan(textColor),startPoint,endPoint,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(12)), startPoint, endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }



        tv.setText(style);
    }

    /**
     * Like setColorSpanAtColor, but it also sets the size of the first match. textSize is in dp
     * and goes through DensityUtil.dp2px, because an AbsoluteSizeSpan built from a single int
     * takes pixels.
     */
    public static void setColorSizeSpan(TextView tv,String text,String highLight,int color,int textSize) {
        if (!text.contains(highLight)){
            tv.setText(text);
            return;
        }

        int start = text.indexOf(highLight);
        int end = start + highLight.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // 得到颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        style.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(textSize)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style);
    }

    /**
     * 判断App是否运行在后台
     * return true 表示运行在后台,false 表示运行在前台
     */
    public static boolean isBackground(final Context context) {

        // Scans the running processes for the entry whose processName equals this app's package
        // name, and the first such entry decides the answer.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                // Any importance other than IMPORTANCE_FOREGROUND counts as background, including
                // states where the app is still visible but not in front.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        // Also reached when no process entry matches the package name; in that case the app is
        // reported as foreground.
        return false;
    }

    /**
     * Builds cell params 64dp tall with 4dp margins on every side. One item takes half the screen
     * width. More than one splits the width less 40dp into thirds, so on a 1080px screen at
     * density 3 each cell gets (1080 - 120) / 3 = 320px. A length of 0 or less leaves the width as
     * WRAP_CONTENT.
     */
    public static LinearLayout.LayoutParams getGridParams(int length) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(64));
        if (length == 1) {
            layoutParams.width = DeviceUtils.getScreenWidth(ComCore.app) / 2;
        } else if (length > 1) {

            layoutParams.width = (DeviceUtils.getScreenWidth(ComCore.app) - DensityUtil.dp2px(40)) / 3;

        }
        layoutParams.topMargin = DensityUtil.dp2px(4);
        layoutParams.bottomMargin = DensityUtil.dp2px(4);
        layoutParams.leftMargin = DensityUtil.dp2px(4);
        layoutParams.rightMargin = DensityUtil.dp2px(4);
        return layoutParams;
    }

    /**
     * Returns the static bottomDialog as stored and creates nothing, so the value is null until
     * something assigns the field.
     */
    public static Dialog getBotDialog() {
        return bottomDialog;
    }

    /**
     * 将文本中的话题（#类型）加粗显示
     *
     * @param desc
     * @param topicTv
     */
    public static void setTopicUI(String desc, TextView topicTv) {
        // A topic is a "#" followed by one or more characters that are neither "#" nor a space. So
        // "hi #cat #dog" bolds "#cat" and "#dog", "#a#b" yields two topics, a lone "#" stays
        // plain, and a newline does not end a topic.
        String rules = "#[^# ]+";
        Pattern pattern = Pattern.compile(rules);
        Matcher matcher = pattern.matcher(desc);

        SpannableStringBuilder builder = new SpannableStringBuilder(desc);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Each match gets its own StyleSpan instance, because one span object set twice on a
            // Spannable only keeps its last range.
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        topicTv.setText(builder);
    }

    /**
     *
     * @param list 请求到的数据
     * @param refreshLayout refresh的控件
     * @param isRefresh 是下拉刷新，还是上拉加载更多，true是下拉刷新
     */
    public static void setEnd(List<?> list, SmartRefreshLayout refreshLayout, boolean isRefresh) {
        // An empty page on load-more marks the end of the data. An empty result on refresh stops
        // both animations and turns load-more off, since there is nothing to page through.
        if (EmptyUtils.isEmpty(list)) {//为空的时候
            if (!isRefresh) {//如果是上拉加载的情况
                refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            }else{
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            return;
        }
        //不为空的时候，确保加载更多可用
        refreshLayout.setEnableLoadMore(true);
        // Any non-empty result first turns load-more back on, undoing the disable left by an
        // earlier empty refresh. A page shorter than ConstantConfig.DEFAULT_PAGE_SIZE is taken as
        // the last page.
        if (isRefresh) {// 下拉刷新 来判断是否 setNoMoreData了
            if (list.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                //加载到头了
                refreshLayout.finishRefresh();
                // The no-more-data flag is set on a short refresh and cleared on a full one, so a
                // full refresh clears an end state left by earlier paging.
                refreshLayout.setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                //可能有数据
                refreshLayout.setNoMoreData(false);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } else {//上拉加载更多
            // On load-more, a short page ends paging, while a full page just finishes the current
            // load so the next pull can fetch again.
            if (list.size() < ConstantConfig.DEFAULT_PAGE_SIZE) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                //可能有数据的
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }
    }

    public static interface OnItemClickListener {
        /**
         * Callback carrying only the index of the clicked item.
         */
        void onItemClick(int position);
    }

    /**
     * Styles the first "剩余 " prefix (three characters, hence start + 3) and the first "时", "分" and
     * "秒" at 14dp, leaving the digits as they are. For "剩余 2时5分3秒" the spans cover 0 to 3, 4 to 5,
     * 6 to 7 and 8 to 9. Each marker is styled once at most, and a missing one is skipped.
     */
    public static void setTimeSpanAtColor(TextView tv,String text) {
        int textColor = Color.parseColor("#FFffff");
        int start = text.indexOf("剩余 ");
        int end = start+3;

        int startMinute = text.indexOf("分");
        int endMinute = startMinute+1;

        int startSec = text.indexOf("秒");
        int endSec = startSec+1;

        int startHour = text.indexOf("时");
        int endHour = startHour+1;

        SpannableStringBuilder style = new SpannableStringBuilder(text);
        if (start!=-1){
            style.setSpan(new ForegroundColorSpan(textColor),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(14)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startMinute!=-1){
            style.setSpan(new ForegroundColorSpan(textColor),startMinute,endMinute,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(14)), startMinute, endMinute, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startSec!=-1){
            style.setSpan(new ForegroundColorSpan(textColor),startSec,endSec,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(14)), startSec, endSec, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (startHour!=-1){
            style.setSpan(new ForegroundColorSpan(textColor),startHour,endHour,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(14)), startHour, endHour, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(style);
    }

    public static void fadeIn(final View view, float startAlpha, float endAlpha, long duration) {
        // An already visible view returns at once, so repeated calls do not replay the animation.
        if (view.getVisibility() == View.VISIBLE) return;
        // The view is made visible before the animation starts so the alpha animation has
        // something to draw.
        view.setVisibility(View.VISIBLE);
        Animation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        alphaAnimation.setDuration(duration);
        view.startAnimation(alphaAnimation);
    }


    public static void fadeIn(final View view) {
        // Fades from fully transparent to opaque over 400ms. setEnabled(true) runs even when the
        // view was already visible and no animation played.
        fadeIn(view, 0f, 1f, 400);
        view.setEnabled(true);
    }

    public static void fadeOut(final View view) {
        // Only a visible view is faded out. It is disabled first so it stops taking input during
        // the fade.
        if (view.getVisibility() != View.VISIBLE) return;
        view.setEnabled(false);
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(400);
        view.startAnimation(alphaAnimation);
        // Visibility changes to GONE right after the animation starts, so layout treats the view
        // as removed at once.
        view.setVisibility(View.GONE);
    }

    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        //Activity完整名
        String mainAct = null;
        //根据包名寻找
        PackageManager pkgMag = context.getPackageManager();
        // The query matches every launcher activity on the device. The loop then keeps the first
        // one whose package equals packageName, and null is returned if none does.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the intent be started from a non-Activity context, as openPackage does
        // with a package context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        @SuppressLint("WrongConstant") List<ResolveInfo> list = pkgMag.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {
                mainAct = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(mainAct)) {
            return null;
        }
        // Setting the component turns the broad launcher query intent into an explicit one for the
        // activity that was found.
        intent.setComponent(new ComponentName(packageName, mainAct));
        return intent;
    }

    public static Context getPackageContext(Context context, String packageName) {
        Context pkgContext = null;
        // The given context is reused for its own package. For any other package, a context is
        // created with CONTEXT_IGNORE_SECURITY and CONTEXT_INCLUDE_CODE, and null is returned when
        // the package is not installed.
        if (context.getPackageName().equals(packageName)) {
            pkgContext = context;
        } else {
            // 创建第三方应用的上下文环境
            try {
                pkgContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }

    public static boolean openPackage(Context context, String packageName) {
        Context pkgContext = getPackageContext(context, packageName);
        Intent intent = getAppOpenIntentByPackageName(context, packageName);
        // Launches only when both a package context and a launcher intent exist. A result of true
        // means startActivity was called, not that the target app finished opening.
        if (pkgContext != null && intent != null) {
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }

    public static boolean checkPackInfo(Context context, String packName) {
        PackageInfo packageInfo = null;
        try {
            // Flags of 0 request no extra package details. A NameNotFoundException leaves
            // packageInfo null, so the result is true exactly when the package is installed.
            packageInfo = context.getPackageManager().getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static void openApp(Context context,String packageName) {
        // An installed app is opened through openPackage, whose result is not checked. Otherwise a
        // fixed web page opens in WebActivity with an empty second argument.
        if (checkPackInfo(context,packageName)) {
            UIUtils.openPackage(context,packageName );
        } else {
            WebActivity.startToWEBActivity(context,"https://api.example/share/quick/register/INVITE_CODE","");
        }
    }

    public static void showKeyBordandGetFocus(final Activity context, final EditText et){
        // Posting to the view's queue runs the focus request after the view's pending work, when
        // the view can take focus.
        et.post(new Runnable() {
            @Override
            public void run() {
                // Focusability is set before requestFocus, because requestFocus returns false on a
                // view that cannot be focused.
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                // The mode applies to the whole Activity window, so the soft keyboard is asked to
                // show whenever the window gains focus, not only for this field.
                context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
    }

    /**
     * 设置文字渐变色
     *
     * @param textView
     * @param startColor
     * @param endColor
     * @param isVertical true：垂直，false：水平
     */
    public static void setTextViewStyles(TextView textView, String startColor, String endColor, boolean isVertical) {
        // Reads the text already set, so this must be called after setText. The gradient spans the
        // measured width of that text or, when vertical, the text size.
        String text = textView.getText().toString(); //获取字符串
        float width = textView.getPaint().measureText(text); //获取字符所占宽度
        float height = textView.getPaint().getTextSize(); //获取字符所占高度
        // Both colour strings go through Color.parseColor, which throws IllegalArgumentException
        // for a value it cannot parse. CLAMP repeats the end colours past the ends of the
        // gradient.
        LinearGradient horizontalGradient = new LinearGradient(0, 0, width, 0, Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
        LinearGradient verticalGradient = new LinearGradient(0, 0, 0, height, Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP);
        // Both gradients are built but only the chosen one is set. The shader stays on the
        // TextView's paint and affects later text until it is replaced.
        if (isVertical){
            textView.getPaint().setShader(verticalGradient);
        }else {
            textView.getPaint().setShader(horizontalGradient);
        }

        // invalidate forces a redraw, because changing the paint's shader alone does not schedule
        // one.
        textView.invalidate();
    }
}
