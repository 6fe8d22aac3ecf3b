/*
 * Declares a marker annotation type with no members.
 */
package app.util;

public @interface ApiHintTarget {}
