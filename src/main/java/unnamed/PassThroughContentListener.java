/*
 * Returns every received payload unchanged, so nothing is consumed here.
 */
package unnamed;

public final class PassThroughContentListener implements Tf0 {

    @Override
    public final mp onReceiveContent(mp payload) {
        return payload;
    }
}
