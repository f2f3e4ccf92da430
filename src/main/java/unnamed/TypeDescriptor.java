/*
 * Read-only descriptor: an owner, a count, per-index names, annotations, child descriptors and
 * nullability, plus index lookup by name.
 */
package unnamed;

import java.util.List;

public interface TypeDescriptor {
   ActivityChecks getOwner();

   int getParameterCount();

   String getNameAt(int index);

   List getAnnotations();

   List getAnnotationsAt(int index);

   TypeDescriptor getChildAt(int index);

   boolean isInline();

   boolean isNullable();

   int indexOfName(String name);

   boolean isNullableAt(int index);

   String getName();
}
