package unnamed;

/**
 * Redraws the crop of an {@link ImageRotateEditor}; posted after the margins are typed and taken
 * back off the handler while typing goes on.
 */
public final class DelayedTask implements Runnable {
    public final ImageRotateEditor editor;

    public DelayedTask(ImageRotateEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.applyCrop();
    }
}
