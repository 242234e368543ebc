/*
 * Shows a full-width popup at the bottom of the screen that lists ExprBean entries and opens
 * ExpressActivity for the entry tapped, passing that entry's code and logistic value as extras.
 * The constructor inflates and binds the layout before it fills the list, because filling needs
 * the bound RecyclerView. showPopWindow toggles the popup: it dismisses it if it is showing, and
 * otherwise dims the activity window and shows it.
 */
package com.torlavex.andy.view.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlavex.andy.R;
import com.torlavex.andy.bean.ExprBean;
import com.torlavex.andy.view.activity.ExpressActivity;
import com.torlavex.andy.view.adapter.ExprListAdapter;
import com.torlavex.andy.view.common.MyDeviderDecoration;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ExprListWindow extends PopupWindow {

    @BindView(R.id.expr_recyclerview)
    RecyclerView exprRecyclerview;

    private Activity mContext;
    private View mPopView;
    private ExprListAdapter adapter;
    private List<ExprBean> exprList;


    /**
     * initPopWindow must run first: it binds exprRecyclerview, and initView dereferences it.
     */
    public ExprListWindow(Activity context, List<ExprBean> list) {
        super(context);
        this.mContext = context;
        this.exprList = list;
        initPopWindow();
        initView();
    }

    private void initView() {
        // With a null list the RecyclerView gets no layout manager or adapter, so the popup can
        // still be shown but has no rows.
        if (exprList == null) {
            return;
        }
        exprRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        exprRecyclerview.setAdapter(adapter = new ExprListAdapter(mContext, exprList));
        // The divider thickness is 2dp converted to pixels for the current screen density.
        exprRecyclerview.addItemDecoration(new MyDeviderDecoration(mContext, UIUtil.dip2px(mContext, 2)));
        adapter.setOnItemClickListener(new ExprListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext,
                        ExpressActivity.class);
                // The adapter was built from this same list, so the clicked position indexes it
                // directly.
                intent.putExtra("EXPR_CODE", exprList.get(position).getExpr_code());
                intent.putExtra("LOGISTIC", exprList.get(position).getLogistic());
                mContext.startActivity(intent);
            }
        });
    }

    private void initPopWindow() {
        // Inflated with no parent, so the root's layout params are not applied; the width and
        // height are set explicitly below.
        mPopView = mContext.getLayoutInflater().inflate(R.layout.popwindow_expr, null);
        setContentView(mPopView);
        ButterKnife.bind(this, mPopView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A touch outside the content dismisses the popup.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.goodpopwindow_anim_style);
    }

    @SuppressLint("NewApi")
    public void showPopWindow() {
        if (isShowing()) {
            dismiss();
        } else {
            // Dims the whole activity window to 60% opacity behind the popup.
            setBackgroundAlpha(0.6f);
            showAtLocation(mPopView, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setBackgroundAlpha(float alpha) {
        // Changing the returned params alone has no effect; setAttributes must be called to apply
        // the new alpha.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = alpha;
        mContext.getWindow().setAttributes(params);
    }
}
