/*
 * Hosts each added Template inside a DummyTemplate wrapper, so the tabs of the pane hold wrappers
 * rather than the templates themselves. addTemplate fills the parallel lists tabs and dummies and
 * records each template's original tab index in tabPos, and setVisibleTab uses those indexes to
 * hide a tab and later reinsert it in its original order. Selecting a tab runs show on its wrapper
 * and keeps the resulting ShowContext, whose parts F4 cycles through to activate TabBlocks. When
 * focus moves, the nearest Template ancestor of the focused component drives a rebuild of the user
 * menu and toolbar buttons from that template, its parent templates and its module panel's UI
 * action sources.
 */
package cz.solrero.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.db.md.UIActionsSource;
import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.Template;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * Komponenta, ktera pridava specificke chovani pro JTabbedPane.
 */
public class SPTabbedPane extends JTabbedPane implements FocusListener{
    /**
     * Priznak toho, ze prave probiha nejaky show.
     */
    public static boolean currentlyDoingSomeShow = false;     // true az od chvile, kdy se zacne v show vysvicovat

        // hash mapa, ktera ke konkretnimu Template naviaze VELKE CELE CISLO (integer), ktereho primo vyuzivam
        // jako index do seznamu dummies
        HashMap tabPos = new HashMap();
        // hash mapa, ktera k nejakemu velkemu cislu (ktere je index v seznamu dummies) zpetne priradi Template
        HashMap removedReverse = new HashMap();

        /**
         * Templates in the order they were added, including hidden ones; entry i belongs to the
         * wrapper at entry i of dummies, because addTemplate appends to both lists together.
         */
        ArrayList tabs = new ArrayList();
        /**
         * Wrappers shown as tab components. setVisibleTab uses a tabPos value as an index into
         * this list, which matches the list position when each template is added while every
         * earlier one is still shown.
         */
        ArrayList dummies = new ArrayList();

        private String currentPositionString = "A";
        /**
         * Nearest Template ancestor of the last focused component, set by manageNewFocus;
         * cycleBlocksForward starts from its TabBlock.
         */
        private Template currentPositionTemplate;
        /**
         * When null, rebuildToolBar returns at once and leaves all toolbars unchanged.
         */
        private SPToolBar toolBar = null;
        private Template posledniDodavatel = null;
        private ButtonComparator bc = new ButtonComparator();
        /**
         * Kontext posledniho show
         */
        private ShowContext lastShowContext;
        /**
         * Dummy, jehoz show se provedlo
         */
        private DummyTemplate currentDummyTemplate;
        /**
         * TabBlock most recently activated by cycleBlocksForward.
         */
        private TabBlock currentTabBlock = null;

        public void setCurrentPositionString(String currentPositionString) {
            this.currentPositionString = currentPositionString;
        }
        public void setCurrentPositionTemplate(Template currentPositionTemplate) {
            this.currentPositionTemplate = currentPositionTemplate;
        }

        /**
         * Besides setting the flag, prints a start or end marker through Debugger; the flag is
         * static, so one value is shared by every pane.
         */
        public static void setCurrentlyDoingSomeShow(boolean currentlyDoingSomeShow) {
            Debugger.print(currentlyDoingSomeShow ? "SHOW STARTING" : "END OF SHOW");
            SPTabbedPane.currentlyDoingSomeShow = currentlyDoingSomeShow;
        }
        public void setLastShowContext(ShowContext lastShowContext) {
            this.lastShowContext = lastShowContext;
        }
        public void setCurrentDummyTemplate(DummyTemplate currentDummyTemplate) {
            this.currentDummyTemplate = currentDummyTemplate;
        }

        public void setToolBar(SPToolBar toolBar) {
            this.toolBar = toolBar;
        }
        public String getCurrentPositionString() {
            return currentPositionString;
        }
        public Template getCurrentPositionTemplate() {
            return currentPositionTemplate;
        }

        public static boolean isCurrentlyDoingSomeShow() {
            return currentlyDoingSomeShow;
        }
        public ShowContext getLastShowContext() {
            return lastShowContext;
        }
        public DummyTemplate getCurrentDummyTemplate() {
            return currentDummyTemplate;
        }

        public SPToolBar getToolBar() {
            return toolBar;
        }

    /**
     * jbInit declares no checked exceptions, so the rethrow compiles as unchecked and any error
     * reaches the caller unchanged.
     */
    public SPTabbedPane() {
        super();
        try {
            jbInit();
        }
        catch(Throwable e) {
            throw e;
        }
    }

    void jbInit() {
        // The pane itself takes no focus but bounds a focus cycle, so focus stays among the
        // components inside the tabs.
        setFocusable(false);
        setFocusCycleRoot(true);
        this.addChangeListener(new SPTabbedPaneChangeListener(this));
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes F4 work whenever any component inside the pane
        // has focus, not only the pane itself.
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "cycleForward");
        this.getActionMap().put("cycleForward", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                cycleBlocksForward();
            }
        });

        // The registered listener has an empty body, so it lets every change of focus owner
        // through.
        javax.swing.FocusManager.getCurrentManager().addVetoableChangeListener("focusOwner",
                                                        new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
            }
        });

    }
    /**
     * Prida dany panel do tabulkove komponenty
     * @param tab  predavany panel
     * @param name jmeno
     */
    public void addTemplate(Template tab, String name)
    {
        // The pane holds the wrapper, not the template; lookups by index therefore unwrap through
        // the wrapper's first child or getSelf.
        DummyTemplate dum = new DummyTemplate(this, tab);
        dummies.add(dum);
        tabs.add(tab);
        super.add(dum, name);
        // Read right after super.add, so this is the wrapper's position at that moment; for
        // example, the third template added while none are hidden is stored as 2.
        tabPos.put(tab, new Integer(indexOfComponent(dum)));
        // An icon is shown only if the template allows it and actually has one.
        if (tab.isVisibleIconInTab() && tab.getIcon() != null)
            super.setIconAt(indexOfComponent(dum), tab.getIcon());
    }

    /**
     * Only the default component is supplied (the wrapper of the current tab); the other
     * directions return null, which tells AWT there is no component to move to.
     */
    public void createFocusTraversalPolicy() {
        setFocusTraversalPolicy(new FocusTraversalPolicy() {
            public Component getDefaultComponent(Container focusCycleRoot) {
                Component res = null;
                res = getCurrentDummyTemplate();
                System.out.println("---FOCUS Traversal Policy getDefaultComponent(focusCycleRoot) goes to " + res);
                return res;
            }
            public Component getFirstComponent(Container focusCycleRoot) {
                System.out.println("1.getFirstComponent(focusCycleRoot)");
                return null;
            }
            public Component getLastComponent(Container focusCycleRoot) {
                System.out.println("1.getLastComponent(focusCycleRoot)");
                return null;
            }
            public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
                System.out.println("1.getComponentAfter(focusCycleRoot, aComponent)");
                return null;
            }
            public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
                System.out.println("1.getComponentBefore(focusCycleRoot, aComponent)");
                return null;
            }
        });
    }

    /**
     * Prida dany panel do tabulkove komponenty s pouzitim implicitniho popisku
     * @param tab  predavany panel
     * @see addTemplate(Template tab, String name) - vychozi metoda
     */
    public void addTemplate(Template tab)
    {
        // The tab label is the template's own caption.
        this.addTemplate(tab, tab.getCaption());
    }

    /**
     * Vrati cislo zalozky v tabulkove komponente podle jejiho id
     * @param tabId id zalozky
     * @return cislo zalozky
     */
   public int getTabIndexById(String tabId) {
        // Checks only tabs currently in the pane, reading the template as the first child of each
        // tab component; a cast or index failure prints its stack trace and gives -1, as does no
        // match.
        try {
            for (int i = 0; i < getTabCount(); i++) {
                // The null check comes first because a template may have no id; such tabs are
                // skipped.
                if (((Template)((JComponent)getComponentAt(i)).getComponent(0)).getId() != null &&
                    ((Template)((JComponent)getComponentAt(i)).getComponent(0)).getId().equals(tabId)) {
                    return i;
                }
            }
            return -1;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }

     /**
      * Matches by identity against each tab's first child; a tab component with no children makes
      * getComponent(0) throw, since this method has no catch.
      */
     public int getTabIndexByObject(Object tab) {
                 for (int i = 0; i < getTabCount(); i++) {
                     if (((JComponent) getComponentAt(i)).getComponent(0) == tab) {
                         return i;
                     }
                 }
                 return -1;
         }


    /**
     * Provede pokus najit Template s danym id mezi pridanymi zalozkami
     * @param tabId
     * @return nalezeny Template, nebo null
     */
    public Template getTabById(String tabId) {
        // Searches the tabs list, so hidden templates are found too; getId is compared directly,
        // so each template needs a non-null id here. Returns null when nothing matches.
        for (int i = 0; i < tabs.size(); i++) {
          if (((Template) tabs.get(i)).getId().equals(tabId))  {
              return (Template) tabs.get(i);
          }
        }
        return null;
    }

    /**
     * Provede nastaveni vybrane zalozky
     * @param index
     */
    public void setSelectedIndex(int index) {
        // The range is checked against getTabCount, which counts only tabs currently in the pane,
        // because the index is a position among the visible tabs.
        if (index < 0 || index >= getTabCount())
            throw new IndexOutOfBoundsException("Index: " + index + ", Tab count: " + getTabCount());
        // Order matters: show runs on the wrapper before the superclass switches tabs, and the
        // context is stored only after show, so cycleBlocksForward sees the parts gathered by this
        // show.
        System.out.println("SELECTED INDEX START");
        setCurrentDummyTemplate((DummyTemplate) getComponentAt(index));
        ShowContext sc = new ShowContext(this);
        getCurrentDummyTemplate().show("", sc);
        System.out.println("SELECTED INDEX STOP");
        setLastShowContext(sc);
        // No component keeps keyboard focus while the selected tab changes.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
        super.setSelectedIndex(index);
    }

    public void setVisibleTab(Template tab, boolean visible) {
        // Stays -1 for a template never added, and dummies.get(-1) would then throw in either
        // branch.
        int compIndex = -1;
        if (tabPos.containsKey(tab))
            compIndex = ((Integer)tabPos.get(tab)).intValue();
        System.out.println("Setting templ " + tab.getCaption() + " to visible=" + visible);
        // jelikoz se tabCount snizi o jedna, pokud je odstranena nektera z karet, je potreba porovnavat se s nainicializovanou hodnotou tabPos,
        // a ne s tabCount
        if (visible) {
            // Finds the last shown tab whose original index is not above this one and inserts
            // after it. Example: A,B,C,D added as 0..3, B and C hidden, pane shows A,D; showing C
            // (2) checks D (3 > 2), so largestSmallIndex stays 0 and C goes to 1, giving A,C,D.
            int i = 0;
            int largestSmallIndex = 0;
            for (; i < getComponentCount(); i++) {
                // Position 0 is never recorded, so largestSmallIndex starts at 0 and insertion is
                // never before the first tab.
                if (
                    (i > 0 &&
                           ((Integer) tabPos.get((
                                   (DummyTemplate) getComponentAt(i)).getSelf())).
                           intValue() <= compIndex)) {
                    largestSmallIndex = i;
                }
                // If the wrapper is already in the pane the loop stops early, and the check below
                // skips insertion.
                if (getComponentAt(i).equals(dummies.get(compIndex))) {
                    break;
                }
            }
            // Math.min keeps the position within 0..getTabCount().
            if (i >= getComponentCount())
            insertTab(tab.getCaption(), tab.isVisibleIconInTab() ? tab.getIcon() : null, (Component) dummies.get(compIndex), null, Math.min(largestSmallIndex + 1, getTabCount()));
        }
        else
            remove((Component) dummies.get(compIndex));
    }
    /**
     * Nastavi viditelnost karty podle id Template, ktera se jeveo nachazi v teto zalozce
     * @param id
     * @param visible
     */
    public void setVisibleTab(String id, boolean visible) {
        // An unknown id yields null here, and setVisibleTab(Template) then fails on
        // tab.getCaption().
        Template tab = getTabById(id);
        setVisibleTab(tab, visible);
    }
    /**
     * Nahradi polozky se separatorovou akci skutecnym separatorem na miste, kde byly v definici akci
     */
    private void replaceSeparator(JMenu menu) {
        // Adding a Swing component to another container removes it from its old parent, so this
        // loop drains the menu into the temporary one and ends.
        JMenu newMenu = new JMenu();
        while (menu.getItemCount() > 0) {
            JMenuItem mi = menu.getItem(0);
            newMenu.add(mi);
        }
        // Moves items back in order; an item whose SPAction id is SEPARATOR becomes a real
        // separator.
        while (newMenu.getItemCount() > 0) {
            JMenuItem mi = newMenu.getItem(0);
            if (mi.getAction() != null && mi.getAction() instanceof SPAction) {
                SPAction action = (SPAction) mi.getAction();
                if (action.getIdAkce() == cz.solrero.tools.SPAction.SEPARATOR) {
                    menu.addSeparator();
                    // The separator item itself is never moved back, so it must be removed here or
                    // the loop would never end.
                    newMenu.remove(0);
                }
                else
                    menu.add(mi);
            }
            else
                menu.add(mi);
        }
    }

    /**
     * seradi polozky v menu podle pole priorita akce
     */
    private void sortMenu(JMenu menu) {
        // Selection sort: each pass moves the item with the lowest SPAction priority to newMenu.
        // Because the test is strict, equal priorities keep their original order, and an item with
        // priority Integer.MAX_VALUE is never picked here. Example: priorities 30, 10, 20 and one
        // plain item give 10, 20, 30, plain item.
        JMenu newMenu = new JMenu();
        boolean nalezeno = true;
        while (nalezeno) {
            nalezeno = false;
            int minPrioria = Integer.MAX_VALUE;
            int index = -1;
            int j;
            for (j = 0; j < menu.getItemCount(); j++) {
                JMenuItem mi = menu.getItem(j);
                if (mi.getAction() != null && mi.getAction() instanceof SPAction) {
                    SPAction action = (SPAction) mi.getAction();
                    if (action.getPriorita() < minPrioria) {
                        index = j;
                        minPrioria = action.getPriorita();
                    }
                }
            }
            if (index >=0) {
                JMenuItem menuItem = menu.getItem(index);
                menu.remove(menuItem);
                newMenu.add(menuItem);
                nalezeno = true;
            }
        }
        // zbyle polozky bez akci a podmenu v poradi, v jakem prisly
        while (menu.getItemCount() > 0) {
            // Items left over (no SPAction, or priority Integer.MAX_VALUE) keep their order;
            // submenus among them are sorted recursively.
            JMenuItem mi = menu.getItem(0);
            if (mi instanceof JMenu)
                sortMenu((JMenu)mi);
            newMenu.add(mi);
            menu.remove(mi);
        }
        // Each add moves the first item of newMenu back, so the loop ends when newMenu is empty.
        while (newMenu.getItemCount() > 0)
            menu.add(newMenu.getItem(0));
    }
    /**
     * Metoda na zaklade posloupnosti rozpoznavacu vrati odkaz na konkretne menu k zadanemu menu
     */
    private JMenuItem getMenu(JMenuBar menu, String caption) {
        // A path like "Edit|Export|CSV" is split at its first '|': "Edit" names the top-level menu
        // and "Export|CSV" is resolved by getSubmenu. Since the test is > 0, a path starting with
        // '|' is taken whole as one caption.
        String capt = caption;
        if (caption.indexOf("|") > 0) {
            capt = caption.substring(0, caption.indexOf("|"));
            caption = caption.substring(caption.indexOf("|") + 1);
        }
        else
            caption = null;
        for (int i = 0; i < menu.getMenuCount(); i++) {
            JMenu m = menu.getMenu(i);
            if (m.getText().equals(capt)) {
                if (caption != null && caption.trim().length() != 0 && m instanceof JMenu)
                    return getSubmenu(m, caption);
                else // chce se mit jen dane menu v hlavni liste
                    return m;
            }
        }
        // A missing level is created as a new menu appended at the end of the bar.
        JMenu mi = new JMenu(capt);
        menu.add(mi);
        if (caption != null && caption.trim().length() > 0)
            return getSubmenu(mi, caption);
        else
            return mi;
    }
    /**
     * rekurzivni metoda pro vyhledani submenu
     */
    private JMenuItem getSubmenu(JMenu menu, String caption)  {
        // Same splitting as getMenu. If a matched item is not a JMenu, it is returned and the rest
        // of the path is ignored; a trailing '|' leaves an empty rest, so the search stops at that
        // level.
        String capt = caption;
        if (caption.indexOf("|") > 0) {
            capt = caption.substring(0, caption.indexOf("|"));
            caption = caption.substring(caption.indexOf("|") + 1);
        }
        else
            caption = null;
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem m = menu.getItem(i);
            if (m.getText().equals(capt)) {
                if (caption != null && caption.trim().length() != 0 && m instanceof JMenu)
                    return getSubmenu((JMenu) m, caption);
                else
                    return m;
            }
        }
        JMenu mi = new JMenu(capt);
        menu.add(mi);
        if (caption != null && caption.trim().length() > 0)
            return getSubmenu(mi, caption);
        else
            return mi;
    }
    /**
     * Provede prestaveni menu ze vsech JMenuItems, ktere jsou definovane v aktualnim Template a v jeho rodicich
     * @param startFrom  Template, od ktereho se mely hledat definice polozek menu
     */
    protected void rebuildMenu(Template startFrom) {
        // sestaveni seznamu polozek menu
        ArrayList menuItems = new ArrayList();
        // Walks from the given template up through its parents, so a child's items come before its
        // parents' items.
        Template templ = startFrom;
        while (templ != null) {
            ArrayList al = templ.getJMenuItems();
            if (al != null) {
                menuItems.addAll(al);
            }
            templ = templ.getParentTemplate();
        }
        // UI action sources of the template's module panel contribute their menu items after all
        // the templates' items.
        ModulePanel modulePanel = startFrom.getParentModulePanel();
        if (modulePanel != null) {
              for (int i = 0; i < modulePanel.getUIActionSourceCount(); i++) {
                  UIActionsSource as = modulePanel.getUIActionSource(i);
                  if (as != null && as.getToolBarButtons() != null) {
                      menuItems.addAll(as.getJMenuItems());
                  }
              }
          }

        // A fresh bar is built on every call, with the default menu "Úpravy" first; getMenu finds
        // this menu again when a path starts with the same text.
        JMenuBar mb = new JMenuBar();
        JMenu m = new JMenu("Úpravy");
        mb.add(m);

        for (int i = 0; i < menuItems.size(); i++){
            JMenuItem mi = (JMenuItem) menuItems.get(i);
            JMenuItem kamPridat = m;
            if (mi.getAction() instanceof SPAction) {
                SPAction action = (SPAction) mi.getAction();
                // An item with a non-blank menu position goes to the menu resolved from that path;
                // every other item goes to the default menu.
                if (action.getMenuPosition() != null && action.getMenuPosition().trim().length() > 0) {
                    kamPridat = getMenu(mb, action.getMenuPosition());
                }
            }
            kamPridat.add((JMenuItem) menuItems.get(i));
        }

        // Only the default menu is sorted and has separators replaced; other top-level menus keep
        // the order in which items arrived.
        sortMenu(m); // seradi menu podle priority akci
        replaceSeparator(m); // nahradi separatorove akce skutecnymi separatory
        (AppManager.getAppManager().getMenuBar()).setUserMenu(mb);
        m.revalidate();
    }

    /**
     * Provede prestaveni toolBaru ze vsech JButtons, ktere jsou definovane v aktualnim Template a v jeho rodicich
     * @param startFrom  Template, od ktereho se mely hledat definice tlacitel
     */
    protected void rebuildToolBar(Template startFrom) {
        // The pane toolbar receives the module buttons whose menu position is empty or "Úpravy",
        // and the application's second toolbar receives all other buttons.
        if (getToolBar() == null)
            return; // tabulkova komponenta nema vlastni toolbar
        // sestaveni seznamu tlacitel
        ArrayList buttons = new ArrayList();
        ArrayList buttonsUpravit = new ArrayList();
        // Buttons of the template and its parents come first. Each of their actions is cast to
        // SPAction during the duplicate check below, so those buttons need an SPAction.
        Template templ = startFrom;
        while (templ != null) {
            ArrayList al = templ.getToolBarButtons();
            if (al != null) {
                buttons.addAll(al);
            }
            templ = templ.getParentTemplate();
        }

        ModulePanel modulePanel = startFrom.getParentModulePanel();
        if (modulePanel != null) {
            for (int i = 0; i < modulePanel.getUIActionSourceCount(); i++) {
                UIActionsSource as = modulePanel.getUIActionSource(i);
                if (as != null && as.getToolBarButtons() != null) {
                    for (int k = 0; k < as.getToolBarButtons().size(); k++) {
                        Action ac = ((JButton) as.getToolBarButtons().get(k)).getAction();
                        // A module button is skipped when a button already in the buttons list has
                        // the same action id. buttonsUpravit is not checked, and buttons without
                        // an SPAction are never skipped. Example: template ids 5 and 7; module id
                        // 7 is skipped, id 9 with no position goes to buttonsUpravit, and id 11
                        // with a position goes to buttons.
                        boolean nalezeno = false; // shodna akce se hleda podle id akce, nestaci pouzit ==
                        if (ac instanceof SPAction) {
                                    for (int j = 0; j < buttons.size(); j++)
                                        if (((SPAction)((JButton) buttons.get(j)).getAction()).getIdAkce() == ((SPAction) ac).getIdAkce())
                                            nalezeno = true;
                                }
                        if (!nalezeno) {
                            boolean vUpravach = false;
                               if (ac instanceof SPAction) {
                                String menuPosition = ((SPAction) ac).getMenuPosition();
                                System.out.println("SPTabbedPane.rebuildToolBar(startFrom) " + menuPosition);
                                if (menuPosition == null || menuPosition.equals("Úpravy")) {
                                    vUpravach = true; // pokud je jako umisteni akce zadano menu Úpravy
                                    buttonsUpravit.add(as.getToolBarButtons().get(k));
                                }
                            }
                            if (!vUpravach) // upravy nepridavat
                                buttons.add(as.getToolBarButtons().get(k));
                        }
                    }
                }
            }
        }
        // After the lists are installed, both toolbars are revalidated, and both application
        // toolbars are redrawn.
        if (getToolBar() != null) {
            getToolBar().setUserButtons(buttonsUpravit);
            (AppManager.getAppManager().getSPToolBar2()).setUserButtons(buttons);
            getToolBar().revalidate();
            (AppManager.getAppManager().getSPToolBar2()).revalidate();
            (AppManager.getAppManager().getSPToolBar()).viewRedraw();
            (AppManager.getAppManager().getSPToolBar2()).viewRedraw();
        }
        else {
            (AppManager.getAppManager().getSPToolBar()).setUserButtons(buttons);
            (AppManager.getAppManager().getSPToolBar()).viewRedraw();
        }
    }

    public void manageNewFocus(FocusEvent e)
    {
        // posString is not read anywhere in this method.
        String posString  = null;
        boolean rebuilded = false;
        try
        {
            // The event source must be a Container; the search climbs parents until the first
            // Template.
            Container par = (Container) e.getSource();
            while (par != null){
                  if (par instanceof Template) {

                      // The nearest Template becomes the current position, which
                      // cycleBlocksForward reads when F4 is pressed.
                      setCurrentPositionString(((Template)par).getPositionString());
                      setCurrentPositionTemplate((Template)par);
                      rebuildToolBar((Template)par);
                      rebuildMenu((Template)par);
                      rebuilded = true;
                      break;
                  }
                 par = par.getParent();
            }
            // When focus is outside any Template, only the main application toolbar's user buttons
            // are cleared; the menu is left as it was.
            if (!rebuilded) {
                (AppManager.getAppManager().getSPToolBar()).setUserButtons(new ArrayList());     // zadny Template ve fokusu - vyprazdni uzivatelska tlacitka
            }
        }
        catch (Exception ex)
        {
            // Any failure during the rebuild is reported through SPDialog rather than passed to
            // the focus event dispatcher.
            SPDialog.exception(ex);
        }

    }
    /**
     * Rebuilds only the toolbars, for the Template nearest the current focus owner; it does
     * nothing if there is no focus owner or no Template ancestor, and it does not change the
     * current position or the menu.
     */
    public void refreshToolBar() {
        Component comp = FocusManager.getCurrentManager().getFocusOwner();
        while (comp != null) {
            if (comp instanceof Template) {
                rebuildToolBar((Template) comp);
                break;
            }
            comp = comp.getParent();
        }
    }

    public void focusGained(FocusEvent e) {
    }
    public void focusLost(FocusEvent e) {
    }
    /**
     * Needs a focus event and a show to have run first, because it reads the current position
     * template and the last show context without null checks.
     */
    public void cycleBlocksForward() {
                    System.out.println("CYCKINKG");
                    int ci = -1;
                    TabBlock cb = getCurrentPositionTemplate().getTabBlock();
                    System.out.println("------------\ncurrent position templ: " + getCurrentPositionTemplate());
                    System.out.println("tab block: " + cb.getCaption());
                      if (getLastShowContext().getShowParts().size() > 0)
                      {
                           // Looks for the current block among the show parts by identity; ci
                           // stays -1 when it is not found.
                           for (int i = 0; i < getLastShowContext().getShowParts().size(); i++) {
                               if (cb == getLastShowContext().getShowParts().get(i)) {
                                   ci = i;
                                   break;
                               }
                           }
                           int n = getLastShowContext().getShowParts().size();
                           // Walks forward from the current block, wrapping around, and activates
                           // the first TabBlock found. With ci found, n-1 other parts are tried
                           // and the current block is never picked again; with ci = -1, all n are
                           // tried starting at 0. Example: parts [T0, X, T2], current T2, ci = 2:
                           // k = 1 gives i = 0, so T0 is activated.
                           for (int k = 1; k <= (ci < 0 ? n : n - 1); k++) {
                               int i = (ci + k) % n;
                               if (getLastShowContext().getShowParts().get(i) instanceof TabBlock) {
                                   currentTabBlock = (TabBlock) getLastShowContext().getShowParts().get(i);
                                   currentTabBlock.activateForced();
                                   break;
                               }
                           }

                      }

    }
}
