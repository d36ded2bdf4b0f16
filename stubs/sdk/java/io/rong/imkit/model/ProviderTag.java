/* Stand-in for the IM SDK (io.rong.imkit.model): tag of a message template, naming the content class it shows. */
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /** False: the screen shows no portraits beside the message. */
    boolean showPortrait() default true;

    /** True: shown centred, without portraits. */
    boolean centerInHorizontal() default false;

    boolean showProgress() default true;

    boolean showReadState() default false;
}
