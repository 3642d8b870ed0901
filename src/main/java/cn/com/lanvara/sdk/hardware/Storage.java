/*
 * Loads the native armtsdk library when the class loads, and exposes static native writers for the
 * serial number and MAC addresses.
 */
package cn.com.lanvara.sdk.hardware;

public class Storage {
    static {
        System.loadLibrary("armtsdk");
    }

    /**
     * @brief 写入产品序列号
     */
    public native static int writeSN(char SN[]);

    public native static int writeWIFIMAC(char[] WIFI);

    public native static int writeBTMAC(char[] BT);

    public native static int writeLANMAC(char[] LAN);

}
