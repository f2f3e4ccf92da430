package unnamed; public class AccountVerifier {}
