// Stand-in for the @NotEmpty rule of the Saripaar validation library (com.mobsandgeeks:android-saripaar),
// which is not served here.
package com.mobsandgeeks.saripaar.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The TextView field fails when its text is empty (after trimming when trim is true). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotEmpty {
    boolean trim() default false;

    int messageResId() default -1;

    String message() default "This field is required";
}
