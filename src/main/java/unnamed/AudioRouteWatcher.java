/*
 * Listens for audio devices being added or removed and, on each change, pushes a route state
 * rebuilt from the owner's router, mode and selected device. When the selected device is among the
 * removed ones, the selection is cleared first, so the rebuilt state no longer refers to a device
 * that is gone.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Objects;

public final class AudioRouteWatcher extends AudioDeviceCallback {

  public final AudioRouteOwner owner;

  public AudioRouteWatcher(AudioRouteOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
    owner.notifyRouteChanged(
        AudioRouteHelper.buildState(owner.router, owner.mode, owner.selectedDevice));
  }

  @Override
  public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
    // Objects.equals treats a null selection safely: no device matches it, and the loop leaves the
    // selection as it is.
    Object selectedDevice = owner.selectedDevice;
    for (AudioDeviceInfo device : removedDevices) {
      if (Objects.equals(device, selectedDevice)) {
        owner.selectedDevice = null;
        break;
      }
    }
    owner.notifyRouteChanged(
        AudioRouteHelper.buildState(owner.router, owner.mode, owner.selectedDevice));
  }
}
