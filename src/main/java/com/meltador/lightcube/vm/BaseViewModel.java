/*
 * Shared base for the view models. It turns request parameters into JSON request bodies with Gson,
 * and local file paths into multipart form parts for uploads. Subclasses build a TreeMap or an
 * object, pass it to these helpers and hand the body to the API service.
 */
package com.meltador.lightcube.vm;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(Application application) {
        super(application);
    }

    private String getCommitJson(TreeMap<String, Object> map) {
        return new Gson().toJson(map);
    }

    public RequestBody getRequestBody(TreeMap<String, Object> params) {
        // The map is serialized twice, once for the log and once for the body; both calls produce
        // the same JSON.
        Log.e("请求参数", getCommitJson(params));
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , getCommitJson(params));
    }

    public RequestBody getRequestBodyArray(Object params) {
        Log.e("请求参数", new Gson().toJson(params));
        // Takes any object, such as a list, so the body can be a JSON array; a null argument
        // becomes the JSON literal null.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(params));
    }

    /**
     * 获得请求体文件列表(此处为了上传多个文件同一个key)
     */
    public List<MultipartBody.Part> getRequestFileBody(String key, List<String> filePathList) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (String filePath : filePathList) {
            File file = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);//处理图片获得请求体
            builder.addFormDataPart(key, file.getName(), requestBody);//把请求体加入到构建中
        }
        // Building the FORM body and returning its parts gives one part per path, in list order.
        // An empty list makes build() throw, because OkHttp requires at least one part.
        return builder.build().parts();
    }
}
