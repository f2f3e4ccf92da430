package unnamed; public class AccountSession extends androidx.fragment.app.DialogFragment {}
