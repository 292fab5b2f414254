package com.dralaNia.service;

import android.content.Context;
import android.net.Uri;

import androidx.core.util.Consumer;

import com.dralaNia.model.Download;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Fetches files (the app's update, the movies) over HTTP into local files. */
public final class DownloadService {
    private final Context context;
    private final OkHttpClient client;
    // the transfer that runs for each file, and who follows its progress
    private final Map<String, Object> transfers = new ConcurrentHashMap<>();
    /**
     * Both maps are keyed by download.filePath.
     */
    private final Map<String, Consumer<Number>> observers = new ConcurrentHashMap<>();

    public DownloadService(Context context, OkHttpClient client) {
        this.context = context;
        this.client = client;
    }

    /**
     * Blocks until the whole body is written over target. A non-success status throws an
     * IOException naming the code and URL.
     */
    public File download(String url, File target) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(response.code() + " " + url);
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return target;
    }

    public void observeProgress(Download download, Consumer<Number> observer) {
        observers.put(download.filePath, observer);
    }

    // Transfers the movie into its file, on from what the file already holds; onFile once it is whole.
    public void start(Download download, Consumer<File> onFile, Consumer<Exception> onError) {
        // This fresh token marks the run. Pause, delete or a newer start removes or replaces it,
        // and the loop below then stops without calling onFile.
        Object transfer = new Object();
        transfers.put(download.filePath, transfer);
        File file = file(download);
        try (Response response = client.newCall(new Request.Builder().url(download.info.url)
                .header("Range", "bytes=" + file.length() + "-").build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(response.code() + " " + download.info.url);
            }
            // A 206 means the range was honoured, so the file is appended and the count starts at
            // its length. Any other success rewrites the file from byte 0.
            boolean resumed = response.code() == HttpURLConnection.HTTP_PARTIAL;
            long count = resumed ? file.length() : 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, resumed)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // Checked before each write, so a chunk read after a pause is not written.
                    if (transfers.get(download.filePath) != transfer) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    count += n;
                    Consumer<Number> observer = observers.get(download.filePath);
                    if (observer != null) {
                        // The observer gets the total bytes in the file, not just those of this
                        // response.
                        observer.accept(count);
                    }
                }
            }
            onFile.accept(file);
        } catch (IOException e) {
            // A paused, deleted or replaced run reports no error.
            if (transfers.get(download.filePath) == transfer) {
                onError.accept(e);
            }
        }
    }

    /**
     * Only the observer goes; the transfer keeps running.
     */
    public void stop(Download download) {
        observers.remove(download.filePath);
    }

    // The running transfer ends; the part already in the file stays for a later start.
    public void pause(Download download) {
        transfers.remove(download.filePath);
    }

    public void delete(Download download) {
        transfers.remove(download.filePath);
        file(download).delete();
    }

    // Copies the finished file to the user's document and removes it from the app's folder.
    public void moveTo(Download download, FileDescriptor target, String rename) throws IOException {
        try (InputStream in = new FileInputStream(file(download)); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        // Reached only after the whole copy. If the copy throws, the source file stays.
        file(download).delete();
    }

    /**
     * filePath may be a file URI or a plain path; only its path part is used.
     */
    private static File file(Download download) {
        return new File(Uri.parse(download.filePath).getPath());
    }
}
