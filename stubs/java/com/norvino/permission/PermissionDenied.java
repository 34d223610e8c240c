// Stand-in for the com.norvino.permission library: marks the method PermissionHelper calls when
// the request with this code is refused.
package com.norvino.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
    int requestCode();
}
