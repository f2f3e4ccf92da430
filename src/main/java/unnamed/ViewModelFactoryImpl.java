/*
 * Creates view models through three create overloads, which all end in create(Class) and
 * AppUtils.createInstance. A ClassReference is first converted to a Java class by ClassMapping.
 */
package unnamed;

/**
 * Default factory that creates view model instances through {@link AppUtils#createInstance}.
 */
public class ViewModelFactoryImpl implements ViewModelFactory {

    public static ViewModelFactoryImpl instance;

    @Override
    public ViewModelBase create(Class cls) {
        return AppUtils.createInstance(cls);
    }

    @Override
    public ViewModelBase create(Class cls, ViewModelExtras extras) {
        // Extras are dropped, so only the class decides what is created.
        return create(cls);
    }

    @Override
    public final ViewModelBase create(ClassReference classReference, ViewModelExtras extras) {
        return create(ClassMapping.toJavaClass(classReference), extras);
    }
}
