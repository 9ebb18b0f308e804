/*
 * Pull-down header that expands into a ride panel showing a speed dashboard, time, mileage,
 * check-in progress and an animated SVGA image. bindView looks up the child views, and the setters
 * write ride data into them, so the setters need bindView to have run first. onPull turns the pull
 * distance into ExpendPoint growth and fading and into translation of the child scroll view. The
 * arrivedListHeight flag is set in onArrivedListHeight and cleared in onReset, and it stops the
 * point animation while the list is fully shown.
 */
package com.work.bike.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.example.common.utils.TimeUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.work.bike.R;
import com.work.bike.common.StoreSp;
import com.work.bike.data.RideInfoBean;
import com.work.bike.data.RideSpeedBean;
import com.work.bike.data.RideTargetBean;
import com.work.bike.view.person.SignActivity;
import com.work.bike.widget.DashboardView;

public class ExtendListHeader extends ExtendLayout {
    private Context context;
    private TextView tvBottom;
    private ExpendPoint mExpendPoint;

    /**
     * Pull distance (60dp) over which the point grows; getContentSize also reports it.
     */
    float containerHeight;
    /**
     * Full expanded height, which starts as the screen height and is replaced by restListSize.
     */
    float listHeight;

    boolean arrivedListHeight=false;
    private NestedScrollView mNestedScrollView;

    /**
     *  滚动视图在屏幕上的初始顶部位置
     */
    private int nestedScrollViewTop;

    private TextView tv_mileage_total;
    private TextView tv_sign_total;
    private TextView tv_current_speed;
    private TextView tv_time;
    private TextView tv_current_mileage;
    private TextView tv_integral;
    private ProgressBar view_pro_mileage;
    private ProgressBar view_pro_sign;
    private DashboardView view_dashboard;
    private SVGAImageView iv_svga;
    private TextView tv_tip;
    private TextView tv_av_speed_txt;

    public ExtendListHeader(Context context) {
        super(context);
        this.containerHeight = Global.dip2px(60);
        init(context);
    }

    public ExtendListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.containerHeight = Global.dip2px(60);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        listHeight = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The limit comes from the stored speed bean, or 50 if there is none. At or above the limit
     * the text shows overspeed and the dashboard is pinned to the limit. Otherwise the dashboard
     * gets the speed itself: with limit 40, speed 45 shows overspeed at 40, and speed 12.3 shows
     * 12.3.
     */
    public void setSpeed(double speed){
        float maxSpeed = 50;
        if (StoreSp.getSpeedBean()!=null){
            maxSpeed = StoreSp.getSpeedBean().max_speed;
        }
        if (speed>=maxSpeed){
            tv_current_speed.setText("已超速");
        }else {
            maxSpeed = (float) speed;
            StringUtils.changTvSize(StringUtils.format1((float) speed),tv_current_speed);
        }
        view_dashboard.setCurrentData(maxSpeed,new DecelerateInterpolator());
    }

    public void setRideTime(final long time){
        // The time arrives in milliseconds and is converted to seconds before formatting.
        tv_time.setText(TimeUtils.formatIntToTimeStr(time/1000));
    }

    public void setDistance(double dis){
        // Metres are shown as kilometres, and both text fields get the same value: 2500 becomes
        // 2.5.
        tv_current_mileage.setText(StringUtils.format1(dis/1000));
        tv_integral.setText(StringUtils.format1(dis/1000));
    }

    public void setTarget(RideTargetBean rideTargetBean, RideInfoBean rideInfoBean){
        tv_mileage_total.setText(StringUtils.format1(rideInfoBean.list.total_distance/1000.0)+"/"+rideTargetBean.ride_target_distance+"km");
        tv_sign_total.setText(rideInfoBean.list.total_rides+"/"+rideTargetBean.ride_target_count+"打卡次数");
        // Progress is the percent of the target in kilometres: 5000 m against a 10 km target gives
        // 5*100/10 = 50, truncated by the int cast.
        view_pro_mileage.setProgress((int) ((rideInfoBean.list.total_distance/1000.0*100)/rideTargetBean.ride_target_distance));
        // Integer division: 3 rides against a target of 4 gives 300/4 = 75.
        view_pro_sign.setProgress(rideInfoBean.list.total_rides*100/rideTargetBean.ride_target_count);
    }

    public void setMaxSpeed(RideSpeedBean rideSpeedBean){
        tv_av_speed_txt.setText("限速0-"+rideSpeedBean.max_speed+"km/h");
    }

    public void setTipTxt(String tip){
        tv_tip.setText(tip);
    }


    @Override
    public void restListSize(final int listSize) {
        super.restListSize(listSize);
        this.listHeight = listSize;
        // The new height is applied on the next global layout pass, and the listener removes
        // itself so it runs once per call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) listHeight;
                setLayoutParams(params);
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void bindView(View contentView) {
        tv_mileage_total = findViewById(R.id.tv_mileage_total);
        tv_sign_total = findViewById(R.id.tv_sign_total);
        tv_current_speed = findViewById(R.id.tv_current_speed);
        tv_time = findViewById(R.id.tv_time);
        tv_current_mileage = findViewById(R.id.tv_current_mileage);
        tv_integral = findViewById(R.id.tv_integral);
        view_pro_mileage = findViewById(R.id.view_pro_mileage);
        view_pro_sign = findViewById(R.id.view_pro_sign);
        view_dashboard = findViewById(R.id.view_dashboard);
        mExpendPoint = findViewById(R.id.expend_point);
        tvBottom = findViewById(R.id.tv_bottom);
        iv_svga= findViewById(R.id.iv_svga);
        tv_tip = findViewById(R.id.tv_tip);
        tv_av_speed_txt = findViewById(R.id.tv_av_speed_txt);
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bottom text asks the resetLayout callback to collapse the header.
                if (resetLayout != null) resetLayout.onRest();
            }
        });
        StringUtils.changTvSize("0.0",tv_current_speed);
        tv_sign_total.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SignActivity.start(context);
            }
        });
        tv_tip.requestFocus();
        // The scroll view is stored both in the inherited childScrollView, which onPull and
        // onReset translate, and in the local field used by onArrivedListHeight.
        childScrollView = mNestedScrollView =findViewById(R.id.view_scroll);

        iv_svga.startAnimation();
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.view_expend_ride, null);
    }

    @Override
    public int getContentSize() {
        return (int) containerHeight;
    }

    @Override
    public int getListSize() {
        return (int) listHeight;
    }

    /**
     * These states cause no visual change in this header.
     */
    @Override
    protected void onPullToRefresh() {

    }

    @Override
    protected void onReleaseToRefresh() {

    }

    @Override
    protected void onRefreshing() {

    }

    @Override
    protected void onReset() {
        // Puts the point and the scroll view back to their rest positions, clears the arrived
        // flag, hides the bottom text and reports RESET.
        mExpendPoint.setVisibility(View.VISIBLE);
        mExpendPoint.setAlpha(1);
        mExpendPoint.setTranslationY(0);
        childScrollView.setTranslationY(0);
        arrivedListHeight = false;
        tvBottom.setVisibility(GONE);
        if (stateLayout != null) stateLayout.onStateChange(
                IExtendLayout.State.RESET);
    }

    @Override
    protected void onArrivedListHeight() {
        arrivedListHeight = true;
        tvBottom.setVisibility(VISIBLE);
        // A value of zero means the baseline is unrecorded, so the first arrival saves the scroll
        // view's screen top and later arrivals measure from it.
        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            mNestedScrollView.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        int[] position = new int[2];
        mNestedScrollView.getLocationOnScreen(position);
        int currentTop = position[1];
        int moveDistance = currentTop - nestedScrollViewTop;
        Log.e("gdy", "当前位置：" + moveDistance);

        // The same offset is used both as the fling velocity and as the scroll amount.
        mNestedScrollView.fling(moveDistance);
        mNestedScrollView.scrollBy(0, moveDistance);
        if (stateLayout != null) stateLayout.onStateChange(
                IExtendLayout.State.arrivedListHeight);
    }

    @Override
    public void onPull(int currentPos) {
        // The sign of currentPos is ignored; only its magnitude is used.
        if(!arrivedListHeight){
            mExpendPoint.setVisibility(VISIBLE);
            // scale is the fraction of containerHeight pulled so far, and deltaHeight is the pull
            // beyond containerHeight.
            float scale = Math.abs(currentPos) / containerHeight;
            int deltaHeight = Math.abs(currentPos) - (int) containerHeight;

            // First phase: a 30px pull with containerHeight 60 gives scale 0.5, so the point draws
            // as a full single dot, shifted up by half the pull plus half its own height. The
            // scroll view stays hidden at -containerHeight.
            if (scale <= 1){
                //移动原点
                mExpendPoint.setPercent(scale);
                mExpendPoint.setTranslationY(-Math.abs(currentPos) / 2 + mExpendPoint.getHeight() / 2);
                childScrollView.setTranslationY(-containerHeight);
            }else {
                //移动原点
                float scale2 = Math.min(1,deltaHeight/( listHeight - containerHeight));
                mExpendPoint.setTranslationY(-(int) containerHeight / 2 + mExpendPoint.getHeight() / 2 + (int) containerHeight * scale2 / 2);
                mExpendPoint.setPercent(1);
                // The point fades out completely by the middle of the second phase.
                mExpendPoint.setAlpha(Math.max(1-scale2*2,0));
                childScrollView.setTranslationY(-(1 - scale2) * containerHeight);
            }


        }
        // This runs even after arrival: past listHeight the point is hidden, and the scroll view
        // moves up by half the overshoot, so a 100px overshoot gives -50.
        if (Math.abs(currentPos) >= listHeight) {
            mExpendPoint.setVisibility(GONE);
            childScrollView.setTranslationY(-(Math.abs(currentPos) - listHeight) / 2);
        }
    }
}
