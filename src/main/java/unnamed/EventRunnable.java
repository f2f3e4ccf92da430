/*
 * Turns a stored event type into one analytics report on the player reached through target.extra.
 * The constructors differ only in their parameter types. Each one keeps the target and fixes the
 * event type, and the other arguments are ignored. run casts target.extra to SurfaceCallbacks,
 * takes K from its videoView, and calls K with an event code between 1015 and 1030 and a new
 * EventCallback or ExtractorFactory.
 */
package unnamed;

public final class EventRunnable implements Runnable {
    public final int eventType;
    public final EmojiEditTextDelegate target;

    /**
     * The overloads fix eventType to 3, 4, 6 and 0 in turn. count, time, source, result, name,
     * start and duration are never stored.
     */
    public EventRunnable(EmojiEditTextDelegate target, int count, long time) {
        this.eventType = 3;
        this.target = target;
    }

    public EventRunnable(EmojiEditTextDelegate target, long time, int count) {
        this.eventType = 4;
        this.target = target;
    }

    public EventRunnable(EmojiEditTextDelegate target, jI source, ev result) {
        this.eventType = 6;
        this.target = target;
    }

    /**
     * This is the only overload where the caller picks the type. Any int is accepted, and values
     * outside 0–5 take the default branch.
     */
    public EventRunnable(EmojiEditTextDelegate target, Object obj, int i) {
        this.eventType = i;
        this.target = target;
    }

    public EventRunnable(EmojiEditTextDelegate target, String name, long start, long duration) {
        this.eventType = 0;
        this.target = target;
    }

    @Override
    public final void run() {
        EmojiEditTextDelegate target = this.target;
        int eventType = this.eventType;
        target.getClass();
        EventCallback callback;
        ExtractorFactory renderer;
        // Every branch casts target.extra to SurfaceCallbacks, so extra must hold that type or run
        // throws ClassCastException.
        switch (eventType) {

            case 0:
                String str = jU0.a;
                ov analyticsCollector = ((SurfaceCallbacks) target.extra).videoView.K;
                callback = new EventCallback(27);
                analyticsCollector.K(analyticsCollector.J(), 1016, callback);
                break;

            case 1:
                String str2 = jU0.a;
                ov analyticsCollector2 = ((SurfaceCallbacks) target.extra).videoView.K;
                renderer = new ExtractorFactory(27);
                analyticsCollector2.K(analyticsCollector2.J(), 1030, renderer);
                break;

            case 2:
                String str3 = jU0.a;
                ov analyticsCollector3 = ((SurfaceCallbacks) target.extra).videoView.K;
                callback = new EventCallback(17);
                analyticsCollector3.K(analyticsCollector3.J(), 1019, callback);
                break;

            case 3:
                String str4 = jU0.a;
                ov analyticsCollector4 = ((SurfaceCallbacks) target.extra).videoView.K;
                renderer = new ExtractorFactory( 5);
                // Cases 3 and 4 pass G(e.e) as the first argument of K, where the other cases pass
                // J().
                analyticsCollector4.K(analyticsCollector4.G(analyticsCollector4.e.e), 1018, renderer);
                break;

            case 4:
                String str5 = jU0.a;
                ov analyticsCollector5 = ((SurfaceCallbacks) target.extra).videoView.K;
                renderer = new ExtractorFactory( 6);
                analyticsCollector5.K(analyticsCollector5.G(analyticsCollector5.e.e), 1021, renderer);
                break;

            case 5:
                String str6 = jU0.a;
                TD player = ((SurfaceCallbacks) target.extra).videoView;
                player.getClass();
                ov analyticsCollector6 = player.K;
                renderer = new ExtractorFactory( 14);
                analyticsCollector6.K(analyticsCollector6.J(), 1015, renderer);
                break;

            // Reached by eventType 6 from the jI/ev constructor and by any value outside 0–5 from
            // the int overload. For example, 9 also reports 1017.
            default:
                String str7 = jU0.a;
                TD player2 = ((SurfaceCallbacks) target.extra).videoView;
                player2.getClass();
                ov analyticsCollector7 = player2.K;
                renderer = new ExtractorFactory( 11);
                analyticsCollector7.K(analyticsCollector7.J(), 1017, renderer);
                break;
        }
    }
}
