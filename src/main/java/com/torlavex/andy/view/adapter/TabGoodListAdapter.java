/*
 * Shows the goods price options as selectable tabs, labelled with each GoodPrice's spec, with the
 * tab at index highlighted. setIndex moves the highlight by rebinding every row. A tap, when a
 * listener is set, highlights the tapped tab at once and reports its position, but leaves the
 * earlier highlighted tab styled until the caller calls setIndex.
 */
package com.torlavex.andy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlavex.andy.R;
import com.torlavex.andy.bean.GoodPrice;

import java.util.List;

public class TabGoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GoodPrice> tabList;
    /**
     * Position of the highlighted tab; a value outside 0 to size minus 1 leaves every tab
     * unhighlighted.
     */
    private int index = 0;
    private OnItemClickListener onItemClickListener;

    public TabGoodListAdapter(Context mContext, List<GoodPrice> tabList, int index) {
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
        String tab = tabList.get(position).getGoodsSpec();
        TabsViewHolder viewHolder = (TabsViewHolder) holder;
        viewHolder.tabTv.setText(tab);

        // Both branches set background and colour, as a recycled view may carry the other style.
        if (position == index) {
            viewHolder.tabTv.setBackgroundResource(R.drawable.tab_background);
            viewHolder.tabTv.setTextColor(mContext.getResources().getColor(R.color.detail_title_color));
        } else {
            viewHolder.tabTv.setBackgroundResource(R.drawable.tab_gray_background);
            viewHolder.tabTv.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
        // A new listener on each bind captures this bind's position, so a recycled view reports
        // the position it now shows.
        viewHolder.tabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // v is the same view as tabTv, since the listener is set on tabTv, so this
                    // gray style is overwritten at once by the selected style below.
                    viewHolder.tabTv.setBackgroundResource(R.drawable.tab_gray_background);
                    viewHolder.tabTv.setTextColor(mContext.getResources().getColor(R.color.text_gray));

                    v.setBackgroundResource(R.drawable.tab_background);
                    ((TextView)v).setTextColor(mContext.getResources().getColor(R.color.detail_title_color));
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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
