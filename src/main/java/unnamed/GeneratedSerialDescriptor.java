/*
 * Describes a serializable type element by element: names, optional flags, annotations and
 * per-element descriptors, all indexed from 0 to elementCount-1. The constructor fills the names
 * with placeholders; callers then call addElement once per element in index order. Only the call
 * that fills the last slot builds the name-to-index map, so getNames and getElementIndex see an
 * empty map until then. Element descriptors, type parameters and the hash code are kotlin Lazy
 * values created through DescriptorLazyInit with selectors 0, 1 and 2, and they are computed on
 * first use.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;

public class GeneratedSerialDescriptor implements TypeDescriptor, ElementNamesSource {
    
    /**
     * Starts as the empty map and is replaced by a HashMap after the final addElement; it is typed
     * Object, so each read casts it to Map.
     */
    public Object elementIndices;
    public final int elementCount;
    public final String serialName;
    public final SerializerSource serializer;
    public final String[] elementNames;
    public final List[] elementAnnotations;
    public final boolean[] elementOptional;
    public final Object childSerializers;
    public final Object typeParameters;
    public final Object hashCodeCache;
    /**
     * Slot filled by the latest addElement; -1 before the first call.
     */
    public int currentIndex;
    
    public GeneratedSerialDescriptor(String serialName, SerializerSource generatedSerializer, int elementsCount) {
        this.serialName = serialName;
        this.serializer = generatedSerializer;
        this.elementCount = elementsCount;
        this.currentIndex = -1;
        
        String[] strings = new String[elementsCount];
        for (int i = 0; i < elementsCount; i++) {
            // Placeholder name until addElement fills this slot.
            strings[i] = "[UNINITIALIZED]";
        }
        
        this.elementNames = strings;
        this.elementAnnotations = new List[this.elementCount];
        this.elementOptional = new boolean[this.elementCount];
        this.elementIndices = ConcurrentMapFactory.emptyMap();
        LazyMode softCacheMode = LazyMode.PUBLICATION;
        // The three lazies share one mode and differ only in the selector passed to
        // DescriptorLazyInit.
        this.childSerializers = ActivityUtils.lazy(softCacheMode, new DescriptorLazyInit(this, 0));
        this.typeParameters = ActivityUtils.lazy(softCacheMode, new DescriptorLazyInit(this, 1));
        this.hashCodeCache = ActivityUtils.lazy(softCacheMode, new DescriptorLazyInit(this, 2));
    }
    
    @Override
    public final String getSerialName() {
        return this.serialName;
    }
    
    @Override
    public final Set getNames() {
        return ((Map) this.elementIndices).keySet();
    }
    
    @Override
    public final boolean isNullable() {
        return false;
    }
    
    
    // Index of the named element, or -3 when there is none
    @Override
    public final int getElementIndex(String name) {
        Preconditions2.checkNotNull(name, "name");
        
        Integer num = (Integer) ((Map) this.elementIndices).get(name);
        // Unknown names give -3. Before the last addElement every name does, because the map is
        // still empty.
        return num != null ? num.intValue() : -3;
    }
    
    
    @Override
    public final ActivityChecks getKind() {
        return TypeTag.defaultTag;
    }
    
    
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = true;
        // The same instance is equal at once; otherwise only another GeneratedSerialDescriptor can
        // match.
        if (this != obj) {
            if (obj instanceof GeneratedSerialDescriptor) {
                String name = this.serialName;
                TypeDescriptor typeDescriptor = (TypeDescriptor) obj;
                if (name.equals(typeDescriptor.getSerialName())) {
                    GeneratedSerialDescriptor serialDescriptor = (GeneratedSerialDescriptor) obj;
                    // Type parameter arrays are compared element by element, which forces both
                    // lazies.
                    if (Arrays.equals((TypeDescriptor[]) ((Lazy) this.typeParameters).getValue(), (TypeDescriptor[]) ((Lazy) serialDescriptor.typeParameters).getValue())) {
                        int intValue = typeDescriptor.getElementsCount();
                        int count = this.elementCount;
                        if (count == intValue) {
                            int index = 0;
                            while (true) {
                                if (index < count) {
                                    // The first element whose serial name or kind differs ends the
                                    // loop and falls through to false.
                                    if (!Preconditions2.areEqual(getElementDescriptor(index).getSerialName(), typeDescriptor.getElementDescriptor(index).getSerialName()) || !Preconditions2.areEqual(getElementDescriptor(index).getKind(), typeDescriptor.getElementDescriptor(index).getKind())) {
                                        break;
                                    }
                                    index++;
                                } else {
                                    // Every element index matched, so the descriptors are equal.
                                    return isEqual;
                                }
                            }
                        }
                    }
                }
            }
            isEqual = false;
        }
        return isEqual;
    }
    
    
    @Override
    public final int getElementsCount() {
        return this.elementCount;
    }
    
    
    @Override
    public final String getElementName(int i) {
        return this.elementNames[i];
    }
    
    
    @Override
    public final List getAnnotations() {
        EmptyListHolder emptyList = EmptyListHolder.INSTANCE;
        return emptyList;
    }
    
    
    @Override
    public final List getElementAnnotations(int i) {
        List list = this.elementAnnotations[i];
        // addElement always stores null, so slots filled that way read as the shared empty list.
        return list == null ? EmptyListHolder.INSTANCE : list;
    }
    
    
    @Override
    public int hashCode() {
        // Computed once by the lazy and then reused on each call.
        return ((Number) ((Lazy) this.hashCodeCache).getValue()).intValue();
    }
    
    
    @Override
    public final TypeDescriptor getElementDescriptor(int i) {
        // Forces the child serializer array and returns the descriptor of the serializer at index
        // i.
        return ((Serializer[]) ((Lazy) this.childSerializers).getValue())[i].getDescriptor();
    }
    
    
    @Override
    public boolean isInline() {
        return false;
    }
    
    
    @Override
    public final boolean isElementOptional(int i) {
        return this.elementOptional[i];
    }
    
    
    // Registers the next element; the name index is built once the last one is added
    public final void addElement(String name, boolean optional) {
        // Nothing checks the count here: calling addElement more than elementCount times throws
        // ArrayIndexOutOfBoundsException.
        int i = this.currentIndex + 1;
        this.currentIndex = i;
        String[] names = this.elementNames;
        names[i] = name;
        this.elementOptional[i] = optional;
        this.elementAnnotations[i] = null;
        // Example with count 3: the third call fills slot 2 and builds {a:0, b:1, c:2}. If names
        // repeat, the later index wins. With a count of 0 the map is never built.
        if (i == this.elementCount - 1) {
            HashMap hashMap = new HashMap();
            int length = names.length;
            for (int index = 0; index < length; index++) {
                Integer position = Integer.valueOf(index);
                hashMap.put(names[index], position);
            }
            this.elementIndices = hashMap;
        }
    }
    
    
    @Override
    public final String toString() {
        // Joins the indices 0 to elementCount-1, each rendered through StringTransform, between
        // serialName plus "(" and ")".
        return CollectionUtils.joinToString(AppLog.range(0, this.elementCount), ", ", this.serialName.concat("("), ")", new StringTransform(this, 4), 24);
    }
    
    
}
