/*
 * Before each request, reads the stored app user's token and adds it as an Authorization header.
 */
package com.dalrivan.aldes.net;

import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.data.models.Token;

import retrofit.RequestInterceptor;

/**
 * Request Interceptor to add the OAuth access token to requests header
 *
 */
public class OAuthTokenInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        // The token is looked up again on every request, so a refreshed token is used at once.
        UserDao userDao = new UserDao();
        Token token = userDao.getAppUser().getToken();

        // When the type or the access token is missing, no header is added; type "Bearer" with
        // token "abc" gives "Bearer abc".
        if (token != null && token.getTokenType() != null && token.getAccessToken() != null) {
            request.addHeader("Authorization", token.getTokenType().concat(" ").concat(token.getAccessToken()));
        }
    }
}
