package unnamed;

public abstract class RulerKeys {
  /**
   * The names are passed in this order and built once, when the class loads.
   */
  public static final EmojiEditTextDelegate propertyNames = EmojiEditTextDelegate.buildJsStringLiteral(
    "ch", "size", "w", "style", "fFamily", "data");
  
  public static final EmojiEditTextDelegate shapesPropertyName = EmojiEditTextDelegate.buildJsStringLiteral(
    "shapes");
}
