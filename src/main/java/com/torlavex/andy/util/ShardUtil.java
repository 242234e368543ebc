/*
 * Builds a WeChat web-page message from a URL, title, description and an optional thumb, and sends
 * it either to a chat or to Moments. The two int overloads decode the thumb from a drawable on the
 * calling thread and call send at once. The two String overloads go through shareWithUrlThumb,
 * which downloads the picture on a new thread and then returns to the UI thread to call send. Each
 * public method picks its target with a WeChat scene constant.
 */
package com.torlavex.andy.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Shares a web page to a WeChat chat (shardToWX) or to Moments (shardToWXZone), with a thumb
 * from a picture URL or a drawable.
 */
public class ShardUtil {
    /**
     * Thumb side in pixels; each thumb is scaled to 120x120 whatever its aspect ratio, so a
     * non-square picture is stretched.
     */
    private static final int THUMB_SIZE = 120;

    public static void shardToWX(Activity activity, String appId, String thumbUrl, String webUrl, String title, String desc) {
        shareWithUrlThumb(activity, appId, thumbUrl, webUrl, title, desc, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shardToWXZone(Activity activity, String appId, String thumbUrl, String webUrl, String title, String desc) {
        shareWithUrlThumb(activity, appId, thumbUrl, webUrl, title, desc, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shardToWX(Activity activity, String appId, int thumbDrawableRes, String webUrl, String title, String desc) {
        send(activity, appId, BitmapFactory.decodeResource(activity.getResources(), thumbDrawableRes), webUrl, title, desc, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shardToWXZone(Activity activity, String appId, int thumbDrawableRes, String webUrl, String title, String desc) {
        send(activity, appId, BitmapFactory.decodeResource(activity.getResources(), thumbDrawableRes), webUrl, title, desc, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Loads the thumb off the main thread, then sends on the main thread. A thumb that cannot be
     * loaded is left out.
     */
    private static void shareWithUrlThumb(final Activity activity, final String appId, final String thumbUrl, final String webUrl,
                                          final String title, final String desc, final int scene) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null if the URL fails to open or the stream is not a decodable picture,
                // because decodeStream returns null then; send then leaves the thumb out.
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(thumbUrl).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local because the inner Runnable can only capture
                // effectively final values, and bitmap is reassigned.
                final Bitmap thumb = bitmap;
                // runOnUiThread posts the send to the main thread; the activity reference is held
                // for the whole download.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        send(activity, appId, thumb, webUrl, title, desc, scene);
                    }
                });
            }
        }).start();
    }

    private static void send(Activity activity, String appId, Bitmap thumb, String webUrl, String title, String desc, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(webUrl));
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // Scaled down so the JPEG stays under WeChat's thumb size limit.
            msg.thumbData = BitmapUtil.bmpToByteArray(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true), true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus the current milliseconds gives each request its own transaction id; two
        // sends in the same millisecond would share one.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // A new API object is made for each send with the given appId.
        WXAPIFactory.createWXAPI(activity, appId).sendReq(req);
    }
}
