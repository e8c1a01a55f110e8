package com.calnetec.chat.service;

/**
 * 功能：升级包解压过程中监听器
 */
public interface UnzipProgressListener {
    // 解压结果
    int UNZIP_OK = 0; // 解压成功
    /**
     * Result codes passed to unzipFinishedCallback; 0 is success, any other value an error.
     */
    int UNZIP_ERROR_DATA = 1; // 解压错误
    int UNZIP_UNKNOWN_ERROR = 2; // 未知错误

    // 返回解析 zip 包的百分比
    void unzipProgressCallback(float percentDone);

    // 返回当前已解压的文件名
    void unzipFileDecompressedCallback(String zippedFile, int unzipOKNum);

    // 返回解压结果码
    void unzipFinishedCallback(int unzipResult);
}
