// Stand-in for JBuilder's jbcl XYLayout (jbcl.jar is served by no registry).
// Places each component where its XYConstraints say (a component added without them goes to
// the top-left corner at its preferred size); the container wants to be just big enough for all.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {

    private static final XYConstraints CORNER = new XYConstraints(0, 0, -1, -1);

    private final Map<Component, XYConstraints> constraints = new HashMap<>();

    public XYLayout() {
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraint) {
        if (constraint instanceof XYConstraints) {
            constraints.put(comp, (XYConstraints) constraint);
        } else {
            constraints.remove(comp);
        }
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        constraints.remove(comp);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    private Rectangle boundsOf(Component c) {
        XYConstraints xy = constraints.getOrDefault(c, CORNER);
        Dimension pref = (xy.width > 0 && xy.height > 0) ? null : c.getPreferredSize();
        int w = xy.width > 0 ? xy.width : pref.width;
        int h = xy.height > 0 ? xy.height : pref.height;
        return new Rectangle(xy.x, xy.y, w, h);
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            int width = 0;
            int height = 0;
            for (Component c : target.getComponents()) {
                if (c.isVisible()) {
                    Rectangle r = boundsOf(c);
                    width = Math.max(width, r.x + r.width);
                    height = Math.max(height, r.y + r.height);
                }
            }
            Insets in = target.getInsets();
            return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
        }
    }

    @Override
    public Dimension minimumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets in = target.getInsets();
            for (Component c : target.getComponents()) {
                if (c.isVisible()) {
                    Rectangle r = boundsOf(c);
                    c.setBounds(in.left + r.x, in.top + r.y, r.width, r.height);
                }
            }
        }
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container target) {
    }
}
