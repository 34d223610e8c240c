/*
 * Wraps a RequestBody so that writing it reports progress. writeTo sends the wrapped body's output
 * through a counting ForwardingSink that calls the listener after each chunk, while type and
 * length pass through unchanged.
 */
package cn.lannoren.net.progress.body;

import java.io.IOException;

import cn.lannoren.net.progress.listener.ProgressListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A request body that reports to the listener as it is written.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh counting sink is made on each writeTo, so a repeated write counts from zero
        // again.
        BufferedSink bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes into the counting sink, so the final chunk is
        // reported before writeTo returns.
        bufferedSink.flush();
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are counted only after the delegate write returns. done is true when the
                // running total equals contentLength, for example 4096 of 4096.
                super.write(source, byteCount);
                bytesWritten += byteCount;
                long contentLength = contentLength();
                listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        };
    }
}
