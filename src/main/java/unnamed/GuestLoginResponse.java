package unnamed;

/**
 * Reply of the guest login: a {@link LoginResponse} whose data carries the session token.
 */
public class GuestLoginResponse extends LoginResponse {
}
