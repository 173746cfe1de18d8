/*
 * Runs the app update. Started with an intent whose "url" extra names the package, it fetches that
 * file on a new thread into the cache. It then launches the system installer view for the file and
 * stops itself. Failures are printed and the service still stops; nothing is retried.
 */
package com.belrotec.jfc.user.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the APK at the "url" extra and opens the installer for it.
 */
public class UpdataService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent gives a null url, which makes download fail and end in the catch.
        final String url = intent == null ? null : intent.getStringExtra("url");
        // onStartCommand is called on the main thread, where network work is not allowed, so the
        // download moves to a plain thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = download(url);
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    // Required because the activity is started from a service context, not from an
                    // activity.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stopping with this startId ends the service only if no later start request has
                // arrived, so an overlapping update is not cut short.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    File download(String url) throws IOException {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // Fixed name, so each download overwrites the previous one.
        File file = new File(dir, "update.apk");
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        }
        return file;
    }
}
