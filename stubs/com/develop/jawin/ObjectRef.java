// Stand-in for jawin's ObjectRef (jawin is a Windows-only COM bridge, served by no registry).
// Holds a value passed to a COM call by reference.
package com.develop.jawin;

public class ObjectRef {

    private Object value;

    public ObjectRef(Object value) {
        this.value = value;
    }
}
