/*
 * Runs one edit of a FontSearchFragment's lists, chosen by kind at construction, and tells that
 * list's adapter which position changed. Kind 0 adds a tag with id -11 to tagList, kind 1 adds a
 * family with catalog id -11, kind 2 adds a null entry, and any other kind removes the last
 * family. Each branch catches every Throwable and only prints it, so a failed edit leaves the list
 * as far as it got.
 */
package unnamed;

public final class LoadingItemUpdater implements Runnable {

    /**
     * 0, 1 and 2 select an insert; any other value removes the last family.
     */
    public final int kind;
    public final FontSearchFragment owner;

    public LoadingItemUpdater(FontSearchFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind){
          case 0:
                // append a tag with id -11 unless the last tag already is one
                try {
                    // Adds when the list is empty or the last tag is non-null with an id other
                    // than -11; a null last tag blocks the add. Repeated runs therefore never put
                    // two -11 tags in a row. The notified position is the new last index: for
                    // example, size 3 after the add gives position 2.
                    if(this.owner.tagList.size() == 0 || this.owner.tagList.get(this.owner.tagList.size() - 1) != null && this.owner.tagList.get(this.owner.tagList.size() - 1).getId() != -11) {
                        this.owner.tagList.add(new Tag(-11));
                        this.owner.adapter.notifyItemInserted(this.owner.tagList.size() - 1);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            case 1:
                // append a family with catalog id -11 unless the last family already is one
                try
                {
                    // Since && binds tighter than ||, this reads: the list is non-null and empty,
                    // or the list is non-null with a non-null last family whose catalog id is not
                    // -11. A null list gets nothing.
                    if(this.owner.fontFamilies != null && this.owner.fontFamilies.size() == 0 || this.owner.fontFamilies != null && this.owner.fontFamilies.get(this.owner.fontFamilies.size() - 1) != null && this.owner.fontFamilies.get(this.owner.fontFamilies.size() - 1).getCatalogId()!= -11) {
                        this.owner.fontFamilies.add(new FontFamily2(-11));

                        if (this.owner.obFontSearchFamilyAdapter != null && this.owner.fontFamilies != null) {
                            this.owner.obFontSearchFamilyAdapter.notifyItemInserted(this.owner.fontFamilies.size() - 1);
                        }
                    }
                }
                catch(Throwable t)
                {
                    t.printStackTrace();
                }
                return;
            case 2:
                // append a null item at the bottom
                try
                {
                    if(this.owner.fontFamilies != null)
                    {
                        // Unlike kinds 0 and 1, nothing checks the last entry here, so repeated
                        // runs stack several null entries.
                        this.owner.fontFamilies.add(null);
                        if(this.owner.obFontSearchFamilyAdapter != null)
                        {
                            this.owner.obFontSearchFamilyAdapter.notifyItemInserted(this.owner.fontFamilies.size() - 1);
                        }
                    }
                }
                catch(Throwable t)
                {
                    t.printStackTrace();
                }
                return;
            default:
                // remove the last item
                try
                {
                    if(this.owner.fontFamilies != null)
                    {
                        // On an empty list remove(-1) throws, and the catch prints it. The
                        // notified position is the new size, which equals the old last index: 5
                        // items means index 4 is removed and position 4 is notified.
                        this.owner.fontFamilies.remove(this.owner.fontFamilies.size() - 1);
                        if(this.owner.obFontSearchFamilyAdapter != null)
                        {
                            this.owner.obFontSearchFamilyAdapter.notifyItemRemoved(this.owner.fontFamilies.size());
                        }
                    }
                }
                catch(Throwable t)
                {
                    t.printStackTrace();
                }
        }
    }
}
