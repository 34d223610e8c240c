/*
 * Maps any Throwable from a request to an ErrorInfo of a code and a display text. A
 * ServerException carries the code from a server reply. Timeouts and other I/O failures get fixed
 * local codes, and everything else gets UNKNOWN.
 */
package cn.lannoren.net.exception;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Turns a request failure into a code and a message to show.
 */
public class ExceptionHandler {

    /**
     * These are local codes. ServerException codes come straight from the reply and are never
     * checked against them.
     */
    public static final int UNKNOWN = 1000;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * A ServerException keeps the server's own code and Tip; other failures get one of the codes
     * above. The message is never null.
     */
    public static ErrorInfo handleException(Throwable e) {
        // Order matters here: SocketTimeoutException is a subclass of IOException, so it must be
        // tested first or every timeout would report NETWORK_ERROR.
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            // A null message becomes an empty string, so callers can show the message without a
            // null check.
            return new ErrorInfo(serverException.code,
                    serverException.getMessage() == null ? "" : serverException.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            return new ErrorInfo(TIMEOUT_ERROR, "网络连接超时");
        } else if (e instanceof IOException) {
            return new ErrorInfo(NETWORK_ERROR, "网络连接失败");
        }
        return new ErrorInfo(UNKNOWN, "未知错误");
    }

    public static class ErrorInfo {
        public int code;
        public String message;

        public ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * A reply whose Result is not "1": code is that Result, the message its Tip.
     */
    public static class ServerException extends RuntimeException {
        /**
         * The raw server Result, copied unchanged into ErrorInfo.code.
         */
        public int code;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
