// Stand-in for Elf's Table annotation (com.fenlisproject.elf), which no registry serves; written
// from this app's callers.
package com.fenlisproject.elf.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
