/*
 * Holds int identifiers as public static final compile-time constants on an abstract class that
 * declares no other members. The Java compiler copies compile-time constants into every class that
 * reads them, so changing one takes effect only after those classes are recompiled. All values are
 * distinct and strictly increase in declaration order. The names are declared in ASCII order,
 * upper-case names first, so the two orders match. Because the values are distinct, any of them
 * can serve together as case labels in one switch.
 */
package unnamed;

public abstract class IdConstants {
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold three consecutive values, while NO_DEBUG sits
     * five below SHOW_ALL.
     */
    public static final int NO_DEBUG = 2131361815;
    public static final int SHOW_ALL = 2131361820;
    public static final int SHOW_PATH = 2131361821;
    public static final int SHOW_PROGRESS = 2131361822;


    public static final int above = 2131361836;
    public static final int accelerate = 2131361838;



    /**
     * actionDown, actionDownUp and actionUp take three consecutive values, 2131361908 to
     * 2131361910.
     */
    public static final int actionDown = 2131361908;


    public static final int actionDownUp = 2131361909;


    public static final int actionUp = 2131361910;
    public static final int aligned = 2131362022;
    public static final int allStates = 2131362024;



    public static final int animateToEnd = 2131362049;


    public static final int animateToStart = 2131362050;
    public static final int antiClockwise = 2131362052;

    public static final int anticipate = 2131362053;


    public static final int asConfigured = 2131362144;
    /**
     * auto, autoComplete, autoCompleteToEnd and autoCompleteToStart take four consecutive values,
     * 2131362157 to 2131362160.
     */
    public static final int auto = 2131362157;
    public static final int autoComplete = 2131362158;
    public static final int autoCompleteToEnd = 2131362159;

    public static final int autoCompleteToStart = 2131362160;
    public static final int axisRelative = 2131362168;
    public static final int baseline = 2131362195;
    public static final int below = 2131362257;
    public static final int bestChoice = 2131362258;
    public static final int bottom = 2131362340;


    public static final int bounce = 2131362349;


    public static final int callMeasure = 2131362744;


    public static final int carryVelocity = 2131362878;


    public static final int center = 2131362911;


    public static final int chain = 2131362921;
    public static final int chain2 = 2131362922;
    public static final int clockwise = 2131363038;
    public static final int closest = 2131363049;
    public static final int constraint = 2131363142;
    public static final int continuousVelocity = 2131363177;
    public static final int cos = 2131363188;
    public static final int currentState = 2131363236;
    public static final int decelerate = 2131363266;


    public static final int decelerateAndComplete = 2131363267;

    public static final int deltaRelative = 2131363280;
    /**
     * The eight drag constants run without a gap, in name order, from 2131363379 for
     * dragAnticlockwise to 2131363386 for dragUp.
     */
    public static final int dragAnticlockwise = 2131363379;
    public static final int dragClockwise = 2131363380;
    public static final int dragDown = 2131363381;
    public static final int dragEnd = 2131363382;


    public static final int dragLeft = 2131363383;


    public static final int dragRight = 2131363384;


    public static final int dragStart = 2131363385;


    public static final int dragUp = 2131363386;


    /**
     * easeIn, easeInOut, easeOut and east are also consecutive, 2131363409 to 2131363412.
     */
    public static final int easeIn = 2131363409;


    public static final int easeInOut = 2131363410;


    public static final int easeOut = 2131363411;


    public static final int east = 2131363412;


    public static final int end = 2131363463;


    public static final int flip = 2131363696;


    public static final int frost = 2131363828;


    public static final int gone = 2131363895;


    public static final int honorRequest = 2131364057;
    /**
     * horizontal and horizontal_only are adjacent, as are ignore and ignoreRequest.
     */
    public static final int horizontal = 2131364065;
    public static final int horizontal_only = 2131364066;
    public static final int ignore = 2131364099;
    public static final int ignoreRequest = 2131364100;
    public static final int immediateStop = 2131364403;


    public static final int included = 2131364409;


    public static final int invisible = 2131364430;
    /**
     * jumpToEnd and jumpToStart differ by one, as do match_constraint and match_parent below.
     */
    public static final int jumpToEnd = 2131364450;
    public static final int jumpToStart = 2131364451;
    public static final int layout = 2131364754;
    public static final int left = 2131364785;
    public static final int linear = 2131364809;
    public static final int match_constraint = 2131364981;

    public static final int match_parent = 2131364982;

    public static final int middle = 2131365086;
    public static final int motion_base = 2131365111;
    /**
     * neverCompleteToEnd and neverCompleteToStart are adjacent. noState is followed by a gap of
     * one before none, normal and north, which are consecutive.
     */
    public static final int neverCompleteToEnd = 2131365198;
    public static final int neverCompleteToStart = 2131365199;
    public static final int noState = 2131365210;
    public static final int none = 2131365212;
    public static final int normal = 2131365213;
    public static final int north = 2131365214;


    public static final int overshoot = 2131365322;


    public static final int packed = 2131365329;

    public static final int parent = 2131365353;
    public static final int parentRelative = 2131365355;
    public static final int path = 2131365360;
    public static final int pathRelative = 2131365361;
    public static final int percent = 2131365386;

    public static final int position = 2131365471;
    public static final int postLayout = 2131365478;
    public static final int rectangles = 2131365599;
    public static final int reverseSawtooth = 2131365682;
    public static final int right = 2131365689;
    public static final int sawtooth = 2131365756;
    /**
     * sharedValueSet and sharedValueUnset differ by one.
     */
    public static final int sharedValueSet = 2131365876;
    public static final int sharedValueUnset = 2131365877;
    public static final int sin = 2131365935;


    public static final int skipped = 2131365947;


    public static final int south = 2131365992;


    public static final int spline = 2131366006;
    /**
     * spread, spread_inside, spring and square take four consecutive values, 2131366012 to
     * 2131366015.
     */
    public static final int spread = 2131366012;

    public static final int spread_inside = 2131366013;


    public static final int spring = 2131366014;


    public static final int square = 2131366015;

    public static final int standard = 2131366029;
    public static final int start = 2131366036;
    /**
     * startVertical is three above startHorizontal, while staticLayout and staticPostLayout are
     * adjacent.
     */
    public static final int startHorizontal = 2131366037;
    public static final int startVertical = 2131366040;
    public static final int staticLayout = 2131366044;
    public static final int staticPostLayout = 2131366045;
    public static final int stop = 2131366063;

    public static final int top = 2131366315;


    public static final int triangle = 2131366363;


    public static final int vertical = 2131366815;
    /**
     * vertical and vertical_only are adjacent.
     */
    public static final int vertical_only = 2131366816;



    public static final int view_transition = 2131366889;


    public static final int visible = 2131366901;


    public static final int west = 2131366970;



    public static final int wrap = 2131367016;
    /**
     * wrap, wrap_content and wrap_content_constrained are consecutive, and x_left and x_right
     * differ by one.
     */
    public static final int wrap_content = 2131367017;

    public static final int wrap_content_constrained = 2131367018;
    public static final int x_left = 2131367028;
    public static final int x_right = 2131367029;
}
