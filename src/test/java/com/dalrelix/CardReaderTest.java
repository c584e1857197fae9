/*
 * Checks the reader's packet framing in both directions and runs whole reader sessions over a
 * Robolectric RFCOMM socket. Before each test, connectReader builds a BluetoothClient and a Reader
 * that stands in as the socket's output stream. Every flush from the client is parsed, recorded in
 * requests and answered at once through the socket's input feeder. Tests then drive
 * BluetoothCardReader and assert both its return values and the requests the Reader recorded.
 */
package com.dalrelix;

import android.Manifest;
import android.bluetooth.BluetoothSocket;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import slam.ajni.CardInfo;
import slam.ajni.DeviceUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Bluetooth reader terminal: its frames, and a reader session over BluetoothClient whose RFCOMM socket
 * (Robolectric's) is answered by a small reader played in the test.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderTest {

    /**
     * Used both by selectDevice and by getRemoteDevice, so the client and the test socket refer to
     * the same device.
     */
    private static final String MAC = "00:11:22:33:44:55";
    /**
     * The answer to every 7E frame that is not a card read; readIdCardData is expected to hand
     * back everything after the first byte.
     */
    private static final byte[] ID_DATA = {0x00, 'I', 'D', '-', '1', '2', '3', '4'};
    /** A card's 256-byte text: name 15, sex 1, nation 2, birth 8, address 35, number 18, issuer 15, validity 16, rest. */
    private static final String TEXT = String.format("%-15s1%-2s%-8s%-35s%-18s%-15s%-16s%-18s", "张三", "01",
            "19900101", "北京市东城区", "110101199001011234", "北京市公安局", "2015010120350101", "");
    /**
     * Static, so the 0x5A fill made by one test stays for the rest of the run.
     */
    private static final byte[] PHOTO = new byte[1024];

    /**
     * Both are made anew before each test.
     */
    private Reader reader;
    private BluetoothCardReader terminal;

    /**
     * Asserts that the frame parses with result 0 and returns only the PDU bytes it reports, out
     * of a 4096-byte buffer.
     */
    private static byte[] pdu02(byte[] frame) {
        byte[] pdu = new byte[4096];
        int[] len = new int[1];
        assertEquals(0, PacketFramer.parseFrame02(frame, frame.length, pdu, len));
        return Arrays.copyOf(pdu, len[0]);
    }

    /**
     * Trims a builder's output buffer to the n bytes it reports as written.
     */
    private static byte[] build(int n, byte[] out) {
        return Arrays.copyOf(out, n);
    }

    @Test
    public void framesBuiltParseBack() {
        byte[] out = new byte[64];
        byte[] pdu = {0x41, 0x00, 0x01, 0x02, 0x00, (byte) 0x90, 0x00};
        byte[] frame = build(PacketFramer.buildFrame02((byte) 7, (byte) 1, (byte) 1, pdu, pdu.length, out), out);
        assertArrayEquals(pdu, pdu02(frame));
        // Flipping one bit at offset 8 must make the parse fail, with the -5 asserted below.
        frame[8] ^= 1;
        assertEquals(-5, PacketFramer.parseFrame02(frame, frame.length, new byte[64], new int[1]));

        byte[] data = {0x00, 0x11, 0x22, 0x33, 0x44, 0x55};
        frame = build(PacketFramer.buildFrame7E((byte) 5, (byte) 1, data, data.length, out), out);
        // A 7E frame adds 8 bytes to its data: 6 data bytes give a 14-byte frame.
        assertEquals(data.length + 8, frame.length);
        byte[] back = new byte[64];
        int[] len = new int[1];
        assertEquals(0, PacketFramer.parseFrame7E(frame, frame.length, back, len));
        assertArrayEquals(data, Arrays.copyOf(back, len[0]));
    }

    @Test
    public void requestsCarryTheCommandTheirRepliesAnswer() {
        byte[] out = new byte[64];
        int[] n = new int[1];
        PsamCommands.queryHardwareInfo(out, n); // battery, answered by parseBatteryInfo: 5B 00 ...
        assertArrayEquals(new byte[]{0x5B, 0x00}, pdu02(build(n[0], out)));
        PsamCommands.queryPrinter(out, n); // black mark, answered by parseValueResponse58: 3A 00 ...
        assertArrayEquals(new byte[]{0x3A, 0x00}, pdu02(build(n[0], out)));
        PsamCommands.queryBattery(out, n); // ID card detect, answered in a 7E 05/01 frame
        // This request is 7E-framed rather than 02-framed, so only its first three raw bytes are
        // compared.
        assertArrayEquals(new byte[]{0x7E, 0x05, 0x01}, Arrays.copyOf(out, 3));
    }

    @Before
    public void connectReader() throws IOException {
        // Connecting needs this runtime permission on current API levels.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothClient client = new BluetoothClient();
        assertTrue(client.selectDevice(MAC));
        BluetoothSocket socket = BluetoothClient.adapter.getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // The feeder writes into the client's input, so whatever the Reader writes there arrives
        // as the answer.
        reader = new Reader(client, shadowOf(socket).getInputStreamFeeder());
        shadowOf(socket).setOutputStream(reader);
        terminal = new BluetoothCardReader();
        terminal.setClient(client);
    }

    @After
    public void close() {
        terminal.closeDevice();
    }

    @Test
    public void sessionHandshakesAndExchangesPsamApdu() {
        assertEquals(1, terminal.initDevice());
        // The first request after opening carries command 0x30.
        assertEquals(0x30, reader.requests.get(0)[0]);
        assertEquals(1, terminal.getStatus());
        byte[] challenge = {0x00, (byte) 0x84, 0x00, 0x00, 0x04};
        byte[] ack = new byte[64];
        char[] ackLen = new char[1];
        assertEquals(1, terminal.transmitApdu(challenge, (char) challenge.length, (byte) 1, ack, ackLen));
        // The Reader answers 0x41 with a length of 6 and then the 6 bytes 1 2 3 4 90 00, so that
        // is exactly what lands in ack.
        assertArrayEquals(new byte[]{1, 2, 3, 4, (byte) 0x90, 0x00}, Arrays.copyOf(ack, ackLen[0]));
        byte[] apdu = reader.requests.get(reader.requests.size() - 2); // powered up before, down after
        // The PDU puts the 1 passed to transmitApdu and the length 5 ahead of the five challenge
        // bytes.
        assertArrayEquals(new byte[]{0x41, 0x00, 1, 5, 0, 0x00, (byte) 0x84, 0x00, 0x00, 0x04}, apdu);
    }

    @Test
    public void sessionReadsBatteryPaperBlackMarkAndIdCard() {
        assertEquals(1, terminal.initDevice());
        byte[] type = new byte[1];
        short[] volt = new short[1];
        assertEquals(1, terminal.getBattery(type, volt));
        assertEquals(3, type[0]);
        // The Reader sends 3700 low byte first, and it comes back whole.
        assertEquals(3700, volt[0]);
        assertEquals(0, terminal.getPaperStatus());
        // The paper status request is the last one sent, with command 0x34.
        assertEquals(0x34, reader.requests.get(reader.requests.size() - 1)[0]);
        assertEquals(0, terminal.getPrinterTemp());
        byte[] info = new byte[64];
        assertEquals(1, terminal.readIdCardData(info));
        assertArrayEquals(Arrays.copyOfRange(ID_DATA, 1, ID_DATA.length), Arrays.copyOf(info, ID_DATA.length - 1));
    }

    /**
     * A full answer (status, lengths, 256 bytes of text, 1024 of photo) is parsed into CardInfo; the photo is
     * written to image.wlt. Without the vendor's WLT library (loadLibrary is a no-op in instrumented packages,
     * its native answers 0) the photo is not decoded, so the read ends -1 (and gives the reader's lock back).
     */
    @Test
    @Config(instrumentedPackages = "cn.com.selnorio.idcr")
    public void sessionReadsIdCardTextIntoCardInfo() throws IOException {
        assertEquals(1, terminal.initDevice());
        Arrays.fill(PHOTO, (byte) 0x5A);
        CardInfo info = new CardInfo();
        assertEquals(-1, terminal.readIdCard(3000, info, new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.bmp").getPath()));
        // After its first byte, the third request starts 03 02 50 0 and then repeats the
        // 'I','D','-' received from the earlier 7E answer.
        assertArrayEquals(new byte[]{0x03, 0x02, 50, 0, 'I', 'D', '-'}, Arrays.copyOfRange(reader.requests.get(2), 1, 8));
        // CardInfo's names are not what the parser keeps in them (birth date in idNumber, address in photo, ...)
        assertEquals("张三|1|1|19900101|北京市东城区|110101199001011234|北京市公安局|2015010120350101",
                str(info.name) + "|" + info.sex + "|" + info.nation + "|" + str(info.idNumber) + "|" + str(info.photo)
                        + "|" + str(info.validPeriod) + "|" + str(info.address) + "|" + str(info.signedDate));
        assertArrayEquals(PHOTO, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "image.wlt").toPath()));
    }

    /** A wait for the reader's lock that is interrupted leaves the lock as it was: still one permit. */
    @Test
    public void interruptedWaitForTheReaderLockLeavesOnePermit() throws InterruptedException {
        // The main thread holds the only permit, so the second thread must block.
        assertTrue(DeviceUtil.acquireLock());
        boolean[] got = {true};
        Thread waiter = new Thread(() -> got[0] = DeviceUtil.acquireLock());
        waiter.start();
        // Interrupts only once the waiter is parked; an earlier interrupt would not exercise the
        // wait.
        while (waiter.getState() != Thread.State.WAITING) {
            Thread.yield();
        }
        waiter.interrupt();
        waiter.join();
        assertFalse(got[0]);
        // Releases the main thread's permit; after that exactly one tryLock succeeds, which shows
        // the interrupted wait neither took nor added a permit.
        DeviceUtil.releaseLock();
        assertTrue(DeviceUtil.tryLock());
        assertFalse(DeviceUtil.tryLock());
        DeviceUtil.releaseLock();
    }

    /**
     * Expects a zero byte and keeps only the text before it, as in a C string.
     */
    private static String str(byte[] cString) {
        String s = new String(cString);
        return s.substring(0, s.indexOf(0));
    }

    @Test
    public void printQueueFlushesTextImageAndTextInOrder() {
        assertEquals(1, terminal.initDevice());
        Charset gbk = Charset.forName("GBK");
        terminal.printString((byte) 1, "收款 1.00".getBytes(gbk));
        // 384 dots at 8 per byte make 48 bytes per row; two rows make 96 bytes, all set to black.
        byte[] image = new byte[384 / 8 * 2];
        Arrays.fill(image, (byte) 0xFF);
        assertEquals(0, terminal.printBitmap((short) 384, (short) 2, image, (byte) 0, (byte) 0, (byte) 0));
        terminal.printString((byte) 1, "谢谢".getBytes(gbk));
        // Printing only queues; the requests are cleared so that just what getStatusFlag sends out
        // is counted.
        reader.requests.clear();
        assertEquals(1, terminal.getStatusFlag());
        // The queue goes out as three requests in order: text (0x39), image (0x38), text (0x39).
        assertEquals(3, reader.requests.size());
        assertEquals(0x39, reader.requests.get(0)[0]);
        assertTrue(new String(reader.requests.get(0), gbk).contains("收款 1.00"));
        assertEquals(0x38, reader.requests.get(1)[0]);
        assertEquals(0x39, reader.requests.get(2)[0]);
        assertTrue(new String(reader.requests.get(2), gbk).contains("谢谢"));
    }

    @Test
    public void printQueueSendsALongTextAfterPendingText() {
        assertEquals(1, terminal.initDevice());
        char[] line = new char[1200];
        Arrays.fill(line, 'a');
        // 900 characters are queued first, and then a 1200-character line.
        terminal.printString((byte) 1, new String(line, 0, 900).getBytes());
        terminal.printString((byte) 1, new String(line).getBytes());
        reader.requests.clear();
        assertEquals(1, terminal.getStatusFlag());
        // Both texts reach the reader as a single 0x39 request.
        assertEquals(1, reader.requests.size());
        assertEquals(0x39, reader.requests.get(0)[0]);
    }

    /**
     * The reader terminal on the far side of the socket: each request frame the client flushes is answered at
     * once with "command, 00, result 0" (plus data for APDU, battery and ID card), and the answer is left in the
     * client's receive buffer before the client starts to wait for it.
     */
    static class Reader extends PipedOutputStream {
        /**
         * Holds the PDU of 02 frames but the whole raw frame of 7E frames.
         */
        final List<byte[]> requests = new ArrayList<>();
        /**
         * Collects the client's writes until flush, so each flush is treated as one frame.
         */
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private final BluetoothClient client;
        private final PipedOutputStream toClient;

        Reader(BluetoothClient client, PipedOutputStream toClient) {
            this.client = client;
            this.toClient = toClient;
        }

        @Override
        public void write(int b) {
            pending.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            pending.write(b, off, len);
        }

        @Override
        public void close() {
        }

        @Override
        public void flush() throws IOException {
            // The buffer is reset at once so that the next request starts empty.
            byte[] frame = pending.toByteArray();
            pending.reset();
            byte[] out = new byte[2048];
            int n;
            if (frame[0] == 0x7E && frame[1] == 0x03) { // ID card read: status, text and photo lengths, text, photo
                requests.add(frame);
                ByteArrayOutputStream card = new ByteArrayOutputStream();
                // A status of 0, then 0x0100 = 256 and 0x0400 = 1024 low byte first, which match
                // the text and photo lengths written next.
                card.write(new byte[]{0x00, 0x01, 0x00, 0x04, 0x00});
                card.write(TEXT.getBytes("UTF-16LE"));
                card.write(PHOTO);
                n = PacketFramer.buildFrame7E((byte) 4, (byte) 2, card.toByteArray(), card.size(), out);
            } else if (frame[0] == 0x7E) {
                requests.add(frame);
                n = PacketFramer.buildFrame7E((byte) 6, (byte) 1, ID_DATA, ID_DATA.length, out);
            } else {
                byte[] pdu = pdu02(frame);
                requests.add(pdu);
                // An empty PDU is answered as command 0.
                byte cmd = pdu.length > 0 ? pdu[0] : 0;
                byte[] answer = {cmd, 0x00, 0x00};
                if (cmd == 0x41) {
                    // Command, two zero bytes, a length of 6 sent as 6 0, and then the six
                    // response bytes.
                    answer = new byte[]{cmd, 0x00, 0x00, 6, 0, 1, 2, 3, 4, (byte) 0x90, 0x00};
                } else if (cmd == 0x5B) {
                    // 3700 is 0x0E74, sent as 0x74 and then 0x0E.
                    answer = new byte[]{cmd, 0x00, 0x01, (byte) (3700 & 0xff), (byte) (3700 >> 8)};
                }
                n = PacketFramer.buildFrame02((byte) 7, (byte) 1, (byte) 1, answer, answer.length, out);
            }
            toClient.write(out, 0, n);
            toClient.flush();
            // Waits, for at most 5 seconds, until the client's private byteCount has reached the
            // answer's size, so the answer is buffered before flush returns to the client.
            long end = System.currentTimeMillis() + 5000;
            while ((int) ReflectionHelpers.getField(client, "byteCount") < n && System.currentTimeMillis() < end) {
                Thread.yield();
            }
        }
    }
}
