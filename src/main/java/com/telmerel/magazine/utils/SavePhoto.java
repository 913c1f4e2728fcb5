/*
 * Moves an image file into the DCIM/Camera folder of external storage and asks the media scanner
 * to index the copy. The source file is deleted only after the copy and the broadcast. A missing
 * or non-file source only prints a message. Any exception during the copy is printed and
 * swallowed, and it leaves the source in place.
 */
package com.telmerel.magazine.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SavePhoto {
    public static void savePhotoFile(Context context, String targetPath) {
        FileInputStream input = null;
        FileOutputStream output = null;
        File sourceFile = new File(targetPath);
        if (sourceFile.exists() == false) {
            System.out.println("源文件不存在");// 如果源文件不存在退出并返回
        } else {
            if (sourceFile.isFile() == false) {
                System.out.println("源文件不是文件");// 如果源文件不是文件退出并返回
            } else {
                try {
                    String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
                    String dirPath = sdPath + "DCIM/Camera/";
                    File dicDir = new File(dirPath);
                    if (!dicDir.exists()) {
                        // mkdir creates only the Camera folder itself; its parent DCIM must
                        // already exist.
                        dicDir.mkdir();
                    }
                    input = new FileInputStream(targetPath);// 创建输入字节流
                    // The copy keeps the source's file name, so a file of the same name already in
                    // Camera is overwritten.
                    output = new FileOutputStream(dirPath + sourceFile.getName());// 创建输出流
                    // 复制文件
                    int temp = 0;// 接收字节
                    byte[] bufferByte = new byte[1024];// 读取缓冲区
                    // read returns how many bytes it filled, up to 1024, and -1 at the end of the
                    // stream, which ends the loop.
                    while ((temp = input.read(bufferByte)) > 0) {
                        output.write(bufferByte, 0, temp);// 写入文件
                    }
                    input.close();
                    output.flush();
                    output.close();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // The scan targets the new copy, not the source path, which is deleted next.
                    intent.setData(Uri.fromFile(new File(dirPath + sourceFile.getName())));
                    context.sendBroadcast(intent);
                    //删除
                    sourceFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
