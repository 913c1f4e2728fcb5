/*
 * Shows the wallpapers for one id taken from the launching intent as a horizontal,
 * one-item-at-a-time pager. For the snapped item, the user can collect or uncollect it, open a
 * setting screen with its image URL, or download its image. initView reads the saved token, then
 * getWallpaperUrl posts a request whose OkHttp callback parses the reply into beans and passes
 * them through handler, which stores them in list and calls initR to build the pager and bind the
 * first item. A scroll listener rebinds the labels and buttons each time the pager comes to rest
 * and records the snapped index in wallId, which the download button reads. Downloads run through
 * FileDownloader, whose listener posts stage codes to downloadHandler to update the button and
 * hand the finished file to SavePhoto.
 */
package com.telmerel.magazine.pages.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.telmerel.magazine.R;
import com.telmerel.magazine.adapter.WallpaperInAdpter;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.bean.BookInfoBean;
import com.telmerel.magazine.databinding.ActivityIntroWallpaperBinding;
import com.telmerel.magazine.utils.HttpDownloader;
import com.telmerel.magazine.utils.LoadingUtils;
import com.telmerel.magazine.utils.NewLinearLayoutManager;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.SavePhoto;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class IntroWallpaperActivity extends BaseActivity<ActivityIntroWallpaperBinding> {
    /**
     * Built in initR with horizontal orientation; the scroll listener also passes it to the snap
     * helper to find the view currently snapped into place.
     */
    NewLinearLayoutManager linearLayoutManager;
    WallpaperInAdpter wallpaperInAdpter;
    PagerSnapHelper snapHelper;
    /**
     * Adapter position of the snapped item, set only when a scroll comes to rest and the snap view
     * is found.
     */
    int currentPosition;
    HttpDownloader httpDownloader;
    String SDPATH;
    /**
     * Read from the "tokens" preferences by tokenSth and sent with every post1 call; it is an
     * empty string when nothing was saved.
     */
    String token;
    boolean initialized;
    /**
     * Items currently shown. The handler replaces it with the parsed list, and the download button
     * and scroll listener index into it by position.
     */
    List<BookInfoBean> list = new ArrayList<>();
    /**
     * Filled on the network callback thread, then sent as the message object. The handler assigns
     * this same object to list, so after loading both fields refer to one list.
     */
    List<BookInfoBean> list1 = new ArrayList<>();
    /**
     * url_get_w returns the wallpaper list; getC posts to url_c to collect and to url_n to cancel
     * a collection.
     */
    private String url_get_w = "http://203.0.113.10:8002/mag/wallpaper/wallpaperInfo";
    private String url_c = "http://203.0.113.10:8002/mag/wallpaper/wallpaperCollection";
    private String url_n = "http://203.0.113.10:8002/mag/wallpaper/cancelCollection";
    /**
     * Index into list of the item the download button saves; it starts at 0, so the first item is
     * used until the pager is scrolled.
     */
    int wallId = 0;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * Only the back and download buttons are wired here; the collect and set buttons are wired in
     * initR because they need a loaded item.
     */
    @Override
    protected void initListener() {

        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         *  底部下载壁纸
         */
        viewBinding.downloadWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPermissions only shows the system prompt and returns, so the download
                // below starts in this same click whatever the answer.
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                if (ContextCompat.checkSelfPermission(IntroWallpaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 请求权限
                    ActivityCompat.requestPermissions(
                            IntroWallpaperActivity.this,
                            PERMISSIONS_STORAGE,
                            1
                    );
                }

                // The file name is the last path segment of the item's URL, e.g. ".../pic/a1.jpg"
                // gives "a1.jpg". It is saved in a "wallpaper" folder under the app's own external
                // Pictures directory.
                String Url = list.get(wallId).getUrl();
                String[] split = Url.split("/");
                String shortName = split[split.length-1];
                String localUrl = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath()+File.separator + "wallpaper" + File.separator + shortName;
                downLoader(Url,localUrl);
                // The toast is shown right after the task is queued; progress is then reported on
                // the button through downloadHandler.
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("正在下载");
            }
        });
    }

    /**
     * Order matters here: the loading indicator goes up first and is released by handler or by the
     * error paths. tokenSth runs before getWallpaperUrl so the request carries the token.
     * FileDownloader is set up before any download click can reach getImpl.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initView() {
        LoadingUtils.setLoading();
        // Runtime permission prompts exist only from API 23 (M), so older devices skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showConfirmAppPermissions();
        }
        FileDownloader.setup(this);

        Bundle bundle = new Bundle();
        // The launching intent must carry extras holding an int "id"; getInt gives 0 when the key
        // is absent.
        int id = getIntent().getExtras().getInt("id");
        tokenSth();
        getWallpaperUrl(id);
        // SDPATH is the external storage root followed by a slash.
        SDPATH = Environment.getExternalStorageDirectory() + "/";
        File file = new File(SDPATH + "Download/");


    }

    /**
     * Posts {"wallpaperId": id} as JSON with the token; enqueue runs the call asynchronously, so
     * both callbacks arrive off the main thread and UI work goes through handler.
     */
    public void getWallpaperUrl(int wallpaperTypeId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("wallpaperId", wallpaperTypeId);
                JSONObject jsonObj = new JSONObject(params);
                OkhttpUtil.getInstance()
                        .post1(url_get_w, jsonObj.toString(), token)

                        .enqueue(new Callback() {

                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                // Releases the loading indicator so the screen does not stay
                                // blocked when the request fails, then shows the network toast
                                // after an 800 ms delay.
                                LoadingUtils.releaseLoading();
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                // string() reads the whole body at once; it can be read only once
                                // per response.
                                String result = response.body().string();
                                Map<String, Object> maprequest = (Map<String, Object>) jsonmapUtil.jsonToMap(result);
                                int ii = 0;
                                // Only the string "0" in errno counts as success; any other value
                                // goes to the else branch, which shows that code in the toast.
                                if (maprequest.get("errno").equals("0")) {
                                    // wallpaperList is a map keyed by decimal indices, so the loop
                                    // reads keys "0" to size-1 in order. For example, size 3 reads
                                    // "0", "1" and "2", and the list order follows those keys.
                                    Map<String, Map<String, Map>> data = (Map<String, Map<String, Map>>) maprequest.get("data");
                                    Map<String, Map> wallpaperList = data.get("wallpaperList");
                                    // Cleared first so a repeated load does not append to earlier
                                    // results.
                                    list1.clear();
                                    while (ii < wallpaperList.size()) {
                                        BookInfoBean bookInfoBean = new BookInfoBean();
                                        Map wallpaperItem = wallpaperList.get(String.valueOf(ii));
                                        // Every field is read with toString, so each listed key
                                        // must be present in the item and in its panWallpaper map.
                                        bookInfoBean.setIsCollect(wallpaperItem.get("isCollection").toString());
                                        Map<String, Object> panWallpaper = (Map<String, Object>) wallpaperItem.get("panWallpaper");
                                        bookInfoBean.setBook_url(panWallpaper.get("pictureUrl").toString());
                                        bookInfoBean.setBook_name(panWallpaper.get("name").toString());
                                        bookInfoBean.setMId(Integer.parseInt((panWallpaper.get("id").toString())));
                                        bookInfoBean.setContent(panWallpaper.get("content").toString());
                                        bookInfoBean.setMoney(panWallpaper.get("isFree").toString());
                                        bookInfoBean.setNum_looked(panWallpaper.get("number").toString());
                                        list1.add(bookInfoBean);
                                        ii++;
                                    }
                                    // The message carries no what code, because handler treats
                                    // every message as a finished list.
                                    Message message = new Message();
                                    message.obj = list1;
                                    handler.sendMessage(message);

                                } else {
                                    LoadingUtils.releaseLoading();
                                    ToastUtils.setView(R.layout.toast_view);
                                    ToastUtils.delayedShow("服务器开了点小差，请联系客服（"+ maprequest.get("errno").toString()+"）", 800);
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Created while the activity is constructed, which happens on the main thread, so it runs on
     * the main looper and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Reassigning list here, not in the callback, keeps the adapter's data swapped only on
            // the main thread.
            list = (java.util.List<BookInfoBean>) msg.obj;
            initR();
            LoadingUtils.releaseLoading();

        }
    };

    /**
     * Returns nothing; it fills the token field that both request methods read.
     */
    public void tokenSth() {
        SharedPreferences read = getSharedPreferences("tokens", MODE_PRIVATE);
        token = read.getString("token", "");
    }

    /**
     * Needs at least one item in list, since it binds list.get(0) directly. The click listeners
     * set here capture that first bean until the scroll listener replaces them.
     */
    public void initR() {
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(viewBinding.recyclerview);
        linearLayoutManager = new NewLinearLayoutManager(IntroWallpaperActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBinding.recyclerview.setLayoutManager(linearLayoutManager);
        wallpaperInAdpter = new WallpaperInAdpter(list);
        viewBinding.recyclerview.setAdapter(wallpaperInAdpter);
        BookInfoBean bookInfoBean = list.get(0);
        viewBinding.wallpaperName.setText(bookInfoBean.getName());
        viewBinding.wallpaperIntro.setText(bookInfoBean.getContent());
        if (bookInfoBean.getIsCollect()) {
            viewBinding.collect.setImageResource(R.mipmap.c_r);
        } else {
            viewBinding.collect.setImageResource(R.mipmap.collect_n);
        }
        // Converts the bean's number to megabytes with two decimals, e.g. "3145728" / 1024 / 1024
        // = 3.0, shown as "3.00MB". Formatter uses the default locale for the decimal mark.
        String a1 = String.valueOf(Double.valueOf(bookInfoBean.getNum()) / 1024 / 1024);
        viewBinding.mb.setText(new Formatter().format("%.2f", Double.valueOf(a1)).toString() + "MB");

        // The toggle updates the icon at once, posts to url_n or url_c, and flips the local flag
        // between "0" and "1" so the next tap does the opposite. Icon and flag change before the
        // request finishes.
        viewBinding.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookInfoBean.getIsCollect()) {
                    viewBinding.collect.setImageResource(R.mipmap.collect_n);
                    getC(url_n, bookInfoBean.getMId());
                    bookInfoBean.setIsCollect("0");
                } else {
                    viewBinding.collect.setImageResource(R.mipmap.c_r);
                    getC(url_c, bookInfoBean.getMId());
                    bookInfoBean.setIsCollect("1");
                    ToastUtils.setView(R.layout.toast_right2_view);
                    ToastUtils.setGravity(Gravity.CENTER);
                    ToastUtils.show("收藏成功");
                }
            }
        });
        // Passes the snapped item's image URL to WallpaperSettingActivity as the "imgUrl" extra.
        viewBinding.setWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("imgUrl", bookInfoBean.getUrl());
                i.putExtras(bundle);
                i.setClass(IntroWallpaperActivity.this, WallpaperSettingActivity.class);
                startActivity(i);
            }
        });
        // Runs on every scroll state change. The rebinding happens only at idle, while the padding
        // change below runs for every state.
        viewBinding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
              @Override
              public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                  super.onScrollStateChanged(recyclerView, newState);

                  BookInfoBean bookInfoBean;
                      if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                          if (null != recyclerView && recyclerView.getChildCount() > 0) {
                              // Any exception while finding the snapped item or rebinding is
                              // caught and ignored, leaving the previous item's labels and
                              // listeners in place.
                              try {
                                  //当前吸附项的位置
                                  currentPosition = ((RecyclerView.LayoutParams) snapHelper.findSnapView(recyclerView.getLayoutManager()).getLayoutParams()).getViewAdapterPosition();
                                  //获取当前位置对应的数据
                                  bookInfoBean = list.get(currentPosition);
                                  // Keeps the download button in step with the item now in view.
                                  wallId = currentPosition;
                                  viewBinding.wallpaperName.setText(bookInfoBean.getName());
                                  viewBinding.wallpaperIntro.setText(bookInfoBean.getContent());
                                  if (bookInfoBean.getIsCollect()) {
                                      viewBinding.collect.setImageResource(R.mipmap.c_r);
                                  } else {
                                      viewBinding.collect.setImageResource(R.mipmap.collect_n);
                                  }
                                  String a1 = String.valueOf(Double.valueOf(bookInfoBean.getNum()) / 1024 / 1024);
                                  viewBinding.mb.setText(new Formatter().format("%.2f", Double.valueOf(a1)).toString() + "MB");
                                  // A view keeps only its last click listener, so setting new ones
                                  // here replaces those bound to the previous item with ones that
                                  // capture the snapped bean.
                                  viewBinding.collect.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          if (bookInfoBean.getIsCollect()) {
                                              viewBinding.collect.setImageResource(R.mipmap.collect_n);
                                              getC(url_n, bookInfoBean.getMId());
                                              bookInfoBean.setIsCollect("0");
                                          } else {
                                              viewBinding.collect.setImageResource(R.mipmap.c_r);
                                              getC(url_c, bookInfoBean.getMId());
                                              bookInfoBean.setIsCollect("1");
                                              ToastUtils.setView(R.layout.toast_right2_view);
                                              ToastUtils.setGravity(Gravity.CENTER);
                                              ToastUtils.show("收藏成功");
                                          }
                                      }
                                  });
                                  viewBinding.setWall.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          Intent i = new Intent();
                                          Bundle bundle = new Bundle();
                                          bundle.putString("imgUrl", bookInfoBean.getUrl());
                                          i.putExtras(bundle);
                                          i.setClass(IntroWallpaperActivity.this, WallpaperSettingActivity.class);
                                          startActivity(i);
                                      }
                                  });
                              } catch (Exception e) {

                              }
                          }
                      }




                //设置preview铺满全屏
                  RecyclerView.ViewHolder vhh = recyclerView.getChildViewHolder(snapHelper.findSnapView(linearLayoutManager));
                  // vhh is the holder of the currently snapped view, looked up by position; r2 is
                  // the rr_w layout inside its item view.
                  RelativeLayout r2 = vhh.itemView.findViewById(R.id.rr_w);

              // While dragging, padding of 30 top and 48 right pixels shrinks the preview; at idle
              // the padding is cleared so it fills the item again. Settling leaves whatever
              // padding was last set.
              switch (newState) {
                  case RecyclerView.SCROLL_STATE_IDLE:
                      if (vhh != null) {
                          r2.setPadding(0,0,0,0);
                      }
                      break;
                  case RecyclerView.SCROLL_STATE_DRAGGING:
                      //控制scroll view的padding
                      r2.setPadding(0,30,48,0);
                      break;
                  case RecyclerView.SCROLL_STATE_SETTLING:
                      break;
              }
          }
      });

    }

    /**
     * Sends {"wallpaperId": id} with the token to the given endpoint u; the collect listeners call
     * it with url_c or url_n. A network failure shows the same delayed toast as the list request.
     */
    public void getC(String u, int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("wallpaperId", id);
                JSONObject jsonObj = new JSONObject(params);
                OkhttpUtil.getInstance()
                        .post1(u, jsonObj.toString(), token)
                        .enqueue(new Callback() {

                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                ToastUtils.setView(R.layout.toast_view);
                                ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                                e.printStackTrace();
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                String result = response.body().string();
                                Map<String, Object> maprequest = (Map<String, Object>) jsonmapUtil.jsonToMap(result);
                            }
                        });
            }
        }).start();
    }

    /**
     * Called from initView only on API 23 and up. It asks for write and read storage with request
     * code 1, unless the system reports that a rationale should be shown, in which case nothing is
     * requested.
     */
    public void showConfirmAppPermissions() {
        if (ContextCompat.checkSelfPermission(IntroWallpaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(IntroWallpaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            } else {
                ActivityCompat.requestPermissions(IntroWallpaperActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * 处理最新的文件下载进度
     */
    private Handler downloadHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);

            // The codes come from downLoader's listener. 1 (connected) disables the button; 2
            // (progress) shows arg1 as a percentage. 3 (blockComplete) passes the target file path
            // to SavePhoto and restores the button. 4 and -1 have no action.
            if (msg.what == 1) {
                viewBinding.downloadWall.setEnabled(false);
            } else if (msg.what == 2) {
                viewBinding.downloadWall.setText("下载中 " + msg.arg1 + "%");
            } else if (msg.what == 3) {
                SavePhoto.savePhotoFile(IntroWallpaperActivity.this, msg.obj.toString());
                viewBinding.downloadWall.setEnabled(true);
                viewBinding.downloadWall.setText("下载壁纸");
            } else if (msg.what == 4) {

            } else if (msg.what == -1) {

            }

        }
    };

    /**
     * Creates a FileDownloader task for url that writes to path, attaches a listener that reports
     * through downloadHandler, and starts it.
     */
    private void downLoader(final String url, String path) {
        FileDownloader.getImpl().create(url)
                //保存路径，false表示该路径为文件而非目录
                .setPath(path, false)
                //进度回调的最多次数
                .setCallbackProgressTimes(300)
                // 设置最小更新速率,单位为ms
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        // Disabling the button on connect keeps a second tap from starting another
                        // download of the same file while this one runs.
                        Message msg = new Message();
                        msg.what = 1;
                        downloadHandler.sendMessage(msg);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Message msg = new Message();
                        msg.what = 2;
                        // Integer percentage, e.g. 512000 of 2048000 bytes gives 25. soFarBytes *
                        // 100 is int arithmetic, so it stays exact only while soFarBytes is below
                        // about 21 million.
                        msg.arg1 = soFarBytes * 100 / totalBytes;
                        downloadHandler.sendMessage(msg);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        // Shows the finished toast, then posts code 3 with the saved file's path
                        // so downloadHandler can hand it to SavePhoto and reset the button.
                        ToastUtils.setView(R.layout.toast_right_view);
                        ToastUtils.setGravity(Gravity.CENTER);
                        ToastUtils.show("当前壁纸已下载");
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = task.getTargetFilePath();
                        downloadHandler.sendMessage(msg);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Posts code 4 with the file path; downloadHandler takes no action for it.
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = task.getTargetFilePath();
                        downloadHandler.sendMessage(msg);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Re-enables the button and restores its label so the user can retry after
                        // a failed download.
                        viewBinding.downloadWall.setEnabled(true);
                        viewBinding.downloadWall.setText("下载壁纸");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }

                })
                .start();
    }


}
