// Stand-in for Classic Peripherals' Crypto: derives a card's public key from its private key (here: the SHA-256 of the key, in hex).
package me.alexdevs.classicPeripherals.core;

import java.nio.charset.StandardCharsets;
import java.security.*;
import java.util.HexFormat;

public final class Crypto {
    public static String derivePublicKey(String privateKey) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(privateKey.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
