/*
 * Rendering-mode choice: HARDWARE and SOFTWARE force the answer. AUTOMATIC picks software on a
 * low-RAM device below SDK 28, whenever targetSdk exceeds 4, and otherwise at SDK 25 or lower.
 */
package unnamed;

public enum RenderMode2 {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE;

    public boolean useSoftwareRendering(
            int sdkInt, boolean isLowRamDevice, int targetSdk) {
        switch (this) {
            case AUTOMATIC:
                break;
            case HARDWARE:
                return false;
            case SOFTWARE:
                return true;
        }
        if (sdkInt < 28 && isLowRamDevice) {
            return true;
        }
        if (targetSdk > 4) {
            return true;
        }
        return sdkInt <= 25;
    }
}
