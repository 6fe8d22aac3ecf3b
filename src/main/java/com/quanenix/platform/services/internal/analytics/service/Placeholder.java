/*
 * Declares an empty final class with no fields or methods.
 */
package com.quanenix.platform.services.internal.analytics.service;

public final class Placeholder {
}
