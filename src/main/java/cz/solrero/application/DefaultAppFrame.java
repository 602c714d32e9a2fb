/*
 * Builds the application's main window around the shared AppManager. The constructor registers the
 * frame with the manager and takes its shortcut, folder and module panels. It lays them out as a
 * header (a gradient title label over a toolbar with a clickable logo) above two nested horizontal
 * split panes, then activates the starting module. The open and close methods show or hide the
 * left side of either split and copy the new state into the root module's RootPanel menus. The
 * view methods resize the logo area and switch both manager toolbars between large and small
 * icons, and closing the window first asks the application whether it may exit.
 */
package cz.solrero.application;

import cz.solrero.appmanager.AbstractRootModule;
import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.AppManagerNode;
import cz.solrero.appmanager.FolderPanel;
import cz.solrero.appmanager.RootPanel;
import cz.solrero.appmanager.ShortcutPanel;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.SPKeyEventDispatcher;
import cz.solrero.tools.WebBrowser;
import cz.solrero.ui.GradientPainter;
import cz.solrero.ui.GradientViewport;
import cz.solrero.ui.SPFrame;
import cz.solrero.ui.SPSplitPane;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarListener;
import cz.solrero.ui.border.ThinBevelBorder;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.DateFormatter;

/**
 * Titulni okno, vyuziva appmanager
 */
public class DefaultAppFrame extends SPFrame implements SPToolBarListener, ContainerListener
{
    JPanel contentPane;
    /**
     * Header panel: the title strip goes to its south edge and the toolbar panel to its center.
     */
    JPanel zahlavi = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    Border border6;
    Border border8;
    Border border9;
    Border border11;
    JPanel titulek = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    /**
     * Outer split: the scrolled shortcut panel on the left, splitB on the right.
     */
    SPSplitPane splitA = new SPSplitPane();
    /**
     * Inner split: the folder panel on the left, the active module's panel on the right.
     */
    SPSplitPane splitB = new SPSplitPane();
    FolderPanel folderPanel = null;
    JLabel titulekLabel = new JLabel();
    JPanel toolbarPanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    Border border10;
    BorderLayout borderLayout3 = new BorderLayout();
    /**
     * Holder placed at the toolbar's east edge with logoPanel inside it; the view methods resize
     * this holder when icon size or text display changes.
     */
    JPanel jPanel1 = new JPanel();
    JPanel logoPanel = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel logoLabel = new JLabel();
    BorderLayout borderLayout7 = new BorderLayout();
    BorderLayout borderLayout6 = new BorderLayout();
    JPanel modulePanel = null;
    BorderLayout borderLayout8 = new BorderLayout();
    JScrollPane skrolovaniShortcutPanel = new JScrollPane();
    ShortcutPanel shortcutPanel;

    /**
     * Shared manager singleton, fetched once when the class loads and used by the methods of this
     * frame.
     */
    public static AppManager am = AppManager.getAppManager();
    /**
     * Starting node set from outside; while it is null, getStartingNode works one out on every
     * call.
     */
    private AppManagerNode startingNode;

    public SPSplitPane getSplitA()
    {
        return splitA;
    }

    public SPSplitPane getSplitB()
    {
        return splitB;
    }

    public DefaultAppFrame() throws Exception
    {
        // Window events must be enabled so processWindowEvent sees WINDOW_CLOSING even when no
        // window listener is attached.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        SPKeyEventDispatcher.install();
        jbInit();
    }

    private void jbInit() throws Exception
    {
        am.setAppFrame(this);
        try
        {
            // A failure to load the system look and feel is only printed; construction continues
            // with the current one.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        shortcutPanel = am.getShortcutPanel();
        folderPanel = am.getFolderPanel();
        modulePanel = am.getModulePanel();

        contentPane = (JPanel) this.getContentPane();

        border6 = BorderFactory.createEmptyBorder(3, 10, 3, 10);
        border8 = BorderFactory.createEmptyBorder(3, 0, 3, 0);
        border9 = BorderFactory.createEmptyBorder(0, 0, 3, 0);
        border11 = BorderFactory.createEmptyBorder(0, 3, 0, 3);

        contentPane.setBackground(SystemColor.control);

        // Close hides rather than disposes, and only when processWindowEvent lets the closing
        // event through to JFrame.
        this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        this.setEnabled(true);
        this.setLocale(Locale.getDefault());
        this.setResizable(true);
        this.setSize(new Dimension(740,530));
        this.setTitle(cz.solrero.appmanager.AppManager.getConfig()
                        .getCommon("window.title"));

        zahlavi.setLayout(borderLayout4);
        titulek.setLayout(borderLayout5);
        titulek.setBorder(border8);

        JPanel shortcutBackgroundPanel = new JPanel();
        shortcutBackgroundPanel.setBackground(Color.lightGray);
        shortcutBackgroundPanel.setLayout(borderLayout8);

        folderPanel.setBorder(ThinBevelBorder.newLowered());
        folderPanel.setPreferredSize(new Dimension(150,343));

        Color gradColorStart;
        try {
            // The value CONTROL selects the system control colour; anything else is parsed with
            // Color.decode (for example #FFFFFF), and any exception, such as a missing or
            // unparsable value, ends in the fixed fallback colour.
            if (AppManager.getConfig().getCommon("window.titulekLabelGradientStart","").equals("CONTROL")) {
                gradColorStart = SystemColor.control;
            } else {
                gradColorStart = Color.decode(AppManager.getConfig().getCommon("window.titulekLabelGradientStart"));
            }
        } catch (Exception ex2) {
            gradColorStart = new Color(67,97,155);
        }

        Color gradColorEnd;
        try {
            // Same rule as the start colour, with its own fallback colour.
            if (AppManager.getConfig().getCommon("window.titulekLabelGradientEnd","").equals("CONTROL")) {
                gradColorEnd = SystemColor.control;
            } else {
                gradColorEnd = Color.decode(AppManager.getConfig().getCommon("window.titulekLabelGradientEnd"));
            }
        } catch (Exception ex2) {
            gradColorEnd = new Color(212,208,200);
        }

        int gradAngle = AppManager.getConfig().getCommonInt("window.titulekLabelGradientAngle",0);

        // The title label is placed inside a viewport painted with this gradient, which is why the
        // label is made non-opaque below.
        GradientViewport vport2 = new GradientViewport(new GradientPainter(gradColorStart, gradColorEnd, gradAngle));

        titulekLabel.setText(null);
        titulekLabel.setOpaque(false);
        titulekLabel.setBorder(border6);
        titulekLabel.setFont(new Font(cz.solrero.appmanager.AppManager.getConfig().
                        get("window.fontName", "Dialog"), Font.BOLD, 12));
        try
        {
            // An unset or malformed title colour makes Color.decode throw, and the label text
            // falls back to red.
            titulekLabel.setForeground(Color.decode(
                        cz.solrero.appmanager.AppManager.getConfig().getCommon(
                                "window.titulekLabelColor")));
        }
        catch (Exception ex)
        {
            titulekLabel.setForeground(Color.red);
        }

        titulekLabel.setBackground(new Color(105, 105, 105));
        vport2.add(titulekLabel);

        // Hands the label to the manager, so modules can change the header text through it.
        am.setTitulekLabel(titulekLabel);

        splitA.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        splitA.setBorder(null);
        splitB.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        splitB.setBorder(null);

        toolbarPanel.setLayout(borderLayout1);
        toolbarPanel.setBorder(BorderFactory.createEtchedBorder());
        // Registers this frame for changes to the toolbar panel's children; both callbacks are
        // empty.
        toolbarPanel.addContainerListener(this);

        contentPane.setBorder(border11);
        contentPane.setLayout(borderLayout3);

        logoPanel.setBackground(Color.white);
        logoPanel.setLayout(borderLayout2);
        logoLabel.setBackground(Color.white);
        logoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        logoLabel.setOpaque(true);
        logoLabel.setText(null);
        logoLabel.setToolTipText(AppManager.getConfig().getCommon("application.websiteCaption"));
        logoLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                logoLabel_mouseClicked(e);
            }
        });
        jPanel1.setLayout(borderLayout7);
        jPanel1.setBackground(Color.white);
        jPanel1.setOpaque(true);
        // The folder panel receives this frame and the closeFolders method found by reflection;
        // getMethod throws NoSuchMethodException, failing the constructor, if closeFolders is
        // renamed or given parameters.
        folderPanel.setCloseOperation(this, this.getClass().getMethod("closeFolders"));

        shortcutPanel.setMinimumSize(new Dimension(50, 143));
        shortcutPanel.setOpaque(true);
        shortcutPanel.setBackground(Color.white);
        shortcutPanel.setBorder(null);

        contentPane.add(zahlavi, BorderLayout.NORTH);

        // The login stays an empty string when no user info is available, and a failure while
        // reading it is only printed.
        String name = "";
        try {
            HashMap mapa = DefaultApp.getUserInfo();
            if (mapa != null)
                name = (String) mapa.get("login");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        DateFormatter df = new DateFormatter();
        df.setFormat(DateFormat.getDateInstance());
        String datum = df.valueToString(new Date());
        String  verze = SPConfigure.getConfig().getCommon("application.version", "");

        // The current date, the login name and the application version are spliced as quoted texts
        // into the layout string passed to the inherited setStatusBar.
        setStatusBar("['',735,LEFT]['',250,LEFT]|"+
                "['"+datum+"',70,LEFT]['"+name+"',120,LEFT]['',120,LEFT]['',150,LEFT]['',250,LEFT]['"+verze+"',50,LEFT]['',100,LEFT]");

        zahlavi.add(titulek, BorderLayout.SOUTH);
        titulek.add(vport2, BorderLayout.NORTH);
        titulek.setBorder(BorderFactory.createEmptyBorder(2,0,2,0));
        zahlavi.add(toolbarPanel, BorderLayout.CENTER);

        contentPane.add(splitA, BorderLayout.CENTER);
        splitA.add(shortcutBackgroundPanel, JSplitPane.TOP);

        shortcutBackgroundPanel.add(skrolovaniShortcutPanel, BorderLayout.CENTER);

        // The scroll bars do not take keyboard focus, and the vertical one moves 10 pixels per
        // unit step.
        skrolovaniShortcutPanel.getHorizontalScrollBar().setFocusable(false);
        skrolovaniShortcutPanel.getVerticalScrollBar().setFocusable(false);
        skrolovaniShortcutPanel.getViewport().add(shortcutPanel, null);
        skrolovaniShortcutPanel.getVerticalScrollBar().setUnitIncrement(10);

        skrolovaniShortcutPanel.setBorder(ThinBevelBorder.newLowered());

        splitA.add(splitB, JSplitPane.BOTTOM);

        splitB.add(folderPanel, JSplitPane.TOP);
        splitB.add(modulePanel, JSplitPane.BOTTOM);

        jPanel1.add(logoPanel, BorderLayout.EAST);
        logoPanel.add(logoLabel, BorderLayout.CENTER);
        logoLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        toolbarPanel.add(jPanel1, BorderLayout.EAST);

        // From here on, changes to the toolbar's viewing mode arrive in toolbarViewingChanged.
        am.getSPToolBar().addViewingChangeListener(this);

        toolbarPanel.add(am.getToolBarPartsPanel(), BorderLayout.CENTER);


        // Both dividers start at 0, so the shortcut and folder panes begin collapsed until they
        // are opened.
        splitA.setDividerLocation(0);
        splitB.setDividerLocation( 0);
        // The starting node is resolved now, during construction, so a later setStartingNode call
        // does not change the first active module.
        AppManager.getAppManager().changeActiveModule(getStartingNode());

        // closeShortcuts is looked up with an exact ShortcutPanel parameter; changing that
        // signature makes construction fail with NoSuchMethodException.
        shortcutPanel.setCloseOperation(this, this.getClass().getMethod("closeShortcuts",
                new Class[] {ShortcutPanel.class} ));
    }

    /**
     * Pri zavirani okna se nejdriv zepta aplikace, zda smi skoncit
     */
    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        boolean canExit = true;
        // Only a closing event consults the application; if exitApp returns false the event never
        // reaches JFrame, so the window is not hidden and window listeners are not told.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            canExit = am.getAppMain().exitApp();
        }

        if(canExit)
        {
            super.processWindowEvent(e);
        }
    }

    public void logoLabel_mouseClicked(MouseEvent e) {
        WebBrowser.displayURL(AppManager.getConfig().getCommon("application.website"));
    }

    /**
     * vraci label v zahlavi okna
     * voláno z jednotlivých modulů
     * @return titulekLabel
     */

    public javax.swing.JLabel getTitulekLabel()
    {
        return titulekLabel;
    }

    /**
     * vraci defaultni modul, na ktery se nastavi po spusteni aplikace.
     * jestlize root modul urcuje substitucni modul, pak vraci jeho uzel,
     * jinak vraci korenovy uzel
     *
     * @return startingNode
     */

    public AppManagerNode getStartingNode()
    {
        // With no node set, the code first tries the substitute code of the root module. If that
        // code resolves to a node, that node is returned; if it resolves to nothing, the root node
        // is returned; with no root node the result is null. The result is never stored, so each
        // call repeats the lookup.
        if (startingNode == null)
        {
          // The root module must be an AbstractRootModule, otherwise this cast throws
          // ClassCastException.
          if (AppManager.getAppManager().getRootNode() != null &&
             AppManager.getAppManager().getRootNode().getModul() != null &&
             ((AbstractRootModule) AppManager.getAppManager().getRootNode().getModul()).
             getSubstituteModuleCode() != null)
          {
            String kod = ((AbstractRootModule) AppManager.getAppManager().getRootNode().getModul()).
                            getSubstituteModuleCode();
            if(kod != null && AppManager.getAppManager().getNodeForCode(kod) != null)
            {
                return AppManager.getAppManager().getNodeForCode(kod);
            }
          }
          if (AppManager.getAppManager().getRootNode() != null)
          {
              return AppManager.getAppManager().getRootNode();
          }
        }
        return startingNode;
    }

    public void openShortcuts()
    {
        // Like the other open and close methods, this needs a root node whose module's main panel
        // is a RootPanel; otherwise the cast or the dereference throws.
        splitA.showLeft();
        ((RootPanel)(AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).setShortcutsMenuState(true);
    }

    /**
     * otevira panelo slozkamo
     */

    public void openFolders()
    {
        splitB.showLeft();
        ((RootPanel)(AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).setFoldersMenuState(true);
    }

    /**
     * The panel argument is not read; the parameter matches the signature looked up by reflection
     * in jbInit.
     */
    public void closeShortcuts(ShortcutPanel s)
    {
        splitA.hideLeft();
        ((RootPanel)(AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).setShortcutsMenuState(false);
    }

    /**
     * zavira panelo slozkamo
     */
    public void closeFolders()
    {
        splitB.hideLeft();
        ((RootPanel)(AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).setFoldersMenuState(false);
    }

    public void viewLargeIcons()
    {
        // The height depends on whether toolbar text is shown: 90x58 with text, 90x40 without.
        if(am.getSPToolBar().isViewText())
        {
            jPanel1.setMaximumSize(new Dimension(90, 58));
            jPanel1.setPreferredSize(new Dimension(90, 58));
        }
        else
        {
            jPanel1.setMaximumSize(new Dimension(90, 40));
            jPanel1.setPreferredSize(new Dimension(90, 40));
        }

        // Both manager toolbars are switched before the manager lays out the toolbar area again,
        // and only then is the root panel's menu state updated.
        am.getSPToolBar().viewLarge();
        am.getSPToolBar2().viewLarge();
        am.layoutToolBar();

        ((RootPanel)(AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).setViewingSize(true);
    }

    public void viewSmallIcons()
    {
        // Small icons use a fixed 28x24 holder whether or not toolbar text is shown.
        jPanel1.setPreferredSize(new Dimension(28, 24));
        jPanel1.setMaximumSize(new Dimension(28, 24));

        am.getSPToolBar().viewSmall();
        am.getSPToolBar2().viewSmall();
        am.layoutToolBar();


        ((RootPanel)(AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).setViewingSize(false);
    }

    public void viewToolBarText(boolean viewText)
    {
        // 32 = zobrazeni velkych ikon
        if(am.getSPToolBar().getViewing() == SPToolBar.VIEW_LARGE)
        {
            // Only large-icon mode resizes the logo holder here; in small mode its 28x24 size
            // stays.
            if(viewText)
            {
                jPanel1.setMaximumSize(new Dimension(90, 58));
                jPanel1.setPreferredSize(new Dimension(90, 58));
            }
            else
            {
                jPanel1.setMaximumSize(new Dimension(90, 40));
                jPanel1.setPreferredSize(new Dimension(90, 40));
            }
        }

        // The flag goes to both toolbars and then to the root panel's menu state.
        am.getSPToolBar().setViewText(viewText);
        am.getSPToolBar2().setViewText(viewText);

        ((RootPanel)(AppManager.getAppManager().getRootNode().getModul().getHlavniPanel())).setViewToolBarTextMenuState(viewText);
    }

    @Override
    public void toolbarViewingChanged(int newViewing, boolean viewText)
    {
        // VIEW_LARGE is the large-icon viewing code, the same value tested in viewToolBarText.
        if(newViewing == SPToolBar.VIEW_LARGE)
        {
            try
            {
                // The icon path comes from configuration and is loaded from the classpath; a
                // missing key or resource throws inside the try, and the exception is ignored,
                // leaving the previous icon and size.
                logoLabel.setIcon(new ImageIcon(getClass().getResource(
                        AppManager.getConfig().getCommon("application.toolbarIconLarge"))));

                // Reads the toolbar's current text flag, not the viewText argument, to choose 58
                // or 40 pixels of height.
                if(am.getSPToolBar().isViewText())
                {
                    logoPanel.setMaximumSize(new Dimension(90, 58));
                    logoPanel.setPreferredSize(new Dimension(90, 58));
                }
                else
                {
                    logoPanel.setMaximumSize(new Dimension(90, 40));
                    logoPanel.setPreferredSize(new Dimension(90, 40));
                }
            }
            catch(Exception ex) {}

        }
        else
        {
            try
            {
                logoLabel.setIcon(new ImageIcon(getClass().getResource(
                        AppManager.getConfig().getCommon("application.toolbarIconSmall"))));
                // Small icons give the logo panel a 28x16 size.
                logoPanel.setMaximumSize(new Dimension(28, 16));
                logoPanel.setPreferredSize(new Dimension(28, 16));
            }
            catch(Exception ex) {}
        }
    }

    /**
     * No action is taken when the toolbar panel gains or loses children.
     */
    @Override
    public void componentAdded(ContainerEvent e)
    {

    }

    @Override
    public void componentRemoved(ContainerEvent e)
    {

    }

    /**
     * Since the constructor has already activated the module that getStartingNode returned, this
     * only affects calls made after construction.
     */
    public void setStartingNode(AppManagerNode startingNode) {
        this.startingNode = startingNode;
    }

}
