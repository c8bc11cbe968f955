/*
 * Builds a trace id of 32 lowercase hex characters from 16 bytes. The bytes are four address
 * bytes, or four random bytes when no address is given, then big-endian epoch seconds, the process
 * id and a counter shared by all calls. The counter is atomic, so concurrent callers in one
 * process get different counter bytes.
 */
package com.sdk.poibase;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 生成trace id，IP地址获取不到时，采用随机数代替IP
 */

public class IdGenerator {
    /**
     * Starts at a random value and wraps past Integer.MAX_VALUE to negative numbers, which still
     * encode as four bytes.
     */
    private static final AtomicInteger counter = new AtomicInteger(new SecureRandom().nextInt());

    private IdGenerator() {

    }
    /**
     * 4 bytes of ip-address.
     * 4 bytes of seconds from the epoch.
     * 4 bytes of process id.
     * 4 bytes of increasing number.
     * This key does not guarantee uniqueness of any sorts, but in most cases is considered "good enough".
     */
    public static String generate(InetAddress inetAddress) {
        byte[] timestamp =new byte[16];
        byte[] ip;
        if (inetAddress != null){
            ip = com.peltelin.driver.util.NetUtil.getAddressBytes(inetAddress);
        }
        else {
            ip = new byte[4];
            SecureRandom random = new SecureRandom();
            random.nextBytes(ip);
        }
        System.arraycopy(ip, 0, timestamp, 0, ip.length);
        // Seconds are cut to 32 bits and written most significant byte first, so 0x01020304
        // becomes bytes 01 02 03 04.
        int seconds =(int) (System.currentTimeMillis() / 1000 & 0xFFFFFFFFL );
        timestamp[4] = (byte) ( (seconds >> 24) & 0xFF);
        timestamp[5] = (byte) ( (seconds >> 16) & 0xFF);
        timestamp[6] = (byte) ( (seconds >> 8) & 0xFF);
        timestamp[7] = (byte) ( seconds & 0xFF);
        int pid = android.os.Process.myPid();
        timestamp[8] = (byte) ( (pid >> 24) & 0xFF);
        timestamp[9] = (byte) ( (pid >> 16) & 0xFF);
        timestamp[10] = (byte) ( (pid >> 8) & 0xFF);
        timestamp[11] = (byte) ( pid  & 0xFF);
        int incr = counter.getAndIncrement();
        timestamp[12] = (byte) ( (incr >> 24) & 0xFF);
        timestamp[13] = (byte) ( (incr >> 16) & 0xFF);
        timestamp[14] = (byte) ( (incr >> 8) & 0xFF);
        timestamp[15] = (byte) ( incr & 0xFF);
        return toHex(timestamp);

    }
    private static String toHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder(bytes.length * 2);
        for(byte b :bytes) {
            // Masking with 0xff stops negative bytes from sign-extending, so byte -1 prints as ff.
            buf.append(String.format("%02x",b & 0xff));
        }
        return buf.toString();
    }
}
