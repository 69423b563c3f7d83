/*
 * Shows a row of text tabs from a string array and tracks one selected tab. Each label stores its
 * position as a tag; a click records it as selectedIndex and passes it to the
 * TabSelectionListener, and the label whose position matches is highlighted with setSelected when
 * bound. There is no leading extra item, so positions map straight into tabs.
 */
package com.valtatix.news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtatix.news.R;

public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.TabViewHolder> {
    /**
     * Defaults to 0, so the first tab is highlighted until another index is set.
     */
    private int selectedIndex;
    private String[] tabs;
    private Context context;
    private TabSelectionListener listener;

    public TabsAdapter(Context context, String[] tabs, TabSelectionListener listener) {
        this.context = context;
        this.tabs = tabs;
        this.listener = listener;
    }

    @Override
    public int getItemCount(){
        return tabs.length;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createTabViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        bindTab( holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    public void bindTab( TabViewHolder holder, int position) {
        // String.valueOf turns a null element into the text "null" instead of throwing.
        holder.tabText.setText(String.valueOf(tabs[position]));
        holder.tabText.setSelected(selectedIndex == position);
        holder.tabText.setTag(position);
        holder.tabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the position set at bind time, read back as the selected index.
                selectedIndex = (int) v.getTag();
                listener.onTabSelected(selectedIndex);
            }
        });
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        TextView tabText;
        public TabViewHolder(View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.textView18);
        }
    }

    // creates a new item view
    public TabsAdapter.TabViewHolder createTabViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false);
        return new TabsAdapter.TabViewHolder(root);
    }

    public interface TabSelectionListener {
        void onTabSelected(int index);
    }

    /**
     * Only stores the index; labels show it when they are next bound.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
