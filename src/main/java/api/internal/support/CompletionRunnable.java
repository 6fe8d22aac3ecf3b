/*
 * Empty interface; BaseHandler keeps one shared volatile instance of it.
 */
package api.internal.support;

public interface CompletionRunnable { }
