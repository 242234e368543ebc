/*
 * Downloads an update package while showing progress, checks its MD5 against the expected value,
 * and opens the package installer when the check passes. The ResBean supplies the download URL
 * (getValue) and the expected checksum (getExtra). onCreate starts a worker thread that runs
 * getFileFromServer. Progress and the outcome reach mHandler as messages 100 (percent), 200 (file
 * path) and 300 (failure). The back key is swallowed, so the dialog closes only through those
 * outcomes.
 */
package com.torlavex.andy.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.torlavex.andy.R;
import com.torlavex.andy.bean.ResBean;
import com.torlavex.andy.util.MD5;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("HandlerLeak")
public class UpdateDialog extends Dialog {

    /**
     * Fixed file name in the external storage root, so each download replaces the previous one.
     */
    private static final String APK_NAME = "andy";
    private Activity mContext;

    private LinearLayout layoutProgressbar;
    private ProgressBar progressbar;
    private TextView textProgressbar;

    private TextView textTitle;

    private LinearLayout layoutContent;

    private ResBean mVersionBean;

    /**
     * An Activity rather than a plain Context is kept because the install screen is started with
     * startActivityForResult.
     */
    public UpdateDialog(Activity context, int themeId, ResBean versionBean) {
        super(context, themeId);
        this.mVersionBean = versionBean;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Target width is 80% of the screen: a screen 1080 px wide gives 864.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.width = width;
        window.setGravity(Gravity.CENTER);

        textTitle = findViewById(R.id.update_title);

        layoutProgressbar = findViewById(R.id.update_progressbar_linearlayout);
        progressbar = findViewById(R.id.update_progressbar);
        textProgressbar = findViewById(R.id.update_progressbar_text);

        layoutContent = findViewById(R.id.update_content_linearlayout);

        // Only the progress section is shown; the content section stays hidden during the
        // download.
        layoutProgressbar.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);

        textTitle.setText("正在下载");

        new Thread() {
            @Override
            public void run() {
                try {
                    File file = getFileFromServer();
                    // Waits half a second before closing, then sends the path as message 200 for
                    // checking and installing.
                    sleep(500);
                    dismiss();
                    Message message = mHandler.obtainMessage();
                    message.what = 200;
                    message.obj = file.getAbsolutePath();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    Log.e("UpdateDialog", "exception=" + e.getMessage());
                    // a failed download, or no storage (null file), closes the dialog with a notice
                    mHandler.sendEmptyMessage(300);
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot cancel the download.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created as a field on the thread that builds the dialog, so message handling updates views
     * on that thread rather than the worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    textProgressbar.setText("当前下载:" + msg.obj + "%");
                    break;
                case 200:
                    String file_path = (String) msg.obj;
                    Log.e("lele", "file  " + file_path);
                    File file = new File(file_path);
                    // A checksum mismatch deletes the file and shows an error instead of
                    // installing.
                    if (MD5.checkMD5(mVersionBean.getExtra(), file)) {
                        Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                        updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                            updateIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                            updateIntent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", new File(file_path)), "application/vnd.android.package-archive");
                        } else {
                            updateIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        }
                        // Request code 432 identifies this install request in the activity's
                        // onActivityResult.
                        mContext.startActivityForResult(updateIntent, 432);
                        dismiss();
                    } else {
                        file.delete();
                        Toast.makeText(mContext, "文件出错", Toast.LENGTH_SHORT).show();
                        Log.e("lele", "md5校验失败");
                    }
                    break;
                case 300:
                    dismiss();
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    private File getFileFromServer() throws Exception {
        // Returns null when external storage is not mounted, without touching the network.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String serverUrl = mVersionBean.getValue();
            URL url = new URL(serverUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(5 * 1000);
            // The content length serves as both the progress bar maximum and the divisor for the
            // percent.
            int total = httpURLConnection.getContentLength();
            progressbar.setMax(total);
            InputStream is = httpURLConnection.getInputStream();
            File file = new File(Environment.getExternalStorageDirectory(), APK_NAME);
            // Removes an earlier download so the new file starts empty.
            if (file.exists()) file.delete();
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[8192];
            int len;
            int loaded = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                loaded += len;
                progressbar.setProgress(loaded);
                Message m = Message.obtain();
                m.what = 100;
                // Percent of bytes received so far: 4096 of 16384 gives 25.
                m.obj = (int) (((float) loaded / total) * 100);
                mHandler.sendMessage(m);
            }
            // The file is closed before its path is returned, so the MD5 check reads the complete
            // data.
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }
}
