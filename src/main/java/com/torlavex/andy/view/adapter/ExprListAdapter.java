/*
 * Plain RecyclerView adapter that shows each ExprBean as one line of text and reports taps back by
 * index. Every holder comes from the single item_expr layout. Binding sets the text and puts a
 * click handler on the row container. That handler forwards the bound position to the listener
 * installed through setOnItemClickListener, if one is set.
 */
package com.torlavex.andy.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavex.andy.R;
import com.torlavex.andy.bean.ExprBean;

import java.util.List;

public class ExprListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held as passed, not copied. getItemCount reads its size on each call, so it must be
     * non-null, and changes show after a notify call.
     */
    private List<ExprBean> exprList;
    private OnItemClickListener onItemClickListener;

    public ExprListAdapter(Context context, List<ExprBean> exprList) {
        this.mContext = context;
        this.exprList = exprList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TabsViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_expr, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderView, final int position) {
        TabsViewHolder viewHolder = (TabsViewHolder) holderView;
        // Name and logistic are joined by one space, e.g. "A" and "B" show as "A B".
        viewHolder.tabTv.setText(exprList.get(position).getExpr_name() + " " + exprList.get(position).getLogistic());
        viewHolder.tabTvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before any listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return exprList.size();
    }

    class TabsViewHolder extends RecyclerView.ViewHolder {
        TextView tabTv;
        View tabTvLayout;

        public TabsViewHolder(@NonNull View itemView) {
            super(itemView);
            tabTv = itemView.findViewById(R.id.tab_tv);
            tabTvLayout = itemView.findViewById(R.id.tab_tv_layout);
        }
    }

    /**
     * May be called after binding, since each click reads the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
