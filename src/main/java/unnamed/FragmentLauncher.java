/*
 * Opens a sub-options fragment on behalf of a FilterOptionsFragment through its
 * EditorMainFragment2 parent. The new fragment gets the parent's listener and the fragment's
 * current selectedFilter.
 */
package unnamed;

public final class FragmentLauncher{
    public final FilterOptionsFragment fragment;
    public FragmentLauncher(FilterOptionsFragment filterOptionsFragment){
        fragment = filterOptionsFragment;
    }
    public final void launchChildFragment(String str){
        FilterOptionsFragment filterOptionsFragment = fragment;
        // Nothing happens when the parent fragment is absent or is not an EditorMainFragment2.
        if(filterOptionsFragment.getParentFragment() == null || !(filterOptionsFragment.getParentFragment() instanceof EditorMainFragment2) || (EditorMainFragment2) filterOptionsFragment.getParentFragment() == null) return;
        EditorMainFragment2 editorMainFragment2 = (EditorMainFragment2) filterOptionsFragment.getParentFragment();
        String str1 = filterOptionsFragment.selectedFilter;
        // Any throwable thrown while building or showing the sub fragment is printed and
        // swallowed, so the caller never sees a failure.
        try{
            SubOptionsFragment subFragment = new SubOptionsFragment();
            subFragment.listener = editorMainFragment2.listener;
            subFragment.payload = null;
            subFragment.selectedFilter = str1;
            subFragment.mode = 5;
            subFragment.selectedIndex = -1;
            editorMainFragment2.showSubFragment(subFragment);
        }catch(Throwable th) {
            th.printStackTrace();
        }

    }
}
