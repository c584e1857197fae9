/*
 * Triple DES in ECB mode without padding: each 8-byte block is enciphered on its own with no IV,
 * so the data must be a multiple of 8 bytes. Keys are brought to 24 bytes and turned into a
 * SecretKey through a key factory instead of a raw key spec.
 */
package com.my.crypto;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class TripleDesEcbCipher extends DesCipherBase
{
	private static final String LOG_TAG = "ExcepTripleDESECB";

    public TripleDesEcbCipher()
    {
    }

    @Override
    public byte[] encrypt(byte[] data, byte[] key)
    {
        try
        {
            key = normalizeKey(key);
            // DESedeKeySpec reads the first 24 bytes and rejects shorter keys; normalizeKey has
            // already made the key exactly 24 bytes.
            DESedeKeySpec dks = new DESedeKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(data);
        }
        catch (Exception e)
        {
        	Log.e(LOG_TAG, e.toString());
            // This also catches the key-length CryptoException from normalizeKey, which is thrown
            // again without its message.
            throw new CryptoException();
        }
    }

    @Override
    public byte[] decrypt(byte[] data, byte[] key)
    {
        try
        {
            key = normalizeKey(key);
            DESedeKeySpec dks = new DESedeKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey secretKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(data);
        }
        catch (Exception e)
        {
        	Log.e(LOG_TAG, e.toString());
            throw new CryptoException();
        }
    }
    
    
}
