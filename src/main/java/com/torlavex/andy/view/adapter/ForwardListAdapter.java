/*
 * Binds ForwardBean items into item_forward_list rows showing title, time and a cover image.
 */
package com.torlavex.andy.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.ForwardBean;
import com.torlavex.andy.util.ImageUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ForwardListAdapter extends BaseQuickAdapter<ForwardBean, BaseViewHolder> {

    public ForwardListAdapter(List<ForwardBean> data) {
        super(R.layout.item_forward_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForwardBean item) {
        helper.setText(R.id.tv_forward_name, item.getTitle());
        // The cover URL gets a query whose w and h segments carry 86 dp converted to pixels, e.g.
        // about 172 at density 2, so the requested size tracks screen density.
        ImageUtils.load(mContext, item.getCover() + "?imageView2/3/w/" + UIUtil.dip2px(mContext, 86d) + "/h/" + UIUtil.dip2px(mContext, 86d) + "/q/55", (ImageView) helper.getView(R.id.item_forward_image));
        helper.setText(R.id.tv_forward_time, item.getTime());
    }
}
