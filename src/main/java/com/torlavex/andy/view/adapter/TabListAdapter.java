/*
 * Shows plain string tabs with the one at index highlighted by a selected background and the rest
 * on a transparent background. Taps only report their position; the highlight moves only when the
 * caller passes the new position to setIndex, which rebinds every row.
 */
package com.torlavex.andy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavex.andy.R;

import java.util.List;

public class TabListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> tabList;
    /**
     * Any value outside the list range highlights no tab.
     */
    private int index = 0;
    private OnItemClickListener onItemClickListener;

    public TabListAdapter(Context mContext, List<String> tabList, int index) {
        this.mContext = mContext;
        this.tabList = tabList;
        this.index = index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TabsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tabs, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String tab = tabList.get(position);
        TabsViewHolder viewHolder = (TabsViewHolder) holder;
        viewHolder.tabTv.setText(tab);

        // Both branches restyle the view, since a recycled row may still carry the other style.
        if (position == index) {
            viewHolder.tabTv.setBackgroundResource(R.drawable.shape_tab_selected_bg);
            viewHolder.tabTv.setTextColor(mContext.getResources().getColor(R.color.splash_text_color));
        } else {
            viewHolder.tabTv.setBackgroundResource(android.R.color.transparent);
            viewHolder.tabTv.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Replaced on each bind so the captured position matches the row now shown; taps do
        // nothing until setOnItemClickListener is called.
        viewHolder.tabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // tabList is the caller's list reference, so changes to it show only after
        // notifyDataSetChanged or setIndex.
        return tabList.size();
    }

    class TabsViewHolder extends RecyclerView.ViewHolder {
        TextView tabTv;

        public TabsViewHolder(View itemView) {
            super(itemView);
            tabTv = itemView.findViewById(R.id.tab_tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
