// Stand-in for jawin's GUID (jawin is a Windows-only COM bridge, served by no registry).
// Holds the text of a COM class or interface id such as "{000209FF-0000-0000-C000-000000000046}".
package com.develop.jawin;

public class GUID {

    private final String text;

    public GUID(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
