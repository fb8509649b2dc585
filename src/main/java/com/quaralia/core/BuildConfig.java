package com.quaralia.core;

/**
 * Version of the core component. Read by reflection (ConfigActivity lists it, GXOauthApiCall compares it
 * with "7.3.8" to decide whether the token request is sent encrypted).
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "7.3.9.r";
}
