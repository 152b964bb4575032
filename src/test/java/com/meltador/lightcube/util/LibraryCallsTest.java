/*
 * Checks small helper calls by their exact outputs. MD5 results are compared as fixed hex strings,
 * and the CommonUtil maps are compared with Map.of literals. The DateUtil and LocalJsonAnalyzeUtil
 * tests cover good and bad input. The retry test runs a real OkHttp client against a JDK
 * HttpServer on the loopback address that answers every request with 500, and counts how many
 * requests reach the server.
 */
package com.meltador.lightcube.util;

import com.meltador.lightcube.bean.UserInfoBean;
import com.meltador.lightcube.http.CommonUtil;
import com.meltador.lightcube.http.MD5;
import com.meltador.lightcube.http.RetryIntercepter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** MD5, CommonUtil, DateUtil, LocalJsonAnalyzeUtil and RetryIntercepter as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @Test
    public void md5HashesLowerHexIgnoringWhitespace() {
        // 900150983cd24fb0d6963f7d28e17f72 is the well-known MD5 of "abc", so the result is the
        // plain lowercase hex of the digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5("abc"));
        // Spaces, tabs and newlines are removed before hashing, so " a b\tc\n" hashes as "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5(" a b\tc\n"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5("abc", ""));
        // The charset decides which bytes are hashed, so the same two characters give different
        // digests in GBK and in UTF-8.
        assertEquals("bcce109775e8e1972e9f5fcda3e12895", MD5.md5("中文", "GBK"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5.md5("中文", "utf-8"));
    }

    @Test
    public void md5OfBlankHashesZerosAndOfNothingIsNull() {
        // Three spaces give a digest and not null, the same with and without a charset. Empty
        // input, null input or a null charset give null.
        assertEquals("c6f057b86584942e415435ffb1fa93d4", MD5.md5("   "));
        assertEquals("c6f057b86584942e415435ffb1fa93d4", MD5.md5("   ", "utf-8"));
        assertNull(MD5.md5(""));
        assertNull(MD5.md5(null));
        assertNull(MD5.md5(null, "utf-8"));
        assertNull(MD5.md5("abc", null));
    }

    @Test
    public void commonUtilWrapsOrExtendsTheParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "138");
        // getServiceParamsMap nests the caller's map under "param", next to "sign" and
        // "sessionId", and leaves that map unchanged.
        Map wrapped = CommonUtil.getServiceParamsMap(params, "sig", "sid");
        assertEquals(Map.of("param", params, "sign", "sig", "sessionId", "sid"), wrapped);
        assertEquals(Map.of("phone", "138"), params);
        Map<String, Object> objects = new HashMap<>(params);
        assertEquals(Map.of("param", objects, "sign", "sig", "sessionId", "sid"), CommonUtil.getServiceParamsMap2(objects, "sig", "sid"));
        // getServiceParamsMapNoParam instead returns the same map instance with "sign" and
        // "sessionId" put into it, so the caller's map is changed.
        assertSame(objects, CommonUtil.getServiceParamsMapNoParam(objects, "sig", "sid"));
        assertEquals(Map.of("phone", "138", "sign", "sig", "sessionId", "sid"), objects);
    }

    @Test
    public void dateUtilReformatsYyyyMMddAndGivesEmptyForBadInput() {
        // The input is yyyyMMdd, so 20240307 becomes 03-07 and 2024-03-07.
        assertEquals("03-07", DateUtil.formatDateToMD("20240307"));
        assertEquals("2024-03-07", DateUtil.formatDateToYMD("20240307"));
        // Input that cannot be parsed, and empty input, give an empty string rather than null.
        assertEquals("", DateUtil.formatDateToMD("March"));
        assertEquals("", DateUtil.formatDateToYMD(""));
    }

    @Test
    public void localJsonMapsTextAndAMissingAssetGivesNull() {
        assertEquals("138", LocalJsonAnalyzeUtil.JsonToObject("{\"account\":\"138\"}", UserInfoBean.class).getAccount());
        // A missing asset reads as an empty string, and mapping that missing asset to a bean gives
        // null.
        assertEquals("", LocalJsonAnalyzeUtil.getJson(RuntimeEnvironment.getApplication(), "missing.json"));
        assertNull(LocalJsonAnalyzeUtil.JsonToObject(RuntimeEnvironment.getApplication(), "missing.json", UserInfoBean.class));
    }

    @Test
    public void retryGivesEveryFailingRequestItsOwnThreeRetriesAndClosesEachFailure() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            // Every attempt counts one hit and gets a 500 with a 4-byte body, so no attempt ever
            // succeeds.
            ex.sendResponseHeaders(500, 4);
            ex.getResponseBody().write("fail".getBytes());
            ex.close();
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RetryIntercepter(3)).build();
            for (int i = 1; i <= 2; i++) {
                Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/").build();
                try (Response response = client.newCall(request).execute()) {
                    assertEquals(500, response.code());
                }
                // Hits grow by 4 per call, 4 after the first and 8 after the second. So each
                // request gets its own one attempt plus three retries from RetryIntercepter(3),
                // and the count does not carry over between calls.
                assertEquals(4 * i, hits.get());
            }
            // Every pooled connection is idle, which holds only if each failed response was closed
            // and its connection returned to the pool.
            assertEquals(client.connectionPool().connectionCount(), client.connectionPool().idleConnectionCount());
        } finally {
            // stop(0) shuts the server down without waiting, and the finally block runs it even
            // when an assertion fails.
            server.stop(0);
        }
    }
}
