package unnamed;

/**
 * Callback of the background filter list in the common editor options panel: applies the chosen
 * filter (null = none) to the background through the panel's editor, at the current intensity.
 */
public final class OnOptionSelectedListener {
    public final CommonEditorOptionsFragment fragment;

    public OnOptionSelectedListener(CommonEditorOptionsFragment fragment) {
        this.fragment = fragment;
    }

    public void onOptionSelected(int position, CustomFilterManager.CustomFilterInfo option) {
        fragment.selectedOption = option;
        ViewDefaults.defaultColorIndex = option == null || option.getId() == null ? -1 : option.getId();
        EditorFragment editor = fragment.optionsStore;
        if (editor != null) {
            editor.applyCustomFilter(option, ViewDefaults.brightness);
        }
    }
}
