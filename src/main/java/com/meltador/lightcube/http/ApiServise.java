/*
 * Declares the Retrofit endpoints of the app's backend, each returning an RxJava 1 Observable that
 * issues the HTTP call when subscribed. Paths are relative to the base URL of whatever Retrofit
 * instance creates this interface, except download, whose full URL is passed per call. Most
 * results are wrapped in BaseResult with a typed data part. POST bodies arrive as ready-built
 * RequestBody objects, so the caller fixes their content type and encoding. Paged lists take page
 * and limit plus filters, such as eq_createUser for the owning user.
 */
package com.meltador.lightcube.http;

import com.fastaac.base.base.BaseResult;
import com.meltador.lightcube.bean.CheckVersionBean;
import com.meltador.lightcube.bean.LightCompareResultBean;
import com.meltador.lightcube.bean.LightCueCompareRecordBean;
import com.meltador.lightcube.bean.MatterAnalyseBean;
import com.meltador.lightcube.bean.MatterAnalyseRecordBean;
import com.meltador.lightcube.bean.MatterTypeBean;
import com.meltador.lightcube.bean.MyLightCubeBean;
import com.meltador.lightcube.bean.UserInfoBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiServise {

    @GET("lightCube/appVersion/latestVersion")
    Observable<BaseResult<CheckVersionBean>> getAppVersion();

    /**
     * The login result's data is typed as a plain String; the credentials body is built entirely
     * by the caller.
     */
    @POST("lightCube/customer/login")
    Observable<BaseResult<String>> login(@Body RequestBody body);

    /**
     * The phone number travels as a query parameter; the response data is left untyped.
     */
    @GET("lightCube/customer/send")
    Observable<BaseResult<Object>> sendCode(@Query("phone") String phone);

    /**
     * Hits the cancel path, a separate endpoint from the exit path used by exit().
     */
    @GET("lightCube/customer/cancel")
    Observable<BaseResult<Object>> logOff();

    @GET("lightCube/customer/exit")
    Observable<BaseResult<Object>> exit();

    @GET("lightCube/customer/info")
    Observable<BaseResult<UserInfoBean>> getUserInfo();

    @GET("lightCube/customer/feedback")
    Observable<BaseResult<Object>> feedBack(@Query("content") String content);

    @GET("lightCube/spectralDatabase/getCode")
    Observable<BaseResult<Object>> getLightCode();

    //我的光源 分页接口
    @GET("lightCube/spectralDatabase/page")
    Observable<BaseResult<List<MyLightCubeBean>>> getMyLightCube(@Query("page") int page, @Query("limit") int limit, @Query("eq_createUser") String eq_createUser, @Query("content") String content);

    //物质分析履历
    @GET("lightCube/applicationData/getPage")
    Observable<BaseResult<List<MatterAnalyseRecordBean>>> getMatterAnalyseRecord(@Query("eq_type") String eq_type, @Query("page") int page, @Query("limit") int limit, @Query("eq_createUser") String eq_createUser);

    //物质分析履历-编辑更新记录
    @POST("lightCube/applicationData/update")
    Observable<BaseResult<Object>> updateMatterAnalyseInfo(@Body RequestBody body);

    /**
     * Despite the method name, the request goes to the batch add-or-update path, so the body the
     * caller builds decides what changes.
     */
    @POST("lightCube/applicationData/batchAddOrUpdate")
    Observable<BaseResult<Object>> deleteMatterRecord(@Body RequestBody body);

    //应用类型
    @GET("lightCube/applicationManager/getPage")
    Observable<BaseResult<List<MatterTypeBean>>>getMatterType();

    //分析结果
    @POST("lightCube/spectralDatabase/predict")
    Observable<BaseResult<MatterAnalyseBean>> getAnalyseResult(@Body RequestBody body);

    //光源对比 分页接口
    @GET("lightCube/compareData/page")
    Observable<BaseResult<List<LightCueCompareRecordBean>>> getLightCompareList(@Query("page") int page, @Query("limit") int limit, @Query("like_createTime") String like_createTime, @Query("eq_createUser") String eq_createUser);

    //日期选择接口
    @GET("lightCube/compareData/getDays")
    Observable<BaseResult<List<String>>> getCompareDateByMonth(@Query("date") String date, @Query("eq_createUser") String eq_createUser);

    //光源对比结果
    @POST("lightCube/spectralDatabase/compare")
    Observable<BaseResult<LightCompareResultBean>> lightCompare(@Body RequestBody body);

    //添加光源
    @POST("lightCube/spectralDatabase/add")
    Observable<BaseResult<Object>> addLightInfo(@Body RequestBody body);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    //上传文件
    @Multipart
    @POST("lightCube/spectralDatabase/upload")
    Observable<BaseResult<Object>> uploadFile(@Part List<MultipartBody.Part> part);
}
