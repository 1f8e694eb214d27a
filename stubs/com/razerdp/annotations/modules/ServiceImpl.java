/*
 * Stand-in for the ServiceImpl marker annotation of the outside com.razerdp modules library: it
 * marks a class as a service implementation. Nothing in this project reads it at run time.
 */
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
