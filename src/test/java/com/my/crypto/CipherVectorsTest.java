/*
 * Checks the cipher classes and MacUtil against fixed key, plain and cipher triples, both ways
 * where a decrypt exists. It also checks that MacUtil and TripleDesEcbCipher reject key lengths
 * they do not take. The second test chooses data whose MAC must equal the single-block DES result,
 * so one known vector covers DES, the 16-byte key case and the MAC chaining.
 */
package com.my.crypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** DES, 3DES and the 4-byte MAC against published vectors (FIPS 46 / SP 800-67 examples). */
@RunWith(RobolectricTestRunner.class)
public class CipherVectorsTest {

    private static byte[] hex(String s) {
        // Test inputs are written in hex and turned into bytes by ByteBuilder; results are
        // compared as upper-case hex or raw bytes.
        return ByteBuilder.hexToBytes(s);
    }

    @Test
    public void desAndTripleDesMatchKnownVectors() {
        byte[] key = hex("133457799BBCDFF1");
        byte[] plain = hex("0123456789ABCDEF");
        assertEquals("85E813540F0AB405", ByteBuilder.bytesToHex(new DesCbcCipher().encrypt(plain, key)).toUpperCase());
        assertArrayEquals(plain, new DesCbcCipher().decrypt(hex("85E813540F0AB405"), key));
        // A second key and plain text whose expected cipher block is eight zero bytes.
        assertArrayEquals(new byte[8], new DesCbcCipher().encrypt(hex("8787878787878787"), hex("0E329232EA6D0D73")));

        // A 24-byte key, three distinct 8-byte parts, used on 24 bytes of text, which is three
        // blocks.
        byte[] key3 = hex("0123456789ABCDEF23456789ABCDEF01456789ABCDEF0123");
        byte[] fox = "The qufck brown fox jump".getBytes();
        String foxCipher = "A826FD8CE53B855FCCE21C8112256FE668D5C05DD9B6B900";
        assertEquals(foxCipher, ByteBuilder.bytesToHex(new TripleDesEcbCipher().encrypt(fox, key3)).toUpperCase());
        assertArrayEquals(fox, new TripleDesEcbCipher().decrypt(hex(foxCipher), key3));
        // A 16-byte key is K1 K2 K1: with K1 = K2 it is single DES, in ECB and (one block, zero IV) CBC.
        byte[] twice = hex("133457799BBCDFF1133457799BBCDFF1");
        assertArrayEquals(hex("85E813540F0AB405"), new TripleDesEcbCipher().encrypt(plain, twice));
        assertArrayEquals(hex("85E813540F0AB405"), new TripleDesCbcCipher().encrypt(plain, twice));
    }

    @Test
    public void macIsTheFirstFourBytesOfTheLastCbcBlock() {
        // Block 2 is block 1's cipher XOR the plain text, so CBC turns it into the same cipher block again.
        byte[] data = hex("0123456789ABCDEF84CB563386A179EA");
        assertArrayEquals(hex("85E81354"), MacUtil.computeMac(data, hex("133457799BBCDFF1")));
        assertArrayEquals(hex("85E81354"), MacUtil.computeMac(data, hex("133457799BBCDFF1133457799BBCDFF1")));
        try {
            // The 3DES cipher takes 24 bytes (see above), but computeMac must throw
            // CryptoException for that length; it takes 8 or 16 bytes.
            MacUtil.computeMac(data, new byte[24]);
            fail("24-byte MAC key accepted");
        } catch (CryptoException expected) {
        }
        try {
            // An 8-byte key is too short for TripleDesEcbCipher and must be refused.
            new TripleDesEcbCipher().encrypt(data, new byte[8]);
            fail("8-byte 3DES key accepted");
        } catch (CryptoException expected) {
        }
    }
}
