/*
 * Shows one image passed in through the imgUrl extra and lets the user apply it as the lock-screen
 * wallpaper, the home-screen wallpaper or both, or hand it to another app by broadcast. The
 * setting button opens a bottom dialog. Its first three options call downloadImage with mode 0, 1
 * or 2, which fetches and decodes the bitmap on a worker thread and sends it to handler; the mode
 * then picks SetILockWallPaper, SetIWallPaper or both. The extra option appears only when a
 * devices_sn global setting exists. It saves the file with FileDownloader, and progressHandler
 * broadcasts the file's path to a fixed receiver package. LoadingUtils.setLoading is paired with
 * releaseLoading on each success and failure path.
 */
package com.telmerel.magazine.pages.other;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.R;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.databinding.ActivitySettingWallpaperBinding;
import com.telmerel.magazine.utils.Dp2dxUtil;
import com.telmerel.magazine.utils.LoadingUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WallpaperSettingActivity extends BaseActivity<ActivitySettingWallpaperBinding> {

    /**
     * Image address from the imgUrl extra, used both for the preview and for every download.
     */
    String ThisUrl;

    /**
     * Written by the download thread before the message is sent; SetILockWallPaper reads this
     * field.
     */
    Bitmap downloadedBitmap;
    /**
     * Set by handler from the message; SetIWallPaper reads this field. Both fields hold the same
     * bitmap.
     */
    Bitmap currentBitmap;
    private File cache;




    @Override
    protected void initData() {

    }
    @SuppressLint("HandlerLeak")
    Handler handler =new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message message) {
            // what carries the mode chosen in the dialog: 0 for the lock screen, 1 for the home
            // screen, and any other value for both.
            currentBitmap=(Bitmap)message.obj;

            viewBinding.wallpaper.setImageBitmap(currentBitmap);
            // The button stays disabled until a setter re-enables it.
            viewBinding.setting.setText("设置中");
            viewBinding.setting.setEnabled(false);

            if (message.what==0) {

                SetILockWallPaper();
            } else if(message.what==1){
                SetIWallPaper();

            } else {

                // In mode 2 both setters run in turn, and each one releases the loading indicator
                // and re-enables the button.
                SetIWallPaper();
                SetILockWallPaper();

            }
        }
    };

    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewBinding.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogC();

            }
        });
    }

    @Override
    protected void initView() {
        Bundle bundle = new Bundle();
        bundle = getIntent().getExtras();
        ThisUrl = bundle.getString("imgUrl");
        // Picasso loads the preview asynchronously; the bitmap used for setting is fetched again
        // separately in downloadImage.
        Picasso.get().load(ThisUrl).into(viewBinding.wallpaper);

    }


    @Override
    protected int getLayoutId() {
        return 0;
    }

    // Downloads the image on a worker thread and hands the bitmap to the handler; mode selects lock screen (0), home screen (1) or both
    private void downloadImage(final String imgPath, final int mode) {

        // Shows the loading indicator. On failure it is released through the handler post below;
        // on success it is released inside the wallpaper setters.
        LoadingUtils.setLoading();
        cache = new File(Environment.getExternalStorageState(), "Test");
        if (!cache.exists()) {
            cache.mkdirs();
        }


        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                HttpURLConnection connection = null;

                try {
                    URL url = new URL(imgPath);

                    connection = (HttpURLConnection) url.openConnection();
                    // Connect timeout of 5000 ms; no read timeout is set.
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");

                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = connection.getInputStream();

                        // decodeStream may return null for undecodable data, which is reported
                        // as a failure.
                        downloadedBitmap = BitmapFactory.decodeStream(in);
                        if (downloadedBitmap == null) {
                            throw new IOException("Image could not be decoded");
                        }
                        // The bitmap and mode travel to the main-thread handler, which applies the
                        // wallpaper.
                        Message message=new Message();
                        message.obj=downloadedBitmap;
                        message.what=mode;
                        handler.sendMessage(message);


                    } else {
                        // Any status other than 200 is reported as a failure.
                        throw new IOException("Unexpected response code " + connection.getResponseCode());
                    }

                } catch (Exception e) {
                    // Posted to the main-looper handler so the loading indicator and toast are
                    // handled on the UI thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoadingUtils.releaseLoading();
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.show("壁纸下载失败");
                        }
                    });

                    e.printStackTrace();
                } finally {
                    // Runs on both success and failure, so the stream and connection are released
                    // either way.
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }


                    } catch (IOException ee) {
                        ee.printStackTrace();
                    }

                }

            }

        }).start();

    }


    private void DialogC() {
        View view = getLayoutInflater().inflate(R.layout.dialog_choose_wallpaper_state, null);
        Dialog dialog = new Dialog(this, R.style.MyDialog);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitting the
        // content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        dialog.setContentView(view, params);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();


        RelativeLayout b1 = view.findViewById(R.id.b1);
        RelativeLayout b2 = view.findViewById(R.id.b2);
        RelativeLayout b3 = view.findViewById(R.id.b3);
        RelativeLayout b4 = view.findViewById(R.id.b4);
        RelativeLayout ba = view.findViewById(R.id.ba);

        // Option ba appears only when the global setting devices_sn exists; any non-null value
        // counts.
        @SuppressLint("HardwareIds") String devices_sn = Settings.Global.getString(getContentResolver(), "devices_sn");

        if (devices_sn!=null) {
            ba.setVisibility(View.VISIBLE);
        } else {
            ba.setVisibility(View.GONE);
        }


        // Each of the three apply options starts a download with its mode and closes the dialog at
        // once; the result comes back through handler.
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage(ThisUrl,0);
                dialog.dismiss();
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage(ThisUrl,1);
                dialog.dismiss();
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage(ThisUrl,2);
                dialog.dismiss();
            }
        });
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Unlike the other options, ba leaves the dialog open.
        ba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setControlWallpaper();

            }
        });
        Dp2dxUtil dp2dx = Dp2dxUtil.getDp2dx();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is pinned to the bottom edge and sized 800 dp high, converted to pixels by
        // Dp2dxUtil.
        lp.height = dp2dx.dp2px(this, 800);

        lp.gravity = Gravity.BOTTOM;
        // onWindowAttributesChanged applies lp to the dialog window before show is called.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();


    }

    private void SetILockWallPaper() {
        try {
            // Throwable is caught so a failure here does not crash the activity; the loading
            // indicator is then released and the button re-enabled.
            WallpaperManager manager = WallpaperManager.getInstance(WallpaperSettingActivity.this);
            // A null crop hint uses the whole bitmap, true allows backup, and FLAG_LOCK limits the
            // change to the lock screen.
            manager.setBitmap(downloadedBitmap, null, true, WallpaperManager.FLAG_LOCK);
            ToastUtils.setView(R.layout.toast_right_view);
            ToastUtils.setGravity(Gravity.CENTER);
            LoadingUtils.releaseLoading();
            ToastUtils.show("锁屏壁纸设置成功");

            viewBinding.setting.setText("设为");
            viewBinding.setting.setEnabled(true);
        } catch (Throwable t) {
            t.printStackTrace();
            LoadingUtils.releaseLoading();
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.show("锁屏壁纸设置失败");
            viewBinding.setting.setText("设为");
            viewBinding.setting.setEnabled(true);
        }
    }

    private void SetIWallPaper() {
        final WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // Uses the single-argument setBitmap. Only IOException is caught here, and that path
            // re-enables the button without a toast.
            manager.setBitmap(currentBitmap);
            ToastUtils.setView(R.layout.toast_right_view);
            ToastUtils.setGravity(Gravity.CENTER);
            LoadingUtils.releaseLoading();
            ToastUtils.show("锁屏壁纸设置成功");

            viewBinding.setting.setText("设为");
            viewBinding.setting.setEnabled(true);
            viewBinding.setting.setEnabled(true);
        } catch (IOException e) {
            e.printStackTrace();
            LoadingUtils.releaseLoading();
            viewBinding.setting.setText("设为");
            viewBinding.setting.setEnabled(true);
        }
    }

    //管控屏壁纸设置
    private void setControlWallpaper() {
        //首先需要把图片保存下来，才能转换成字符串传递给广播，所以先开始下载图片
        LoadingUtils.setLoading();


        //检查内存卡写入权限
        String[] permission = {"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The permission request is not awaited; the download below starts whether or not the user
        // grants it.
        if (ContextCompat.checkSelfPermission(WallpaperSettingActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(WallpaperSettingActivity.this, permission, 1);
        }

        //获取文件名称
        String[] splitStr = ThisUrl.split("/");
        // The file name is the text after the last slash: "a/b/pic.jpg" gives "pic.jpg". Because
        // split drops trailing empty strings, "a/b/" gives "b".
        String fileName = splitStr[splitStr.length - 1];
        //存放路径，文件路径-包名-文件名(Android/data/包名/files/pictures/wallpaper)
        final String filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "wallpaper" + File.separator + fileName;
        //开始下载
        downLoader(ThisUrl, filePath);



    }

    private void downLoader(String url, String filePath) {
        // setPath with false marks filePath as a file rather than a directory. Callbacks are
        // limited to 300 progress calls, and the speed is updated at most every 400 ms.
        FileDownloader.getImpl().create(url)
                .setPath(filePath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }
                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        Message msg = new Message();
                        msg.what = 1;
                        progressHandler.sendMessage(msg);
                    }
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Message msg = new Message();
                        msg.what = 2;
                        // The percentage uses integer division: 150 of 600 bytes gives 150*100/600
                        // = 25.
                        msg.arg1 = soFarBytes * 100 / totalBytes;
                        progressHandler.sendMessage(msg);
                    }
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = task.getTargetFilePath();
                        progressHandler.sendMessage(msg);
                    }
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A download failure releases the loading indicator and shows a toast;
                        // nothing is broadcast.
                        LoadingUtils.releaseLoading();
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.show("管控壁纸设置失败");
                    }
                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }
                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        // blockComplete runs off the main thread; progressHandler is bound to the
                        // main looper, so the message is handled there.
                        Message msg = new Message();
                        // what 3 is the only code that progressHandler acts on.
                        msg.what = 3;
                        msg.obj = task.getTargetFilePath();
                        progressHandler.sendMessage(msg);
                    }
                })
                .start();
    }

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cases 1, 2 and 4 fall through to default and do nothing. The completed message (4)
            // is ignored because blockComplete (3) already handled the finished file.
            switch (msg.what) {
                case 1:
                    //连接中
                case 2:
                    //下载中
                case 4:
                    //下载完成
                default:
                    break;
                case 3:
                    // setPackage restricts the broadcast to one receiver package, and the saved
                    // file path travels in the wallpaper_path extra.
                    Intent intent = new Intent("com.linspirer.lightdesktop.changewallpaper");
                    intent.setPackage("com.linspirer.lightdesktop");
                    intent.putExtra("wallpaper_path",msg.obj.toString());
                    WallpaperSettingActivity.this.sendBroadcast(intent);
                    ToastUtils.setView(R.layout.toast_right_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("管控壁纸设置成功");
                    LoadingUtils.releaseLoading();
                    break;
            }


        }
    };


}
