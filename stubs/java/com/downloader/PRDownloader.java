/*
 * Stand-in for PRDownloader, which no registry here serves: it really downloads the url into the
 * folder and file name given, off the main thread, and reports completion or an error on the main
 * thread. Only the members that the app calls.
 */
package com.downloader;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PRDownloader {

    private static Handler mainHandler;

    public static void initialize(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static Request download(String url, String dirPath, String fileName) {
        return new Request(url, dirPath, fileName);
    }

    public static class Request {

        private final String url;
        private final File file;
        // the download goes here first, so that a failed one leaves no file under the real name
        private final File partFile;

        Request(String url, String dirPath, String fileName) {
            this.url = url;
            this.file = new File(dirPath, fileName);
            this.partFile = new File(dirPath, fileName + ".part");
        }

        public Request build() {
            return this;
        }

        /**
         * This stub's start returns nothing, unlike PRDownloader, whose start returns the
         * download's id for pausing or cancelling it.
         */
        public void start(final OnDownloadListener listener) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean done = fetch();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (done) {
                                listener.onDownloadComplete();
                            } else {
                                listener.onError(new Error());
                            }
                        }
                    });
                }
            }).start();
        }

        private boolean fetch() {
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                try (InputStream in = connection.getInputStream()) {
                    Files.copy(in, partFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                return partFile.renameTo(file);
            } catch (IOException e) {
                partFile.delete();
                return false;
            }
        }
    }
}
