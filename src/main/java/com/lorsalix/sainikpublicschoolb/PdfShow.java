/*
 * Lets a user download one fixed PDF into a folder on external storage and then open it in another
 * app. The download handler starts an AsyncTask that creates the folder and an empty file, then
 * hands the URL and that file to FileDownloader off the UI thread. The view handler rebuilds the
 * same folder and file path and fires an ACTION_VIEW intent typed as PDF. The two handlers share
 * only the folder and file names, so those strings must stay in step.
 */
package com.lorsalix.sainikpublicschoolb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.lorsalix.sainikpublicschoolb.utility.FileDownloader;

import java.io.File;
import java.io.IOException;

public class PdfShow extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_show);
    }

    public void download(View v) {

        // Arguments are positional: index 0 is the source URL and index 1 the file name that
        // doInBackground creates inside the folder.
        new DownloadFile().execute("http://maven.apache.org/maven-1.x/maven.pdf", "maven.pdf");

    }

    public void view(View v) {

        File pdfFile = new
                File(Environment.getExternalStorageDirectory() + "/testthreepdf/" + "maven.pdf");  //File path
        Uri path = Uri.fromFile(pdfFile);

        // Setting the intent for pdf reader
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            // If no installed app accepts a PDF view intent, startActivity throws
            // ActivityNotFoundException, which the catch turns into a short toast.
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(PdfShow.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "testthreepdf");
            // mkdir's result is ignored, so a folder that already exists from an earlier download
            // is simply reused.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                // createNewFile returns false, not an error, when the file already exists, so a
                // repeat download writes into the same file.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }
    }
}
