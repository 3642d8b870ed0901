/*
 * Exercises the SDK from the command line: prints its version, drives the GPIO line named by bank
 * and number in the first two arguments high then low as an output and reads each back, reads it
 * again as an input, then writes the serial number and three MAC strings from the other arguments
 * and prints each return code.
 */
import cn.com.lanvara.sdk.Version;
import cn.com.lanvara.sdk.hardware.GPIOPort;
import cn.com.lanvara.sdk.hardware.Storage;

/**
 * The SDK's calls, run from source: arguments BANK NR SN WIFIMAC BTMAC LANMAC (see README).
 */
public class Example {
    public static void main(String[] args) {
        System.out.println("SDK version: " + Version.getSdkVersion());
        GPIOPort port = new GPIOPort(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        port.enable_out();
        port.write(1);
        System.out.println("read after write(1): " + port.read());
        port.write(0);
        System.out.println("read after write(0): " + port.read());
        port.enable_in();
        System.out.println("read as input: " + port.read());
        System.out.println("writeSN: " + Storage.writeSN(args[2].toCharArray()));
        System.out.println("writeWIFIMAC: " + Storage.writeWIFIMAC(args[3].toCharArray()));
        System.out.println("writeBTMAC: " + Storage.writeBTMAC(args[4].toCharArray()));
        System.out.println("writeLANMAC: " + Storage.writeLANMAC(args[5].toCharArray()));
    }
}
