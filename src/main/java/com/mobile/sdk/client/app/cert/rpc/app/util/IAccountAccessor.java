/*
 * Computes a 32-bit MurmurHash3 x86_32 hash of a byte range: four-byte blocks are mixed into the
 * seed in turn, then the one to three leftover bytes, then the length and a final avalanche.
 */
package com.mobile.sdk.client.app.cert.rpc.app.util;

@com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
public class IAccountAccessor {

    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static int hash(byte[] data, int offset, int length, int seed) {
        int multiplier1 = 0xcc9e2d51;
        int multiplier2 = 0x1b873593;
        int h1 = seed;
        // Clearing the low two bits sets where full blocks end; for length 7, bytes offset to
        // offset+3 form one block and three remain for the tail.
        int roundedEnd = offset + (length & 0xfffffffc);  // round down to 4 byte block
        for (int i = offset; i < roundedEnd; i += 4) {
            // Bytes combine little-endian; the top byte needs no mask because shifting by 24
            // discards its sign bits.
            int k1 = (data[i] & 0xff) | ((data[i + 1] & 0xff) << 8) | ((data[i + 2] & 0xff) << 16) | (data[i + 3] << 24);
            k1 *= multiplier1;
            k1 = (k1 << 15) | (k1 >>> 17);  // rotate k1 left by 15
            k1 *= multiplier2;
            h1 ^= k1;
            h1 = (h1 << 13) | (h1 >>> 19);  // rotate h1 left by 13
            h1 = h1 * 5 + 0xe6546b64;
        }
        // tail
        int k1 = 0;
        switch (length & 0x03) {
            case 3:
                k1 = (data[roundedEnd + 2] & 0xff) << 16;
                // fallthrough
            case 2:
                k1 |= (data[roundedEnd + 1] & 0xff) << 8;
                // fallthrough
            case 1:
                k1 |= (data[roundedEnd] & 0xff);
                k1 *= multiplier1;
                k1 = (k1 << 15) | (k1 >>> 17);  // rotate k1 left by 15
                k1 *= multiplier2;
                h1 ^= k1;
        }
        // finalization
        h1 ^= length;
        // final avalanche mix
        h1 ^= h1 >>> 16;
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;
        return h1;
    }
}
