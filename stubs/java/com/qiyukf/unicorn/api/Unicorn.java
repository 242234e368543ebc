// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api.Unicorn), not served here: takes the
// user info and opens a plain ServiceActivity naming the consult source; no chat.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Unicorn {
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        return true;
    }

    public static void logout() {
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra(ServiceActivity.EXTRA_TITLE, title);
        if (source != null) {
            intent.putExtra(ServiceActivity.EXTRA_SOURCE_TITLE, source.title);
            intent.putExtra(ServiceActivity.EXTRA_SOURCE_URI, source.uri);
            if (source.productDetail != null) {
                intent.putExtra(ServiceActivity.EXTRA_PRODUCT_TITLE, source.productDetail.title);
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
