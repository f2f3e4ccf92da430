package unnamed;

 public abstract class ColumnKeys {
   /**
    * The key list is built once at class load and shared by all users.
    */
   public static final EmojiEditTextDelegate keys = EmojiEditTextDelegate.buildJsStringLiteral("nm","ind","ks","hd");
}
