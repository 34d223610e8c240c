package cn.lannoren.net.progress;

import java.io.IOException;

import cn.lannoren.net.progress.body.ProgressRequestBody;
import cn.lannoren.net.progress.body.ProgressResponseBody;
import cn.lannoren.net.progress.listener.ProgressListener;
import l.b0;
import l.e0;
import l.f0;
import l.w;

/**
 * 进度拦截器构造器
 *
 */
public class ProgressInterceptors {

    /**
     * The added interceptor only replaces each response body with a ProgressResponseBody that
     * reports to listener. The passed client is rebuilt with it appended.
     */
    public static b0 withProgressInterceptor(b0 okHttpClient, final ProgressListener listener) {

        w interceptor = new w() {
            @Override
            public f0 a(w.a chain) throws IOException {
                final f0 originalResponse = chain.a(chain.b());
                return cn.lannoren.net.R()
                        .a(new ProgressResponseBody(originalResponse.F(), listener))
                        .a();
            }
        };
        return okHttpClient.Y().a(interceptor).a();
    }

    /**
     * This is for the request side: the body is wrapped so that listener receives upload progress.
     */
    public static ProgressRequestBody wrapRequestBody(e0 requestBody, ProgressListener listener) {
        return new ProgressRequestBody(requestBody, listener);
    }
}
