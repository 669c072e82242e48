/*
 * Wraps RSA encryption and decryption, SHA1withRSA signing and verification, and an HTTP GET query
 * behind methods that return true or false. Each public method hands its work to DoJob, which
 * stores the output in strLastResult on success or the exception text in strLastErrMsg on failure.
 * Public keys come from an X.509 certificate file and private keys from a password-protected
 * keystore file. Neither field is cleared, so after a false return getLastResult still holds the
 * previous output.
 */
package com.CaldeRio.OpenVendorV34;

import java.io.*;
import java.net.*;
import java.security.*;
import java.security.cert.*;
import java.util.*;
import java.util.concurrent.*;
import javax.crypto.*;

public class NetTran {

    private String strLastResult, strLastErrMsg;

    public String getCurrVer() { return "3.4"; }
    public String getLastResult() { return strLastResult; }
    public String getLastErrMsg() { return strLastErrMsg; }

    public boolean EncryptMsg(String strPlainText, String strCertFile) {
        // PKCS#1 padding caps the UTF-8 plaintext at the key size minus 11 bytes, so 245 bytes for
        // a 2048-bit key; longer input throws, and the method returns false.
        return DoJob(() -> Base64.getEncoder().encodeToString(DoCipher(Cipher.ENCRYPT_MODE, GetPublicKey(strCertFile), strPlainText.getBytes("UTF-8"))));
    }

    public boolean SignMsg(String strPlainText, String strPFXFile, String strPFXPwd) {
        return DoJob(() -> {
            Signature objSign = Signature.getInstance("SHA1withRSA");
            objSign.initSign(GetPrivateKey(strPFXFile, strPFXPwd));
            objSign.update(strPlainText.getBytes("UTF-8"));
            // The Base64 text returned here is the form VerifyMsg expects as strSigText.
            return Base64.getEncoder().encodeToString(objSign.sign());
        });
    }

    public boolean DecryptMsg(String strEncText, String strPFXFile, String strPFXPwd) {
        // Malformed Base64 throws IllegalArgumentException, which DoJob turns into a false return.
        return DoJob(() -> new String(DoCipher(Cipher.DECRYPT_MODE, GetPrivateKey(strPFXFile, strPFXPwd), Base64.getDecoder().decode(strEncText)), "UTF-8"));
    }

    public boolean VerifyMsg(String strSigText, String strPlainText, String strCertFile) {
        return DoJob(() -> {
            Signature objSign = Signature.getInstance("SHA1withRSA");
            objSign.initVerify(GetPublicKey(strCertFile));
            objSign.update(strPlainText.getBytes("UTF-8"));
            // A mismatch is raised as an exception so that DoJob reports false; a match stores an
            // empty result.
            if (!objSign.verify(Base64.getDecoder().decode(strSigText)))
                throw new SignatureException("signature does not match");
            return "";
        });
    }

    public boolean GetResult(String strMerchantId, String strUserName, String strPassword, String strQueryType, String strOrderTime, String strBeginTime, String strEndTime) {
        return DoJob(() -> {
            String[] arrParams = {"MerchantId", strMerchantId, "UserName", strUserName, "Password", strPassword,
                    "QueryType", strQueryType, "OrderTime", strOrderTime, "BeginTime", strBeginTime, "EndTime", strEndTime};
            // Each name is followed by its URL-encoded value and a trailing ampersand, so a space
            // becomes + and the query ends in "EndTime=e&".
            String strUrl = System.getProperty("NetTran.url", "http://localhost:8080/") + "?";
            for (int i = 0; i < arrParams.length; i += 2)
                strUrl += arrParams[i] + "=" + URLEncoder.encode(arrParams[i + 1], "UTF-8") + "&";
            // A failed connection or an error status throws IOException, so the method returns
            // false.
            return new String(new URL(strUrl).openStream().readAllBytes(), "UTF-8");
        });
    }

    /**
     * Only exceptions raised inside the job are caught, so a failing job leaves strLastResult
     * unchanged.
     */
    private boolean DoJob(Callable<String> objJob) {
        try {
            strLastResult = objJob.call();
            return true;
        } catch (Exception ex) {
            strLastErrMsg = ex.toString();
            return false;
        }
    }

    private byte[] DoCipher(int intMode, Key objKey, byte[] arrInput) throws Exception {
        Cipher objCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        objCipher.init(intMode, objKey);
        return objCipher.doFinal(arrInput);
    }

    private PublicKey GetPublicKey(String strCertFile) throws Exception {
        return CertificateFactory.getInstance("X.509").generateCertificate(new FileInputStream(strCertFile)).getPublicKey();
    }

    private PrivateKey GetPrivateKey(String strPFXFile, String strPFXPwd) throws Exception {
        // The same password opens the store and its key, and only the first alias is read; an
        // empty store throws NoSuchElementException.
        KeyStore objStore = KeyStore.getInstance(new File(strPFXFile), strPFXPwd.toCharArray());
        return (PrivateKey) objStore.getKey(objStore.aliases().nextElement(), strPFXPwd.toCharArray());
    }
}
