package com.selvelio.wsaction.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类名称：FileUtils.java
 * <p>
 * Title: 文件与目录的创建
 */
public class FileUtils {
    private FileUtils() {
    }

    /**
     * 写文件，上级目录不存在时先建立
     * @param fileName 文件名
     * @param data 文件内容
     * @throws IOException
     */
    public static void makeFile(String fileName, byte[] data) throws IOException {
        File file = new File(fileName);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(data);
        } finally {
            fos.close();
        }
    }

    /**
     * 建立目录
     * @param dir 目录名
     * @throws IOException 目录无法建立
     */
    public static void makehome(String dir) throws IOException {
        File home = new File(dir);
        if (!home.isDirectory() && !home.mkdirs()) {
            throw new IOException("无法建立目录" + dir);
        }
    }
}
