/*
 * Shows the message-centre screen with a white title bar and two entries: one opens NotifyActivity
 * with a custom transition, the other opens a Unicorn customer-service session, but only for a
 * logged-in user.
 */
package com.torlavex.andy.view.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.torlavex.andy.R;
import com.torlavex.andy.util.LoginUtil;
import com.torlavex.andy.view.base.BaseActivity;

public class MessageCenterActivity extends BaseActivity {


    @Override
    public void initView() {

    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.setText("消息中心");
        titleBg.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public int getResourcesId() {
        return R.layout.activity_message;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean getStatusBarDarkFont() {
        return true;
    }

    @OnClick(R.id.go_to_notify)
    public void goToNotify(View view) {
        Intent intent = new Intent(MessageCenterActivity.this, NotifyActivity.class);
        startActivity(intent);
        // Applies the enter and exit animations to this switch; it has to follow startActivity to
        // take effect.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @OnClick(R.id.go_to_service)
    public void goToService(View view) {
        // When LoginUtil reports no login, the tap does nothing.
        if(LoginUtil.isLogin(this)) {
            String customerData = "custom information string";

            // 打开七鱼客服会话
            ConsultSource source = new ConsultSource("", "", customerData);

            // The product detail comes from a builder with no fields set and is attached to the
            // source before the session opens.
            ProductDetail product = null;
                ProductDetail.Builder builder = new ProductDetail.Builder();
                builder.build();
                product = builder.create();

            source.productDetail = product;
            // Opens the service session with this title, passing the source that carries the fixed
            // customer data string.
            Unicorn.openServiceActivity(this, "安迪艾米", source);

        }
    }
}
