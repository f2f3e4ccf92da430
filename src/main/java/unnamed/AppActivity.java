package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's activities (the sign-in web screens and, through BaseActivity, the
 * editors). Callbacks that need "some screen of the app" take this type.
 */
public class AppActivity extends AppCompatActivity {
}
