package unnamed;

/**
 * Which intro flow opened the purchase screen: the content intro or the schedule intro. Set when
 * the purchase screen starts, from its "come_from" value.
 */
public final class IntroFlags {
    public static boolean isContentIntro;
    public static boolean isScheduleIntro;

    private IntroFlags() {
    }
}
