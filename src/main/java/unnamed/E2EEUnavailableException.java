/*
 * A credential exception whose type is always the E2EE-unavailable string; callers supply only the
 * message.
 */
package unnamed;

public final class E2EEUnavailableException extends BaseCredentialException {

   /**
    * Passed to the base class by every constructor call.
    */
   public static final String TYPE_E2EE_UNAVAILABLE_EXCEPTION = "androidx.credentials.TYPE_E2EE_UNAVAILABLE_EXCEPTION";


   public static final E2EEUnavailableExceptionCompanion Companion = new E2EEUnavailableExceptionCompanion();

   public E2EEUnavailableException(CharSequence errorMessage) {
      super(TYPE_E2EE_UNAVAILABLE_EXCEPTION, errorMessage);
   }
}
