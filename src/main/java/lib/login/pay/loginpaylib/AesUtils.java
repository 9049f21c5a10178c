/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, passing ciphertext around
 * as Base64 text. Both methods derive the key from the password with the same normalization, so
 * only a string produced by encrypt with an equivalent password decrypts back.
 */
package lib.login.pay.loginpaylib;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static final String MODE_PKCS5 = "AES/ECB/PKCS5Padding";

    /**
     * 加密数据
     *
     * @param content  待加密的内容
     * @param password 加密密码
     * @return 加密后的Base64字符串，失败时返回null
     */
    public static String encrypt(String content, String password) {
        if (password == null) {
            return null;
        }
        try {

            // Normalizes the key to 16 characters. append(byte) widens to append(int), so each pad
            // is the character '0': "abc" gets 13 of them and becomes "abc0000000000000", while a
            // 20-character password keeps only its last 16.
            if (password.length() < 16) {
                int needLength = 16 - (password.length() % 16);
                StringBuffer stringBuffer = new StringBuffer(password);
                //其后填充0....
                for (int i = 0; i < needLength; i++) {
                    stringBuffer.append((byte) 0);
                }
                password = stringBuffer.toString();
            } else if (password.length() > 16) {
                password = password.substring(password.length() - 16);
            }
            // The key is the UTF-8 bytes, so non-ASCII characters give more than 16 bytes; an
            // unsupported key length makes init throw and the method returns null.
            byte[] enCodeFormat = password.getBytes("utf-8");
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance(MODE_PKCS5);// 创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化

            byte[] result = cipher.doFinal(content.getBytes("utf-8"));
            // Base64.DEFAULT inserts line breaks into long output.
            return new String(Base64.encode(result, Base64.DEFAULT));        // 加密

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解密数据
     *
     * @param content  待解密内容
     * @param password 解密密钥
     * @return 解密后的字符串，失败时返回null
     */
    public static String decrypt(String content, String password) {

        if (password == null) {
            return null;
        }
        try {

            if (password.length() < 16) {
                int needLength = 16 - (password.length() % 16);
                StringBuffer stringBuffer = new StringBuffer(password);
                //其后填充0....
                for (int i = 0; i < needLength; i++) {
                    stringBuffer.append((byte) 0);
                }
                password = stringBuffer.toString();
            } else if (password.length() > 16) {
                password = password.substring(password.length() - 16);
            }
            byte[] enCodeFormat = password.getBytes("utf-8");
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance(MODE_PKCS5);// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, key);// 初始化

            // Base64 decoding accepts the line breaks that encrypt produced; a null content,
            // invalid Base64 or a wrong key throws and yields null.
            byte[] result = cipher.doFinal(Base64.decode(content.getBytes(), Base64.DEFAULT));
            return new String(result, "utf-8");    // 解密

        } catch (Exception e) {
            return null;
        }
    }
}
