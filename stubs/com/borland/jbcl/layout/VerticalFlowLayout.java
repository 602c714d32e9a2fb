// Stand-in for JBuilder's jbcl VerticalFlowLayout (jbcl.jar is served by no registry).
// Stacks the visible components in one column, top to bottom, vgap apart and hgap from the
// sides. The column sits at the TOP, MIDDLE or BOTTOM of the container (other alignment values
// count as TOP). With horizontal fill every component is as wide as the container allows,
// otherwise it keeps its preferred width; with vertical fill the last one takes the spare height.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public class VerticalFlowLayout extends FlowLayout {

    private static final long serialVersionUID = 1L;

    public static final int TOP = 0;
    public static final int MIDDLE = 1;
    public static final int BOTTOM = 2;

    private boolean horizontalFill;
    private boolean verticalFill;

    public VerticalFlowLayout() {
        this(TOP);
    }

    public VerticalFlowLayout(int align) {
        this(align, 5, 5, true, false);
    }

    public VerticalFlowLayout(int align, int hgap, int vgap, boolean hfill, boolean vfill) {
        super(align, hgap, vgap);
        this.horizontalFill = hfill;
        this.verticalFill = vfill;
    }

    public void setHorizontalFill(boolean hfill) {
        this.horizontalFill = hfill;
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        return columnSize(target, true);
    }

    @Override
    public Dimension minimumLayoutSize(Container target) {
        return columnSize(target, false);
    }

    private Dimension columnSize(Container target, boolean preferred) {
        synchronized (target.getTreeLock()) {
            int width = 0;
            int height = getVgap();
            for (Component c : target.getComponents()) {
                if (c.isVisible()) {
                    Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                    width = Math.max(width, d.width);
                    height += d.height + getVgap();
                }
            }
            Insets in = target.getInsets();
            return new Dimension(width + 2 * getHgap() + in.left + in.right,
                    height + in.top + in.bottom);
        }
    }

    @Override
    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets in = target.getInsets();
            int x = in.left + getHgap();
            int maxWidth = Math.max(target.getWidth() - in.left - in.right - 2 * getHgap(), 0);
            int spare = target.getHeight() - in.top - in.bottom - getVgap();
            Component last = null;
            for (Component c : target.getComponents()) {
                if (c.isVisible()) {
                    spare -= c.getPreferredSize().height + getVgap();
                    last = c;
                }
            }
            spare = Math.max(spare, 0);
            int y = in.top + getVgap();
            if (!verticalFill) {
                if (getAlignment() == MIDDLE) {
                    y += spare / 2;
                } else if (getAlignment() == BOTTOM) {
                    y += spare;
                }
            }
            for (Component c : target.getComponents()) {
                if (c.isVisible()) {
                    Dimension d = c.getPreferredSize();
                    int w = horizontalFill ? maxWidth : d.width;
                    int h = (verticalFill && c == last) ? d.height + spare : d.height;
                    c.setBounds(x, y, w, h);
                    y += h + getVgap();
                }
            }
        }
    }
}
