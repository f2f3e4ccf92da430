/*
 * Abstract mutable property reference that reports itself as its reflected form. Its getter,
 * setter and delegate lookups go to the object returned by getReflected, cast to
 * ReflectedMutableProperty, and invoking it as a one-argument function calls get. Subclasses
 * supply get and set.
 */
package unnamed;

public abstract class BaseReflectedProperty extends BasePropertyReference implements ReflectedMutableProperty {
    public BaseReflectedProperty() {
    }

    public BaseReflectedProperty(Object obj) {
        super(obj);
    }

    public BaseReflectedProperty(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    /**
     * ClassRefs.instance is dereferenced, and then the property itself is returned as its
     * reflected callable.
     */
    @Override
    public Callable2 computeReflected() {
        ClassRefs.instance.getClass();
        return this;
    }

    public abstract Object get(Object obj);

    @Override
    public Object getDelegate(Object obj) {
        // Each accessor casts getReflected to ReflectedMutableProperty, so a reflected object of
        // any other type throws ClassCastException.
        return ((ReflectedMutableProperty) getReflected()).getDelegate(obj);
    }

    @Override
    public Property1Getter getGetter() {
        return ((ReflectedMutableProperty) getReflected()).getGetter();
    }

    @Override
    public PropertyGetter getPropertyGetter() {
        return getGetter();
    }

    @Override
    public Property1Setter getSetter() {
        return ((ReflectedMutableProperty) getReflected()).getSetter();
    }

    @Override
    public PropertySetter getPropertySetter() {
        return getSetter();
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    public abstract void set(Object obj, Object obj2);
}
