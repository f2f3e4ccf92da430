/*
 * The contract for a font data source: a font flow, fetching a font family, and saving a font
 * selection.
 */
package unnamed;

public interface FontDataSource extends BaseDataSource {
    qS getFontFlow2();

    Object fetchFontFamily(FontRequest request, Bp continuation);

    Object saveFontSelection(FontSelection selection, Bp continuation);
}
