// Stand-in for Qiyu customer service (its chat screen), not served here: a plain screen naming the
// title, the consult source and the product.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ServiceActivity extends Activity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SOURCE_TITLE = "source_title";
    static final String EXTRA_SOURCE_URI = "source_uri";
    static final String EXTRA_PRODUCT_TITLE = "product_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        StringBuilder text = new StringBuilder("客服: ").append(title)
                .append("\n来源: ").append(getIntent().getStringExtra(EXTRA_SOURCE_TITLE))
                .append("\n").append(getIntent().getStringExtra(EXTRA_SOURCE_URI));
        String product = getIntent().getStringExtra(EXTRA_PRODUCT_TITLE);
        if (product != null) {
            text.append("\n商品: ").append(product);
        }
        TextView view = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        setContentView(view);
    }
}
