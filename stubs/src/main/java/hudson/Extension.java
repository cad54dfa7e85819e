// Stand-in for Jenkins core: marks a class that Jenkins registers; SezPoz indexes it at compile time.
package hudson;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.java.sezpoz.Indexable;

/**
 * Source retention; Jenkins' Extension keeps it at runtime.
 */
@Indexable(type = Object.class)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Extension {
}
