/*
 * Zero-argument callable whose invoke asks the stored owner to create a store and returns it.
 */
package unnamed;

public final class CreateStoreLambda extends LambdaBase implements dK {
    final ViewModelOwner owner;

    public CreateStoreLambda(ViewModelOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final PositionedSource invoke() {
        return owner.createStore();
    }
}
