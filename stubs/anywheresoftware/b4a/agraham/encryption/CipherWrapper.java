// Stand-in for the B4A library Encryption: ciphers, keys and digests through javax.crypto and java.security.
package anywheresoftware.b4a.agraham.encryption;

import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherWrapper {
    private Cipher cipher;
    private byte[] iv;

    /** Java names AES's PKCS7 padding PKCS5Padding. */
    public void Initialize(String transformation) throws Exception {
        cipher = Cipher.getInstance(transformation.replace("PKCS7Padding", "PKCS5Padding"));
    }

    public void setInitialisationVector(byte[] iv) { this.iv = iv; }

    public byte[] Encrypt(byte[] data, Key key, boolean useIV) throws Exception { return run(Cipher.ENCRYPT_MODE, data, key, useIV); }
    public byte[] Decrypt(byte[] data, Key key, boolean useIV) throws Exception { return run(Cipher.DECRYPT_MODE, data, key, useIV); }

    private byte[] run(int mode, byte[] data, Key key, boolean useIV) throws Exception {
        if (useIV) cipher.init(mode, key, new IvParameterSpec(iv));
        else cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    public static class KeyGeneratorWrapper {
        private String algorithm;
        private SecretKey key;

        public void Initialize(String algorithm) { this.algorithm = algorithm; }
        public void KeyFromBytes(byte[] bytes) { key = new SecretKeySpec(bytes, algorithm); }
        public SecretKey getKey() { return key; }
    }

    public static class MessageDigestWrapper {
        public byte[] GetMessageDigest(byte[] data, String algorithm) throws Exception {
            return MessageDigest.getInstance(algorithm).digest(data);
        }
    }
}
