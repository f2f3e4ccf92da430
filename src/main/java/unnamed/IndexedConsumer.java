package unnamed;

/**
 * Main-thread end of a background task that leaves a path in a one-element array, chosen by kind.
 * Kind 27 (CardEditorFragment.saveBitmapsAsync): the saved page image becomes the sample of the
 * page's save data, the page's editing chrome comes back and the editor goes on with the next page.
 */
public final class IndexedConsumer implements SubscriberCallback {
    public final int kind;
    public final CardEditorFragment fragment;
    public final String[] savedPath;

    public IndexedConsumer(int kind, CardEditorFragment fragment, String[] savedPath) {
        this.kind = kind;
        this.fragment = fragment;
        this.savedPath = savedPath;
    }

    @Override
    public void onSubscribe(Disposable2 disposable) {
    }

    @Override
    public void onNext(Object item) {
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        fragment.dismissProgress();
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 27: {
                if (!fragment.isAdded() || fragment.activity == null) {
                    return;
                }
                fragment.buildSaveData(savedPath[0]);
                fragment.updateToolbarVisibility();
                fragment.updateEmptyImagePlaceholders();
                if (fragment.bgTransparentImageView != null) {
                    fragment.bgTransparentImageView.setVisibility(android.view.View.VISIBLE);
                }
                if (fragment.listener != null) {
                    fragment.listener.exportNextPage();
                }
                break;
            }
            default:
                break;
        }
    }
}
