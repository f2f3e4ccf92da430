/*
 * Lists groups whose headers expand in place to show their child rows. The Adapter flattens groups
 * and children into one position range using a per-group expanded flag. getItemCount,
 * getItemViewType and onBindViewHolder all walk the groups in the same order, so they agree on
 * which position is a header and which is a child. A header click recomputes the header's flat
 * position, notifies the insert or removal of its child range, and flips the flag. The view saves
 * and restores these flags through SavedState, which is why setAdapter accepts only this Adapter
 * type.
 */
package com.ui.template;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import unnamed.ViewUtils;

public class ExpandableRecyclerView extends RecyclerView {
    public ExpandableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets rows draw into the padding; the default animator animates the ranges inserted or
        // removed on header clicks.
        setClipToPadding(false);
        setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Save and restore cast getAdapter() to Adapter, so any other adapter type is rejected up
        // front.
        if (!(adapter instanceof Adapter))
            throw new IllegalArgumentException("adapter has to be of type ExpandableRecyclerView.Adapter");
        super.setAdapter(adapter);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // A state of another type goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState customState = (SavedState) state;
        super.onRestoreInstanceState(customState.superState);

        // If no adapter is set yet, the saved flags are dropped. The adapter's array is replaced
        // without any change notification.
        if (getAdapter() != null && customState.selectedGroups != null)
            ((Adapter) getAdapter()).expandedState = customState.selectedGroups;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState customState = new SavedState(superState);

        // Stores the adapter's own array object, not a copy.
        if (getAdapter() != null)
            customState.selectedGroups = ((Adapter) getAdapter()).expandedState;

        return customState;
    }

    public static abstract class Adapter<CVH extends RecyclerView.ViewHolder, GVH extends RecyclerView.ViewHolder, C, G> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Keyed by group index; SparseBooleanArray.get returns false for a missing key, so every
         * group starts collapsed.
         */
        public SparseBooleanArray expandedState;
        /**
         * May be null; child clicks are then ignored.
         */
        public ClickListener listener;
        public Adapter() {
            super();
            expandedState = new SparseBooleanArray();
        }

        public abstract int getGroupCount();

        public abstract int getChildCount(int groupPosition);

        @Override
        public final int getItemViewType(int position) {
            // Example: group A is expanded with 2 children and group B is collapsed, so the rows
            // are A header (0), A children (1, 2) and B header (3). For position 3, group A is
            // expanded, so the position becomes 2; 2 is not less than 2, so it becomes 0. At group
            // B the position is 0, so the type is 0 (header). For position 2 the steps are 1 < 2,
            // so the type is 1 (child).
            for (int i = 0; i < getGroupCount(); i++) {
                // collapsed group before the position: skip its header
                if (position > 0 && !isGroupExpanded(i)) {
                    position--;
                    continue;
                }

                // expanded group before the position: skip its header and check its children
                if (position > 0 && isGroupExpanded(i)) {
                    position--;
                    if (position < getChildCount(i)) {
                        // Hook run each time a position resolves to a child, just before 1 is
                        // returned.
                        onChildTypeResolved();
                        return 1;
                    }
                    position -= getChildCount(i);
                    continue;
                }

                if (position == 0)
                    return 0;
            }

            // Reached when the position is at or past getItemCount, including when there are no
            // groups.
            throw new IndexOutOfBoundsException();
        }

        public abstract GroupViewHolder createGroupViewHolder(ViewGroup parent);

        public abstract CVH createChildViewHolder(ViewGroup parent);

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Relies on getItemViewType returning 0 for headers; any other value builds a child
            // holder.
            return viewType == 0 ? createGroupViewHolder(parent) : createChildViewHolder(parent);
        }

        /**
         * Sets the indicator to the current flag and installs the expand/collapse click handler
         * for this group index.
         */
        public void bindGroupViewHolder(final GVH holder, final int groupPosition) {
            if (holder instanceof ExpandableViewHolder)
                ((ExpandableViewHolder) holder).setExpanded(isGroupExpanded(groupPosition));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // adapter position of the group header
                    int groupStart = 0;
                    // Recomputed at click time because earlier groups may have changed since
                    // binding. Example: group 0 is expanded with 3 children and group 1 is
                    // collapsed, so the header of group 2 sits at 1 + 3 + 1 = 5.
                    for (int i = 0; i < groupPosition; i++) {
                        groupStart++;
                        if (isGroupExpanded(i))
                            groupStart += getChildCount(i);
                    }

                    if (isGroupExpanded(groupPosition)) {
                        // The children sit directly after the header, at groupStart + 1 through
                        // groupStart + childCount.
                        notifyItemRangeRemoved(groupStart + 1, getChildCount(groupPosition));
                        expandedState.put(groupPosition, false);
                        if (holder instanceof ExpandableViewHolder)
                            ((ExpandableViewHolder) holder).collapse();
                    } else {
                        notifyItemRangeInserted(groupStart + 1, getChildCount(groupPosition));
                        expandedState.put(groupPosition, true);
                        if (holder instanceof ExpandableViewHolder)
                            ((ExpandableViewHolder) holder).expand();
                    }
                }
            });
        }

        /**
         * The click forwards the group and child indices captured when the row was bound.
         */
        public void bindChildViewHolder(final CVH holder, final int groupPosition, final int childPosition) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onChildClicked(groupPosition, childPosition);
                }
            });
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Same walk as getItemViewType; the holder is cast to CVH or GVH by the position's
            // kind, so the created holders must match those types.
            for (int i = 0; i < getGroupCount(); i++) {
                // collapsed group before the position: skip its header
                if (position > 0 && !isGroupExpanded(i)) {
                    position--;
                    continue;
                }

                // expanded group before the position: skip its header and check its children
                if (position > 0 && isGroupExpanded(i)) {
                    position--;
                    if (position < getChildCount(i)) {
                        bindChildViewHolder((CVH) holder, i, position);
                        return;
                    }
                    position -= getChildCount(i);
                    continue;
                }

                if (position == 0) {
                    bindGroupViewHolder((GVH) holder, i);
                    return;
                }
            }

            throw new IndexOutOfBoundsException();
        }

        /**
         * Called when a position resolves to a child item view type.
         */
        public abstract void onChildTypeResolved();

        @Override
        public final int getItemCount() {
            // One row per group plus the children of expanded groups; the A/B example gives 1 + 2
            // + 1 = 4.
            int count = 0;

            for (int i = 0; i < getGroupCount(); i++) {
                count++;

                if (isGroupExpanded(i))
                    count += getChildCount(i);
            }

            return count;
        }

        /**
         * Called with group indices; returns false for any group never toggled or restored.
         */
        public final boolean isGroupExpanded(int positionStart) {
            return expandedState.get(positionStart);
        }
    }

    public interface ClickListener {
        void onChildClicked(final int groupPosition, final int childPosition);
    }

    /**
     * The adapter calls setExpanded while binding and calls expand or collapse when the header is
     * clicked.
     */
    public static abstract class ExpandableViewHolder extends RecyclerView.ViewHolder {

        public ExpandableViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setExpanded(boolean expanded);

        public abstract void expand();

        public abstract void collapse();
    }

    public static final class GroupViewHolder extends ExpandableViewHolder {

        public ImageView indicator;
        public TextView title;

        public GroupViewHolder(Context context) {
            // Inflated with no parent, so the next line sets match-parent width and wrap-content
            // height explicitly.
            super(View.inflate(context, R.layout.template_expandable_grp_item, null));
            ViewUtils.setLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, itemView);
            indicator = (ImageView) itemView.findViewById(R.id.carbon_groupExpandedIndicator);
            title = (TextView) itemView.findViewById(R.id.carbon_groupText);
        }

        @Override
        public void setExpanded(boolean expanded) {
            if (expanded) {
                indicator.setImageResource(R.drawable.ic_expand_more_up);
            } else {
                indicator.setImageResource(R.drawable.ic_expand_more_down);
            }
        }

        @Override
        public void expand() {
            // Runs 200 ms with deceleration; each update ignores the animated value and sets the
            // up icon.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(200);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    indicator.setImageResource(R.drawable.ic_expand_more_up);
                }
            });
            valueAnimator.start();
        }

        @Override
        public void collapse() {
            // Mirrors expand in reverse, setting the down icon on each update.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(200);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    indicator.setImageResource(R.drawable.ic_expand_more_down);
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Carries the superclass state together with the group flags.
     */
    public static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        /**
         * Returned when a parcel holds a null superclass state; the Parcelable constructor maps it
         * back to null.
         */
        public static final SavedState EMPTY_PARCELABLE = new SavedState() {};
        public Parcelable superState;
        public SparseBooleanArray selectedGroups;

        public SavedState() {
            superState = null;
        }

        public SavedState(Parcel in) {
            // Read order must match writeToParcel: the superclass state first, then the flags.
            Parcelable superState = in.readParcelable(ExpandableRecyclerView.class.getClassLoader());

            if (superState == null)
                superState = EMPTY_PARCELABLE;

            this.superState = superState;

            selectedGroups = in.readSparseBooleanArray();
        }

        public SavedState(Parcelable superState) {
            if (superState == EMPTY_PARCELABLE)
                this.superState = null;
            else
                this.superState = superState;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass state must be written before the flags, the order the Parcel
            // constructor reads them in.
            dest.writeParcelable(superState, flags);
            dest.writeSparseBooleanArray(selectedGroups);
        }
    }
}
