package unnamed;

/**
 * Shows a screen's "please wait" dialog with a message resource, run on the UI thread. Kind 0:
 * the settings screen; its dialog is created on first use and reused (message updated) after.
 */
public final class ShowProgressTask implements Runnable {
    public final int messageRes;
    public final int kind;
    public final Object target;

    public ShowProgressTask(int messageRes, int kind, Object target) {
        this.messageRes = messageRes;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                SettingFragment fragment = (SettingFragment) target;
                if (!fragment.isAdded() || !AppUtils2.isContextAlive(fragment.baseActivity)) {
                    return;
                }
                String message = fragment.getString(messageRes);
                if (fragment.progress == null) {
                    fragment.progress = new LoadingDialog(fragment.baseActivity, message);
                } else {
                    fragment.progress.message = message;
                }
                if (!fragment.progress.isShowing()) {
                    fragment.progress.show();
                }
                break;
            }
            default:
                break;
        }
    }
}
