package unnamed;

import android.app.ActivityManager;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.media.RouteDiscoveryPreference;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.system.ErrnoException;
import android.util.CloseGuard;
import android.view.Window;

import com.google.common.collect.ImmutableList;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;

/**
 * Static wrappers around newer platform APIs.
 */
public abstract class SdkCompat {

  /** Creates an empty {@link ResourcesLoader}. */
  public static ResourcesLoader newResourcesLoader() {
    // The classes and methods wrapped here exist only on API 30 and later, so callers must check
    // the SDK level before calling any wrapper.
    return new ResourcesLoader();
  }

  /**
   * Creates a {@link RouteDiscoveryPreference.Builder} with active scan turned off.
   *
   * @param relevantPackageNames the preferred route features passed to the builder.
   */
  public static RouteDiscoveryPreference.Builder newRouteDiscoveryPreferenceBuilder(
      ImmutableList<String> relevantPackageNames) {
    return new RouteDiscoveryPreference.Builder(relevantPackageNames, false);
  }

  /** Loads a {@link ResourcesProvider} from a resource table file. */
  public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor fd) throws IOException {
    // No AssetsProvider is passed, so only the resource table is loaded.
    return ResourcesProvider.loadFromTable(fd, null);
  }

  /** Creates an anonymous in-memory file named {@code temp.arsc}. */
  public static FileDescriptor createMemfd() throws ErrnoException {
    // Flags 0 omits MFD_CLOEXEC, so the descriptor is inherited across exec.
    return android.system.Os.memfd_create("temp.arsc", 0);
  }

  /** Returns the extension version for SDK 31. */
  public static int getExtensionVersion31() {
    return SdkExtensions.getExtensionVersion(31);
  }

  /** Creates a new, unopened {@link CloseGuard}. */
  public static CloseGuard newCloseGuard() {
    return new CloseGuard();
  }

  /**
   * Opens the CloseGuard.
   *
   * <p>The presence of this call indicates that an explicit call to {@link CloseGuard#close} is
   * expected, otherwise, a message with the string provided is logged.
   */
  public static void openCloseGuard(CloseGuard closeGuard) {
    closeGuard.open("response.body().close()");
  }

  /** Intentionally empty. */
  public static void doNothing() {}

  /** Intentionally empty. */
  public static void doNothingElse() {}

  /**
   * Returns historical process exit reason records for the current package.
   */
  public static List getHistoricalProcessExitReasons(ActivityManager activityManager) {
    // A null package name selects the caller's own package, pid 0 matches every process, and a
    // maximum of 0 returns all stored records.
    return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
  }

  /**
   * With false, the window draws behind the system bars and the content must apply the insets
   * itself.
   */
  public static void disableFitsSystemWindows(Window window) {
    window.setDecorFitsSystemWindows(false);
  }

  /** Returns the extension version for extension id 1000000. */
  public static int getExtensionVersion1000000() {
    return SdkExtensions.getExtensionVersion(1000000);
  }
}
