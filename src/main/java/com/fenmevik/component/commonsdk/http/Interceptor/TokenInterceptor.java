/*
 * An OkHttp interceptor that appends the token saved by UserConfigUtil to each outgoing request as
 * a "token" query parameter. It skips this when the token is empty or the URL already has one,
 * then passes the request on down the chain.
 */
package com.fenmevik.component.commonsdk.http.Interceptor;

import com.fenmevik.component.commonsdk.utils.StringUtils;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored token with every request (query parameter "token"), so the server knows the user.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserConfigUtil.getToken();
        // A token already in the URL wins, so a caller can send a different one; with no stored
        // token (the default is "") the request goes out unchanged.
        if (!StringUtils.isEmpty(token) && request.url().queryParameter("token") == null) {
            request = request.newBuilder().url(request.url().newBuilder().addQueryParameter("token", token).build()).build();
        }
        return chain.proceed(request);
    }
}
