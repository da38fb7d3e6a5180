/*
 * Adds the default locale to each request as an Accept-Language header.
 */
package com.dalrivan.aldes.net;

import java.util.Locale;

import retrofit.RequestInterceptor;

public class LocaleInterceptor implements RequestInterceptor {

    private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";

    @Override
    public void intercept(RequestFacade request) {
        // Locale.toString uses the underscore form, for example "fr_FR", not a hyphenated language
        // tag.
        request.addHeader(HEADER_ACCEPT_LANGUAGE, Locale.getDefault().toString());
    }
}
