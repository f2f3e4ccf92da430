/*
 * Enumerates two token kinds, AUTHORIZATION and ACCESS_TOKEN, with no further behaviour.
 */
package unnamed;

public enum AuthTokenType {
    AUTHORIZATION, ACCESS_TOKEN
}
