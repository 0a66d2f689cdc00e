package com.evbenix.wmsp.pmws.common.util;

import java.security.MessageDigest;
import java.security.SecureRandom;

public class Encryptor
{

    /** SHA1, MD5 방식으로 해시한 16진 문자열 리턴
     *
     * @param sourceID
     */
    public String getHexCEK(int sourceID)
    {
        // The int is added numerically to the current millis before turning into a string; random
        // bytes are mixed into the hash below so the key does not rest on this value alone.
        String keyValue = String.valueOf(sourceID + System.currentTimeMillis());
        String retHexString = null;

        try
        {
            MessageDigest msgDigestSHA = MessageDigest.getInstance("SHA1");
            MessageDigest msgDigestDM5 = MessageDigest.getInstance("MD5");

            // SHA-1으로 해시
            byte[] randomBytes = new byte[32];
            new SecureRandom().nextBytes(randomBytes);
            msgDigestSHA.update(randomBytes);
            byte[] recdDigestSHA = msgDigestSHA.digest(keyValue.getBytes());

            // SHA-1결과를 MD5로 다시 해시
            byte[] recdDigestMD5 = msgDigestDM5.digest(recdDigestSHA);

            StringBuffer result = new StringBuffer();

            for(int i=0;i<recdDigestMD5.length;++i)
            {
                // Bytes are turned to their absolute value with no zero padding, so each byte
                // gives one or two hex digits and the output length varies. Byte -128 gives "80".
                result.append(Integer.toHexString(Math.abs(recdDigestMD5[i])));
            }

            retHexString = result.toString();
        }
        catch(Exception e)
        {

        }

        // Returns null if either digest algorithm is unavailable.
        return retHexString;

    }

    /** 랜덤한 Integer를 SHA1, MD5 방식으로 해시한 16진 문자열 리턴
     */
    public String getHexString()
    {
        // A fresh random int is used, but the result still depends on the current time.
        return getHexCEK(new SecureRandom().nextInt());
    }

}
