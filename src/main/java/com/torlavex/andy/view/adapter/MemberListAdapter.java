/*
 * Binds each MembersData to a row showing the member name and the member_rebeat_current value,
 * both passed to setText as the bean returns them, with no click handling.
 */
package com.torlavex.andy.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.MembersData;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MembersData, BaseViewHolder> {
    public MemberListAdapter(List<MembersData> data) {
        super(R.layout.item_members_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembersData item) {
        helper.setText(R.id.members_name,item.getMembers_name());
        helper.setText(R.id.member_rebeat_current,item.getMember_rebeat_current());
    }
}
