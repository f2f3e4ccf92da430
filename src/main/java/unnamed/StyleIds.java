package unnamed;

import com.bg.socialcardmaker.R;

/**
 * Dialog styles of the rate-us and font-picker modules (the app's R.style values).
 */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int HopeRateBottomSheetDialogStyle = R.style.HopeRateBottomSheetDialogStyle;
    public static final int ObRateUsAppBottomSheetDialogTheme = R.style.ObRateUsAppBottomSheetDialogTheme;
    public static final int obFontPickerAlertDialog = R.style.obFontPickerAlertDialog;
}
