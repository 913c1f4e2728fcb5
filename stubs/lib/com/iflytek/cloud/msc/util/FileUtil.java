// Stand-in for com.iflytek.cloud.msc.util.FileUtil (iFlytek speech SDK): writes the audio collected in a
// MemoryFile to a file. The stand-in synthesizer sends no audio, so the callers' MemoryFile stays null and
// nothing is written.
package com.iflytek.cloud.msc.util;

import android.os.MemoryFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static boolean saveFile(MemoryFile memoryFile, long length, String path) {
        if (memoryFile == null || length <= 0) {
            return false;
        }
        try {
            byte[] buffer = new byte[(int) length];
            memoryFile.readBytes(buffer, 0, 0, (int) length);
            File file = new File(path);
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            out.write(buffer);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
