package com.platform.mobile.services.shared.annotation;

/** A marker for the API surface; it has no effect at run time. */
public @interface ExposedApi {
}
