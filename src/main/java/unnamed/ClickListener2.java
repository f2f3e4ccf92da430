/*
 * Click handler for MyArtFragment that routes on the ad-free purchase state. Without the purchase
 * it calls openFromMenu with "my_art"; with it, it runs the fragment's storage permission check.
 * Both switch branches run identical code, so type does not change the outcome.
 */
package unnamed;

import android.view.View;

public final class ClickListener2 implements View.OnClickListener {
    public final MyArtFragment owner;
    /**
     * Chooses the switch branch in onClick; 0 and every other value behave the same.
     */
    public final int type;

    public ClickListener2(MyArtFragment myArtFragment, int i) {
        this.type = i;
        this.owner = myArtFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyArtFragment myArtFragment = this.owner;
        switch (this.type) {
            case 0:
                // The purchase state is read on each click, so a change made after the listener
                // was attached applies on the next click.
                boolean isPurchasedAdFree = AppStateStore.getInstance().isPurchasedAdFree();
                if (!isPurchasedAdFree) {
                    myArtFragment.openFromMenu("my_art");
                    return;
                } else {
                    MyArtFragment.checkStoragePermission(myArtFragment);
                    return;
                }
            default:
                boolean isPurchasedAdFree2 = AppStateStore.getInstance().isPurchasedAdFree();
                if (!isPurchasedAdFree2) {
                    myArtFragment.openFromMenu("my_art");
                    return;
                } else {
                    MyArtFragment.checkStoragePermission(myArtFragment);
                    return;
                }
        }
    }
}
