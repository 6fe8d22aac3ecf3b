/*
 * Tags a method with one string, readable through reflection at run time.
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
public @interface ClientRequestOptions {
  // Required; the value must be a compile-time constant, and null is not allowed.
  String value();
}
