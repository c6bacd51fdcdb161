// Stand-in for the @Password rule of the Saripaar validation library (com.mobsandgeeks:android-saripaar),
// which is not served here. Only the default scheme (any characters) is kept.
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The TextView field fails when its text is shorter than min characters. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Password {
    int min() default 6;

    int messageResId() default -1;

    String message() default "Invalid password";
}
