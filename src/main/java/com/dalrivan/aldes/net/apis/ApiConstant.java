/*
 * String constants for a password-grant request: form field names, the grant type value and the
 * authorization header name.
 */
package com.dalrivan.aldes.net.apis;

/**
 * Descriptor for api constants
 */
public final class ApiConstant {

    public static final String FIELD_USERNAME = "username";

    public static final String FIELD_PASSWORD = "password";

    public static final String VALUE_GRANT_TYPE = "password";

    public static final String FIELD_GRANT_TYPE = "grant_type";

    public static final String HEADER_AUTHORIZATION = "Authorization";

    /**
     * Private, so the class cannot be instantiated.
     */
    private ApiConstant() {

    }
}
