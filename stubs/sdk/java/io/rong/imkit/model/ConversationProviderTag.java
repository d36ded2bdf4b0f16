/* Stand-in for the IM SDK (io.rong.imkit.model): tag of a conversation template ("private", ...). */
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConversationProviderTag {
    String conversationType();

    /** 1: portrait left, 2: right. */
    int portraitPosition() default 1;
}
