/*
 * Runs each NetTran operation against local key files and a local echo server, and relies on a
 * failed call leaving getLastResult unchanged.
 */
package com.CaldeRio.OpenVendorV34;

import junit.framework.TestCase;

public class NetTranTest extends TestCase {

    private String strCertFile = "E:/TestCerts/GNETE_TEST.cer";
    private String strPFXFile = "E:/TestCerts/GNETE_TEST.pfx";
    private NetTran obj = new NetTran();

    public void testEncryptDecrypt() {
        assertTrue(obj.EncryptMsg("明文", strCertFile));
        // The empty password fails, but the ciphertext stays in getLastResult for the next
        // decryption.
        assertFalse(obj.DecryptMsg(obj.getLastResult(), strPFXFile, ""));
        assertTrue(obj.DecryptMsg(obj.getLastResult(), strPFXFile, "PFX_PASSWORD"));
        assertEquals("明文", obj.getLastResult());
    }

    public void testSignVerify() {
        assertTrue(obj.SignMsg("A", strPFXFile, "PFX_PASSWORD"));
        // Verifying the signature of "A" against "B" fails, and the signature remains the last
        // result to be verified again.
        assertFalse(obj.VerifyMsg(obj.getLastResult(), "B", strCertFile));
        assertNotNull(obj.getLastErrMsg());
        assertTrue(obj.VerifyMsg(obj.getLastResult(), "A", strCertFile));
    }

    public void testGetResult() {
        // The gateway decodes a+b back to "a b" and puts each field on its own line.
        assertTrue(obj.GetResult("1", "m", "p", "1", "a b", "b", "e"));
        assertTrue(obj.getLastResult().contains("OrderTime=a b\n"));
    }
}
