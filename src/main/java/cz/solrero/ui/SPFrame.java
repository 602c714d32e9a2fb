/*
 * Main application window. jbInit sets exit-on-close, an icon and a title from configuration,
 * three Shift+function-key debug bindings on the root pane, and a component listener. Closing goes
 * through AppMain.exitApp, which can veto it. A status bar is built from a description string into
 * rows of SPStatusBar panels kept in m_statusBar, which setSBText, getSBLabel and getSBRowPanel
 * index by row and column.
 */
package cz.solrero.ui;

import cz.solrero.application.DefaultApp;
import cz.solrero.appmanager.AppManager;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPConfigure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultFocusManager;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Zakladni okno aplikace
 */

public class SPFrame extends JFrame {
    BorderLayout borderLayout1 = new BorderLayout();
    private String statusBar;
    private Dimension sizes;
    private String messages;
    private JMenuBar menu;
    /**
     * One SPStatusBar per row of the status bar description; null until setStatusBar gets
     * non-empty text.
     */
    protected SPStatusBar m_statusBar[];

    // counter that generates unique keyAction ID's
    private int registerKeyActionNextId = 1;
    
    /**
     * jbInit ends by setting the title from configuration, so the title given here is replaced.
     */
    public SPFrame(String title) {
        super(title);
        try {
            // Setup failures are only printed, and the frame is still created, possibly without
            // its bindings, layout or title.
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    protected void processWindowEvent(WindowEvent e) {
        boolean canExit = true;
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            canExit = AppManager.getAppManager().getAppMain().exitApp(); // call exitApp in AppMain, which can cancel the exit
        }
        if (canExit) {
            // When exitApp returns false, this is skipped, which also skips the window listeners
            // and JFrame's EXIT_ON_CLOSE handling, so the application keeps running.
            super.processWindowEvent(e); // do the close stuff
        }
    }
    
    public SPFrame() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception {
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        try {
            // The path comes from the application.icon setting and is resolved against the class
            // path. A missing key or resource is ignored and the default icon stays.
            Image windowIcon = new ImageIcon(getClass().getResource(AppManager.getConfig().getCommon("application.icon"))).getImage();
            setIconImage(windowIcon);
        } catch(Exception ex) {
        }
        
        // When a key action is bound to the glasspane or the root pane, and the
        // condition is either WHEN_IN_FOCUSED_WINDOW or WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,
        // the binding will be processed if the key event occurred
        // anywhere in the frame.
        
        // glass panel target
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.SHIFT_DOWN_MASK), "glassPane");
        getRootPane().getActionMap().put("glassPane", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                System.out.println("SPFrame.this.getRootPane().getGlassPane()=" + SPFrame.this.getRootPane().getGlassPane());
            }});
        // debug timer    
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.SHIFT_DOWN_MASK), "debugTimer");
        getRootPane().getActionMap().put("debugTimer", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Shift+F9 toggles the debug timer, and starting it also resets
                // DefaultApp.debugSQLCount to 0.
                if (Debugger.getDebugTimer().isRunning()) {
                    Debugger.getDebugTimer().stop();
                    System.out.println("----------------------------- Debug Timer stopped -------------------------");
                } else {
                    System.out.println("----------------------------- Debug Timer starting ------------------------");
                    Debugger.getDebugTimer().start();
                    DefaultApp.debugSQLCount = 0;
                }
            }});    

        // current focus owner    
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F8, InputEvent.SHIFT_DOWN_MASK), "focusOwner");
        getRootPane().getActionMap().put("focusOwner", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Debugger.print("Current focus owner is......." + DefaultFocusManager.getCurrentManager().getFocusOwner());
            }});    

        this.addComponentListener(new SPFrame_this_componentAdapter(this));
        this.getContentPane().setLayout(borderLayout1);
        // The title becomes "<application.name> <application.version>" from the configuration.
        this.setTitle(SPConfigure.getConfig().getCommon("application.name") + " " + SPConfigure.getConfig().getCommon("application.version"));
    }
    
    // setting anti aliasing for all components
    @Override
    public void paint(Graphics g) {
        // Antialiasing is on only when display.antialias is exactly 1 (default 0). The hint is set
        // on g before super.paint so the painting done through g uses it.
        if (AppManager.getConfig().getInt("display.antialias", 0) == 1) {
            ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        super.paint(g);
    }
    
    public String getStatusBar() {
        return statusBar;
    }

    public SPStatusBar[] getSPStatusBar() {
        return m_statusBar;
    }


    public void setStatusBar(String statusBar) {
        this.statusBar = statusBar;
        // Null or empty text is stored but adds nothing. Otherwise each call builds new rows,
        // replaces m_statusBar and adds the panel at the bottom of the content pane.
        if (statusBar != null && statusBar.length() > 0) {
            this.getContentPane().add(createStatusBar(statusBar), BorderLayout.SOUTH);
        }
    }

    protected void addImpl(java.awt.Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
    }
    
    public Dimension getSizes() {
        return sizes;
    }

    public void setSizes(Dimension sizes) {
        this.sizes = sizes;
        this.setSize(sizes);
    }
    
    
    void this_componentShown(ComponentEvent e) {
    }

    /**
     * Any failure, such as no status bar or a row or column out of range, is swallowed and nothing
     * changes.
     */
    public void setSBText(int row, int column, String text) {
        try {
            m_statusBar[row].updatePanelText(text, column);
        } catch (Exception ex) {}
    }

    /**
     * Walks up the parent chain and returns the first Frame, which may be c itself; returns null
     * when no ancestor is a Frame.
     */
    public static Frame getFrame(Container c) {
        while (c != null) {
            if (c instanceof Frame) {
                return (Frame)c;
            }
            c = c.getParent();
        }
        return null;
    }

    /**
     * Returns null instead of throwing when the status bar or the index does not exist.
     */
    public JLabel getSBLabel(int row, int column) {
        JLabel l = null;
        try {
            l = m_statusBar[row].getPanelLabelAt(column);
        } catch(Exception ex) {
            return null;
        }
        return l;
    }
    
    /**
     * Unlike setSBText and getSBLabel, this has no guard and throws when there is no status bar or
     * the index is bad.
     */
    public SPStatusBar getSBRowPanel(int index) {
        return m_statusBar[index];
    }
    
    /**
     *  The input Action will be activated when the key assigned to it is pressed.
     */
    public void registerKeyAction(int keyCode, int modifiers, Action action) {
        // Each call takes a fresh Integer key from the per-frame counter (1, 2, 3, ...), so
        // actions never replace each other in the ActionMap. Registering the same key stroke again
        // points it at the newer action.
        Object thisActionId = new Integer(registerKeyActionNextId++);
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(keyCode, modifiers), thisActionId);
        getRootPane().getActionMap().put(thisActionId, action);
    }
    
    
    
    protected JPanel createStatusBar(String desc) {
        if (desc == null || desc.length() == 0) return new JPanel();
        
        JPanel p = new JPanel();
        String bars[] = desc.split("\\|");
        // One column with one grid row per status bar row, so each row gets an equal cell.
        p.setLayout(new GridLayout(bars.length, 1));

        m_statusBar = new SPStatusBar[bars.length];
        for (int j = 0; j < bars.length; j++) {
            desc = bars[j];
            String panels[];
            
            if (desc.charAt(0) == '[' && desc.charAt(desc.length()-1) == ']') {
                desc = desc.substring(1, desc.length()-1);
                panels = desc.split("]\\[");
            } else {
                panels = new String[1];
                panels[0] = desc;
            }

            m_statusBar[j] = new SPStatusBar();
            for (int i = 0; i < panels.length; i++) {
                m_statusBar[j].addPanel(panels[i]);
                Dimension d = m_statusBar[j].getPreferredSize();
                // Keeps the row's preferred width but fixes its height at 19 pixels, reapplied
                // after each panel is added.
                m_statusBar[j].setPreferredSize(new Dimension((int)d.getWidth(), 19));
            }
            
            p.add(m_statusBar[j]);
        }
        return p;
    }

    public JMenuBar getMenu() {
        return menu;
    }

    public void setMenu(JMenuBar menu) {
        // Keeps the reference for getMenu and installs the bar on the frame.
        this.menu = menu;
        super.setJMenuBar(menu);
    }
    
}
