/*
 * Lists addresses, showing the contact, phone and address text on each row and marking the default
 * one. The default row gets a red (默认) suffix on its name and a filled button with white text;
 * other rows get the plain name and a cancel-style button. Taps on the default and delete buttons
 * go through the adapter's child-click listener, and the position tells the caller which address
 * was tapped.
 */
package com.torlavex.andy.view.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.MyAddrBean;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<MyAddrBean, BaseViewHolder> {
    /**
     * Refers to the same list that setList passes to the adapter for display.
     */
    private List<MyAddrBean> addressBeanList;

    public void setList(List<MyAddrBean> data) {
        addressBeanList = data;
        setNewData(data);
    }

    public AddressListAdapter(@Nullable List<MyAddrBean> data) {
        super(R.layout.item_address, data);

    }


    public interface OnDefaltCheckBoxChangeListener {
        void onDefaltCheckBoxChange(int position);
    }

    private OnDefaltCheckBoxChangeListener onDefaltCheckBoxChangeListener;

    @Override
    protected void convert(BaseViewHolder helper, MyAddrBean item) {
        TextView id_address_def = helper.getView(R.id.item_address_def);
        helper.addOnClickListener(R.id.item_address_def);
        // Here an is_default of 0 marks the default address; any other value is drawn as an
        // ordinary one.
        if (item.getIs_default() == 0) {
            String receiptInformation_name = item.getContact();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(receiptInformation_name  + "  (默认)");
            // The red span starts right after the contact name and runs to the end, so only the
            // suffix is coloured. For the contact Li, it covers characters 2 to 8.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), receiptInformation_name .length(), (receiptInformation_name  + "  (默认)").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.item_address_name, spannableString);
            id_address_def.setBackgroundResource(R.drawable.btn_pay_bg);

            // Both branches set the background and the text colour, so a recycled row never keeps
            // the other state's style.
            id_address_def.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            helper.setText(R.id.item_address_name, item.getContact());
            id_address_def.setBackgroundResource(R.drawable.btn_cancel_bg);
            id_address_def.setTextColor(mContext.getResources().getColor(R.color.detail_title_color));
        }
        helper.setText(R.id.item_address_phone, item.getPhone());
        helper.setText(R.id.item_address_addr, item.getAddr_desc());
        helper.addOnClickListener(R.id.item_address_del);


    }

    public void setOnDefaltCheckBoxChangeListener(OnDefaltCheckBoxChangeListener onDefaltCheckBoxChangeListener) {
        this.onDefaltCheckBoxChangeListener = onDefaltCheckBoxChangeListener;
    }
}
