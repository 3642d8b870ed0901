/*
 * Controls one Linux sysfs GPIO line by writing and reading text files under a base folder. Each
 * constructor works out a line number and then unexports and exports that line so its gpioN folder
 * exists. After that, enable_out or enable_in set the direction, and read or write use the value
 * file. Every public call returns -1 when the id is negative or when any exception occurs, in
 * which case the stack trace is printed. Otherwise it returns 0, or the level that was read.
 */
package cn.com.lanvara.sdk.hardware;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

public class GPIOPort {
    // The system property gpio.path points these at a stand-in folder where the board is absent.
    private static String sys_gpio_path  = System.getProperty("gpio.path", "/sys/class/gpio");
    /**
     * Built once when the class loads, together with sys_gpio_path, so setting gpio.path later
     * does not change any of these paths.
     */
    private static String export_path    = sys_gpio_path + "/export";
    private static String unexport_path  = sys_gpio_path + "/unexport";
    private static final String TAG = "GPIOPort";
    /**
     * A value of -1 marks no usable line, and each public method checks for a negative value
     * before it touches any file.
     */
    private int gpio_id = -1;

    public GPIOPort(int bank,int nr) {
        // Banks count from 1 with 32 lines each, so bank 2 and nr 5 give (2 - 1) * 32 + 5 = 37.
        gpio_id = (bank - 1) * 32 + nr;
        // Clears any earlier export of the same line before exporting it again; if the unexport
        // fails, for example because the line was never exported, the error is only printed and
        // export still runs.
        unexport(gpio_id);
        export(gpio_id);
    }

    public GPIOPort(int id) {
        gpio_id = id;
        unexport(gpio_id);
        export(gpio_id);
    }

    private int export(){
        if (gpio_id < 0)
            return -1;
        return export(gpio_id);
    }

    private int unexport(){
        if (gpio_id < 0)
            return -1;
        return unexport(gpio_id);
    }

    public int enable_out() {
        if (gpio_id < 0)
            return -1;
        return enable_out(gpio_id);
    }

    public int enable_in() {
        if (gpio_id < 0)
            return -1;
        return enable_in(gpio_id);
    }

    public int read() {
        if (gpio_id < 0)
            return -1;
        return read(gpio_id);
    }

    public int write(int value) {
        if (gpio_id < 0)
            return -1;
        return write(gpio_id,value);
    }

    private int export(int id) {
        int ret = -1;
        try {
            File file = new File(export_path);
            try (FileOutputStream mOutputStream = new FileOutputStream(file)) {
                // The id is written as decimal text, so 37 becomes the bytes "37"; ret becomes 0
                // only if the open, the write and the close all succeed.
                String gpioNum = new String();
                gpioNum = String.valueOf(id);
                byte[] gpio_id = gpioNum.getBytes();
                mOutputStream.write(gpio_id);
            }
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private int unexport(int id) {
        int ret = -1;
        try {
            File file = new File(unexport_path);
            try (FileOutputStream mOutputStream = new FileOutputStream(file)) {
                String gpioNum = new String();
                gpioNum = String.valueOf(id);
                byte[] gpio_id = gpioNum.getBytes();
                mOutputStream.write(gpio_id);
            }
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private int enable_out(int id) {
        int ret = -1;
        try {
            // The path is <base>/gpio<id>/direction, which exists only after the export has
            // succeeded.
            String out_path = sys_gpio_path+"/gpio" + String.valueOf(id) + "/direction"	;
            File file = new File(out_path);
            try (FileOutputStream mOutputStream = new FileOutputStream(file)) {
                byte[] value = "out".getBytes();
                mOutputStream.write(value);
            }
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private int enable_in(int id) {
        int ret = -1;
        try {
            String in_path = sys_gpio_path+ "/gpio"+ String.valueOf(id) + "/direction";
            File file = new File(in_path);
            try (FileOutputStream mOutputStream = new FileOutputStream(file)) {
                byte[] value = "in".getBytes();
                mOutputStream.write(value);
            }
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private int read(int id) {
        int ret = -1;
        try {
            String  in_path = sys_gpio_path + "/gpio" + String.valueOf(id) + "/value"	;
            // Reads the first line of the value file and parses it, so "1" returns 1; a null or
            // non-numeric line makes parseInt throw, and the method returns -1.
            BufferedReader mReader = new BufferedReader(new FileReader(in_path));
            String data = mReader.readLine();
            mReader.close();
            ret = Integer.parseInt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private int write(int id ,int bon) {
        int ret = -1;
        try {
            String  in_path = sys_gpio_path + "/gpio" + String.valueOf(id) + "/value"	;
            File file = new File(in_path);
            try (FileOutputStream mOutputStream = new FileOutputStream(file)) {
                // Any nonzero bon is written as "1", so write(5) writes 1, while 0 is written as
                // "0".
                String value = String.valueOf((bon == 0) ? 0 : 1);
                byte[] data = value.getBytes();
                mOutputStream.write(data);
            }
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
