/*
 * Swing panel that acts as one nestable unit of a tabbed UI. It gathers toolbar buttons and menu
 * items from the UIActionsSource objects registered with it. It finds its surroundings by walking
 * up the component tree to the nearest SPTabbedPane, Template, ModulePanel or TabBlock. Walking
 * down, show and buildContext register this panel and each nested Template with a ShowContext,
 * deriving each child's position string from its parent's. The last component added is kept as its
 * content, and focus goes to an explicitly set component or else to the default focus target of
 * the enclosing Template.
 */
package cz.solrero.db.template;

import cz.solrero.appmanager.ModulePanel;
import cz.solrero.db.md.UIActionsSource;
import cz.solrero.ui.SPTabbedPane;
import cz.solrero.ui.SPTabbedPane2;
import cz.solrero.ui.SPToolBarButton;
import cz.solrero.ui.TabBlock;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Template extends JPanel implements UIActionsSource, KeyListener {


    private String caption;
    private String id;
    /**
     * Registered action sources, queried in insertion order whenever buttons or menu items are
     * requested; the raw list holds UIActionsSource objects.
     */
    private ArrayList uiActionsSource = new ArrayList();
    /**
     * When non-null, this overrides the focus-traversal default in getFocusRequest.
     */
    private JComponent giveFocusTo = null;
    private Icon icon = null;
    private boolean visibleIconInTab = true;


    /**
     * Hierarchical position assigned by show or buildContext; it stays empty until one of them
     * runs.
     */
    private String positionString = "";
    /**
     * Tracks the most recently added child, so it is non-null after any add, not only after
     * setContent.
     */
    private Component content = null;

    public void setGiveFocusTo(JComponent giveFocusTo) {
        this.giveFocusTo = giveFocusTo;
    }

    public JComponent getGiveFocusTo() {
        return giveFocusTo;
    }

    /**
     * The add overloads route through addImpl, so recording comp keeps content pointing at the
     * last component added.
     */
    public void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
        content = comp;
    }

    /**
     * Returns null when no source is registered, but an empty list when sources exist and none
     * supplies buttons, so callers must handle both. Sources returning null are skipped, and the
     * buttons of the others are concatenated in registration order.
     */
    public ArrayList getToolBarButtons() {
        if ((uiActionsSource == null) || (uiActionsSource.size() == 0)) return null;
        ArrayList buttons = new ArrayList();
        for (int i = 0; i < uiActionsSource.size(); i++)
            if (((UIActionsSource) uiActionsSource.get(i)).getToolBarButtons() != null)
                buttons.addAll(((UIActionsSource) uiActionsSource.get(i)).getToolBarButtons());
        return buttons;
    }

    /**
     * Merges the same way as getToolBarButtons: null with no sources, otherwise the menu items of
     * each non-null source in registration order.
     */
    public ArrayList getJMenuItems() {
        if ((uiActionsSource == null) || (uiActionsSource.size() == 0)) return null;
        ArrayList menuItems = new ArrayList();
        for (int i = 0; i < uiActionsSource.size(); i++)
            if (((UIActionsSource) uiActionsSource.get(i)).getJMenuItems() != null)
                menuItems.addAll(((UIActionsSource) uiActionsSource.get(i)).getJMenuItems());
        return menuItems;
    }

    public void addUIActionSource(UIActionsSource source) {
        uiActionsSource.add(source);
    }

    public void removeUIActionSource(UIActionsSource source) {
        uiActionsSource.remove(source);
    }

    public int getUIActionSourceCount() {
        return uiActionsSource.size();
    }

    public UIActionsSource getUIActionSource(int index) {
        return (UIActionsSource) uiActionsSource.get(index);
    }

    public void addAction(Action action) {}

    public void removeAction(Action action) {}

    public void addToolBarButton(SPToolBarButton button) {}

    public void addToolBarButton(Action action) {}

    public void removeToolBarButton(SPToolBarButton button) {}

    public void removeToolBarButton(Action action) {}

    public void addJMenuItem(JMenuItem jMenuItem) {}

    public void addJMenuItem(Action action) {}

    public void removeJMenuItem(JMenuItem jMenuItem) {}

    public void removeJMenuItem(Action action) {}

    /**
     * Rebuilds the toolbar of the nearest enclosing SPTabbedPane so changes in the sources become
     * visible; does nothing while this panel is not inside one.
     */
    public void refreshActions() {
        SPTabbedPane pane = getTopmostPane();
        if (pane == null) return;
        pane.refreshToolBar();
    }

    public boolean onEnter() {
        return true;
    }

    public boolean onExit() {
        return true;
    }


    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPositionString(String positionString) {
        this.positionString = positionString;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setVisibleIconInTab(boolean visibleIconInTab) {
        this.visibleIconInTab = visibleIconInTab;
    }

    /**
     * Clears all children, then reinstalls BorderLayout and centres the new content; the add call
     * passes through addImpl and sets the field again to the same component.
     */
    public void setContent(Component content) {
        this.content = content;
        removeContent();
        setLayout(new BorderLayout());
        add(content, BorderLayout.CENTER);
    }

    /**
     * The path is resolved by Class.getResource relative to this class; if building the icon
     * throws, the exception is swallowed and the previous icon stays.
     */
    public void setIconFromFile(final String resourceLocation) {
        try {
            setIcon(new ImageIcon(getClass().getResource(resourceLocation)));
        } catch (Exception ex) {}
    }


    public String getCaption() {
        return caption;
    }

    public String getId() {
        return id;
    }

    public String getPositionString() {
        return positionString;
    }

    public Icon getIcon() {
        return icon;
    }

    public boolean isVisibleIconInTab() {
        return visibleIconInTab;
    }

    /**
     * True only while nothing has been added and setContent has not been called, because
     * removeContent leaves the field as it was.
     */
    public boolean isContentEmpty() {
        return content == null;
    }

    public void removeContent() {
        removeAll();
    }


    public Template() {
        setLayout(new BorderLayout());
        addKeyListener(this);
    }

    /**
     * Unlike the no-argument constructor, this keeps JPanel's default layout until setContent
     * installs BorderLayout.
     */
    public Template(String id, String caption) {
        setId(id);
        setCaption(caption);
        addKeyListener(this);
    }

    /**
     * Registers this panel with the context before its children, so parts are added in pre-order.
     * Example: show("1", ctx) on a template holding one nested template that holds another gives
     * positions 1, 1A and 1AA.
     */
    public void show(String positionString, ShowContext context) {
        setPositionString(positionString);
        context.addShowPart(this);

        // nested templates get this position with "A" appended
        for (int i = 0; i < getComponentCount(); i++) {
            Template t = childTemplate(getComponent(i));
            if (t != null) t.show(positionString + "A", context);
        }
    }

    /**
     * Walks the same tree and assigns the same position strings as show; the two methods differ
     * only in which method they recurse into.
     */
    public void buildContext(String positionString, ShowContext context) {
        setPositionString(positionString);
        context.addShowPart(this);

        for (int i = 0; i < getComponentCount(); i++) {
            Template t = childTemplate(getComponent(i));
            if (t != null) t.buildContext(positionString + "A", context);
        }
    }

    /** c itself when it is a Template, or the Template a JScrollPane c holds as component 0; else null. */
    private static Template childTemplate(Component c) {
        if (c instanceof Template) return (Template) c;
        if (c instanceof JScrollPane && ((JScrollPane) c).getComponent(0) instanceof Template)
            return (Template) ((JScrollPane) c).getComponent(0);
        return null;
    }


    /**
     * Returns the innermost SPTabbedPane among the ancestors, the first one met walking upward, or
     * null when there is none.
     */
    public SPTabbedPane getTopmostPane() {
        for (Container par = getParent(); par != null; par = par.getParent())
            if (par instanceof SPTabbedPane)
                return (SPTabbedPane) par;
        return null;
    }


    /**
     * Starting at this panel, finds the component whose direct parent is an SPTabbedPane. If that
     * component is not a Template, the failed cast is caught and null is returned, as it is when
     * no such ancestor exists.
     */
    public Template getTopmostTemplate() {
        for (Component ancestor = this; ancestor != null; ancestor = ancestor.getParent())
            if (ancestor.getParent() instanceof SPTabbedPane)
                try {
                    return (Template) ancestor;
                } catch (Exception ex) {
                    return null;
                }
        return null;
    }

    /**
     * The search starts at c's parent, so c itself is never returned even when it is a Template; a
     * null c gives null.
     */
    public static Template getParentTemplate(Component c) {
        if (c == null) return null;
        for (Container cont = c.getParent(); cont != null; cont = cont.getParent())
            if (cont instanceof Template)
                return (Template) cont;
        return null;
    }

    /**
     * Nearest enclosing Template, never this one.
     */
    public Template getParentTemplate() {
        for (Container c = this.getParent(); c != null; c = c.getParent())
            if (c instanceof Template)
                return (Template) c;
        return null;
    }

    public ModulePanel getParentModulePanel() {
        for (Container c = this.getParent(); c != null; c = c.getParent())
            if (c instanceof ModulePanel)
                return (ModulePanel) c;
        return null;
    }

    public TabBlock getTabBlock() {
        for (Container c = this.getParent(); c != null; c = c.getParent())
            if (c instanceof TabBlock)
                return (TabBlock) c;
        return null;
    }

    /**
     * Any exception from finding or focusing the target is caught and only logged, so focus stays
     * where it was.
     */
    public void focus() {
        if (SPTabbedPane2.isDebugMessages()) {
            System.out.println("Template.focus() " + this);
            System.out.print("'- giving focus to " + getFocusRequest());
        }
        try {
            getFocusRequest().requestFocusInWindow();
        } catch (Exception ex) {
            System.out.println("getFocusRequest() error");
        }
    }

    /**
     * The fallback asks the default focus traversal policy for the default component of the
     * enclosing Template, not of this panel. With no enclosing Template, null is passed to the
     * policy, and any exception that results is caught in focus.
     */
    public Component getFocusRequest() {
        if (this.getGiveFocusTo() != null)
            return this.getGiveFocusTo();
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getDefaultFocusTraversalPolicy().getDefaultComponent(
                getParentTemplate());
    }

    private Component findFirstDeepestFocusableComponent(Container cont) {
        for (int i = 0; i < cont.getComponentCount(); i++) {
            if (getComponent(i).isFocusable())
                return getComponent(i);
            if (getComponent(i) instanceof Container) {
                Component tmp = findFirstDeepestFocusableComponent((Container) getComponent(i));
                if (tmp != null)
                    return tmp;
            }
        }
        return null;
    }

    /**
     * The copy is a fresh no-argument Template that carries over only the icon; caption, id,
     * content, action sources and focus target are not copied.
     */
    public Template cloneSelf() {
        Template clone = new Template();
        clone.setIcon(this.getIcon());
        return clone;
    }

    /**
     * Both constructors register the panel as its own key listener, so this receives key presses
     * on the panel itself; it only logs them.
     */
    public void keyPressed(KeyEvent e) {
        System.out.println("Template.keyPressed(e)");
    }

    public void keyReleased(KeyEvent e) {}

    public void keyTyped(KeyEvent e) {}

}
