/*
 * Shows the editor's filter options as a horizontal RecyclerView, highlighting the entry whose id
 * equals ViewDefaults.defaultColorIndex. onAttach picks the tablet or phone layout, onViewCreated
 * builds the adapter over optionItems, and onDestroyView releases it. refreshOptions re-syncs the
 * highlight and scroll position whenever the visibility hint changes or a tablet's configuration
 * changes. optionItems outlives the view, so the list survives view recreation.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public class CommonEditorOptionsFragment extends BaseFragment3 
{
    
    public CustomFilterManager.CustomFilterInfo selectedOption=null;

    public RecyclerView recyclerView;
	/**
	 * Raw list whose elements are cast to CustomFilterManager.CustomFilterInfo. Any other element
	 * type throws ClassCastException when scrolling.
	 */
	public ArrayList optionItems = new ArrayList();
    public FilterListAdapter optionsAdapter;
	
	public boolean useTabLayout = false;
    
    public EditorFragment optionsStore;
    
    public CommonEditorOptionsFragment(){
        
    }
    
    /**
     * Scrolls to the first item whose id matches defaultColorIndex and stops there. For ids 3, 7,
     * 9 and index 7, it scrolls to position 1. A null item or null index scrolls to 0 but keeps
     * looping, and if nothing matches the position is left alone.
     */
    public final void scrollToSelectedOption(){
        if(recyclerView!=null&&optionItems!=null&&optionItems.size()!=0){
            for(int i=0;i<optionItems.size();i++){
                if(optionItems.get(i)!=null&&ViewDefaults.defaultColorIndex!=null){
                    if(ViewDefaults.defaultColorIndex== ((CustomFilterManager.CustomFilterInfo)optionItems.get(i)).getId()){
                        recyclerView.scrollToPosition(i);
                        return;
                    }
                }
                else{
                    recyclerView.scrollToPosition(0);//default
                }
            }
        }
    }
    
    public final void refreshOptions(){
        try{
			if(optionsAdapter!=null&&recyclerView!=null){
				// A null index or -1 means no selection, so the adapter clears its highlight and
				// the list returns to the start.
				if(ViewDefaults.defaultColorIndex==null||ViewDefaults.defaultColorIndex==-1){
                    optionsAdapter.setSelectedId(-1);
					optionsAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
				}
				else{
                    optionsAdapter.setSelectedId(ViewDefaults.defaultColorIndex);
                    optionsAdapter.notifyDataSetChanged();
					scrollToSelectedOption();
				}
			}
		}
		catch(Throwable e){
			e.printStackTrace();
		}
    }
	@Override
    public final void onAttach(Context context){
        super.onAttach(context);
        // Must be set before onCreateView, which picks the layout from it.
        useTabLayout = Utils2.isTablet(context);
    }
    @Override
	public final void onConfigurationChanged(Configuration conf){
		super.onConfigurationChanged(conf);
		// Only the tablet layout is re-synced after a configuration change.
		if(Utils2.isContextAlive(context)&&isAdded()){
			if(useTabLayout){
					refreshOptions();
			}
		}
	}

    @Override
    public final View onCreateView(LayoutInflater inflator, ViewGroup parent, Bundle savedstate){
        View v = null;

        if(useTabLayout){
            v = inflator.inflate(R.layout.fragment_common_editor_options_tab, parent, false);        }
        else{
            v = inflator.inflate(R.layout.fragment_common_editor_options, parent, false);
        }
        // Both layouts must contain listAllOption. Otherwise recyclerView stays null and
        // onViewCreated attaches no adapter.
        recyclerView = v.findViewById(R.id.listAllOption);
        
        return v;      
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if(recyclerView!=null){
            // Detaching the adapter and its callback releases references from the destroyed view.
            // A new adapter is built in onViewCreated.
            recyclerView.setAdapter(null);
            recyclerView.removeAllViews();
            recyclerView = null;
        }
        if(optionsAdapter!=null){
            optionsAdapter.setCallback(null);
            optionsAdapter = null;
        }
    }
    @Override
    public final void onViewCreated(View v, Bundle bundle){
        super.onViewCreated(v, bundle);
        if(Utils2.isContextAlive(context)&&isAdded()){
            if(optionItems!=null){
                
			    ImageLoader3 imageLoader = new ImageLoader3(context.getApplicationContext());
				optionsAdapter = new FilterListAdapter(context, imageLoader, optionItems);
                optionsAdapter.setCallback(new OnOptionSelectedListener(this));
                optionsAdapter.setDataSource(new OnOptionChangedListener(this));
				
				LinearLayoutManager optionsLayoutManager = LayoutUtils.createLinearLayoutManager(RecyclerView.HORIZONTAL);

                // The selection is set before setAdapter so the first bind already shows the
                // highlight.
                if(ViewDefaults.defaultColorIndex!=null){
                    optionsAdapter.setSelectedId(ViewDefaults.defaultColorIndex);
                }
                if(recyclerView!=null&&optionsAdapter!=null){
                    recyclerView.setLayoutManager(optionsLayoutManager);
					recyclerView.setAdapter(optionsAdapter);
                    scrollToSelectedOption();
                }
            }
        }
    }
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // The parent's showExtraTabs is set to true on every hint change, whether the fragment
        // becomes visible or hidden.
        if (getParentFragment() != null && getParentFragment() instanceof EditorMainFragment2)
		{
			EditorMainFragment2 f = ((EditorMainFragment2)getParentFragment());
			if(f!=null){
				f.showExtraTabs = true;
			}
		}
        // Before the view exists, optionsAdapter is null, so this refresh does nothing.
        refreshOptions();
    }
   
}
