/*
 * Contract for a reflectable callable: invoke it by position or by argument map, and query its
 * parameters, return type, visibility and modifiers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface Callable2 extends ReflectElement {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    ReflectType getReturnType();

    List getTypeParameters();

    ReflectVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
