/*
 * Declares the Retrofit endpoints for accounts and messaging: registration, login, SMS codes,
 * password retrieval, profile updates, account cancellation, image upload, policy and service
 * text, company lists, integral logs, messages and feedback. Each call returns an RxJava
 * Observable of BaseResponse, so a request is made only when subscribed. The JSON POST endpoints
 * declare JSON Content-Type and Accept headers and, except cancelUser, send their map as the body;
 * uploadFile instead sends one multipart part. Endpoints typed with Object leave the payload
 * untyped.
 */
package com.work.bike.api;

import com.base.core.config.BaseResponse;
import com.work.bike.data.BaseResponseBean;
import com.work.bike.data.BaseResponseListBean;
import com.work.bike.data.CompanyBean;
import com.work.bike.data.FeedbackBean;
import com.work.bike.data.IntegralLogBaseBean;
import com.work.bike.data.ListData;
import com.work.bike.data.MessageBean;
import com.work.bike.data.PrivacyPolicyBean;
import com.work.bike.data.RegisterBean;
import com.work.bike.data.ServiceBean;
import com.work.bike.data.UnreadBean;
import com.work.bike.data.UserBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * List endpoints such as getCompanyList, getIntegralLog and feedbackList take every query key from
 * the caller's map, while getNewMessage returns BaseResponseListBean rather than ListData.
 */
public interface UserApi {

    /**更新用户信息*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/account/profile")
    Observable<BaseResponse<Object>> updateUserInfo(@Body Map<String, Object> map);
    /***获取验证码*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/sms/send")
    Observable<BaseResponse<Object>> getVerifyCode(@Body Map<String, Object> map);

    /**
     * 忘记密码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/account/retrievePassword")
    Observable<BaseResponse<Object>> retrievePassword(@Body Map<String, Object> map);


    /**注册*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/user/register")
    Observable<BaseResponse<RegisterBean>> register(@Body Map<String, Object> map);

    /**重新注册*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/user/reRegister")
    Observable<BaseResponse<UserBean>> reRegister(@Body Map<String, Object> map);

    /**注销*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/user/cancel")
    Observable<BaseResponse<Object>> cancelUser();

    /**登录*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/user/login")
    Observable<BaseResponse<RegisterBean>> login(@Body Map<String, Object> map);

    /**扫码登录*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/user/inviteLogin")
    Observable<BaseResponse<Object>> inviteLogin(@Body Map<String, Object> map);

    /**用户信息*/
    @GET("webapi/user/userInfo")
    Observable<BaseResponse<UserBean>> getUserInfo();

    /**上传图片*/
    @Multipart
    @POST("webapi/ajax/upload")
    Observable<BaseResponse<BaseResponseBean>> uploadFile(
            @Part MultipartBody.Part file);


    /**隐私政策*/
    @GET("webapi/common/privacyPolicy")
    Observable<BaseResponse<PrivacyPolicyBean>> privacyPolicy();

    /**
     * Parameterless GET returning a ServiceBean; like privacyPolicy it needs no input from the
     * caller.
     */
    @GET("webapi/common/service")
    Observable<BaseResponse<ServiceBean>> service();

    /**
     * Query keys come entirely from the caller's map, so an empty map sends the request with no
     * query string.
     */
    @GET("webapi/company/list")
    Observable<BaseResponse<ListData<CompanyBean>>> getCompanyList(@QueryMap Map<String, Object> map);

    /**积分变化*/
    @GET("webapi/account/integral")
    Observable<BaseResponse<IntegralLogBaseBean>> getIntegralLog(@QueryMap Map<String, Object> map);


    /**消息*/
    @GET("webapi/message/getNewMessage")
    Observable<BaseResponse<BaseResponseListBean<MessageBean>>> getNewMessage(@QueryMap Map<String, Object> map);

    /**
     * Parameterless GET returning an UnreadBean, requested separately from the getNewMessage list.
     */
    @GET("webapi/message/getUnreadCount")
    Observable<BaseResponse<UnreadBean>> getUnreadCount();


    /**
     * 全部已读
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/message/readAll")
    Observable<BaseResponse<Object>> readAll(@Body Map<String, Object> map);

    /**意见概述*/
    @GET("webapi/feedbacks/getList")
    Observable<BaseResponse<ListData<FeedbackBean>>> feedbackList(@QueryMap Map<String, Object> map);

    /**
     * Submits feedback as a JSON body; with an Object payload the caller gets no typed result,
     * only the outcome carried by BaseResponse.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("webapi/feedbacks/submit")
    Observable<BaseResponse<Object>> feedback(@Body Map<String, Object> map);

}
