/*
 * Copies the body of an HTTP URL into a local file and reports the outcome as a boolean. It
 * returns true once the read loop reaches end of stream, and false when the URL is malformed or
 * any connect, read or write step throws.
 */
package com.lorsalix.sainikpublicschoolb.utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

        /**
         * The copy buffer is 1,048,576 bytes, so each read moves at most 1 MiB.
         */
        private static final int MEGABYTE = 1024 * 1024;

        public static boolean downloadFile(String fileUrl, File outputFile) {
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(fileUrl);
                urlConnection = (HttpURLConnection)url.openConnection();
                urlConnection.connect();

                inputStream = urlConnection.getInputStream();
                fileOutputStream = new FileOutputStream(outputFile);
                urlConnection.getContentLength();

                byte[] buffer = new byte[MEGABYTE];
                int bufferLength = 0;
                // read returns -1 at end of stream, which ends the loop. Each write uses only
                // bufferLength bytes, so a short final read of, say, 300 bytes does not append
                // stale data from the buffer.
                while((bufferLength = inputStream.read(buffer))>0 ){
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                // The stream is closed again in finally, which has no effect on an already closed
                // FileOutputStream.
                fileOutputStream.close();
                return true;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on both success and failure. The streams are closed first, and the
                // connection is still disconnected even if a close threw.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return false;
        }
}
