/*
 * Holds one TypedHolder in a final field set only by the constructor.
 */
package unnamed;

public final class ViewModelHolder {
    public final TypedHolder model;

    public ViewModelHolder(TypedHolder templatesViewModel) {
        this.model = templatesViewModel;
    }
}
