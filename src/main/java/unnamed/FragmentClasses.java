/*
 * Resolves class names to Class objects through a static two-level cache, with the outer map keyed
 * by class loader and the inner one by class name. loadFragmentClass wraps loadClass and turns its
 * failures into FragmentInstantiationException, keeping the cause. The host field only stores the
 * manager given to the constructor.
 */
package unnamed;

public final class FragmentClasses {

    public static final ArrayMapBase cache = new ArrayMapBase(0);
    public final androidx.fragment.app.FragmentManager host;

    public FragmentClasses(final androidx.fragment.app.FragmentManager host) {
        this.host = host;
    }

    // Loads a class once per class loader and name, then serves it from the cache.
    public static Class loadClass(final String className,
                                  final ClassLoader classLoader) throws ClassNotFoundException {
        // The first lookup for a loader creates and stores an empty inner map, and later names for
        // that loader share it.
        final ArrayMapBase loaderClasses = (ArrayMapBase) cache.get(classLoader);
        Object classes;
        if ((classes = loaderClasses) == null) {
            classes = new ArrayMapBase(0);
            cache.put(classLoader, classes);
        }
        Class<?> loadedClass = (Class<?>) ((ArrayMapBase) classes).get(className);
        if (loadedClass == null) {
            // Passing false loads the class without running its static initializers; a failed
            // lookup throws before anything is cached, so the next call retries.
            loadedClass = Class.forName(className, false, classLoader);
            ((ArrayMapBase) classes).put(className, loadedClass);
        }
        return loadedClass;
    }

    public static Class loadFragmentClass(final String className, final ClassLoader classLoader) {
        try {
            return loadClass(className, classLoader);
        } catch (final ClassNotFoundException ex) {
            throw new FragmentInstantiationException(
                    LayoutUtils.concat("Unable to instantiate fragment ", className,
                            ": make sure class name exists"), ex);
        } catch (final ClassCastException ex) {
            throw new FragmentInstantiationException(
                    LayoutUtils.concat("Unable to instantiate fragment ", className,
                            ": make sure class is a valid subclass of Fragment"), ex);
        }
    }
}
