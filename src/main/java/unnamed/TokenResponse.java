package unnamed;

/**
 * The server's answer to a session-token request (the font picker's guest sign-in): a login
 * answer carrying the new session token.
 */
public class TokenResponse extends LoginResponse {
}
