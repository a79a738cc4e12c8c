/*
 * Lists the absolute paths of files in the album folder whose extension is accepted. When none are
 * found it shows a toast naming the folder and returns an empty list.
 */
package com.lorsalix.sainikpublicschoolb.utility;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the pictures (AppConstant.FILE_EXTN) in the AppConstant.PHOTO_ALBUM folder of external storage.
 */
public class Utils {

    private Context mContext;

    public Utils(Context context) {
        this.mContext = context;
    }

    public ArrayList<String> getFilePaths() {
        ArrayList<String> filePaths = new ArrayList<String>();

        File directory = new File(Environment.getExternalStorageDirectory(), AppConstant.PHOTO_ALBUM);
        // listFiles returns null when the folder is missing or is not a directory, and that case
        // then gives an empty list.
        File[] listFiles = directory.listFiles();

        if (listFiles != null) {
            for (File file : listFiles) {
                if (isSupportedFile(file.getName())) {
                    filePaths.add(file.getAbsolutePath());
                }
            }
        }
        // The toast appears both for a missing folder and for one with no pictures in it.
        if (filePaths.isEmpty()) {
            Toast.makeText(mContext, "No pictures in " + directory.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
        return filePaths;
    }

    private boolean isSupportedFile(String fileName) {
        // The extension is taken after the last dot and lower-cased, so "10.PNG" gives "png". A
        // name with no dot is checked as a whole, because -1 + 1 is 0.
        String ext = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());
        return AppConstant.FILE_EXTN.contains(ext);
    }
}
