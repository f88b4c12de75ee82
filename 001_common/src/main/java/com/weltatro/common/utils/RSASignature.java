/*
 * Checks an RSA signature over UTF-8 text using a Base64 X.509 public key. The rsa2 flag chooses
 * SHA256WithRSA or SHA1WithRSA, and every error is reported as a false result.
 */
package com.weltatro.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RSA 签名验证
 */
public class RSASignature {

    private static final Logger log = LoggerFactory.getLogger(RSASignature.class);

    /**
     * 用公钥验证签名
     *
     * @param content   被签名的内容（UTF-8）
     * @param sign      Base64 签名
     * @param publicKey Base64 公钥（X.509）
     * @param rsa2      true：SHA256WithRSA；false：SHA1WithRSA
     * @return 签名是否正确
     */
    public static boolean verifySignByPublicKey(String content, String sign, String publicKey, boolean rsa2) {
        try {
            PublicKey pubKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initVerify(pubKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getMimeDecoder().decode(sign));
        } catch (Exception e) {
            // A malformed key or signature, or an unknown algorithm, is logged at info and returns
            // false, the same result as a signature that does not match.
            log.info("RSA 验签异常：{}", e.getMessage());
            return false;
        }
    }
}
