/*
 * Static helpers shared across screens: colour parsing and formatting, spannable text styling,
 * share and email intents, links into social apps and custom tabs, image-size checks before
 * posting, dialog, tooltip and toast helpers, and crash-report text sent to Firebase Crashlytics.
 * Many methods first pass their Context or Activity through isContextAlive or isActivityAlive and
 * return quietly when it is null, destroyed or finishing, so late callbacks can call them.
 * Failures are mostly caught and printed, and a neutral value comes back instead, such as white,
 * Typeface.DEFAULT, Color.GRAY or the unstyled text. Colour strings go through normalizeColorCode
 * and then parseColor, which logs each rejected code through logInvalidColor. Shared state is
 * limited to the static date formatters and the singletons UserSession, BillingManager,
 * RemoteConfigManager and DeviceInfo3, read when needed.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bg.socialcardmaker.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class  AppUtils2 {
    /**
     * These formatters are built once, when the class initializes, with the default locale of that
     * moment, so a later locale change does not reach them; getCurrentDateTime formats through
     * dateTimeFormat.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat dateTimeAmPmFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

    /**
     * Returns an array of the same length as the input, one colour int per code in input order.
     * Each code is normalized first and then parsed by parseColor. Example: {"abc", null} gives
     * {0xFFAABBCC, opaque white}, because "abc" normalizes to "#aabbcc" while null normalizes to
     * the empty string.
     */
    public static int[] parseColorArray(String[] colorStringArray) {
        int[] colorIntArray = new int[colorStringArray.length];

        int index = 0;
        for (String colorCode : colorStringArray) {
            String normalizedCode = AppUtils2.normalizeColorCode(colorCode);
            if (normalizedCode == null || normalizedCode.isEmpty()) {
                // The index advances in every branch, so each output slot stays aligned with its
                // input code even when a code is rejected.
                colorIntArray[index++] = Color.parseColor("#ffffff");
                String errorString = AppUtils2.buildErrorMessage("parseStringColorArrayToIntArray()", "Color is not valid : color code = " + colorCode);
                // Logging happens only when getInstance returns an instance; the white fallback
                // has already been stored in either case.
                if (FirebaseCrashlytics.getInstance() != null) {
                    BillingUtils.logToCrashlytics(errorString, FirebaseCrashlytics.getInstance());
                }
            } else {
                // parseColor returns white by itself for most bad codes. This catch handles a
                // NumberFormatException that escapes it, for example "-1.5" or "-99999999999":
                // they pass its signed-number pattern and then fail inside Integer.parseInt.
                try {
                    colorIntArray[index] = AppUtils2.parseColor(normalizedCode);
                    index++;
                } catch (NumberFormatException mx) {
                    colorIntArray[index++] = Color.parseColor("#ffffff");
                    String errorString = AppUtils2.buildErrorMessage("parseStringColorArrayToIntArray()", "Color is not valid : color code = " + colorCode);
                    if (FirebaseCrashlytics.getInstance() != null) {
                        BillingUtils.logToCrashlytics(errorString, FirebaseCrashlytics.getInstance());
                    }
                }
            }
        }


        return colorIntArray;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss" (device time zone), the form the testimonial date is kept in. */
    public static String getCurrentTimestamp() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    /**
     * Drops the alpha byte and writes the low 24 bits as six upper-case hex digits. Example:
     * 0xFF336699 gives "#336699", and 0x80FF0000 gives "#FF0000".
     */
    public static String[] colorArrayToStrings(int[] colorIntArray) {
        String[] colorStringArray = new String[colorIntArray.length];

        int index = 0;
        for (int color : colorIntArray) {
            try {
                colorStringArray[index] = String.format("#%06X", (0xFFFFFF & color));
                index++;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Not a number: " + color + " at index " + index, e);
            }
        }

        return colorStringArray;
    }

    /**
     * Returns false for a dead context or when resources or configuration are missing. Otherwise
     * it is true only for ORIENTATION_LANDSCAPE, so portrait and undefined orientations both give
     * false.
     */
    public static boolean isLandscape(Context context) {
        if (!isContextAlive(context))
            return false;
        if (context.getResources() == null)
            return false;

        if (context.getResources().getConfiguration() == null)
            return false;

        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    }

    /**
     * Keeps alpha and writes eight lower-case hex digits, so 0xFF336699 gives "#ff336699". Compare
     * colorArrayToStrings, which drops alpha and uses upper case.
     */
    public static String toHexColor(int color) {
        return String.format("#%08x", color);
    }

    /**
     * True only when the package is installed and its ApplicationInfo.enabled flag is set.
     * NameNotFoundException or any other exception from the lookup gives false.
     */
    public static boolean isPackageEnabled(PackageManager pm, String packageName) {
        boolean state;
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            state = ai.enabled;

        } catch (Exception e) {
            state = false;
        }
        return state;
    }

    /**
     * True only when ConnectivityManager reports an active network that is connected. A dead
     * activity gives false, and so does any exception, including one caused by a null system
     * service; exceptions are printed.
     */
    public static boolean isOnline(Activity activity) {
        if (!isContextAlive(activity))
            return false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * The answer comes from the boolean resource R.bool.isTablet, so it follows the resource
     * qualifiers the app defines for that value. A dead context or missing resources give false.
     */
    public static boolean isTablet(Context context) {
        if (!isContextAlive(context))
            return false;

        if (context.getResources() == null)
            return false;

        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Seeds the minimum with the first element, so an all-positive array is handled correctly. An
     * empty array returns 0. Example: {5, -2, 9} gives -2.
     */
    public static int minValue(int[] list) {
        int minValue = 0;
        if (list.length > 0) minValue = list[0];

        for (int mValue : list) {
            if (mValue < minValue) minValue = mValue;
        }
        return minValue;
    }

    /**
     * Mirrors minValue: it seeds with the first element and returns 0 for an empty array. Example:
     * {-5, -2} gives -2, not 0.
     */
    public static int maxValue(int[] list) {
        int maxValue = 0;
        if (list.length > 0) maxValue = list[0];
        for (int mValue : list) {
            if (mValue > maxValue) maxValue = mValue;
        }
        return maxValue;
    }

    /**
     * Null counts as dead. An Activity counts as alive only while it is neither destroyed nor
     * finishing. Any other Context, such as an application or service context, always counts as
     * alive.
     */
    public static boolean isContextAlive(Context context) {

        if (context == null)
            return false;


        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    public static Typeface loadTypeface(Context context, String assetPath) {

        Typeface typeface;
        try {
            if (assetPath.startsWith("fonts/")) {
                try {
                    typeface = Typeface.createFromAsset(AdConfig.getInstance().getAssetManager(context), assetPath);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    typeface = Typeface.DEFAULT;
                }
            } else {
                typeface = Typeface.createFromFile(assetPath.replace("file://", ""));
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }


    /**
     * Joins the non-null, non-empty entries with single spaces. Example: ["a", null, "", "b"]
     * gives "a b". An empty list, or one with no usable entry, returns null, not an empty string.
     */
    public static String joinStrings(ArrayList<String> tagArray) {
        String tagString = null;
        if (tagArray.size() > 0) {
            String tag1;
            for (String tag : tagArray) {
                tag1 = tag;
                if (tag1 != null && !tag1.isEmpty()) {
                    tagString = (tagString != null && !tagString.isEmpty()) ? tagString.concat(" ".concat(tag1)) : tag1;
                }
            }
        }
        return tagString;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the hard-coded package is absent; the catch
     * below leaves false. When the package is present, the result is true only if it also has a
     * launch intent.
     */
    public static boolean isInstagramInstalled(ActivityContext activityContext) {
        boolean is_installed = false;
        try {
            PackageManager packageManager = activityContext.getPackageManager();
            packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
            String packageName = "com.instagram.android";
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            is_installed = launchIntent != null;
        } catch (Throwable m) {
            m.printStackTrace();
        }
        return is_installed;
    }

    /**
     * Shows a Balloon tooltip below view, offset horizontally by the anchor's width, with a wider
     * maximum on tablets (400 against 300). The text is given to the builder and is also set on
     * the layout's own text view when that view is found by id. A close icon, if present, gets a
     * click listener. Any failure while building or showing is printed and ignored.
     */
    public static void showUserGuide(Activity mActivity, View view, String text) {
        if (isContextAlive(mActivity)) {
            try {
                Balloon app_UserGuide = new Balloon.Builder(mActivity).setLayout(R.layout.dialog_user_guide).setBackgroundColorResource(R.color.tooltip_bg_color).setTextColorResource(R.color.tooltip_text_color)
                        .setPaddingLeft(8).setPaddingRight(4).setPaddingTop(4).setPaddingBottom(4).setMaxWidth(isTablet(mActivity) ? 400 : 300).setHeight(Integer.MIN_VALUE).setArrowColorResource(R.color.tooltip_bg_color)
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR).setCornerRadius(10f)
                        .setAlpha(1f).setElevation(4)
                        .setArrowElevation(4).setText(text).setBalloonAnimation(BalloonAnimation.FADE).build();
                app_UserGuide.showAlignBottom(view, view.getWidth());
                ImageView close = app_UserGuide.getContentView().findViewById(R.id.imageViewUserGuideClose);
                TextView viewUserGuideText = app_UserGuide.getContentView().findViewById(R.id.textViewUserGuideText);
                if (viewUserGuideText != null) viewUserGuideText.setText(text);
                if (close != null) {
                    close.setOnClickListener(new ClickDispatcher4(app_UserGuide, 4));

                }

            } catch (Throwable er) {
                er.printStackTrace();
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isHighContrastText(Context context) {
        if (!isContextAlive(context)) {
            return false;
        }


        boolean isHighContrast = false;
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        Method method = null;
        if (am != null) {
            try {
                method = am.getClass().getMethod("isHighTextContrastEnabled");
            } catch (NoSuchMethodException ignore) {
            }
        }
        if (method != null) {
            try {
                Object object = method.invoke(am, (Object[]) null);
                if (object instanceof Boolean) {
                    isHighContrast = (Boolean) object;
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        return isHighContrast;
    }

    /**
     * Applies the Activity check of isContextAlive to an Activity-typed parameter: null, destroyed
     * or finishing all give false.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        return (!activity.isDestroyed() && !activity.isFinishing());
    }

    /** The name many screens use for isActivityAlive. */
    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    /** The name some screens use for isContextAlive. */
    public static boolean isContextValid(Context context) {
        return isContextAlive(context);
    }

    /** The name other screens use for isContextAlive. */
    public static boolean isValidContext(Context context) {
        return isContextAlive(context);
    }

    /**
     * Bolds and colors only the first occurrence of app_display_name in fullText. If the name is
     * absent, indexOf gives -1, setSpan throws, and the catch returns fullText unstyled. color is a
     * color resource id, resolved through DrawableUtils.getColor.
     */
    public static SpannableString colorizeText(int color, Context context, String fullText, String app_display_name) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
            // indexOf runs twice on the same strings, so start and end refer to the same first
            // occurrence. SPAN_INCLUSIVE_INCLUSIVE lets the bold span grow over text later
            // inserted at either edge.
            builder.setSpan(new StyleSpan(Typeface.BOLD), fullText.indexOf(app_display_name), fullText.indexOf(app_display_name) + app_display_name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The copy keeps the bold span and yields the SpannableString type that
            // applyForegroundSpan takes.
            SpannableString spannable = new SpannableString(builder);
            applyForegroundSpan(spannable, DrawableUtils.getColor(context, color), app_display_name, fullText);
            return spannable;
        } catch (Throwable mx) {
            mx.printStackTrace();
            return new SpannableString(fullText);
        }
    }

    /**
     * Follows the same steps as colorizeText but with a NORMAL style span and the fixed
     * unselected-caption colour resource. If app_display_name is absent, setSpan throws and the
     * catch returns fullText unstyled.
     */
    public static SpannableString colorizeCaption(Context context, String fullText, String app_display_name) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
            builder.setSpan(new StyleSpan(Typeface.NORMAL), fullText.indexOf(app_display_name), fullText.indexOf(app_display_name) + app_display_name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString spannable = new SpannableString(builder);
            applyForegroundSpan(spannable, DrawableUtils.getColor(context, R.color.color_ai_tools_caption_unselected), app_display_name, fullText);
            return spannable;
        } catch (Throwable mx) {
            mx.printStackTrace();
            return new SpannableString(fullText);
        }
    }

    /**
     * Applies three layers to the first occurrence of app_display_name: bold, the color resource,
     * then 14sp while the rest of fullText is 12sp. If the name is not found, unstyled fullText is returned.
     */
    public static SpannableString applyBoldAndSizeSpans(String fullText, String app_display_name, int color, ActivityContext activityContext) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
            builder.setSpan(new StyleSpan(Typeface.BOLD), fullText.indexOf(app_display_name), fullText.indexOf(app_display_name) + app_display_name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString spannable = new SpannableString(builder);
            applyForegroundSpan(spannable, DrawableUtils.getColor(activityContext, color), app_display_name, fullText);
            // A second copy receives the size spans; the bold and colour spans set earlier carry
            // over into it.
            SpannableString sizedSpannable = new SpannableString(spannable);
            applySizeSpans(sizedSpannable, app_display_name, fullText, activityContext);
            return sizedSpannable;
        } catch (Throwable mx) {
            mx.printStackTrace();
            return new SpannableString(fullText);
        }
    }

    /**
     * Converts 12sp and 14sp to pixels with the display's scaled density; at a scaled density of
     * 2.0 they become 24 px and 28 px. The base span covers 0 to fullText.length(), so spannable
     * must be at least that long. The 14sp span is set second and covers only the first occurrence
     * of highlightText; it throws when that text is absent.
     */
    public static void applySizeSpans(SpannableString spannable, String highlightText, String fullText, ActivityContext activityContext) {
        spannable.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, activityContext.getResources().getDisplayMetrics())), 0, fullText.length(), 0);
        AbsoluteSizeSpan highlightSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, activityContext.getResources().getDisplayMetrics()));
        spannable.setSpan(highlightSpan, fullText.indexOf(highlightText), fullText.indexOf(highlightText) + highlightText.length(), 0);
    }

    /**
     * Colours only the first occurrence of highlightText. If it is absent, indexOf gives -1 and
     * setSpan throws, which every styling method in this class that calls it catches.
     * EXCLUSIVE_EXCLUSIVE keeps text later typed at either edge uncoloured.
     */
    public static void applyForegroundSpan(SpannableString spannable, int color, String highlightText, String fullText) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannable.setSpan(colorSpan, fullText.indexOf(highlightText), fullText.indexOf(highlightText) + highlightText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The typeface goes on app_display_name but the color goes on customdisplaytext, so both must
     * occur in fullText or fullText comes back unstyled. A null typeface skips only the typeface span.
     */
    public static SpannableString applyTypefaceSpan(String fullText, String app_display_name, String customdisplaytext, Context context, Typeface customTypeface) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
            if (customTypeface != null) {
                builder.setSpan(new CustomTypefaceSpan(customTypeface), fullText.indexOf(app_display_name), fullText.indexOf(app_display_name) + app_display_name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            SpannableString spannable = new SpannableString(builder);

            applyForegroundSpan(spannable, DrawableUtils.getColor(context, R.color.color_postwizz), customdisplaytext, fullText);
            return spannable;
        } catch (Throwable mx) {
            mx.printStackTrace();
            return new SpannableString(fullText);
        }
    }

    /**
     * Highlights the last lastWordCount characters, not words, of the post after trimming and
     * stripping trailing punctuation. Example: "Hello world!" with 5 trims to "Hello world", keeps
     * "world", finds it at 6 in the original, and styles 6 to 11. If anything throws, the unstyled
     * text is returned.
     */
    public static SpannableString buildTrimmedSpan(Context context, int lastWordCount, String postContent) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder(postContent);
            String everything = "";
            if (postContent != null && !postContent.isEmpty()) {
                // The pattern removes one trailing run made of ? . " , ; and ! characters, so
                // "Done?!" becomes "Done" before the tail is cut.
                String removeExcessData = postContent.trim().replaceAll("[\\?\\.\\\",;!]+$", "");
                everything = removeExcessData.length() > lastWordCount ?
                        removeExcessData.substring(removeExcessData.length() - lastWordCount) : removeExcessData;
            }
            // lastIndexOf searches the untrimmed postContent, so the span lands on the last place
            // the kept tail occurs in the text as shown.
            builder.setSpan(new StyleSpan(Typeface.NORMAL), postContent.lastIndexOf(everything), postContent.lastIndexOf(everything) + everything.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableString spannable = new SpannableString(builder);
            spannable.setSpan(new ForegroundColorSpan(DrawableUtils.getColor(context, R.color.color_postwizz)), postContent.lastIndexOf(everything), postContent.lastIndexOf(everything) + everything.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } catch (Throwable mx) {
            mx.printStackTrace();
            return new SpannableString(postContent);
        }
    }

    /**
     * reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means 2.0 and
     * 0x30001 (3.1) also passes. When the device is below 2.0, a device report goes to Crashlytics
     * before false is returned. When no ActivityManager is available, the method returns true
     * without checking.
     */
    public static boolean isOpenGlEs2Supported(ActivityContext ctx) {
        final ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
            boolean isOpenGlEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
            if (!isOpenGlEs2) {

                DeviceInfo3 ht = DeviceInfo3.getInstance();
                // The report joins Build fields, values read from DeviceInfo3, the network
                // operator name from TelephonyManager, the time zone id and the current time with
                // its zone offset.
                String deviceInfo = "\n1) Platform:Android\n2) getDeviceModelName:" + Build.MODEL
                        + "\n3) getDeviceVendorName:" + Build.MANUFACTURER
                        + "\n4) getOSVersion:" + Build.VERSION.RELEASE
                        + "\n5) getUDID:" + ht.getUdid()
                        + "\n6) getResolution:" + ht.getResolution()
                        + "\n7) getCarrier:" + ((TelephonyManager) ((Context) ht.context).getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName()
                        + "\n8) getCountry:" + ht.getCountry()
                        + "\n9) getLanguage:" + DeviceInfo3.getInstance().getLanguage()
                        + "\n10) getLocaleCode:NA"
                        + "\n11) getTimeZone:" + TimeZone.getDefault().getID()
                        + "\n12) setDeviceLibraryVersion:" + ht.getLibraryVersion()
                        + "\n12) setDeviceAppVersion:" + ht.getAppVersion()
                        + "\n13) getDeviceType:" + ht.getDeviceType()
                        + "\n14) getDeviceDateTime:" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.getDefault()).format(Calendar.getInstance().getTime())
                        + "\n15) getLatitude:"
                        + "\n16) getLongitude:";
                String data = "Title : OpenGL ES 2.0 is not supported on this phone.\nFunction : isSupportedOpenELGS()\ndeviceInfo : "
                        + deviceInfo
                        + "\nopenGLESversion : " + configurationInfo.getGlEsVersion()
                        + "\nApp_name : PostWizz\n";
                if (FirebaseCrashlytics.getInstance() != null)
                    BillingUtils.logToCrashlytics(data, FirebaseCrashlytics.getInstance());
            }
            return isOpenGlEs2;
        } else {
            return true;
        }

    }

    /**
     * Wraps the rejected code in the buildErrorMessage layout and passes it to
     * BillingUtils.logToCrashlytics, but only when Crashlytics returns an instance.
     */
    public static void logInvalidColor(String s) {

        String invalidColor = AppUtils2.buildErrorMessage("getValidColorCode()",
                "Color code is not valid, color code: " + s);
        if (FirebaseCrashlytics.getInstance() != null) {
            BillingUtils.logToCrashlytics(invalidColor, FirebaseCrashlytics.getInstance());
        }
    }

    /**
     * Checks the forms in this order: a '#' followed by 3, 6 or 8 hex digits goes to
     * Color.parseColor; a signed decimal such as "-16777216" or "#-16777216" is read as the colour
     * int itself, here 0xFF000000; "0" gives 0; bare hex digits gain a '#' and are tried again.
     * Null, empty and every other string are logged and give opaque white.
     */
    public static int parseColor(String colorCode) {
        if (colorCode == null || colorCode.isEmpty()) {
            AppUtils2.logInvalidColor(colorCode);
            return Color.parseColor("#ffffff");
        }

        // Removing the '#' lets a stored negative ARGB int such as "#-1" reach the signed-number
        // pattern below.
        if (colorCode.startsWith("#-")) colorCode = colorCode.replace("#", "");

        if (colorCode.startsWith("#") && colorCode.matches("^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
            return Color.parseColor(colorCode);
        }

        if (colorCode.matches("^-\\d*\\.?\\d+$")) return Integer.parseInt(colorCode);

        if (!colorCode.startsWith("#")) {
            // "0" is returned as the int 0 before the '#' is added, so it is not treated as a
            // one-digit hex code, which the pattern would reject.
            if (colorCode.equals("0")) return Integer.parseInt(colorCode);
            // Digits alone are read as hex from here on, so "123456" becomes 0xFF123456 rather
            // than the decimal value.
            colorCode = "#".concat(colorCode);
            if (colorCode.matches("^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
                try {
                    return Color.parseColor(colorCode);
                } catch (NumberFormatException mx) {
                    AppUtils2.logInvalidColor(colorCode);
                    return Color.parseColor("#ffffff");
                }
            } else {
                AppUtils2.logInvalidColor(colorCode);
                return Color.parseColor("#ffffff");
            }

        } else {
            AppUtils2.logInvalidColor(colorCode);
            return Color.parseColor("#ffffff");
        }


    }

    public static void shareImage(Activity context, String filePath, String socialApp) {
        if (!AppUtils2.isContextAlive(context) || filePath == null || filePath.isEmpty()) {
            Toast.makeText(context, R.string.err_no_img, Toast.LENGTH_LONG).show();
            return;
        }

        Uri uri;
        if (filePath.startsWith("content://")) {
            uri = Uri.parse(filePath);
        } else {
            String filePathWithScheme = FileUtils.addFileScheme(filePath);
            uri = FileProvider.getUriForFile(context, "com.bg.socialcardmaker.provider", new File(filePathWithScheme.replace("file://", "").trim()));
        }


        if (uri == null || !FileUtils.uriExists(context, uri)) {
            Toast.makeText(context, R.string.err_no_img, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the FileProvider URI, which it could not
            // read otherwise.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // A non-empty socialApp limits the share to that one package; an empty string leaves
            // every matching app in the chooser.
            if (socialApp.length() > 0) shareIntent.setPackage(socialApp);

            shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.share_email_body), context.getString(com.karumi.dexter.R.string.app_name)) + " http://play.google.com/store/apps/details?id="
                    + context.getPackageName());
            // resolveActivityInfo is checked first, so a pinned package with no exported handler
            // shows the no-app toast instead of an empty chooser.
            ActivityInfo ai = shareIntent.resolveActivityInfo(context.getPackageManager(), shareIntent.getFlags());

            if (ai != null && ai.exported) {
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
            } else {
                Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares plain text through a chooser, pinned to socialApp when it is non-empty, and shows the
     * no-app toast when no exported activity resolves. Nothing happens for a dead context, and
     * exceptions are printed.
     */
    public static void shareText(ActivityContext context, String postText, String socialApp) {
        try {
            if (AppUtils2.isContextAlive(context)) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, postText);
                if (!socialApp.isEmpty()) {
                    sharingIntent.setPackage(socialApp);
                }
                ActivityInfo ai = sharingIntent.resolveActivityInfo(context.getPackageManager(), sharingIntent.getFlags());

                if (ai != null && ai.exported) {
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } else {
                    Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isImageFormatSupported(String srcUri, ChannelValidation igConfig) {
        boolean isSupport = false;
        String mimeType = FileUtils.getFileExtension(srcUri);
        if (igConfig != null) {
            if (igConfig.getImageFormat() != null && igConfig.getImageFormat().size() > 0) {

                for (int i = 0; i < igConfig.getImageFormat().size(); i++) {
                    if (mimeType.equalsIgnoreCase(igConfig.getImageFormat().get(i))) {
                        isSupport = true;
                        break;
                    }
                }
            }
            if (!isSupport) {
                if (mimeType.equalsIgnoreCase("webp") && (srcUri.startsWith("https://")
                        || srcUri.startsWith("http://"))) {
                    isSupport = true;
                }
            }
        } else {
            if (mimeType.equalsIgnoreCase("jpeg") || mimeType.equalsIgnoreCase("jpg") || mimeType.equalsIgnoreCase("png")) {
                isSupport = true;
            }
            if (!isSupport) {
                if (mimeType.equalsIgnoreCase("webp") && (srcUri.startsWith("https://")
                        || srcUri.startsWith("http://"))) {
                    isSupport = true;
                }
            }

        }

        return isSupport;
    }

    public static int validateImageSize(String filePath, int mWidth, int mHeight,
                                        ChannelValidation igConfig, boolean isValidAspectRatio, boolean isMinWeightEnabled, boolean isCheckMaxImgResolution) {
        // return -2; filePath or size missing
        // return -3; format not supported
        // return -4; not a 9:16 aspect ratio
        // return -5; aspect ratio out of the allowed range
        // return -6; height below 320
        // return -7; resolution too large
        if (filePath == null || filePath.isEmpty() || mWidth == 0 || mHeight == 0)
            return -2;

        if (igConfig != null) {
            if (!isImageFormatSupported(filePath, igConfig)) {
                return -3;
            }
            if (isValidAspectRatio) {
                if (isMinWeightEnabled) {
                    // In this branch height divided by width must be exactly 0.5625. For example,
                    // width 1920 and height 1080 passes, but any rounded ratio fails with -4.
                    double aspectRatio = (double) mHeight / (double) mWidth;
                    if (aspectRatio != 0.5625) return -4;
                } else {
                    double aspectRatio = (double) mHeight / (double) mWidth;
                    // The ratio is rounded to two places with HALF_EVEN from its exact binary
                    // value. Example: 1080 over 1920 is exactly 0.5625 and rounds to 0.56, so it
                    // passes at once without the range checks.
                    BigDecimal bd = new BigDecimal(aspectRatio).setScale(2, RoundingMode.HALF_EVEN);
                    double roundOff = bd.floatValue();

                    if (roundOff == 0.56f) {

                    } else if (mWidth > mHeight) {
                        // When wider than tall, the rounded ratio must lie in 0.80 to 0.99.
                        // Example: width 1080 and height 864 gives 0.80 and passes; width 1200 and
                        // height 600 gives 0.50 and returns -5.
                        if (!(roundOff >= 0.80f && roundOff <= 0.99f)
                        ) {
                            return -5;
                        }
                    } else if (mWidth == mHeight) {

                    } else if (mHeight > mWidth) {
                        // When taller than wide, the rounded ratio must lie in 1.01 to 1.91.
                        // Example: 1080 wide by 1350 tall gives 1.25 and passes; 1080 by 2160
                        // gives 2.00 and returns -5.
                        if (!(roundOff >= 1.01f && roundOff <= 1.91f)) {
                            return -5;
                        }
                    }
                    // The minimum height of 320 px is checked only after the ratio passes, and
                    // only in this rounded-ratio branch.
                    if (mHeight < 320) return -6;

                }
            }
            if (isCheckMaxImgResolution) {
                // The pixel count is capped at 36,152,320. Example: 6000 by 6000 is 36,000,000 and
                // passes, while 6100 by 6000 is 36,600,000 and returns -7.
                if (mHeight * mWidth > 36152320) return -7;
            }

        }


        return 0;
    }

    /**
     * Converts each path as shareImage does, silently skipping null, empty or missing entries. If
     * none remain, an error toast is shown and nothing is shared. Otherwise the surviving URIs go
     * out in one ACTION_SEND_MULTIPLE chooser with a wildcard type, pinned to socialApp when it is
     * non-empty.
     */
    public static void shareImages(Activity context, ArrayList<String> filePathList, String socialApp) {
        if (AppUtils2.isContextAlive(context) && filePathList != null && filePathList.size() > 0) {

            ArrayList<Uri> uriList = new ArrayList<>();
            Uri uri;
            for (String filePath : filePathList) {
                if (filePath == null || filePath.isEmpty()) {
                    continue;
                }
                if (filePath.startsWith("content://")) {
                    uri = Uri.parse(filePath);
                } else {
                    String filePathWithScheme = FileUtils.addFileScheme(filePath);
                    uri = FileProvider.getUriForFile(context, "com.bg.socialcardmaker.provider", new File(filePathWithScheme.replace("file://",
                            "").trim()));

                }

                if (uri != null && FileUtils.uriExists(context, uri)) {
                    uriList.add(uri);
                }

            }
            if (uriList.size() <= 0) {
                Toast.makeText(context,
                        R.string.err_no_img,
                        Toast.LENGTH_LONG).show();
                return;
            }
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("*/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uriList);
                if (socialApp.length() > 0) shareIntent.setPackage(socialApp);

                shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.share_email_body), context.getString(com.karumi.dexter.R.string.app_name)) + " http://play.google.com/store/apps/details?id="
                        + context.getPackageName());
                ActivityInfo ai = shareIntent.resolveActivityInfo(context.getPackageManager(), shareIntent.getFlags());

                if (ai != null && ai.exported) {
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            Toast.makeText(context,
                    R.string.err_no_img,
                    Toast.LENGTH_LONG).show();
        }
    }

    public static void sharePdf(Activity context, String fileUri, String socialApp) {
        if ((fileUri != null) && fileUri.startsWith("content://")) {
            Uri uri = Uri.parse(fileUri);

            if (!FileUtils.uriExists(context, uri)) {
                Toast.makeText(context, R.string.err_no_img, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                String s = uri.toString();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("application/pdf");
                if (socialApp.length() > 0) shareIntent.setPackage(socialApp);

                shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.share_email_body), context.getString(com.karumi.dexter.R.string.app_name)) + " http://play.google.com/store/apps/details?id="
                        + context.getPackageName());
                ActivityInfo ai = shareIntent.resolveActivityInfo(context.getPackageManager(), shareIntent.getFlags());

                if (ai != null && ai.exported) {
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            if (!FileUtils.fileExists(fileUri)) {
                Toast.makeText(context, R.string.err_no_img, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                Uri pdfUri = FileProvider.getUriForFile(context, "com.bg.socialcardmaker.provider", new File(fileUri.replace("file://",
                        "").trim()));
                String s = pdfUri.toString();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
                shareIntent.setType("application/pdf");
                if (socialApp.length() > 0) shareIntent.setPackage(socialApp);

                shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.share_email_body), context.getString(com.karumi.dexter.R.string.app_name)) + " http://play.google.com/store/apps/details?id="
                        + context.getPackageName());
                ActivityInfo ai = shareIntent.resolveActivityInfo(context.getPackageManager(), shareIntent.getFlags());

                if (ai != null && ai.exported) {
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } else {
                    Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Opens url in whatever app handles it (browser, store). From a non-activity context the
     * screen starts in a new task. Throws ActivityNotFoundException when no app can open it.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens url in a custom tab and returns at once for a dead activity. launchUrl can throw
     * ActivityNotFoundException when the pinned package cannot handle the URL; openSocialApp
     * catches that around its calls.
     */
    public static void openUrlInCustomTab(Activity sourceActivity, String url) {
        if (!isContextAlive(sourceActivity))
            return;
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // Toolbar color for the custom tab.
        int color = DrawableUtils.getColor(sourceActivity, R.color.colorStart);
        // OR-ing with 0xFF000000 forces the toolbar colour to be opaque: 0x80336699 becomes
        // 0xFF336699.
        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color | 0xFF000000).build());

        CustomTabsIntent customTabsIntent = builder.build();

        Uri uri = Uri.parse(url);
        // Store URLs prefer the store package when it is enabled, then the hard-coded browser
        // package, then the system's default handler. Every other URL tries the browser package
        // first and then the default handler.
        boolean isPlayStoreUrl = url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/");

        boolean isPlayStoreEnable;
        boolean isChromeBrowserEnable;

        if (isPlayStoreUrl) {

            isPlayStoreEnable = AppUtils2.isPackageEnabled(sourceActivity.getPackageManager(), "com.android.vending");
            if (isPlayStoreEnable) {
                customTabsIntent.intent.setPackage("com.android.vending");
                customTabsIntent.launchUrl(sourceActivity, Uri.parse(url));
            } else {
                isChromeBrowserEnable = AppUtils2.isPackageEnabled(sourceActivity.getPackageManager(), "com.android.chrome");
                if (isChromeBrowserEnable) {
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(sourceActivity, Uri.parse(url));
                } else {
                    customTabsIntent.launchUrl(sourceActivity, Uri.parse(url));
                }
            }
        } else {
            isChromeBrowserEnable = AppUtils2.isPackageEnabled(sourceActivity.getPackageManager(), "com.android.chrome");
            if (isChromeBrowserEnable) {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(sourceActivity, Uri.parse(url));
            } else {
                customTabsIntent.launchUrl(sourceActivity, Uri.parse(url));
            }
        }


    }

    /**
     * Codes longer than five characters only gain a leading '#' when they lack one. Shorter codes
     * lose every '#', have three-character forms doubled, and get one '#' back. Examples: "abc"
     * and "#abc" give "#aabbcc", "336699" gives "#336699", and "#1234" gives "#1234". Null or
     * empty input returns the empty string.
     */
    public static String normalizeColorCode(String data) {
        String output = "";
        if (data != null && !data.isEmpty()) {
            if (data.length() > 5) {
                String tempShort = data;
                if (!tempShort.startsWith("#")) {
                    tempShort = "#" + tempShort;
                }
                output = tempShort;

            } else {
                data = data.replace("#", "");
                if (data.length() == 3) {
                    data = "" + data.charAt(0) + data.charAt(0) + data.charAt(1) + data.charAt(1) + data.charAt(2) + data.charAt(2);
                }
                output = "#" + data;
            }
        }
        return output;
    }

    public static int getDominantColor(Context context, String fileNameOrUrl) {
        int color = Color.GRAY;

        try {
            Bitmap bitmap = null;
            if (fileNameOrUrl.startsWith("file://")) {
                try {
                    bitmap = BitmapFactory.decodeFile(fileNameOrUrl.replace("file://", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                InputStream istr = null;
                try {
                    istr = context.getAssets().open(fileNameOrUrl);
                    bitmap = BitmapFactory.decodeStream(istr);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The asset stream is closed in finally, so a decode failure does not leave it
                    // open.
                    if (istr != null) {
                        try {
                            istr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (bitmap != null) {
                Integer dominant = dominantColor(bitmap);
                if (dominant != null) {
                    color = dominant;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return color;
    }

    /**
     * Places msg on the clipboard as plain text under the label "text", replacing the current
     * primary clip.
     */
    public static void copyToClipboard(Context context, String msg) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", msg);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * When not forced, the dialog is offered only while the stored star count is below 5. The
     * launch count comes from RemoteConfigManager when it is positive, and is 3 otherwise. Any failure
     * is swallowed.
     */
    public static void showRatingDialog(Activity context, boolean forcefully, String email) {
        try {
            if (!isActivityAlive(context))
                return;
            boolean showDialog = forcefully;
            if (!showDialog) {
                // The stored star count defaults to 0, so a user who never rated is offered the
                // dialog when it is not forced.
                float ratingsCount = ((SharedPreferences) UserSession.getInstance().preferences).getFloat("hope_rating_given_star_count", 0);
                if (ratingsCount < 5) {
                    showDialog = true;
                }
            }

            if (showDialog) {
                RateDialogConfig rateConfig = new RateDialogConfig(context);
                rateConfig.appName = context.getResources().getString(com.karumi.dexter.R.string.app_name);
                rateConfig.ratedFlag = true;
                rateConfig.ratedAfterPurchase = true;
                rateConfig.showOnExit = forcefully;
                rateConfig.cancelable = true;
                rateConfig.useDefaultLayout = true;

                rateConfig.enabled = true;
                rateConfig.minLaunches = 3;
                rateConfig.showLater = true;
                rateConfig.launchCount = (RemoteConfigManager.getInstance() != null && RemoteConfigManager.getInstance().getRateThreshold() > 0) ? RemoteConfigManager.getInstance().getRateThreshold()
                        : 3;
                rateConfig.dismissable = true;
                rateConfig.refreshTabletFlag();

                rateConfig.delayMillis = 1000;
                rateConfig.feedbackEmail = email;
                rateConfig.storeUrl = "http://play.google.com/store/apps/details?id="
                        + context.getPackageName();
                rateConfig.callback = new RatePromptHandler(context, 0);

                // The dialog is created on the activity held by rateConfig and shown in the bottom
                // rating style.
                RateUsDialog dialog = new RateUsDialog(rateConfig.activity, rateConfig);
                dialog.showRatingDialog(RatingStyle.BOTTOM_RATEING);


            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the device block appended to feedback mail. The country tag is included only when
     * TelephonyManager reports a non-empty network country, followed always by P or F for the
     * ad-free purchase. Example: country "us", purchased, rating 4.5 gives "App Version: <version>
     * [4.5] [ US ][ P ]". A rating of 0 or below leaves out the rating bracket.
     */
    public static String buildFeedbackInfo(Context context, float rating) {
        String carrierStr = "";
        String purchase = "";
        String ratingStr = "";

        TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephony != null && mTelephony.getNetworkCountryIso() != null && mTelephony.getNetworkCountryIso().length() > 0) {
            carrierStr += "[ ";
            carrierStr += mTelephony.getNetworkCountryIso().toUpperCase();
            carrierStr += " ]";
        }
        carrierStr += "[ ";
        purchase = UserSession.getInstance().isPurchasedAdFree() ? "P" : "F";
        carrierStr += purchase + " ]";

        if (rating > 0) ratingStr = "[" + rating + "]";

        String app_name = context.getString(R.string.display_name);
        String package_name = ((Context) DeviceInfo3.getInstance().context).getApplicationContext().getPackageName();
        String app_version = DeviceInfo3.getInstance().getAppVersion();
        String phone_model = DeviceInfo3.getInstance().getPhoneModel();
        String os_version = Build.VERSION.RELEASE;
        String targetedApi = "Android(" + phone_model + ")";

        StringBuilder sb = new StringBuilder();
        sb.append("\n\n");
        sb.append("App Name: ");
        sb.append(app_name);
        sb.append("\n");
        sb.append("App Package Name: ");
        sb.append(package_name);
        sb.append("\n");
        sb.append("App Version: ");
        sb.append(app_version);
        sb.append(" ");
        sb.append(ratingStr);
        sb.append(" ");
        sb.append(carrierStr);
        sb.append("\n");
        sb.append("Device Platform: ");
        sb.append(targetedApi);
        sb.append("\n");
        sb.append("Device OS: ");
        sb.append(os_version);

        return sb.toString();
    }

    /**
     * Sends mail through an ACTION_SEND intent pinned to the hard-coded mail package, with the
     * body made of notes followed by buildFeedbackInfo. When resolveActivity finds no handler, the
     * no-app toast is shown.
     */
    public static void sendFeedbackEmail(Activity context, String subject, String notes, float rating) {
        //INTENT type
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        String myPackageName = "com.google.android.gm";
        intent.setPackage(myPackageName);
        intent.putExtra(Intent.EXTRA_TEXT, notes
                + buildFeedbackInfo(context, rating));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Shows a custom toast near the bottom, 60 px above it, with an icon chosen by type. It does
     * nothing for a null root view, a dead context, empty text or MessageType.DEFAULT. Any failure
     * while inflating or showing is printed and ignored.
     */
    public static void showCustomToast(ActivityContext context, View rootView, String text, MessageType type) {
        if (rootView == null) return;
        if (!AppUtils2.isContextAlive(context)) return;
        if (text == null || text.isEmpty()) return;
        if (type == MessageType.DEFAULT) return;
        String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
        try {
            if (AppUtils2.isContextAlive(context)) {
                LayoutInflater inflater = context.getLayoutInflater();
                if (inflater == null) {
                    return;
                }
                View layout = inflater.inflate(R.layout.view_custom_toast_for_postwizz, rootView.findViewById(R.id.custom_toast_layout));
                ImageView imageCustomToast = layout.findViewById(R.id.imageCustomToast);
                TextView textAPICustomMsg = layout.findViewById(R.id.txtLinkMsg);
                textAPICustomMsg.setText(text);
                if (imageCustomToast != null) {
                    // A type with no case here keeps the layout's own icon.
                    switch (type) {
                        case WARNING:
                            imageCustomToast.setImageResource(R.drawable.ic_post_scheduler_custom_snack_bar_warning);
                            break;
                        case ERROR:
                            imageCustomToast.setImageResource(R.drawable.ic_post_scheduler_custom_snack_bar_error);
                            break;
                        case INFO:
                            imageCustomToast.setImageResource(R.drawable.ic_post_scheduler_custom_snack_bar_info);
                            break;
                        case INVALID:
                            imageCustomToast.setImageResource(R.drawable.ic_post_scheduler_custom_snack_bar_invalid);
                            break;
                        default:
                            break;
                    }
                }
                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 60);
                toast.setView(layout);
                toast.show();
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The guards run now, not when the task runs, so ShowSnackbarTask starts 100 ms later on
     * rootView's message queue even if the context dies in between.
     */
    public static void showToastDelayed(MessageType errorType, Context context, View rootView, View anchorView, String messageId) {
        if (rootView == null) return;
        if (!isContextAlive(context)) return;
        if (messageId == null || messageId.isEmpty()) return;

        rootView.postDelayed(new ShowSnackbarTask(errorType, context, rootView, anchorView, messageId), 100);
    }

    /**
     * Types 3, 11, 8 and 12 target the first hard-coded package, 4 the second, 5 and 6 the third,
     * and 1 and 2 the fourth; any other type goes straight to the custom tab. Each group opens
     * profileUrl pinned to its package, and if no activity takes it, opens the package's launch
     * intent. If nothing started, openUrlInCustomTab runs; if that throws too, the no-app toast
     * appears while the activity is alive.
     */
    public static void openSocialApp(Activity mActivity, String profileUrl, int sourceType) {

        boolean is_intent_success = false;
        try {
            if (!AppUtils2.isActivityAlive(mActivity))
                return;

            PackageManager pm = mActivity.getPackageManager();


            if (sourceType == 3 || sourceType == 11 || sourceType == 8 || sourceType == 12) {

                Intent intent;
                String instagramPackageName = "com.instagram.android";
                // Throws when Instagram is missing, which falls back to the custom tab below
                pm.getPackageInfo(instagramPackageName, PackageManager.GET_ACTIVITIES);
                boolean isInstalled;
                try {
                    mActivity.getPackageManager().getPackageInfo(instagramPackageName, PackageManager.GET_ACTIVITIES);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }
                if (isInstalled) {
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profileUrl));
                        intent.setPackage(instagramPackageName);
                        mActivity.startActivity(intent);
                        is_intent_success = true;

                    } catch (android.content.ActivityNotFoundException anfe) {

                        anfe.getLocalizedMessage();
                        // The profile URL found no handler inside the app, so its main screen
                        // opens instead; is_intent_success stays false only when there is no
                        // launch intent either.
                        Intent local_intent = pm.getLaunchIntentForPackage(instagramPackageName);
                        if (local_intent != null) {
                            mActivity.startActivity(local_intent);
                            is_intent_success = true;
                        }
                    }

                }

            } else if (sourceType == 4) {
                boolean isInstalled;
                try {
                    mActivity.getPackageManager().getPackageInfo("com.twitter.android", PackageManager.GET_ACTIVITIES);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }
                if (isInstalled) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profileUrl));
                        intent.setPackage("com.twitter.android");
                        mActivity.startActivity(intent);
                        is_intent_success = true;
                    } catch (ActivityNotFoundException anfe) {
                        anfe.getLocalizedMessage();
                        Intent local_intent = pm.getLaunchIntentForPackage("com.twitter.android");
                        if (local_intent != null) {
                            mActivity.startActivity(local_intent);
                            is_intent_success = true;
                        }

                    }
                }

            } else if (sourceType == 5 || sourceType == 6) {
                boolean isInstalled;
                try {
                    mActivity.getPackageManager().getPackageInfo("com.linkedin.android", PackageManager.GET_ACTIVITIES);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }
                if (isInstalled) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profileUrl));
                        intent.setPackage("com.linkedin.android");
                        mActivity.startActivity(intent);
                        is_intent_success = true;
                    } catch (ActivityNotFoundException anfe) {
                        anfe.getLocalizedMessage();
                        Intent local_intent = pm.getLaunchIntentForPackage("com.linkedin.android");
                        if (local_intent != null) {
                            mActivity.startActivity(local_intent);
                            is_intent_success = true;
                        }
                    }
                }
            } else if (sourceType == 2 || sourceType == 1) {

                boolean isInstalled;
                try {
                    mActivity.getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }
                if (isInstalled) {
                    try {
                        int versionCode = -1;
                        try {
                            versionCode = mActivity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        // Versions at or above this code receive profileUrl, Uri-encoded, as the
                        // href parameter of the app's own URI scheme. Older versions get a plain
                        // view intent with no package pinned.
                        if (versionCode >= 3002850) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("fb://facewebmodal/f?href=" + Uri.encode(profileUrl)));
                            mActivity.startActivity(intent);
                            is_intent_success = true;
                        } else {
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(profileUrl)));
                            is_intent_success = true;
                        }
                    } catch (ActivityNotFoundException anfe) {
                        anfe.getLocalizedMessage();
                        Intent local_intent = pm.getLaunchIntentForPackage("com.facebook.katana");
                        if (local_intent != null) {
                            mActivity.startActivity(local_intent);
                            is_intent_success = true;
                        }
                    }
                }
            }
            // This is reached when the package is missing, when no intent could start, or when the
            // type matches no group; in each case the profile opens in a custom tab.
            if (!is_intent_success) {

                try {
                    openUrlInCustomTab(mActivity, profileUrl);
                } catch (Throwable ex) {
                    ex.getLocalizedMessage();
                    if (AppUtils2.isContextAlive(mActivity))
                        Toast.makeText(mActivity,
                                R.string.err_no_app_found,
                                Toast.LENGTH_LONG).show();
                }


            }
        } catch (Throwable ex) {
            ex.getLocalizedMessage();
            try {
                openUrlInCustomTab(mActivity, profileUrl);
            } catch (Throwable mx) {
                mx.getLocalizedMessage();
                if (AppUtils2.isContextAlive(mActivity))
                    Toast.makeText(mActivity,
                            R.string.err_no_app_found,
                            Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Loads the default account picture into imageView.
     */
    public static void loadDefaultProfileImage(ImageView imageView, ImageLoader3 imageLoader) {
        ResourceReadyDispatcher dispatcher = new ResourceReadyDispatcher(imageView, 0);
        LoadPriority priority = LoadPriority.IMMEDIATE;
        imageLoader.load(imageView, R.drawable.bg_post_scheduler_default_account_profiles, dispatcher,
                priority);
    }

    /**
     * A remote-config value of exactly "1" makes scheduling free for everyone. Otherwise the
     * answer is whether the user bought the ad-free upgrade.
     */
    public static boolean isSchedulingFree() {
        if (RemoteConfigManager.getInstance() != null) {
            RemoteConfigManager premiumManager = RemoteConfigManager.getInstance();
            if (premiumManager.remoteConfig != null && premiumManager.remoteConfig.getString("is_postwizz_scheduling_free_v2")
                    != null && premiumManager.remoteConfig.getString("is_postwizz_scheduling_free_v2").equals("1"))
                return true;
        }

        return UserSession.getInstance().isPurchasedAdFree();
    }

    /**
     * Works only on tablets with a live activity. The width becomes the shorter screen side times
     * value, or times landscapeValue in landscape. Example: a 1600 by 2560 screen in portrait with
     * value 0.8 gives 1280 px. The window's other attributes are copied first, so only the width
     * changes.
     */
    public static void resizeDialog(Activity activity, final Dialog dialog, float value, float landscapeValue) {
        if (!isContextAlive(activity)||!isTablet(activity))
            return;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        final Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        final Window window = dialog.getWindow();
        if (display == null || window == null || window.getAttributes() == null)
            return;

        display.getMetrics(displaymetrics);
        lp.copyFrom(window.getAttributes());
        int dialogWidth = Math.min(displaymetrics.widthPixels, displaymetrics.heightPixels);

        float customSize = value;
        if (isTablet(activity)) {
            if (isLandscape(activity)) {
                customSize = landscapeValue;
            }
        } else {
            customSize = 0.5f;
        }
        lp.width = (int) (dialogWidth * customSize);
        window.setAttributes(lp);
    }

    /**
     * The body is "Industry Name: " plus input, followed by buildFeedbackInfo with rating 0, so no
     * rating bracket appears. The intent is pinned to the mail package and shows the no-app toast
     * when unresolved.
     */
    public static void sendContentRequestEmail(Activity context, String input) {
        //INTENT type
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        //TO
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@mail.example"});
        //TITLE
        intent.putExtra(Intent.EXTRA_SUBJECT, "FeedBack (Postwizz) [New Content Request]");
        String industry_name = "Industry Name: ";
        intent.putExtra(Intent.EXTRA_TEXT, industry_name + input
                + buildFeedbackInfo(context, 0));
        String myPackageName = "com.google.android.gm";
        intent.setPackage(myPackageName);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A supportId of -1 leaves out the "Support id" line; any other value is appended after the
     * device block, for example "\nSupport id: 42". Null or empty notes leave only the device
     * block. Nothing happens for a dead activity.
     */
    public static void sendSupportEmail(Activity context, String subject, String notes, int supportId) {

        if (AppUtils2.isContextAlive(context)) {
            //INTENT type
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            String myPackageName = "com.google.android.gm";
            intent.setPackage(myPackageName);

            String support_id_str = "\nSupport id: ";
            if (supportId != -1) {
                if (notes == null || notes.isEmpty())
                    intent.putExtra(Intent.EXTRA_TEXT, buildSupportInfo(context) + support_id_str + supportId);
                else
                    intent.putExtra(Intent.EXTRA_TEXT, notes + buildSupportInfo(context) + support_id_str + supportId);
            } else {
                if (notes == null || notes.isEmpty())
                    intent.putExtra(Intent.EXTRA_TEXT, buildSupportInfo(context));
                else
                    intent.putExtra(Intent.EXTRA_TEXT, notes + buildSupportInfo(context));

            }

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "No application found to perform this action.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * An empty postText is replaced by the app's share body with its store page; otherwise
     * postText is sent as is. The subject is added only when non-null, and messageName titles the
     * chooser. ActivityNotFoundException shows the no-app toast.
     */
    public static void shareTextChooser(Activity context, String postText, String subject, String messageName) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (subject != null) {
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (postText.equals("")) {
            sharingIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.share_email_body), context.getString(com.karumi.dexter.R.string.app_name)) + " http://play.google.com/store/apps/details?id="
                    + context.getPackageName());
        } else {
            sharingIntent.putExtra(Intent.EXTRA_TEXT, postText);
        }

        try {
            context.startActivity(Intent.createChooser(sharingIntent, messageName));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Unlike buildFeedbackInfo, the country bracket is always present, holding spaces when
     * TelephonyManager is missing, there is no rating, and two spaces come before the tags.
     * Example: no TelephonyManager and no purchase give "[   ][ F ]".
     */
    public static String buildSupportInfo(Context context) {
        StringBuilder mas = new StringBuilder();
        mas.append("\n\n");
        TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierStr = "[ ";
        if (mTelephony != null)
            carrierStr += mTelephony.getNetworkCountryIso().toUpperCase();
        else
            carrierStr += " ";
        carrierStr += " ][ ";
        String purchase = UserSession.getInstance().isPurchasedAdFree() ? "P" : "F";
        carrierStr += purchase + " ]";

        String app_name = context.getString(R.string.display_name);
        String package_name = ((Context) DeviceInfo3.getInstance().context).getApplicationContext().getPackageName();
        String app_version = DeviceInfo3.getInstance().getAppVersion();
        String phone_model = DeviceInfo3.getInstance().getPhoneModel();
        String os_version = Build.VERSION.RELEASE;
        String targetedApi = "Android(" + phone_model + ")";


        mas.append("App Name: ");
        mas.append(app_name);
        mas.append("\n");
        mas.append("App Package Name: ");
        mas.append(package_name);
        mas.append("\n");
        mas.append("App Version: ");
        mas.append(app_version);
        mas.append("  ");
        mas.append(carrierStr);
        mas.append("\n");
        mas.append("Device Platform: ");
        mas.append(targetedApi);
        mas.append("\n");
        mas.append("Device OS: ");
        mas.append(os_version);
        return mas.toString();

    }

    /**
     * INVISIBLE, not GONE, keeps the ad badge's space in the layout for ad-free users, so nearby
     * views do not shift.
     */
    public static void setAdVisibility(ImageView imageViewProAd) {

        if (imageViewProAd == null)
            return;
        imageViewProAd.setVisibility(UserSession.getInstance().isPurchasedAdFree() ? View.INVISIBLE :
                View.VISIBLE);
    }

    /**
     * Returns an empty string when either the date or the formatter is null.
     */
    public static String formatDate(Date mSelectedDate, SimpleDateFormat formatter) {
        if (mSelectedDate != null && formatter != null)
            return formatter.format(mSelectedDate);
        else return "";
    }

    /**
     * Maps a numeric channel type given as text to a channel key, for example "3" gives
     * "channel_instagram_profile"'s neighbour key "channel_instagram". Types without a branch,
     * such as "11" or "12", and null or empty input return null.
     */
    public static String getChannelName(String channelType) {
        String channelName = null;
        if (channelType != null && !channelType.isEmpty()) {
            if (channelType.equalsIgnoreCase(String.valueOf(2))) {
                channelName = "channel_facebook_group";
            } else if (channelType.equalsIgnoreCase(String.valueOf(1))) {
                channelName = "channel_facebook_page";
            } else if (channelType.equalsIgnoreCase(String.valueOf(3))) {
                channelName = "channel_instagram";
            } else if (channelType.equalsIgnoreCase(String.valueOf(4))) {
                channelName = "channel_twitter";
            } else if (channelType.equalsIgnoreCase(String.valueOf(8))) {
                channelName = "channel_instagram_profile";
            } else if (channelType.equalsIgnoreCase(String.valueOf(5))) {
                channelName = "channel_linkedin_profile";
            } else if (channelType.equalsIgnoreCase(String.valueOf(6))) {
                channelName = "channel_linkedin_page";
            }
        }
        return channelName;
    }

    /**
     * Page ids 2 to 5 give "banner_2" to "banner_5"; every other id, including 1, 0 and negative
     * values, gives "banner_1".
     */
    public static String getBannerName(int backgroundImgList_pageid) {
        String bannerName = "banner_1";
        switch (backgroundImgList_pageid) {

            case 2:
                bannerName = "banner_2";
                break;
            case 3:
                bannerName = "banner_3";
                break;
            case 4:
                bannerName = "banner_4";
                break;
            case 5:
                bannerName = "banner_5";
                break;

        }
        return bannerName;
    }

    /**
     * Uses a new formatter on each call with the default locale, producing year, month and day
     * separated by slashes.
     */
    public static String getTodayDate() {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        return df.format(today);
    }

    public static String getCurrentDateTime() {
        Date now = new Date();
        return dateTimeFormat.format(now);
    }

    /**
     * Builds crash-log text with fixed title and error-code lines; function and message are
     * inserted as given, and null appears as "null".
     */
    public static String buildEditorError(String function, String message) {
        return "Title : NEWEditorFragment\nFunction : " + function
                + "\nError_code : 1" + "\nApp_name : PostWizz"
                + "\nMessage : " + message;
    }

    /**
     * Uses the same labelled-line layout as buildEditorError with an error line; parseColorArray
     * and logInvalidColor send it to Crashlytics.
     */
    public static String buildErrorMessage(String function, String error) {
        return "Title : AppUtils\nFunction : " + function +
                "\nerror : " + error + "\nApp_name : PostWizz";
    }

    public static String buildErrorReport(String title, String function, String callback, String error, int errorCode,
                                          String appName, String message) {
        return "Title : " + title + "\nFunction : " + function + "\nCallback : " + callback
                + "\nError : " + error + "\nError_code : " + errorCode
                + "\nApp_name : " + appName + "\nMessage : " + message;
    }

    /**
     * Every argument is inserted verbatim after its upper-case label, one per line.
     */
    public static String buildPrefixUrlError(String apiName, String apiRequest, String isPrefixTagFound,
                                             String isPrefixUrlEmpty, String apiResponse) {
        return "TITLE : Prefix url not found\nAPI_NAME : " + apiName + "\nAPI_REQUEST : " + apiRequest
                + "\nIS_PREFIX_TAG_FOUND : " + isPrefixTagFound + "\nIS_PREFIX_URL_EMPTY : " + isPrefixUrlEmpty
                + "\nERROR : Prefix url not found\nAPI_RESPONSE : " + apiResponse;
    }

    /**
     * fileUri and values must be non-null, because toString is called on both; the device block
     * repeats part of isOpenGlEs2Supported's report, without carrier or identifiers.
     */
    public static String buildMediaStoreErrorReport(String screenName, Uri fileUri, ContentValues values, String developerMessage) {
        DeviceInfo3 ht = DeviceInfo3.getInstance();
        String deviceInfo = "\n1) Platform: Android\n2) getDeviceModelName: " + Build.MODEL
                + "\n3) getDeviceVendorName: " + Build.MANUFACTURER
                + "\n4) getOSVersion: " + Build.VERSION.RELEASE
                + "\n5) getResolution: " + ht.getResolution()
                + "\n6) getCountry: " + ht.getCountry()
                + "\n7) getLanguage: " + DeviceInfo3.getInstance().getLanguage()
                + "\n8) getLocaleCode: NA"
                + "\n9) getTimeZone: " + TimeZone.getDefault().getID()
                + "\n10) getDeviceType: " + ht.getDeviceType();
        return "ScreenName : " + screenName + "\nDevice Info : " + deviceInfo
                + "\nDeveloperMessage : " + developerMessage
                + "\nFile Uri : " + fileUri.toString()
                + "\nContentValues : " + values.toString() + "\n";
    }

    /** The billing client's connection state, or -1 when no client exists yet. */
    private static int billingConnectionState() {
        BillingManager manager = BillingManager.getInstance();
        return manager.billingClient != null ? manager.billingClient.getConnectionState() : -1;
    }

    /** The product details loaded from the store so far; empty before the first query. */
    private static List billingProductList() {
        List list = BillingManager.getInstance().productDetailsList;
        return list != null ? list : new ArrayList();
    }

    /**
     * The colour covering most of the bitmap, counted on a 5-bit-per-channel grid over a copy at
     * most 100 px on its long side; null for an empty bitmap. Transparent pixels are skipped.
     */
    private static Integer dominantColor(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        // The scale keeps the long side at most 100 px and never enlarges. Example: 400 by 200
        // becomes 100 by 50, while 80 by 60 is used as is.
        float scale = Math.min(1f, 100f / Math.max(w, h));
        Bitmap small = scale < 1f ? Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), false) : bitmap;
        int[] pixels = new int[small.getWidth() * small.getHeight()];
        small.getPixels(pixels, 0, small.getWidth(), 0, 0, small.getWidth(), small.getHeight());
        HashMap<Integer, int[]> buckets = new HashMap<>();
        int[] best = null;
        for (int p : pixels) {
            if (Color.alpha(p) < 128) {
                continue;
            }
            // Each channel keeps its top five bits, packed into 15 bits. Example: red 200, green
            // 100 and blue 50 give 25, 12 and 6, so the key is 25600 + 384 + 6 = 25990, and red
            // values 200 to 207 share that bucket.
            int key = ((Color.red(p) >> 3) << 10) | ((Color.green(p) >> 3) << 5) | (Color.blue(p) >> 3);
            int[] b = buckets.get(key);
            if (b == null) {
                b = new int[4];
                buckets.put(key, b);
            }
            // Slot 0 counts the pixels; slots 1 to 3 sum their real channel values for the average
            // taken at the end.
            b[0]++;
            b[1] += Color.red(p);
            b[2] += Color.green(p);
            b[3] += Color.blue(p);
            // The leader is updated during counting and only a strictly greater count replaces it,
            // so in a tie the bucket that reached the count first wins.
            if (best == null || b[0] > best[0]) {
                best = b;
            }
        }
        if (best == null) {
            return null;
        }
        // The result is the average of the pixels actually in the winning bucket, not the bucket's
        // centre. For example, two pixels with red 200 and 206 give red 203.
        return Color.rgb(best[1] / best[0], best[2] / best[0], best[3] / best[0]);
    }

    /**
     * Sends a Crashlytics non-fatal whose message lists the billing client's connection, whether
     * no purchase flow is running, the connection state, the loaded products, the purchase status
     * and connectivity. It needs a live activity, a non-empty message and screenName.
     */
    public static void reportBillingIssue(Activity activity, String screenName, String message) {
        if (isActivityAlive(activity) && message != null && !message.isEmpty() && !screenName.isEmpty()) {
            String report = "\nVersion: 4\nScreen_Name: " + screenName + "\n" + message
                    + "\nis Billing Client Connected?: " + BillingManager.getInstance().isBillingClientConnected2()
                    + "\nis Billing Client Process status: " + !BillingManager.getInstance().flowInProgress
                    + "\nBillingClient Connection State: " + billingConnectionState()
                    + "\nProduct Price List: " + billingProductList()
                    + "\nIs User PRO: " + UserSession.getInstance().isPurchasedAdFree()
                    + "\nIs User Online: " + isOnline(activity);
            FirebaseCrashlytics.getInstance().recordException(new Throwable(report));
        }
    }

    /**
     * Same report as reportBillingIssue with an extra line naming BillingUtils as the source.
     */
    public static void reportBillingUtilsIssue(Activity activity, String screenName, String message) {
        if (isActivityAlive(activity) && message != null && !message.isEmpty() && !screenName.isEmpty()) {
            String report = "\nVersion: 4\nScreen_Name: " + screenName + "\nUtils Name: BillingUtils\n" + message
                    + "\nis Billing Client Connected?: " + BillingManager.getInstance().isBillingClientConnected2()
                    + "\nis Billing Client Process status: " + !BillingManager.getInstance().flowInProgress
                    + "\nBillingClient Connection State: " + billingConnectionState()
                    + "\nProduct Price List: " + billingProductList()
                    + "\nIs User PRO: " + UserSession.getInstance().isPurchasedAdFree()
                    + "\nIs User Online: " + isOnline(activity);
            FirebaseCrashlytics.getInstance().recordException(new Throwable(report));
        }
    }

    /**
     * Sends the same report as reportBillingUtilsIssue, but only when billing is not ready. When
     * the client is connected, products are loaded and no flow is running, it returns without
     * reporting.
     */
    public static void reportBillingIssueIfNotReady(Activity activity, String screenName, String message) {
        if (isActivityAlive(activity) && message != null && !message.isEmpty() && !screenName.isEmpty()) {
            // Nothing to report when the client is connected, idle and has prices loaded
            if (BillingManager.getInstance().isBillingClientConnected2()) {
                billingProductList();
                if (!billingProductList().isEmpty() && !BillingManager.getInstance().flowInProgress) {
                    return;
                }
            }
            String report = "\nVersion: 4\nScreen_Name: " + screenName + "\nUtils Name: BillingUtils\n" + message
                    + "\nis Billing Client Connected?: " + BillingManager.getInstance().isBillingClientConnected2()
                    + "\nis Billing Client Process status: " + !BillingManager.getInstance().flowInProgress
                    + "\nBillingClient Connection State: " + billingConnectionState()
                    + "\nProduct Price List: " + billingProductList()
                    + "\nIs User PRO: " + UserSession.getInstance().isPurchasedAdFree()
                    + "\nIs User Online: " + isOnline(activity);
            FirebaseCrashlytics.getInstance().recordException(new Throwable(report));
        }
    }

    public static void reportBillingUtilsError(Activity activity, String screenName, String message) {
        if (isActivityAlive(activity) && message != null && !message.isEmpty() && !screenName.isEmpty()) {
            String report = "\nVersion: 4\nScreen_Name: " + screenName + "\nUtils Name: BillingUtils\n" + message
                    + "\nis Billing Client Connected?: " + BillingManager.getInstance().isBillingClientConnected2()
                    + "\nis Billing Client Process status: " + !BillingManager.getInstance().flowInProgress
                    + "\nBillingClient Connection State: " + billingConnectionState()
                    + "\nProduct Price List: " + billingProductList()
                    + "\nIs User PRO: " + UserSession.getInstance().isPurchasedAdFree()
                    + "\nIs User Online: " + isOnline(activity);
            FirebaseCrashlytics.getInstance().recordException(new Throwable(report));
        }
    }

    /**
     * Adds a '#' only when missing: "336699" gives "#336699", and "#336699" is returned unchanged.
     */
    public static String addHashPrefix(String color) {
        return !color.startsWith("#") ? "#".concat(color) : color;
    }

    public static String addHttpScheme(String url) {
        return !url.startsWith("https://") && !url.startsWith("http://") ? "http://".concat(url) : url;
    }

    /**
     * Returns null for a dead activity, so callers must check before setting it on a RecyclerView.
     */
    public static GridLayoutManager createGridLayoutManager(Activity activity, int spanCount) {
        if (isContextAlive(activity)) {
            return new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false);
        }
        return null;
    }

    /**
     * Returns null for a dead activity; otherwise a vertical staggered grid with spanCount
     * columns.
     */
    public static StaggeredGridLayoutManager createStaggeredGridLayoutManager(Activity activity, int spanCount) {
        if (isContextAlive(activity)) {
            return new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        }
        return null;
    }

    /**
     * When the package manager finds the hard-coded package, the view intent is pinned to it and
     * returned. A NameNotFoundException is swallowed and the intent comes back with no package
     * set.
     */
    public static Intent getInstagramIntent(PackageManager pm) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            if (pm.getPackageInfo("com.instagram.android", 0) != null) {
                intent.setData(Uri.parse("http://instagram.com/_u/" + "".substring("".lastIndexOf("/") + 1)));
                intent.setPackage("com.instagram.android");
                return intent;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        intent.setData(Uri.parse(""));
        return intent;
    }

    // Blends each RGB channel 40% towards white, keeping alpha.
    public static int lightenColor(int color) {
        // Each channel becomes c × 0.6 + 102, truncated. Example: red 100 gives 60 + 102 = 162,
        // red 0 gives 102, and 255 stays 255.
        int red = (int) ((Color.red(color) * 0.6f / 255.0f + 0.4f) * 255.0f);
        int green = (int) ((Color.green(color) * 0.6f / 255.0f + 0.4f) * 255.0f);
        int blue = (int) ((Color.blue(color) * 0.6f / 255.0f + 0.4f) * 255.0f);
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * One pulse lasts 2000 ms: 500 ms growing to 105%, 500 ms hold, 500 ms shrinking back, and 500
     * ms hold. The running set is stored in the view's R.id.willShow tag, so calling this again
     * cancels the previous pulse before starting a new one.
     */
    public static void animatePulse(View targetView) {
        if (targetView == null) return;

        Object tag = targetView.getTag(R.id.willShow);
        if (tag instanceof Animator) {
            ((Animator) tag).cancel();
            targetView.setTag(R.id.willShow, null);
        }

        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1f, 1.05f);
        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1f, 1.05f);
        scaleXIn.setDuration(500);
        scaleYIn.setDuration(500);

        ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.05f, 1f);
        ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.05f, 1f);
        scaleXOut.setDuration(500);
        scaleYOut.setDuration(500);

        // A 0-to-0 animator changes nothing and only spends its duration, which works as a pause
        // inside the sequential set.
        ValueAnimator holdIn = ValueAnimator.ofFloat(0f, 0f);
        holdIn.setDuration(500);

        ValueAnimator holdOut = ValueAnimator.ofFloat(0f, 0f);
        holdOut.setDuration(500);

        AnimatorSet scaleInSet = new AnimatorSet();
        scaleInSet.playTogether(scaleXIn, scaleYIn);

        AnimatorSet scaleOutSet = new AnimatorSet();
        scaleOutSet.playTogether(scaleXOut, scaleYOut);

        AnimatorSet pulseSet = new AnimatorSet();
        // The interpolator on the outer set reaches each child animation, so every scale step
        // eases in and out.
        pulseSet.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseSet.playSequentially(scaleInSet, holdIn, scaleOutSet, holdOut);

        pulseSet.addListener(new AnimationListener(0, targetView));
        pulseSet.addListener(new AnimationListener(1, targetView));

        targetView.setTag(R.id.willShow, pulseSet);
        pulseSet.start();
    }
    /** The text with its first occurrence of highlight drawn in the given colour resource. */
    public static SpannableString getColoredText(int colorRes, Context context, String text, String highlight) {
        String first = text != null ? text : "";
        String second = highlight != null ? highlight : "";
        SpannableString result = new SpannableString(first);
        int start = first.indexOf(second);
        // Unlike colorizeText, nothing throws here: a null context, an empty highlight or one not
        // found returns the text unstyled, and null inputs are treated as empty.
        if (context != null && !second.isEmpty() && start >= 0) {
            int color = androidx.core.content.ContextCompat.getColor(context, colorRes);
            result.setSpan(new ForegroundColorSpan(color), start, start + second.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /** Writes a billing event of a screen to the debug log. */
    public static void logBillingInfo(Context context, String screen, String message) {
        android.util.Log.d("BillingInfo", screen + ": " + message);
    }

    /** True when the device offers OpenGL ES 2.0 or newer (the editor's filters need it). */
    public static boolean isOpenGlesSupported(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = manager != null ? manager.getDeviceConfigurationInfo() : null;
        // Unlike isOpenGlEs2Supported, nothing is logged here, and a missing ActivityManager or
        // configuration gives false.
        return info != null && info.reqGlEsVersion >= 0x20000;
    }

    /**
     * Shows fetched HTML (a blog post) in the web view in the given style, then shows the view
     * anchored below it. Nothing happens once the activity is gone or without a web view.
     */
    public static void showWebContent(ContentStyle style, android.app.Activity activity,
                                      android.webkit.WebView webView, View anchor, String html) {
        // A null html leaves the web view's content and visibility unchanged.
        if (!isActivityAlive(activity) || webView == null || html == null) {
            return;
        }
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);
        // anchor is optional; when it is null only the web view is shown.
        if (anchor != null) {
            anchor.setVisibility(View.VISIBLE);
        }
    }
}
