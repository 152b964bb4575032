/*
 * Builds request-parameter maps that carry a sign and a sessionId next to the call parameters,
 * either nesting those parameters under "param" or adding the two keys to the caller's own map.
 */
package com.meltador.lightcube.http;

import java.util.HashMap;
import java.util.Map;

public class CommonUtil {

    /**
     * Returns a new raw HashMap holding the given map under "param"; the input map is not copied
     * or changed.
     */
    public static Map getServiceParamsMap(Map<String, String> pramatersMap, String sign, String sessionId) {
        Map resultMap = new HashMap();
        resultMap.put("param", pramatersMap);
        resultMap.put("sign", sign);
        resultMap.put("sessionId", sessionId);
        return resultMap;
    }

    /**
     * Same as getServiceParamsMap, but accepts non-String parameter values.
     */
    public static Map getServiceParamsMap2(Map<String, Object> pramatersMap, String sign, String sessionId) {
        Map resultMap = new HashMap();
        resultMap.put("param", pramatersMap);
        resultMap.put("sign", sign);
        resultMap.put("sessionId", sessionId);
        return resultMap;
    }

    /**
     * Mutates and returns the same map instance, overwriting any existing "sign" or "sessionId"
     * keys; a null map throws.
     */
    public static Map getServiceParamsMapNoParam(Map<String, Object> pramatersMap, String sign, String sessionId) {
        pramatersMap.put("sign", sign);
        pramatersMap.put("sessionId", sessionId);
        return pramatersMap;
    }
}
