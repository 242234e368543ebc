/*
 * Binds each CartShopBean to a shop row and inflates one child view per CartGoodBean inside it.
 * Check state is kept in the beans: a click updates the shop and its goods, notifyDataSetChanged
 * redraws every row from the beans, and onChecked reports the result of isAllChecked, which looks
 * only at the shop flags. Amount taps are not written to the bean; they are passed to the listener
 * with the good and the new amount. getAllCheckedCartBean and setAllChecked walk the same mData
 * for callers.
 */
package com.torlavex.andy.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.andy.R;
import com.torlavex.andy.bean.CartGoodBean;
import com.torlavex.andy.bean.CartShopBean;
import com.torlavex.andy.util.ImageUtils;
import com.torlavex.andy.view.common.AmountView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart rows: one per shop, with its check box, name and its goods (check box, picture, name,
 * spec, price and amount).
 */
public class GoodCarAdapter extends BaseQuickAdapter<CartShopBean, BaseViewHolder> {
    /** The cart entry has no stock, so the stepper stops here; the server checks the rest. */
    private static final int MAX_AMOUNT = 999;

    /**
     * Optional. Every call site checks it for null, so without a listener, check clicks still
     * update the beans.
     */
    private OnClickStoreItemListener onClickStoreItemListener;

    public interface OnClickStoreItemListener {
        /** Fired on every check change; allChecked tells whether every good is checked. */
        void onChecked(boolean allChecked);

        /**
         * v is the AmountView that was tapped, and newAmount is its value after the tap.
         */
        void onClickAmountCount(View v, CartGoodBean bean, int newAmount);
    }

    public GoodCarAdapter(List<CartShopBean> data) {
        super(R.layout.adapter_cart_shop, data);
    }

    public void setOnClickStoreItemListener(OnClickStoreItemListener listener) {
        this.onClickStoreItemListener = listener;
    }

    /**
     * Runs for recycled rows too, so every check box and the goods list are set again from the
     * bean each time.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CartShopBean shop) {
        helper.setText(R.id.cart_shop_name, shop.getName());
        CheckBox shopCheck = helper.getView(R.id.cart_shop_check);
        shopCheck.setChecked(shop.isChecked());
        // A click listener is used, not a check-change listener, so the setChecked call above does
        // not trigger it while binding.
        shopCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                shop.setChecked(checked);
                // The shop's new state is copied to each of its goods. If the goods list is null,
                // only the shop flag changes.
                for (int i = 0; shop.getCarts() != null && i < shop.getCarts().size(); i++) {
                    shop.getCarts().get(i).setChecked(checked);
                }
                // Redraws all rows so the good check boxes show the states just copied.
                notifyDataSetChanged();
                checkChanged();
            }
        });

        LinearLayout goodsLayout = helper.getView(R.id.cart_shop_goods);
        // A recycled row still holds the goods views of the shop it showed before, so they are
        // removed before the current goods are added.
        goodsLayout.removeAllViews();
        for (int i = 0; shop.getCarts() != null && i < shop.getCarts().size(); i++) {
            goodsLayout.addView(goodView(goodsLayout, shop, shop.getCarts().get(i)));
        }
    }

    private View goodView(LinearLayout parent, final CartShopBean shop, final CartGoodBean good) {
        // Inflated against parent for its layout params but not attached, because convert adds it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_cart_good, parent, false);
        ImageUtils.load(mContext, good.getPicUrl(), (ImageView) view.findViewById(R.id.cart_good_img));
        ((TextView) view.findViewById(R.id.cart_good_name)).setText(good.getGoodsName());
        ((TextView) view.findViewById(R.id.cart_good_spec)).setText(good.getGoodsSpec());
        ((TextView) view.findViewById(R.id.cart_good_price)).setText("¥" + String.format("%.2f", good.getPrice()));
        CheckBox check = view.findViewById(R.id.cart_good_check);
        check.setChecked(good.isChecked());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                good.setChecked(((CheckBox) v).isChecked());
                // the shop is checked when all its goods are
                boolean all = true;
                // Example: with goods A checked and B unchecked, checking B makes all true and
                // checks the shop. Unchecking any good makes it false and unchecks the shop.
                for (int i = 0; i < shop.getCarts().size(); i++) {
                    all = all && shop.getCarts().get(i).isChecked();
                }
                shop.setChecked(all);
                notifyDataSetChanged();
                checkChanged();
            }
        });
        AmountView amountView = view.findViewById(R.id.cart_good_amount);
        // The view was just inflated with amount 1, so this call does not clamp anything, and the
        // listener is not set yet, so nothing is reported.
        amountView.setMaxValue(MAX_AMOUNT);
        amountView.setCurrentAmount(good.getAmount());
        // The listener is attached only after both setters, so binding a row never reports an
        // amount change.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View v, int amount) {
                // the new amount is applied when the server answers
                if (onClickStoreItemListener != null) {
                    onClickStoreItemListener.onClickAmountCount(v, good, amount);
                }
            }
        });
        return view;
    }

    private void checkChanged() {
        if (onClickStoreItemListener != null) {
            onClickStoreItemListener.onChecked(isAllChecked());
        }
    }

    /**
     * Only shop flags are read. A good's flag counts only through the shop flag that its clicks
     * update.
     */
    private boolean isAllChecked() {
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isChecked()) return false;
        }
        // An empty cart returns false rather than true.
        return mData.size() > 0;
    }

    /**
     * Collects checked goods shop by shop in list order and skips shops whose goods list is null.
     * The same bean objects are returned, not copies.
     */
    public List<CartGoodBean> getAllCheckedCartBean() {
        List<CartGoodBean> checked = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            List<CartGoodBean> carts = mData.get(i).getCarts();
            for (int j = 0; carts != null && j < carts.size(); j++) {
                if (carts.get(j).isChecked()) checked.add(carts.get(j));
            }
        }
        return checked;
    }

    /**
     * Sets every shop and good, then redraws once and reports once. For example,
     * setAllChecked(true) with two shops reports onChecked(true).
     */
    public void setAllChecked(boolean checked) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(checked);
            List<CartGoodBean> carts = mData.get(i).getCarts();
            for (int j = 0; carts != null && j < carts.size(); j++) {
                carts.get(j).setChecked(checked);
            }
        }
        notifyDataSetChanged();
        checkChanged();
    }
}
