package com.norvino.calligraphyroom.constants;

/**
 * URL常量
 */
public interface UrlConstants {

    // ==================== 通用URL ====================

    String SFLX_URL = "http://practice.second-host.example/";

    /**
     * 文件上传URL
     */
    String FILE_UPLOAD_URL = "http://manager.app-host.example/fileuploads/";

    /**
     * 视频资源URL
     */
    String VIDEO_RESOURCE_URL = "http://manager.app-host.example/fileuploads/resource/learningResource/video/";

    /**
     * PAD下载URL
     */
    String PAD_DOWNLOAD_URL = "https://api.app-host.example/pad/download?status=1";

}
