/*
 * Binds each TeamHistoryData to a row showing its team_history_rebeat and team_history_desc
 * values, passed to setText as the bean returns them, with no click handling.
 */
package com.torlavex.andy.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.TeamHistoryData;

import java.util.List;

public class TeamHistoryListAdapter extends BaseQuickAdapter<TeamHistoryData, BaseViewHolder> {
    public TeamHistoryListAdapter(List<TeamHistoryData> data) {
        super(R.layout.item_history_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamHistoryData item) {
        helper.setText(R.id.team_history_rebeat, item.getTeam_history_rebeat());
        helper.setText(R.id.team_history_desc, item.getTeam_history_desc());
    }
}
