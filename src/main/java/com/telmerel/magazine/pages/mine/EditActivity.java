/*
 * Shows the signed-in user's profile, lets the user edit nickname, gender, introduction and
 * avatar, and saves them to the server. initView reads the stored token and fetches the profile,
 * and the OkHttp callback packs the fields into a Bundle that handler applies to the views on the
 * main thread. Saving posts the text fields first; only when that succeeds does handler1 trigger
 * putImageUrl, which uploads the avatar held in uri if one was picked. handlerW then reports the
 * outcome and leaves edit mode. The uri field is shared between the camera and album result
 * callbacks and the upload, and the avatar dialog routes through permission prompts before opening
 * either source.
 */
package com.telmerel.magazine.pages.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.hjq.toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.telmerel.magazine.ProApplication;
import com.telmerel.magazine.R;
import com.telmerel.magazine.base.BaseActivity;
import com.telmerel.magazine.base.Url;
import com.telmerel.magazine.databinding.ActivityEditInfoBinding;
import com.telmerel.magazine.dialog.ToDeskTopDialog;
import com.telmerel.magazine.pages.MainpageActivity;
import com.telmerel.magazine.pages.other.PolicyActivity;
import com.telmerel.magazine.utils.CameraUtils;
import com.telmerel.magazine.utils.OkhttpUtil;
import com.telmerel.magazine.utils.getRealPathFromUri;
import com.telmerel.magazine.utils.jsonmapUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class EditActivity extends BaseActivity<ActivityEditInfoBinding> {

    private boolean isEdit;

    /**
     * Holds the gender label shown in tvGender. It starts as 无 and is only reassigned when the
     * server value is 0, 1 or 2, so any other code leaves the previous label in place.
     */
    String sexType = "无";

    /**
     * Main-thread handler shared by the profile fetch and the permission dialog. Codes 100 and 101
     * come from the ToDeskTopDialog instances built in Dialog_uploadphoto, which receive this
     * handler. Any other code, including the default 0 of the Message built in getInfo, is treated
     * as loaded profile data.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                CameraUtils.requestTakePhotoPermissions(EditActivity.this);
                // dialogxx is assigned in Dialog_uploadphoto right before that dialog is shown, so
                // these two branches rely on it already existing.
                dialogxx.dismiss();
            } else if (msg.what == 101) {
                CameraUtils.requestSelectPhotoPermissions(EditActivity.this);
                dialogxx.dismiss();
            } else {
                // Reads the Bundle keys written in getInfo: head, name, sex, time and intro.
                Picasso.get().load(msg.getData().getString("head")).into(viewBinding.ivUserimage);
                viewBinding.tvName.setText(msg.getData().getString("name"));
                // Server sex codes map to labels: 0 to 无, 1 to 男 and 2 to 女. For example, a Bundle
                // with sex "2" shows 女, and editUserInfo maps that label back to 2 when saving.
                if (msg.getData().getString("sex").equals("0")) {
                    sexType = "无";
                } else if (msg.getData().getString("sex").equals("1")) {
                    sexType = "男";
                } else if (msg.getData().getString("sex").equals("2")) {
                    sexType = "女";
                }
                // NULL is the marker getInfo stores when the response has no addTime, so the whole
                // time row is hidden rather than showing an empty value.
                if (msg.getData().getString("time").equals("NULL")) {
                    viewBinding.lTime.setVisibility(View.GONE);
                } else {
                    viewBinding.time.setText(msg.getData().getString("time"));
                }
                viewBinding.tvGender.setText(sexType);
                viewBinding.tvAutograph.setText(msg.getData().getString("intro"));
            }

        }
    };
    /**
     * Permission prompt built on demand for the camera or the album. Its code, 100 or 101, decides
     * which permission request handler runs.
     */
    private ToDeskTopDialog dialogxx;
    /**
     * Receives code 1 from editUserInfo only after the text fields were saved, so the avatar
     * upload in putImageUrl starts after the text update has finished.
     */
    private Handler handler1 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                putImageUrl();
            }
        }
    };
    private MainpageActivity.MyHandler myHandler;

    /**
     * Final step of every save path: code 1 means success and anything else means failure. Either
     * way the views return to read-only display mode, undoing what the edit button enabled.
     */
    Handler handlerW = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ToastUtils.setView(R.layout.toast_right_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("保存成功");
                ProApplication pro = (ProApplication) EditActivity.this.getApplication();
                myHandler = (MainpageActivity.MyHandler) pro.getHandler();
                Message message = new Message();
                message.what = 105;
                // Code 105 tells the main page that the profile changed. The main page handler is
                // fetched from ProApplication at this moment rather than stored earlier.
                myHandler.sendMessage(message);
            } else {
                ToastUtils.setView(R.layout.toast_view);
                ToastUtils.setGravity(Gravity.CENTER);
                ToastUtils.show("保存失败");
            }
            viewBinding.edit.setVisibility(View.VISIBLE);
            viewBinding.editConfirm.setVisibility(View.GONE);
            viewBinding.tvName.setEnabled(false);
            viewBinding.tvAutograph.setEnabled(false);
            viewBinding.ivUserimage.setEnabled(false);
        }
    };
    /**
     * Endpoints for reading the profile, updating its text fields and uploading the avatar.
     */
    private String url_getInfo = "http://203.0.113.10:8002/mag/magazineUser/details";
    private String url_setInfo = "http://203.0.113.10:8002/mag/magazineUser/updateInfo";
    private String url_setHead = "http://203.0.113.10:8002/mag/storage/createHead";

    /**
     * Login token read from the tokens preferences, or an empty string when none is stored. It is
     * passed with every request below.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initListener() {
        viewBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Switches to edit mode by swapping the edit button for the confirm button and enabling
        // the name, introduction and avatar views. handlerW reverses each of these steps.
        viewBinding.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBinding.editConfirm.setVisibility(View.VISIBLE);
                viewBinding.edit.setVisibility(View.GONE);
                viewBinding.tvName.setEnabled(true);
                viewBinding.tvAutograph.setEnabled(true);
                viewBinding.ivUserimage.setEnabled(true);

            }
        });

        viewBinding.editConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editUserInfo();

            }
        });
        viewBinding.tvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoiceGender();
            }
        });

        viewBinding.ivUserimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_uploadphoto();
            }
        });

        viewBinding.sss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EditActivity.this, PolicyActivity.class));
            }
        });

    }


    @Override
    protected void initView() {
        // tokenSth must run before getInfo because the request reads the token field.
        tokenSth();
        getInfo();
    }

    public void tokenSth() {
        SharedPreferences sp = getSharedPreferences("tokens", MODE_PRIVATE);
        token = sp.getString("token", "");
    }

    /**
     * Fetches the profile off the main thread. The callback runs outside the main thread, so its
     * results reach the views only through handler. Failures and a non-zero errno only show a
     * delayed toast.
     */
    private void getInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUtil.getInstance().get1(url_getInfo, token).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ToastUtils.setView(R.layout.toast_view);
                        ToastUtils.delayedShow("网络连接故障，请检测网络环境", 800);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        String responseStr = response.body().string();
                        Map<String, Object> map = jsonmapUtil.jsonToMap(responseStr);
                        // errno is compared with the String 0, so this branch is taken only when
                        // jsonmapUtil put errno into the map as that String.
                        if (map.get("errno").equals("0")) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            // headUrl sits directly under data, while the other fields come from
                            // its nested panUser map.
                            Map<String, Object> panUser = (Map<String, Object>) data.get("panUser");
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("head", data.get("headUrl").toString());
                            bundle.putString("sex", panUser.get("sex").toString());
                            bundle.putString("name", panUser.get("nickname").toString());
                            // Optional fields get defaults so that handler never reads a missing
                            // key: a missing addTime becomes the NULL marker and a missing
                            // introduction becomes an empty string.
                            if (panUser.containsKey("addTime")) {
                                bundle.putString("time", panUser.get("addTime").toString());
                            } else {
                                bundle.putString("time", "NULL");
                            }
                            if (panUser.containsKey("introduction")) {
                                bundle.putString("intro", panUser.get("introduction").toString());
                            } else {
                                bundle.putString("intro", "");
                            }
                            message.setData(bundle);
                            handler.sendMessage(message);
                        } else {
                            ToastUtils.setView(R.layout.toast_view);
                            ToastUtils.delayedShow("服务器开了点小差，请联系客服（" + map.get("errno").toString() + "）", 800);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Requires both a nickname and an introduction; an empty value shows a centered toast and
     * sends nothing. The name is checked first, so when both are empty only the name prompt
     * appears.
     */
    private void editUserInfo() {
        if (viewBinding.tvName.getText().toString().equals("")) {
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.setGravity(Gravity.CENTER);
            ToastUtils.show("请填写账号名称");
        } else if (viewBinding.tvAutograph.getText().toString().equals("")) {
            ToastUtils.setView(R.layout.toast_view);
            ToastUtils.setGravity(Gravity.CENTER);
            ToastUtils.show("请填写个人简介");
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> params = new HashMap<>();
                    params.put("nickname", viewBinding.tvName.getText().toString());
                    // Turns the gender label back into the server code: 男 becomes 1, 女 becomes 2,
                    // and anything else, including 无, becomes 0.
                    if (viewBinding.tvGender.getText().toString().equals("男")) {
                        params.put("sex", 1);
                    } else if (viewBinding.tvGender.getText().toString().equals("女")) {
                        params.put("sex", 2);
                    } else {
                        params.put("sex", 0);
                    }
                    params.put("introduction", viewBinding.tvAutograph.getText().toString());
                    // The map becomes a JSON body such as
                    // {"nickname":"a","sex":1,"introduction":"b"}, which is posted together with
                    // the token.
                    JSONObject paramsJson = new JSONObject(params);
                    OkhttpUtil.getInstance().post1(url_setInfo, paramsJson.toString(), token).enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            Map<String, Object> json = jsonmapUtil.jsonToMap(response.body().string());
                            // Success moves on to the avatar step via handler1 instead of
                            // reporting directly. A non-zero errno goes straight to handlerW as a
                            // failure.
                            if (json.get("errno").equals("0")) {
                                Message message = new Message();
                                message.what = 1;
                                handler1.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = 0;
                                handlerW.sendMessage(message);
                            }
                        }
                    });
                }
            }).start();
        }

    }

    /**
     * Full-screen popup with three choices. Each choice only changes the text of tvGender and
     * closes the popup; the value reaches the server only when the profile is saved.
     */
    private void showChoiceGender() {
        //设置contentView
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View contentView = inflater.inflate(R.layout.pop_choose_gender, null);
        final PopupWindow pwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView textViewMale = (TextView) contentView.findViewById(R.id.male);
        TextView textViewFemale = (TextView) contentView.findViewById(R.id.female);
        TextView textViewNochoice = (TextView) contentView.findViewById(R.id.no_choice);
        //弹出框点击男的监听事件
        textViewMale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewBinding.tvGender.setText("男");
                pwindow.dismiss();
            }
        });
        //弹出框点击女的监听事件
        textViewFemale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewBinding.tvGender.setText("女");
                pwindow.dismiss();
            }
        });
        //弹出框点击不选择的监听事件
        textViewNochoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewBinding.tvGender.setText("无");
                pwindow.dismiss();
            }
        });

        pwindow.setFocusable(true);
        pwindow.setTouchable(true);
        pwindow.setOutsideTouchable(false);
        pwindow.setClippingEnabled(false);
        pwindow.setBackgroundDrawable(new ColorDrawable());

        // Anchored to the ll_ei view, with Gravity.CENTER and zero offsets placing the full-screen
        // popup in the middle.
        pwindow.showAtLocation((View) findViewById(R.id.ll_ei), Gravity.CENTER, 0, 0);
    }

    /**
     * Bottom sheet for choosing the avatar source. Each source button first checks its permission:
     * when granted it opens the camera or album at once; otherwise it shows dialogxx with code 100
     * or 101 so that handler can request the permission. The sheet is dismissed in every case.
     */
    private void Dialog_uploadphoto() {
        View view = getLayoutInflater().inflate(R.layout.dialog_photo_choose, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height pushes the dialog to the bottom edge of the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The buttons are looked up in the dialog window after show(), because they belong to the
        // inflated dialog layout and not to the activity.
        btnPicture = (Button) window.findViewById(R.id.btn_picture);
        btnPhoto = (Button) window.findViewById(R.id.btn_photo);
        btnCancle = (Button) window.findViewById(R.id.btn_cancle);
        //拍照或者从相册选择照片一定是点击后dialog就可以消失的，所以需要在每个按钮事件后面添加dismiss
        btnPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CameraUtils.checkTakePhotoPermission(EditActivity.this)) {
                    openCamera();
                } else {
                    dialogxx = new ToDeskTopDialog(EditActivity.this, handler, "权限提示", Url.DIALOG_PHOTO_EDIT, 100);
                    dialogxx.show();
                }
                dialog.dismiss();
            }
        });
        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CameraUtils.checkSelectPhotoPermission(EditActivity.this)) {

                    openAlbum();
                } else {
                        dialogxx = new ToDeskTopDialog(EditActivity.this, handler, "权限提示", "需要访问您的相册，为了保护您的隐私，请您确认是否放开权限。", 101);
                        dialogxx.show();
                }
                dialog.dismiss();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //打开相机的方法
    private void openCamera() {
        // Clears any earlier pick, then stores the Uri returned by CameraUtils.openCamera, so that
        // the result for code 3000 knows which Uri to display.
        uri = null;
        uri = CameraUtils.openCamera(this, "test", "ScienceWindow");
    }

    //打开相册
    private void openAlbum() {
        // The album returns its Uri through the result intent, so uri stays null until code 3001
        // arrives.
        uri = null;
        CameraUtils.openAlbum(this);
    }

    // 接收权限处理结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2000 is handled as the camera request and 2001 as the album request. After the user
        // answers, the permission is checked again, and the matching source opens only if it is
        // granted; otherwise only a log line is written.
        if (requestCode == 2000) {
            if (CameraUtils.checkTakePhotoPermission(this)) {
                openCamera();
            } else {
                Log.e("TAG", "相机权限不足");
            }
        } else if (requestCode == 2001) {
            if (CameraUtils.checkSelectPhotoPermission(this)) {
                openAlbum();
            } else {
                Log.e("TAG", "相册权限不足");
            }
        }
    }


    /**
     * Avatar chosen in this screen. It is shared by the camera and album results and read by
     * putImageUrl, where null means there is no new avatar.
     */
    Uri uri = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result returns before touching uri or the image.
        if (resultCode != RESULT_OK) {
            return;
        }
        //拍照后返回的返回码
        if (requestCode == 3000) {
            // The camera branch doesn't read the intent, so the photo is shown from the uri saved
            // in openCamera, which is also handed to CameraUtils.updateSystem.
            viewBinding.ivUserimage.setImageURI(uri);
            CameraUtils.updateSystem(this, uri);
            //相册返回的返回码
        } else if (requestCode == 3001) {
            //获取相册
            if (data != null) {
                viewBinding.ivUserimage.setImageURI(data.getData());
                uri = data.getData();
            }
        }

    }

    /**
     * Second save step. With no new avatar it reports success immediately; otherwise it resolves
     * the Uri to a file path and uploads the file. Both a transport failure and a non-zero errno
     * report failure.
     */
    private void putImageUrl() {
        if (uri == null) {
            Message message = new Message();
            message.what = 1;
            handlerW.sendMessage(message);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String path = getRealPathFromUri.getRealPathFromUri(getApplicationContext(), uri);
                    // The upload name is the last path segment. For example,
                    // /storage/emulated/0/DCIM/a.jpg splits on the slash into segments ending in
                    // a.jpg.
                    String[] names = path.split("/");
                    OkhttpUtil.getInstance().file_submit1(path, url_setHead, names[names.length - 1], token).enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            Message message = new Message();
                            message.what = 0;
                            handlerW.sendMessage(message);
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                            Map<String, Object> json = jsonmapUtil.jsonToMap(response.body().string());
                            if (json.get("errno").equals("0")) {
                                Message message = new Message();
                                message.what = 1;
                                handlerW.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = 0;
                                handlerW.sendMessage(message);
                            }
                        }
                    });
                }
            }).start();
        }
    }

 
    /**
     * 申请permission
     */
    private void requestPermissions() {
        try {
            // Runtime permission requests exist only from API 23, so nothing is asked on older
            // versions. When storage write access is missing, the three permissions are requested
            // together with code 16, which onRequestPermissionsResult matches to neither source.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat
                            .requestPermissions(
                                    this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_SETTINGS,
                                            Manifest.permission.READ_EXTERNAL_STORAGE },
                                    16);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
    };
    //拍照按钮
    Button btnPicture;
    //相册按钮
    Button btnPhoto;
    //取消按钮
    Button btnCancle;
}
