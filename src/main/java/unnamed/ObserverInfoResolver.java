/*
 * Works out, once per listener class, how its callbacks are delivered, and caches the answer. Type
 * 2 means the class has one or more adapter constructors: either from a class named after it with
 * a "_LifecycleAdapter" suffix, or gathered from its listener superclass and interfaces. Type 1
 * means reflection over annotated methods, which ReflectionCache records. resolveCallbackType
 * calls itself on supertypes and relies on their constructor lists already being in
 * multiInfoCache. createAdapter then turns one of those constructors plus a listener into an
 * adapter instance.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class ObserverInfoResolver {
    /**
     * Maps a class to its list of adapter constructors. There is an entry only for classes
     * resolved as type 2.
     */
    public static final HashMap multiInfoCache = new HashMap();
    /**
     * Maps a class to its resolved type, 1 or 2, so each class is resolved only once.
     */
    public static final HashMap typeCache = new HashMap();

    /**
     * Returns the adapter that the constructor makes for the listener. Reflection failures are
     * wrapped in an unchecked RuntimeException that keeps the original cause.
     */
    public static Object createAdapter(Constructor constructor, BaseListener baseListener) {
        try {
            return constructor.newInstance(new Object[]{baseListener});
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
    }

    /**
     * Returns 1 or 2 and always stores the result in typeCache before returning.
     */
    public static int resolveCallbackType(Class cls) {
        HashMap hashMap = typeCache;
        Integer num = (Integer) hashMap.get(cls);
        if (num != null) {
            return num.intValue();
        }
        int i = 1;
        // A class with no canonical name, such as an anonymous or local class, skips all lookups
        // and ends as type 1.
        if (cls.getCanonicalName() != null) {
            Constructor constructor = null;
            try {
                Package pkg = cls.getPackage();
                String canonicalName = cls.getCanonicalName();
                String name = pkg != null ? pkg.getName() : "";
                if (name.length() != 0) {
                    // The package and its dot are dropped. For example, package com.x with
                    // canonical name com.x.Outer.Inner leaves Outer.Inner.
                    canonicalName = canonicalName.substring(name.length() + 1);
                }
                String replace = TextHelpers.replace(canonicalName, ".", "_");
                String adapterName = replace.concat("_LifecycleAdapter");
                if (name.length() != 0) {
                    adapterName = name + '.' + adapterName;
                }
                // The adapter must declare a constructor taking exactly this class. If the adapter
                // class is missing, the reflection path below is used. If the class exists without
                // that constructor, an unchecked exception is thrown.
                constructor = Class.forName(adapterName).getDeclaredConstructor(new Class[]{cls});
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException unused) {
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            HashMap hashMap2 = multiInfoCache;
            List list = null;
            if (constructor == null) {
                ReflectionCache reflectionCache = ReflectionCache.instance;
                HashMap hasAnnotatedMethods = reflectionCache.hasAnnotatedMethods;
                Boolean bool = (Boolean) hasAnnotatedMethods.get(cls);
                boolean hasLifecycleMethods;
                // The annotation scan runs only when ReflectionCache has no answer yet for this
                // class.
                if (bool == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = cls.getDeclaredMethods();
                    } catch (NoClassDefFoundError e2) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e2);
                    }
                    int length = declaredMethods.length;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= length) {
                            // No method carries TypeAnnotation, so FALSE is cached and the
                            // supertypes decide.
                            hasAnnotatedMethods.put(cls, Boolean.FALSE);
                            hasLifecycleMethods = false;
                            break;
                        } else if (((TypeAnnotation) declaredMethods[i2].getAnnotation(TypeAnnotation.class)) != null) {
                            // The first annotated method is enough: all declared methods are
                            // handed to ReflectionCache and the class stays type 1.
                            reflectionCache.storeMethods(cls, declaredMethods);
                            hasLifecycleMethods = true;
                            break;
                        } else {
                            i2++;
                        }
                    }
                } else {
                    hasLifecycleMethods = bool.booleanValue();
                }
                if (!hasLifecycleMethods) {
                    Class superclass = cls.getSuperclass();
                    // A listener superclass that resolved as type 2 already has its list in
                    // multiInfoCache, and that list is copied so this class's additions don't
                    // alter it.
                    if (superclass != null ? BaseListener.class.isAssignableFrom(superclass) : false) {
                        // A supertype of type 1 forces this class to type 1 as well.
                        if (resolveCallbackType(superclass) == 1) {
                            hashMap.put(cls, 1);
                            return 1;
                        }
                        Object obj = hashMap2.get(superclass);
                        list = new ArrayList((Collection) obj);
                    }
                    MultiIterator multiIterator = AppUtils.arrayIterator(cls.getInterfaces());
                    while (multiIterator.hasNext()) {
                        Class cls2 = (Class) multiIterator.next();
                        if (cls2 != null ? BaseListener.class.isAssignableFrom(cls2) : false) {
                            if (resolveCallbackType(cls2) == 1) {
                                hashMap.put(cls, 1);
                                return 1;
                            }
                            if (list == null) {
                                list = new ArrayList();
                            }
                            Object obj2 = hashMap2.get(cls2);
                            // Each listener interface appends its constructors, so a class can end
                            // up with several adapters.
                            list.addAll((Collection) obj2);
                        }
                    }
                    // A class with no listener supertypes keeps a null list and falls through as
                    // type 1.
                    if (list != null) {
                        hashMap2.put(cls, list);
                        i = 2;
                    }
                }
            } else {
                // A generated adapter gives a one-element list.
                hashMap2.put(cls, CollectionHelpers.listOf(constructor));
                i = 2;
            }
        }
        hashMap.put(cls, Integer.valueOf(i));
        return i;
    }
}
