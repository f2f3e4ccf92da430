/*
 * Runnable that calls back into an InstagramProfileBottomSheet. Kind 0 opens its image options
 * dialog, and any other kind saves the channel.
 */
package unnamed;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final InstagramProfileBottomSheet owner;

    public ServiceTask(InstagramProfileBottomSheet owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        InstagramProfileBottomSheet profile = owner;
        switch (kind) {
            case 0:
                profile.showImageOptionsDialog();
                return;
            default:
                profile.saveChannel();
                return;
        }
    }
}
