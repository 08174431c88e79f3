/*
 * Records and validates the locally downloaded update package in the private "update" preferences.
 * After a download, saveApkInfo stores the file's absolute path and its MD5 hash. getValidApkPath
 * later returns that path only when three checks pass: the path is still a regular file, the
 * stored hash equals the hash the caller expects, and a fresh hash of the file still equals the
 * stored one. In any other case it returns null.
 */
package com.melnenix.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnenix.util.Md5Hasher;

import java.io.File;
import java.io.IOException;

public class UpdatePrefs {

    Context context;

    public UpdatePrefs(Context context) {
        super();
        this.context = context;
    }

    public String getValidApkPath(String targetMD5) {
        SharedPreferences p = context.getSharedPreferences("update", Context.MODE_PRIVATE);
        if (p != null) {
            boolean update = p.getBoolean("update", false);
            boolean force = p.getBoolean("isForce", false);
            String filePath = p.getString("update_file_path", "");
            if (!filePath.isEmpty()) {
                File file = new File(filePath);
                if (file.isFile()) {
                    String md5 = p.getString("md5", "");
                    // A null expected hash yields null, so a cached file is reused only against a
                    // known server hash; the comparison here is case-sensitive.
                    if (targetMD5 != null && md5 != null) {
                        if (targetMD5.equals(md5)) {// 和服务器的MD5码能对上
                            try {
                                // 重新计算文件的MD5,看MD5码能否对上
                                String md5Now = Md5Hasher.hashFile(file);
                                if (md5Now.equals(md5)) {
                                    return filePath;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public void saveApkInfo(File file) {
        try {
            SharedPreferences p = context.getSharedPreferences("update", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = p.edit();
            // The path and hash share one commit; if hashing throws, nothing is written and any
            // earlier entry stays as it was.
            editor.putString("update_file_path", file.getAbsolutePath());
            String md5 = Md5Hasher.hashFile(file);
            editor.putString("md5", md5);
            editor.putString("md5", md5);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
