/*
 * Holds a TypeHandler source, a counter starting at zero and a list of RequestPool2 entries,
 * beside one shared static ActionHandler.
 */
package unnamed;

public final class RequestQueue2 {

    public static final ActionHandler pool = new ActionHandler(11);

    public final TypeHandler source;

    public int count = 0;

    public final TextMeasurer<RequestPool2> list = new TextMeasurer<>();

    public RequestQueue2(TypeHandler target) {
        source = target;
    }

}
