package com.quaralia.sm;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SM2 (curve sm2p256v1) with two key pairs: the app encrypts secrets it sends (passwords) with the server's
 * PUBLIC_KEY, whose private key only the server holds, and decrypts secrets the server sends with its own
 * PRIVATE_KEY, whose public key only the server holds.
 * <p>
 * Cipher text: SM2 in mode C1C3C2 (C1 as an uncompressed point, starting with "04"), lowercase hex; plain
 * text is UTF-8.
 */
public class SM2 {
    /**
     * The server's public key: uncompressed point, hex.
     */
    public static final String PUBLIC_KEY = "04ab523046b431d40f30f05d3f1e41619a583d4f23199d544b3c48a5b1dad25953"
            + "3c9e9cb5221f544fbee75ad65a0aea651eeb958abbf785be2911f21228e3af21";
    /**
     * The app's private key: the scalar d, hex.
     */
    public static final String PRIVATE_KEY = "6a7d78c1f36fce4e29d59ee949336d92b89323dc8e7039a23fd87cb2d98a05f8";

    private static final ECDomainParameters DOMAIN;

    static {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        DOMAIN = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH());
    }

    public static String encryptSM2(String plainText) throws Exception {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        ECPublicKeyParameters key = new ECPublicKeyParameters(DOMAIN.getCurve().decodePoint(Hex.decode(PUBLIC_KEY)), DOMAIN);
        engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
        byte[] data = plainText.getBytes(StandardCharsets.UTF_8);
        return Hex.toHexString(engine.processBlock(data, 0, data.length));
    }

    public static String decryptSM2(String cipherText) throws Exception {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, new ECPrivateKeyParameters(new BigInteger(PRIVATE_KEY, 16), DOMAIN));
        byte[] data = Hex.decode(cipherText);
        return new String(engine.processBlock(data, 0, data.length), StandardCharsets.UTF_8);
    }
}
