// Stand-in for the scripting host's annotation of the API version a module is written for.
package net.eq2online.macros.scripting.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface APIVersion {

    int value();
}
