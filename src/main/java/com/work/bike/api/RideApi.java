/*
 * Declares the Retrofit endpoints of the ride service: lists and statistics, the ride check,
 * start, end and report calls, rules, speed and target settings, rankings, banners and the launch
 * image. Each method returns an RxJava Observable of BaseResponse wrapping the payload type, so no
 * request is made until a caller subscribes, as WelcomeActivity does for appLaunchPage through
 * RetrofitClient.createApi. GET methods turn their map into query parameters, while POST methods
 * send the map as a JSON body with explicit Content-Type and Accept headers. rideEnd and rideEndV2
 * share request and response types but post to different paths, so only the method the caller
 * picks decides which endpoint handles a ride's end.
 */
package com.work.bike.api;

import com.base.core.config.BaseResponse;
import com.work.bike.data.BannerBean;
import com.work.bike.data.BaseListBean;
import com.work.bike.data.BaseResponseListBean;
import com.work.bike.data.CheckRideBean;
import com.work.bike.data.ListData;
import com.work.bike.data.RankBean;
import com.work.bike.data.RideInfoBean;
import com.work.bike.data.RideReportBean;
import com.work.bike.data.RideSpeedBean;
import com.work.bike.data.RideStatisticsBean;
import com.work.bike.data.RideTargetBean;
import com.work.bike.data.SignBean;
import com.work.bike.data.ValidCountBean;
import com.work.bike.data.ValidRideDayBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * rideapi
 */
public interface RideApi {
    /***列表*/
    @GET("webapi/ride/list")
    Observable<BaseResponse<ListData<SignBean>>> signList(@QueryMap Map<String, Object> map);

    /***首页统计*/
    @GET("webapi/ride/statistics")
    Observable<BaseResponse<RideInfoBean>> getRideInfo(@QueryMap Map<String, Object> map);

    /**骑行校验*/
    @GET("webapi/ride/check")
    Observable<BaseResponse<CheckRideBean>> checkRide(@QueryMap Map<String, Object> map);

    /***骑行开始*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/ride/start")
    Observable<BaseResponse<CheckRideBean>> rideStart(@Body Map<String, Object> map);

    /***骑行结束*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/ride/end")
    Observable<BaseResponse<CheckRideBean>> rideEnd(@Body Map<String, Object> map);

    /***骑行结束V2*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/ride/endv2")
    Observable<BaseResponse<CheckRideBean>> rideEndV2(@Body Map<String, Object> map);

    /***骑行打点*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/ride/report")
    Observable<BaseResponse<CheckRideBean>> rideReport(@Body Map<String, Object> map);

    /**
     * 骑行活动规则
     */
    @GET("webapi/common/activityRules")
    Observable<BaseResponse<String>> activityRules();

    /**
     * 当前骑行数据
     */
    @GET("webapi/rideStatistics/current")
    Observable<BaseResponse<RideReportBean>> getCurrentRideInfo(@QueryMap Map<String, Object> map);


    /**
     * 骑行速度
     */
    @GET("webapi/common/rideSpeed")
    Observable<BaseResponse<RideSpeedBean>> rideSpeed();

    /**
     * 骑行目标
     */
    @GET("webapi/common/rideTarget")
    Observable<BaseResponse<RideTargetBean>> rideTarget();

    /**
     * 有效骑行次数SIGN
     */
    @GET("webapi/ride/validCount")
    Observable<BaseResponse<BaseListBean<ValidCountBean>>> validCount(@QueryMap Map<String, Object> map);

    /**
     * 骑行统计信息
     */
    @GET("webapi/rideStatistics/list")
    Observable<BaseResponse<ListData<RideStatisticsBean>>> rideStatisticsList(@QueryMap Map<String, Object> map);

    /**
     * 骑行排行榜
     */
    @GET("webapi/rideStatistics/ranking")
    Observable<BaseResponse<BaseResponseListBean<RankBean>>> ranking(@QueryMap Map<String, Object> map);

    /**
     * 本月数据
     */
    @GET("webapi/ride/dayValidRide")
    Observable<BaseResponse<ValidRideDayBean>> dayValidRide();

    /**
     * 首页banner
     */
    @GET("webapi/common/bannerList")
    Observable<BaseResponse<List<BannerBean>>> bannerList(@QueryMap Map<String, Object> map);

    /**
     * 启动页
     */
    @GET("webapi/common/appLaunchPage")
    Observable<BaseResponse<String>> appLaunchPage();


    /**
     * Takes no parameters and returns its whole result as a plain string inside BaseResponse, in
     * the same way as activityRules.
     */
    @GET("webapi/common/clockInRule")
    Observable<BaseResponse<String>> clockInRule();

    /**
     * Also parameterless with a single string payload; like appLaunchPage, whose string
     * WelcomeActivity checks for emptiness before using it, the caller receives nothing beyond
     * that string.
     */
    @GET("webapi/common/bikeImg")
    Observable<BaseResponse<String>> bikeImg();
}
