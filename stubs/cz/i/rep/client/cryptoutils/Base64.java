// Stand-in for the ICZ client library's Base64 (served by no registry).
// Hands on to java.util.Base64: plain alphabet, no line breaks.
package cz.i.rep.client.cryptoutils;

public class Base64 {

    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}
