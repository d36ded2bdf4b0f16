/* Stand-in for the IM SDK (io.rong.imlib): tag of a message content class, its object name and store flags. */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Not stored, not counted. */
    int NONE = 0;
    /** Kept in its conversation. */
    int ISPERSISTED = 1;
    /** Kept and counted as unread. */
    int ISCOUNTED = 3;
    /** Delivered only, never kept. */
    int STATUS = 16;

    String value();

    int flag() default ISCOUNTED;
}
