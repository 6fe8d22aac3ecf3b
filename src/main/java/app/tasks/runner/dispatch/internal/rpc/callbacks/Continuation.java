/*
 * Tags a method with one int, kept at run time for reflective reads.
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
public @interface Continuation {
  // Required with no default; any int fits, negatives included.
  int value();
}
