package com.meltador.lightcube.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads JSON files from the app's assets and maps them onto classes with Gson.
 */
public class LocalJsonAnalyzeUtil {
    //读取json文件
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        // Lines are joined without separators, so newlines are dropped, which does not affect
        // JSON. On an I/O failure the text read so far is returned, which may be empty.
        try (BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static <T> T JsonToObject(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

    /**
     * Asset-based variant. If the file is missing, the text is empty and Gson returns null instead
     * of throwing.
     */
    public static <T> T JsonToObject(Context context, String fileName, Class<T> classOfT) {
        String json = getJson(context, fileName);
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }

}
