package unnamed; public class DividerHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder { public DividerHolder(android.view.View v) { super(v);} }
