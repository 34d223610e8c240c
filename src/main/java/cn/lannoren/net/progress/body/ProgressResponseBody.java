/*
 * Wraps a ResponseBody so that each read of its source reports the running byte count to a
 * listener. The counting source is built on the first source call and reused after that, while
 * type and length pass through.
 */
package cn.lannoren.net.progress.body;

import java.io.IOException;

import cn.lannoren.net.progress.listener.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A response body that reports to the listener as it is read.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is cached so repeated source calls share one stream and one running total; a
        // new wrapper would restart the count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read returns -1 at end of stream; that adds nothing, so the total stays at the
                // last real count.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // The listener is called on every read, including the final -1 read, which is the
                // only call with done set. For example, a 1000-byte body read as 600, then 400,
                // then -1 reports 600, 1000, and then 1000 with done.
                listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
