/*
 * Checks that each Storage write returns 0 and leaves a file named sn, wifi_mac, bt_mac or lan_mac
 * in the ARMTSDK_STORAGE folder holding exactly the given characters.
 */
package cn.com.lanvara.sdk.hardware;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Writes through Storage into the stubs/ libarmtsdk, in the folder that ARMTSDK_STORAGE names.
 */
public class StorageTest {
    private static String text(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()));
    }

    @Test
    public void writesSerialNumberAndMacs() throws Exception {
        // System.getenv returns null when the variable is unset, so new File throws before any
        // write.
        File dir = new File(System.getenv("ARMTSDK_STORAGE"));
        dir.mkdirs();
        assertEquals(0, Storage.writeSN("LV2026A0001".toCharArray()));
        assertEquals(0, Storage.writeWIFIMAC("00:11:22:33:44:55".toCharArray()));
        assertEquals(0, Storage.writeBTMAC("00:11:22:33:44:56".toCharArray()));
        assertEquals(0, Storage.writeLANMAC("00:11:22:33:44:57".toCharArray()));
        // An exact match, so no terminator or newline is appended to the stored text.
        assertEquals("LV2026A0001", text(dir, "sn"));
        assertEquals("00:11:22:33:44:55", text(dir, "wifi_mac"));
        assertEquals("00:11:22:33:44:56", text(dir, "bt_mac"));
        assertEquals("00:11:22:33:44:57", text(dir, "lan_mac"));
    }
}
