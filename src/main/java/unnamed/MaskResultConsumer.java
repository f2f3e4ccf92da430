package unnamed;

/**
 * Receives the end of the masked-sticker save for a CardEditorFragment: the progress is closed
 * and the selected sticker's image is replaced by the saved masked image.
 */
public final class MaskResultConsumer implements SubscriberCallback {
    public final CardEditorFragment fragment;

    public MaskResultConsumer(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable2 disposable) {
    }

    @Override
    public void onNext(Object result) {
    }

    @Override
    public void onError(Throwable error) {
        // A failed save leaves the sticker as it was; only the progress is closed.
        fragment.dismissProgress();
        error.printStackTrace();
    }

    @Override
    public void onComplete() {
        CardEditorFragment fragment = this.fragment;
        fragment.dismissProgress();
        String path = fragment.imageUrl;
        if (path != null && !path.isEmpty() && AppUtils2.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            fragment.applyToSticker(FileUtils.addFileScheme(path), fragment.stickerView);
        }
    }
}
