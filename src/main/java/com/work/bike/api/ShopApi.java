package com.work.bike.api;

import com.base.core.config.BaseResponse;
import com.work.bike.data.BlindBoxBean;
import com.work.bike.data.DrawBoxBean;
import com.work.bike.data.ListData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 盲盒购物api
 */
public interface ShopApi {
    /**获取盲盒商品*/
    @GET("webapi/blindBox/list")
    Observable<BaseResponse<ListData<BlindBoxBean>>>getBlindBoxList(@QueryMap Map<String, Object> map);

    /**盲盒详情*/
    @GET("webapi/blindBox/detail")
    Observable<BaseResponse<BlindBoxBean>> boxDetail(@QueryMap Map<String, Object> map);

    /**抽取*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/blindBox/draw")
    Observable<BaseResponse<DrawBoxBean>> draw(@Body Map<String, Object> map);

    /**订单*/
    @GET("webapi/orders/list")
    Observable<BaseResponse<ListData<DrawBoxBean>>>getBoxOrder(@QueryMap Map<String, Object> map);

    /**
     * 每月最高分
     */
    @GET("webapi/common/monthRideMaxScore")
    Observable<BaseResponse<String>> monthRideMaxScore();
}
