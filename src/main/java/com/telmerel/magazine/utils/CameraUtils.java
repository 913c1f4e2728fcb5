/*
 * Launches the system camera or image picker for an activity, and checks or requests the
 * permissions each one needs. Fixed request codes let the activity match the replies in its
 * callbacks. The expected order is check, request if missing, then open. The picker's result
 * returns under 3001 and the camera's under 3000, and the camera writes its photo to the Uri that
 * openCamera returns. updateSystem then broadcasts a Uri for the media scanner.
 */
package com.telmerel.magazine.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照和从相册选图。请求码：拍照 3000，相册 3001；权限申请：拍照 2000，相册 2001。
 */
public class CameraUtils {
    /**
     * onActivityResult tells the two launches apart by these codes, while the 2000-range codes
     * come back through onRequestPermissionsResult.
     */
    public static final int REQUEST_TAKE_PHOTO = 3000;
    public static final int REQUEST_SELECT_PHOTO = 3001;
    public static final int REQUEST_TAKE_PHOTO_PERMISSION = 2000;
    public static final int REQUEST_SELECT_PHOTO_PERMISSION = 2001;

    //拍照需要相机权限
    public static boolean checkTakePhotoPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    //相册需要读存储权限
    public static boolean checkSelectPhotoPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestTakePhotoPermissions(Activity activity) {
        // Asks for all three permissions in one round; the grant results return under code 2000 in
        // the order listed.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_TAKE_PHOTO_PERMISSION);
    }

    public static void requestSelectPhotoPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_SELECT_PHOTO_PERMISSION);
    }

    //打开相册
    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Sets data and MIME type together, since setting either one alone clears the other.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    /**
     * 打开相机，照片存到应用的图片目录 dirName 下，文件名以 fileName 开头
     *
     * @return 照片的 Uri（FileProvider）
     */
    public static Uri openCamera(Activity activity, String fileName, String dirName) {
        // App-specific external pictures directory; the result of mkdirs is not checked.
        File dir = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamp makes each name unique per call: fileName "head" gives head_, then the
        // current millis, then .jpg.
        File file = new File(dir, fileName + "_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // directory, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        // The caller must keep this Uri, because the camera writes the photo there and the result
        // intent need not carry it.
        return uri;
    }

    //通知相册有新照片
    public static void updateSystem(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
