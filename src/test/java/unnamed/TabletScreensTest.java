package unnamed;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The jobs whose tablet screens (XxxTab classes, *_tab layouts) crashed or could not be reached at a tablet size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w800dp-h1280dp-xhdpi")
public class TabletScreensTest {

    // AI result and eraser guide (tests go here)

    // Post calendar ideas and the industry search (tests go here)

    // Icon picker (tests go here)
}
