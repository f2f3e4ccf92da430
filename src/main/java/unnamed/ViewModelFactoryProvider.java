/*
 * Creates a view model from the id given at construction: id 0 builds androidx.fragment.app.z with
 * true, and any other id builds a ViewModelImpl.
 */
package unnamed;

public final class ViewModelFactoryProvider implements WV0 {
    public final int factoryId;

    public ViewModelFactoryProvider(int factoryId) {
        this.factoryId = factoryId;
    }

    @Override
    public final TV0 a(Class modelClass) {
        switch (factoryId) {
            case 0:
                return new androidx.fragment.app.z(true);
            default:
                return new ViewModelImpl();
        }
    }
}
