/*
 * Lazily created singleton whose getters read their keys from Config on every call, so a changed
 * setting shows up without recreating the instance.
 */
package com.selvelio.wsaction.common.config;

/**
 * <p> Title: 中间件运行参数，取自hz2004.properties</p>
 */
public class WSConfig {
    private static WSConfig _config = null;

    private WSConfig() {
    }

    public static synchronized WSConfig getInsance() {
        if (_config == null)
            _config = new WSConfig();
        return _config;
    }

    /**
     * 是否保存日志（wsaction.log.issaved）
     */
    public boolean getLogIsSaved() {
        // Only the text true, in any letter case, turns this on; a missing key or any other value
        // gives false.
        return "true".equalsIgnoreCase(Config.getProperty("wsaction.log.issaved"));
    }

    /**
     * 是否记录运行时间（wsaction.log.runtime）
     */
    public boolean getLogRunTime() {
        return "true".equalsIgnoreCase(Config.getProperty("wsaction.log.runtime"));
    }

    /**
     * 日志保存位置：file或db（wsaction.log.saveto）
     */
    public String getLogSaveTo() {
        // Falls back to file when the key is absent.
        return Config.getProperty("wsaction.log.saveto", "file");
    }

    /**
     * 通信包XML的编码（wsaction.encode.xmlpacket），未设置时为null
     */
    public String getEncodeXmlPacket() {
        return Config.getProperty("wsaction.encode.xmlpacket");
    }

    /**
     * 记录集数据包XML的编码（wsaction.encode.clientdataset），未设置时为null
     */
    public String getEncodeClientDataSet() {
        return Config.getProperty("wsaction.encode.clientdataset");
    }
}
