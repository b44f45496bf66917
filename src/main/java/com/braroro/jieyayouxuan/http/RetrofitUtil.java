/*
 * Builds and caches the single APIService and rebuilds it whenever the "jieyayouxuan.baseUrl"
 * system property changes; the default is Constants.BASE_URL. Every client built here shares one
 * in-memory cookie list, so the session survives a rebuild and ends only with clearCookies or the
 * end of the process. Responses are converted first as plain strings, then as Gson JSON, and
 * callbacks run on the main thread.
 */
package com.braroro.jieyayouxuan.http;

import android.os.Handler;
import android.os.Looper;

import com.braroro.jieyayouxuan.Constants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitUtil {

    private static APIService apiService;
    private static String baseUrl;
    // 会话 cookie（内存）
    private static final List<Cookie> cookies = new ArrayList<>();

    public static synchronized APIService getAPIService() {
        String url = System.getProperty("jieyayouxuan.baseUrl", Constants.BASE_URL);
        // Compared with equals. A changed URL produces a new client and service, while references
        // taken earlier keep the old base URL.
        if (apiService == null || !url.equals(baseUrl)) {
            baseUrl = url;
            OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    // Locked because the lock is shared with loadForRequest and clearCookies,
                    // which may run on other threads.
                    synchronized (cookies) {
                        for (Cookie cookie : list) {
                            // Any stored cookie with the same name is dropped, whatever its domain
                            // or path, so each name holds one value. For example, a new
                            // "JSESSIONID" replaces the old one.
                            for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                                if (it.next().name().equals(cookie.name())) it.remove();
                            }
                            cookies.add(cookie);
                        }
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> result = new ArrayList<>();
                    synchronized (cookies) {
                        for (Cookie cookie : cookies) {
                            // Only cookies whose domain, path and secure flag match the request
                            // URL are sent.
                            if (cookie.matches(url)) result.add(cookie);
                        }
                    }
                    return result;
                }
            }).build();
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APIService.class);
        }
        return apiService;
    }

    /** 退出登录时清除会话 */
    public static void clearCookies() {
        synchronized (cookies) {
            // Called on logout; requests after this carry no session cookie.
            cookies.clear();
        }
    }
}
