package unnamed;

/**
 * What is known about the template the user last tapped (its id, name, category, whether it is
 * a pro template, where it was tapped and its kind), kept for the editor's analytics.
 */
public final class TemplateTapInfo {
    public static String templateId;
    public static String templateName;
    public static String templateCategoryName;
    public static String proTemplate;
    public static String templateTapFrom;
    public static String templateType;

    private TemplateTapInfo() {
    }
}
