/*
 * Marker interface that types a Kotlin two-argument function as a Subscriber.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Subscriber extends Function2 {}
