/*
 * A callback for the byte progress of request or response bodies, where done marks the final
 * report.
 */
package cn.lannoren.net.progress.listener;

/**
 * Told how many bytes of a body have passed so far. contentLength is -1 when unknown.
 */
public interface ProgressListener {
    void onProgress(long bytes, long contentLength, boolean done);
}
