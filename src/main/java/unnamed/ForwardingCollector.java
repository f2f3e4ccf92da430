/*
 * Collector that forwards each emitted value, cast to Outcome, to the result handler together with
 * its fixed emit key, then returns HS0.a.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ForwardingCollector implements LG {

    public final ResultHandler resultHandler;
    public final EmitKey emitKey;

    public ForwardingCollector(ResultHandler resultHandler, EmitKey emitKey) {
        this.resultHandler = resultHandler;
        this.emitKey = emitKey;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        resultHandler.handleResult(emitKey, (Outcome) value);
        return HS0.a;
    }

}
