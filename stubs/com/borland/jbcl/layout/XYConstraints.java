// Stand-in for JBuilder's jbcl XYConstraints (jbcl.jar is served by no registry).
// Where XYLayout puts a component: its top-left corner inside the container's insets and its
// size; a width or height of 0 or less means the component's preferred one.
package com.borland.jbcl.layout;

public class XYConstraints {

    final int x;
    final int y;
    final int width;
    final int height;

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
