/*
 * Drives a completer's future to an end. set and setFailure forward a result or an error. finalize
 * fails a future that is still pending when the holder is collected, using value as the tag in the
 * message. valueSet records that a result was offered, even if the future refused it, and this
 * decides whether finalize completes the fallback with null.
 */
package unnamed;

public final class CompleterHolder {

    public boolean valueSet;
    public Object value;
    public WeakFuture completer;
    public FallbackFuture fallback;


    public final void set(Object newValue) {
        this.valueSet = true;
        if (this.completer != null) {
            boolean didSet = this.completer.future.set(newValue);
            // When the future refuses the result, the references stay in place and finalize still
            // sees the completer.
            if (!didSet) {
                // Do nothing.
            } else {
                // After the future accepts the result, the references are dropped, so finalize
                // finds completer null and raises nothing.
                this.value = null;
                this.completer = null;
                this.fallback = null;
            }
        }
    }

    public final void setFailure(Throwable throwable) {
        this.valueSet = true;
        if (this.completer != null) {
            boolean didSet = this.completer.future.setException(throwable);
            if (!didSet) {
                // Do nothing.
            } else {
                this.value = null;
                this.completer = null;
                this.fallback = null;
            }
        }
    }


    @Override
    public final void finalize() {
        if (completer != null && !completer.future.isDone()) {
            completer.future.setException(
                    new FutureGcException("The completer object was garbage collected - this future"
                            + " would otherwise never complete. The tag was: "
                            + this.value));
        }
        // The fallback is completed with null only when neither set nor setFailure was ever
        // called.
        if (!valueSet && fallback != null) {
            this.fallback.set( null);
        }
    }

}
