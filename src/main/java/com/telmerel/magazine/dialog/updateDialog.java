/*
 * Presents an app-update prompt. On confirm it downloads the APK with FileDownloader into an apk
 * folder under the external cache directory, then launches the system package installer. Download
 * callbacks post numbered Messages to a main-looper Handler, which disables the button on connect,
 * shows percent progress, and on block completion re-enables it, opens the installer and rebinds
 * the button to reopen it. Version, title and content must be set with setText before the first
 * show, but the URL is read at click time. Cancelling exits the process when needUpdate is true
 * and otherwise only dismisses.
 */
package com.telmerel.magazine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.telmerel.magazine.R;
import com.telmerel.magazine.databinding.ViewUpdateDialogCustomBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;

import java.io.File;

public class updateDialog extends Dialog {
    private ViewUpdateDialogCustomBinding fBinding;
    private Context mContext;
    private String apkUrl = "";
    /**
     * True makes the update mandatory: the cancel button kills the process instead of closing the
     * dialog.
     */
    private boolean needUpdate;
    private String apkVersion = "";
    private String apkTitle = "版本更新啦";
    private String apkContent = "";
    private int mWindowHeight = 0;
    /**
     * Bound to the main looper so view changes requested from the download listener run on the UI
     * thread. The what codes are 1 for connected, 2 for progress with arg1 as the percent, and 3
     * for the file written with obj as its path.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                // Disabled during the download so further taps do not start it again while the
                // transfer is running.
                fBinding.btnUpdateSure.setEnabled(false);

            }
            else if (msg.what == 2){
                fBinding.btnUpdateSure.setText("下载中..." + msg.arg1+"%");
            }
            else if (msg.what == 3){
                fBinding.btnUpdateSure.setText("点击安装");
                fBinding.btnUpdateSure.setEnabled(true);
                String apkSavePath = msg.obj.toString();
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File file = new File(apkSavePath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                    intent2.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent2.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                mContext.startActivity(intent2);
                // Replaces the download listener, so later taps reopen the installer for the saved
                // file instead of downloading again.
                fBinding.btnUpdateSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        File file = new File(apkSavePath);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        }
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    };

    Button button;
    public updateDialog(@NonNull Context context, boolean needUpdate) {
        super(context, R.style.inputDialog2);
        this.mContext = context;
        this.needUpdate = needUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fBinding = ViewUpdateDialogCustomBinding.inflate(getLayoutInflater());
        setContentView(fBinding.getRoot());
        setDialogLocation();
        findId();
        initOnClicked();

    }

    public void setDialogLocation() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Dp2dxUtil.getDp2dx().dp2px(getContext(), 280);
        lp.height = Dp2dxUtil.getDp2dx().dp2px(getContext(), 375);
        lp.gravity = Gravity.CENTER;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setAttributes(lp);
    }

    public void setApkUrl(String url){
        this.apkUrl = url;
    }

    /**
     * Only effective before the first show, because findId copies these values into the views once
     * during onCreate.
     */
    public void setText(String version,String title,String content){
        this.apkVersion = version;
        this.apkTitle = title;
        this.apkContent = content;
    }

    private void findId() {
        fBinding.tvVersionName.setText(apkVersion);
        fBinding.tvUpdateTitle.setText(apkTitle);
        fBinding.tvUpdateContent.setText(apkContent);
    }


    private void initOnClicked() {
        fBinding.btnUpdateSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the last path segment as the file name. For example, .../dl/app-2.apk
                // gives app-2.apk and the target <externalCache>/apk/app-2.apk. split drops
                // trailing empty parts, so a URL ending in a slash yields the segment before it.
                String[] split = apkUrl.split("/");
                String fileName = split[split.length-1];
                String s = mContext.getExternalCacheDir().getPath() + File.separator  + "apk" + File.separator + fileName;
                downLoader(apkUrl, s);
            }
        });

        fBinding.btnUpdateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needUpdate){
                    System.exit(0);
                }else {
                    dismiss();
                }

            }
        });
    }




    // 下载App
    private void downLoader(String apkUrl,String path) {
        // Passing false to setPath treats path as a full file path rather than a directory.
        // Progress callbacks are capped at 300 per download, and speed is measured at intervals of
        // at least 400 ms.
        FileDownloader.getImpl().create(apkUrl)
                .setPath(path, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }
                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        Message msg1 = new Message();
                        msg1.what = 1;
                        handler.sendMessage(msg1);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Message msg1 = new Message();
                        msg1.what = 2;
                        // Widened to long before multiplying so soFarBytes*100 cannot overflow int
                        // for files above about 21 MB. For example, 512 of 2048 bytes gives
                        // 51200/2048 = 25, and an unknown total (0 or less) reports 0.
                        msg1.arg1 = totalBytes > 0 ? (int) ((long) soFarBytes * 100 / totalBytes) : 0;
                        handler.sendMessage(msg1);
                    }
                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                        // blockComplete fires once the file is fully written, ahead of completed,
                        // so installation is triggered here. obj carries the target path chosen at
                        // click time.
                        Message msg1 = new Message();
                        msg1.what = 3;
                        msg1.obj = path;
                        handler.sendMessage(msg1);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("下载完成，存储路径：" + task.getTargetFilePath());

                        Message msg1 = new Message();
                        msg1.what = 4;
                        handler.sendMessage(msg1);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Re-enables the button and restores its label so a failed download can be
                        // retried with another tap.
                        fBinding.btnUpdateSure.setEnabled(true);
                        fBinding.btnUpdateSure.setText("立即更新");
                    }

                    @Override

                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }
                }).start();
    }



}
