/*
 * Groups a Vb, a V00 and a Z00 given at construction; all three fields are final.
 */
package unnamed;

public final class a10 {
    public final Vb a;
    public final V00 b;
    public final Z00 c;

    public a10(Vb source, V00 caller, Z00 listener) {
        this.a = source;
        this.b = caller;
        this.c = listener;
    }
}
