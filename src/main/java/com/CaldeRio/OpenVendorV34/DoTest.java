/*
 * Runs one NetTran instance through encrypt, sign, decrypt, verify and transaction-query steps,
 * printing each outcome to standard output. Each NetTran call returns a boolean and leaves either
 * its output in getLastResult or its error text in getLastErrMsg. Each result is read right after
 * its call, before the next call can replace it. Decryption and verification take the strings made
 * by the earlier encrypt and sign steps, so the steps must run in this order.
 */
package com.CaldeRio.OpenVendorV34;

import junit.framework.TestCase;

public class DoTest extends TestCase {
    
    public DoTest() {
    }
    
    public static void main(String[] args) {
        // Runs the same sequence directly, without a JUnit runner.
        DoTest myPKI = new DoTest();
        myPKI.TestMe();
    }
    
    public void TestMe() {
        String strPlainText = "Hello Every Body!";
        String strCertFile = "E:/TestCerts/GNETE_TEST.cer";
        String strPFXFile = "E:/TestCerts/GNETE_TEST.pfx";
        String strPFXPwd = "PFX_PASSWORD";
        // Stays empty if encryption fails, and decryption is then still attempted with this empty
        // string.
        String strEncStr = "";
        String strSigStr = "";
        boolean bolRet = false;
        NetTran obj;
        obj = new NetTran();
        
        try {
            
            System.out.println(obj.getCurrVer());
            System.out.println("明文：" + strPlainText);
            System.out.println("-----加密测试开始-----");
            
            // Encrypts with the certificate file; the later decrypt step uses the PFX file and its
            // password instead.
            bolRet = obj.EncryptMsg(strPlainText,strCertFile);
            if(bolRet) {
                strEncStr = obj.getLastResult();
                System.out.println("加密结果：" + strEncStr);
            } else
                System.out.println("错误：" + obj.getLastErrMsg());
                
            System.out.println("-----签名测试开始-----");
            bolRet = obj.SignMsg(strPlainText, strPFXFile, strPFXPwd);
            
            if(bolRet) {
                strSigStr = obj.getLastResult();
                System.out.println("签名结果：" + strSigStr);
            } else
                System.out.println("错误：" + obj.getLastErrMsg());                
                
            System.out.println("-----解密测试开始-----");
            bolRet = obj.DecryptMsg(strEncStr, strPFXFile, strPFXPwd);
            
            if(bolRet)
                System.out.println("解密结果：" + obj.getLastResult());
            else
                System.out.println("错误：" + obj.getLastErrMsg());
                
            System.out.println("-----验签测试开始-----");
            // Checks the signature against the original plain text, not against the decrypted
            // output.
            bolRet = obj.VerifyMsg(strSigStr, strPlainText, strCertFile);
            
            if(bolRet)
                System.out.println("解密结果：成功！");
            else
                System.out.println("错误：" + obj.getLastErrMsg());
                
            System.out.println("-----获取交易数据测试开始-----");
            bolRet = obj.GetResult("193","merchant01","test","1","2004-09-09 11:20:30","2004-09-09 11:20:30","2004-09-10 11:20:30");
            if(bolRet)
                System.out.println("交易数据：" + obj.getLastResult());
            else
                System.out.println("错误：" + obj.getLastErrMsg());
                
        } catch (Exception ex) {
            // An exception from any step skips all later steps and is only printed, so the method
            // still returns normally.
            System.out.println(ex);
        }
    }
}
