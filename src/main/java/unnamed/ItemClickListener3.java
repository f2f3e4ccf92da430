/*
 * Handles taps on sticker search results for StickerSearchFragment2, reading and writing the
 * host's fields directly. A tap within 500 ms of the last accepted one is dropped. For sticker
 * type 100 the image is loaded through the host's image loader. Otherwise the selection is
 * recorded, logged through AssetReader and routed to either requestVoiceOrPurchase or
 * showPurchaseDialog. Position changes are posted to the popular-tag list's UI queue.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

public final class ItemClickListener3 implements ItemCallback, ErrorCallback {
   public final StickerSearchFragment2 host;

   public ItemClickListener3(StickerSearchFragment2 host) {
      this.host = host;
   }

   @Override
   public final void onItemClick(View view, int position) {
   }

   @Override
   public final void onItemClick(int position, String path) {
      StickerSearchFragment2 host = this.host;
      int stickerType = host.stickerType;
      long now = SystemClock.elapsedRealtime();
      // Debounce on the elapsed-realtime clock: with lastLoadTime 1000, a tap at 1400 is dropped
      // because 400 is not over 500, while one at 1501 passes. The stored time is a fresh clock
      // read, not now.
      if (now - host.lastLoadTime > 500L) {
         host.lastLoadTime = SystemClock.elapsedRealtime();
         if (host.stickerType != 100) {
            host.selectedImagePath = path;
            host.lastSearchId = String.valueOf(((CatalogImage)host.searchResultList.get(position)).getImgId());
            int isFree = ((CatalogImage)host.searchResultList.get(position)).getIsFree();
            // An item counts as free when its isFree equals 1 or the session has bought ad-free;
            // anything else clears pendingFreeFlag.
            if (isFree != 1 && !UserSession.getInstance().isPurchasedAdFree()) {
               host.pendingFreeFlag = false;
            } else {
               host.pendingFreeFlag = true;
            }

            if (host.selectedImagePath != null && host.lastSearchId != null) {
               String eventName;
               String itemType;
               switch (host.stickerType) {
               case 2:
                  eventName = "shapes_search";
                  itemType = "shape";
                  break;
               case 3:
                  eventName = "text_arts_search";
                  itemType = "text_art";
                  break;
               case 100:
                  eventName = "patterns_search";
                  itemType = "pattern";
                  break;
               default:
                  eventName = "graphics_search";
                  itemType = "graphic";
                  break;
               }

               String catalogName = ((CatalogImage)host.searchResultList.get(position)).getCatalog_name();
               if (catalogName == null || catalogName.isEmpty()) {
                  catalogName = "";
               }

               AssetReader.logSelection(catalogName, host.lastSearchId, host.selectedImagePath, eventName, itemType, String.valueOf(isFree), host.lastSearchText);
            }

            // Either the free flag or isStickerFree for the id lets the selection proceed;
            // otherwise the purchase dialog is shown.
            if (host.pendingFreeFlag || StickerSearchFragment2.isStickerFree(host.lastSearchId)) {
               host.requestVoiceOrPurchase();
            } else {
               host.showPurchaseDialog();
            }
         } else {
            // Type 100 skips the selection bookkeeping and logging; ItemClickAction receives the
            // position and this listener.
            host.imageLoader.loadImage(path, new ImageLoadListener7(13), new ItemClickAction(position, 0, this), null);
         }
      }

   }

   @Override
   public void onItemClick(int position, Bundle bundle) {
   }

   @Override
   public void onItemClick(int position, Object item) {
   }

   @Override
   public final void onItemChecked(int position, Boolean checked) {
   }

   public final void onLoadingChanged(boolean loading) {
   }

   public final void onPositionChanged(int position) {
      this.host.popularTagRecyclerView.post(new UiTaskRunnable(position, 29, this));
   }
}
