# Stand-in for the bank's .cer and .pfx: self-signed, at DoTest's paths.
rm -rf E: && mkdir -p E:/TestCerts && cd E:/TestCerts
STORE="-keystore GNETE_TEST.pfx -storepass PFX_PASSWORD"
keytool -genkeypair -keyalg RSA -dname CN=test $STORE && keytool -exportcert $STORE -file GNETE_TEST.cer
