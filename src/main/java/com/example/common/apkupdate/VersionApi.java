/*
 * Declares the Retrofit call that fetches the latest app version; each map entry becomes a query
 * parameter on GET webapi/common/version.
 */
package com.example.common.apkupdate;

import com.base.core.config.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface VersionApi {
    @GET("webapi/common/version")
    Observable<BaseResponse<AppVersionBean>> getAppVersions(@QueryMap Map<String, Object> params);
}
