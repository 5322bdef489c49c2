package com.lg.vspace.common.helper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose name and members a shrinker must keep (it is reached from another app). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface VSKeepClassWithMember {
}
