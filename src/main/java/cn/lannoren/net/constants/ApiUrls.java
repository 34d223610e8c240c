/*
 * Base address constants; BASE_URL is the builders' fallback and default.
 */
package cn.lannoren.net.constants;

public interface ApiUrls {
    String BASE_URL = "http://api.example/api/";
    String FILE_UPLOAD_URL = "http://manager.example/fileuploads/";
}
