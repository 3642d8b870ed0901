/*
 * Checks GPIOPort against a sysfs-style folder tree: each test creates a gpio<N> subfolder, builds
 * a port, then asserts return codes and the exact text left in export, direction and value. Calls
 * return 0 on success and -1 on any failure, and a line whose folder was never made fails every
 * call.
 */
package cn.com.lanvara.sdk.hardware;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Drives GPIOPort on the stand-in folder that surefire names in gpio.path.
 */
public class GPIOPortTest {
    /**
     * Read once at class load; if gpio.path is unset, new File(null) throws and every test in the
     * class errors.
     */
    private static final File gpio_dir = new File(System.getProperty("gpio.path"));

    private static File line(String name) {
        File dir = new File(gpio_dir, name);
        dir.mkdirs();
        return dir;
    }

    private static String text(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()));
    }

    @Test
    public void outputLineByBankAndNumber() throws Exception {
        File dir = line("gpio37");
        GPIOPort port = new GPIOPort(2, 5);
        assertEquals("37", text(gpio_dir, "export"));
        assertEquals(0, port.enable_out());
        assertEquals("out", text(dir, "direction"));
        // Any nonzero value is stored as 1, so write(5) leaves "1".
        assertEquals(0, port.write(5));
        assertEquals("1", text(dir, "value"));
        assertEquals(1, port.read());
        assertEquals(0, port.write(0));
        assertEquals(0, port.read());
    }

    @Test
    public void inputLineById() throws Exception {
        File dir = line("gpio70");
        GPIOPort port = new GPIOPort(70);
        assertEquals(0, port.enable_in());
        assertEquals("in", text(dir, "direction"));
        // A trailing newline in the value file still reads back as 1.
        Files.write(new File(dir, "value").toPath(), "1\n".getBytes());
        assertEquals(1, port.read());
    }

    @Test
    public void failuresGiveMinusOne() throws Exception {
        GPIOPort missing = new GPIOPort(999);
        assertEquals(-1, missing.enable_out());
        assertEquals(-1, missing.enable_in());
        assertEquals(-1, missing.read());
        assertEquals(-1, missing.write(1));

        File dir = line("gpio71");
        Files.write(new File(dir, "value").toPath(), "high".getBytes());
        assertEquals(-1, new GPIOPort(71).read());

        File unset = line("gpio-32");
        GPIOPort port = new GPIOPort(0, 0);
        assertEquals(-1, port.enable_out());
        assertEquals(-1, port.enable_in());
        assertEquals(-1, port.read());
        assertEquals(-1, port.write(1));
        // None of the failing calls create anything inside the gpio-32 folder.
        assertEquals(0, unset.list().length);
    }
}
