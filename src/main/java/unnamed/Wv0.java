/*
 * Vv0 subclass whose n() always returns the name "polygon".
 */
package unnamed;

public final class Wv0 extends Vv0
{
    @Override
    public final String n() {
        return "polygon";
    }
}
