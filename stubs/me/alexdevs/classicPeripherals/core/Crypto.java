// Stand-in for Classic Peripherals' Crypto: derives a card's public key from its private key (here: the SHA-256 of the key, in hex).
package me.alexdevs.classicPeripherals.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public final class Crypto {
    private Crypto() {
    }

    public static String derivePublicKey(String privateKey) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(privateKey.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
