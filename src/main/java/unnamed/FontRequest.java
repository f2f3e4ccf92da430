package unnamed;

/**
 * A request for one font family, passed to {@link FontDataSource#fetchFontFamily}.
 */
public class FontRequest {
}
