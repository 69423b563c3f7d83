/*
 * Shows a row of category tabs with an extra leading "ALL" tab, so adapter positions run one ahead
 * of indices into groups. Each label stores its position as a tag; a click records it as
 * selectedIndex and reports it to the GroupSelectionListener. The label whose position equals
 * selectedIndex is highlighted through setSelected when it is bound.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;
import com.valtatix.news.model.CategorySummary;

import java.util.List;

public class ChannelGroupsAdapter extends RecyclerView.Adapter<ChannelGroupsAdapter.GroupViewHolder> {
    /**
     * Defaults to 0, so the "ALL" tab is highlighted until another index is set.
     */
    int selectedIndex;
    Context context;
    List<CategorySummary> groups;
    GroupSelectionListener listener;

    public ChannelGroupsAdapter(Context context, List<CategorySummary> groups, GroupSelectionListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public int getItemCount(){
        // One extra item for the "ALL" tab at position 0; an empty groups list still yields one
        // tab.
        return groups.size() + 1;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createGroupViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        bindGroup( holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Position 0 has no group, so it gets the fixed id -901; any other position returns the id
        // of groups[position - 1], e.g. position 3 returns the id of groups[2].
        return position == 0 ? -901 : groups.get(position - 1).getId();
    }

    public void bindGroup( GroupViewHolder holder, int position) {
        holder.labelText.setText(position == 0 ? "ALL" : groups.get(position - 1).getCategoryName());
        // Highlight is decided only at bind time; after a click, other tabs change highlight when
        // they are rebound.
        holder.labelText.setSelected(selectedIndex == position);
        holder.labelText.setTag(position);
        holder.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = (int) v.getTag();
                // The index passed on is the adapter position, so 0 means "ALL" and n means
                // groups[n - 1].
                listener.onGroupSelected(selectedIndex);
            }
        });
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView labelText;
        public GroupViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.textView18);
        }
    }

    // creates a new item view
    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false);
        return new GroupViewHolder(root);
    }

    public interface GroupSelectionListener {
        void onGroupSelected(int index);
    }

    /**
     * Only stores the index; the highlight shows once rows are rebound.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
