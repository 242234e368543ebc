package com.torlavex.andy;

import android.app.Application;
import android.content.Context;

import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.torlavex.andy.util.PicassoImageLoader;

/**
 * The application: keeps its context for the helpers and sets up HTTP, toasts and customer service.
 */
public class AndyApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        OkGo.getInstance().init(this);
        ToastUtils.init(this);
        // Placeholder key, like the WeChat app ids in the code.
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", new YSFOptions(), new PicassoImageLoader(this));
    }
}
