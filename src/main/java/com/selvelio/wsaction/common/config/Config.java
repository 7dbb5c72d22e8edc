/*
 * Loads a properties file found on the classpath, caches it in static state and serves lookups
 * from that cache. Each public method first calls loadProperties when the cache is null, so the
 * first call does the loading. A failed load leaves the cache null, so later calls retry it.
 * setProperty changes the cached set and then rewrites the whole file at the path stored in
 * configDir.
 */
package com.selvelio.wsaction.common.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * <p> Title: 读取配置信息</p>
 */
public class Config {
    /**
     * Holds the file-system path of the properties resource; it is set only inside loadProperties,
     * which is why getHomeDir loads first.
     */
    private static String configDir = null;
    /**
     * The leading slash makes getResource resolve from the classpath root instead of from the
     * package of Config.
     */
    private static String ZFBA_CONFIG_FILENAME = "/hz2004.properties";
    /**
     * Null means either not loaded yet or the last load failed; the getters cannot tell these
     * apart and simply load again.
     */
    private static Properties properties = null;

    /**
     * <p> Title: 构造方法</p>
     */
    private Config() {
    }

    /**
     * <p> Title: 加载配置文件</p>
     * <p> Description: </p>
     */
    private static synchronized void loadProperties() {
        try {
            Config cfg = new Config();
            // If the resource is missing, getResource returns null and getPath throws, which the
            // catch below handles like any other read error.
            configDir = cfg.getClass().getResource(ZFBA_CONFIG_FILENAME).getPath();
            File propsFile = new File(configDir);
            // 读完后再赋给properties，未加锁的读取不会看到尚未加载的空配置
            Properties props = new Properties();
            FileInputStream fis = new FileInputStream(propsFile);
            // The finally block closes the stream even when load throws on malformed input.
            try {
                props.load(fis);
            } finally {
                fis.close();
            }
            properties = props;
        } catch (Exception e) {
            System.err.println("读取zfba.properties失败！请进行系统配置！");
            // Resetting to null makes the next public call try the load again instead of keeping a
            // half-read state.
            properties = null;
            e.printStackTrace();
        }
    }

    /**
     * <p> Title: 保存配置文件</p>
     * <p> Description: </p>
     * @param props 配置
     */
    private static void saveProperties(Properties props) {
        try {
            File propsFile = new File(configDir);
            // createNewFile does nothing if the file exists; the stream below truncates it, so the
            // file ends up holding only what store writes.
            propsFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(propsFile);
            try {
                // demoData is written as the header comment, so its lines land in the file as
                // comments above the stored keys.
                props.store(fos, 
                    demoData);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            // Write errors are only printed, so the caller does not learn that the in-memory value
            // and the file now differ.
            e.printStackTrace();
        }
    }

    /**
     * <p> Title: 获取配置文件参数</p>
     * <p> Description: </p>
     * @param key
     * @return
     */
    public static String getProperty(String key) {
        if (properties == null) {
            loadProperties();
        }
        // 配置文件读取失败时按未设置处理
        return properties == null ? null : properties.getProperty(key);
    }

    /**
     * <p> Title: 获取配置文件参数</p>
     * <p> Description: </p>
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getProperty(String key, String defaultValue) {
        if (properties == null) {
            loadProperties();
        }
        // The default is returned both for a missing key and for a file that could not be read.
        return properties == null ? defaultValue : properties.getProperty(key, defaultValue);
    }

    /**
     * <p> Title: 设置配置文件参数</p>
     * <p> Description: </p>
     * @param key
     * @param value
     */
    public static void setProperty(String key, String value) {
        if (properties == null) {
            loadProperties();
        }
        // The value is changed in memory before the save, so it stays visible to getProperty even
        // if the save fails.
        properties.setProperty(key, value);
        saveProperties(properties);
    }

    public static void main(String[] args) {
        System.out.println(Config.getHomeDir());
    }

    public static String getHomeDir() {
        if (properties == null) {
            loadProperties();
        }
        return configDir;
    }

    /**
     * Every line already starts with #, so Properties.store keeps it as comment text in the saved
     * file.
     */
    private static final String demoData = "##########################################################\n" +
    "#CZRK Config File\n" +
    "##########################################################\n" +
    "\n" +
    "#==============================================================\n" +
    "#DEMO CONFIGS\n" +
    "\n" +
    "##################################################\n" +
    "# Home Dir\n" +
    "##################################################\n" +
    "#homeDir=d:/czrkhome\n" +
    "\n" +
    "##################################################\n" +
    "#USING JNDI\n" +
    "##################################################\n" +
    "#jndiName=oracle_jdbc_pool\n" +
    "\n" +
    "#Or, Tell system to load JDBC driver directly\n" +
    "\n" +
    "##################################################\n" +
    "#USING ORACLE JDBC DRIVER\n" +
    "##################################################\n" +
    "#jdbcDriver=oracle.jdbc.driver.OracleDriver\n" +
    "#jdbcUrl=jdbc:oracle:thin:@203.0.113.10:1521:yzttest\n" +
    "#username=sitedb\n" +
    "#password=<password>\n" +
    "#maxConn=50\n" +
    "\n" +
    "##################################################\n" +
    "#USING MYSQL JDBC DRIVER\n" +
    "##################################################\n" +
    "#jdbcDriver=org.gjt.mm.mysql.Driver\n" +
    "#jdbcUrl=jdbc:mysql://localhost:3306/cxweb\n" +
    "#username=root\n" +
    "#password=secret\n" +
    "\n" +
    "##################################################\n" +
    "#INDEX SETTING\n" +
    "##################################################\n" +
    "#enableSearch=true\n" +
    "#enableAutoIndex=true\n" +
    "#autoIndexInterval=1\n" +
    "#lastUpdate=1045032215179\n" +
    "\n" +
    "#DEMO CONFIG END\n" +
    "#========================================================\n" +
    "\n" +
    "\n" +
    "#========================================================\n" +
    "#Real Config Data\n" +
    "#========================================================\n" ;

}
