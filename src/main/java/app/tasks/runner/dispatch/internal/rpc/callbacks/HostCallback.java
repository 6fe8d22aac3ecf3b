/*
 * Method-only marker without elements, retained at run time so code can test for it with
 * isAnnotationPresent.
 */
package app.tasks.runner.dispatch.internal.rpc.callbacks;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface HostCallback {}
