/*
 * Streams a download body to disk and reports progress on the main thread. saveFile creates the
 * target folder when needed, copies the body in reads of up to 8192 bytes, and after each read
 * posts the running byte count. The abstract callbacks are left to subclasses, and FileSubscriber
 * drives them.
 */
package com.daldenia.Vegetables.http.downLoadFile;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Callbacks of a file download. saveFile writes the body to destFileDir/destFileName and reports
 * the bytes written so far and the total through progress, on the main thread.
 */
public abstract class FileCallBack<T> {

    private String destFileDir;
    private String destFileName;
    private Handler handler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(Throwable e);

    /**
     * 保存下载的文件；写入失败时抛出，交给订阅者的 onError
     */
    public void saveFile(ResponseBody body) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            // OkHttp reports -1 when the length is unknown, and that value reaches progress
            // unchanged.
            final long total = body.contentLength();
            long sum = 0;
            byte[] buf = new byte[8192];
            int len;
            is = body.byteStream();
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // The Runnable needs a final copy, so each post carries its own count. Example:
                // reads of 8192 and 1808 bytes post 8192 and then 10000.
                final long finalSum = sum;
                // Each post runs after its chunk is written, possibly after saveFile has already
                // returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress(finalSum, total);
                    }
                });
            }
            fos.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // The two streams are closed in separate try blocks, so a failed close of one still
            // lets the other close.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
