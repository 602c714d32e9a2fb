/*
 * Manages a tabbed pane of templates, each wrapped in a DummyTemplate2 tab page, and keeps the
 * application's menu bar, toolbars and focus in step with the template the user is working in.
 * Templates and their wrappers are held in two parallel lists in the order they were added. Hiding
 * a tab removes only the wrapper from the pane, so pane positions and list indices can differ.
 * Selecting a tab first passes the edit-mode question and the page's onEnter, then builds a
 * ShowContext, picks the show part whose position string best matches the current one, shows the
 * page and only then switches the tab. manageNewFocus walks up from a focused component to its
 * nearest Template, records it as the current position, and rebuilds the toolbar and menu from
 * that template, its parent templates and its module panel's action sources. The last ShowContext
 * and the current position template are shared state that cycleBlocksForward reads to move between
 * tab blocks.
 */
package cz.solrero.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.db.EditModeModel;
import cz.solrero.db.md.UIActionsSource;
import cz.solrero.db.template.ShowContext;
import cz.solrero.db.template.TemplHPanel;
import cz.solrero.db.template.Template;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPAction;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.TextComponent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.DefaultFocusManager;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class SPTabbedPane2 extends JTabbedPane implements FocusListener, KeyListener{
    /**
     * Static, so the debug switch is shared by every instance, and setDebugMessages changes it for
     * all panes at once.
     */
    public static boolean debugMessages = false;
    HashMap                     removedReverse  = new HashMap();
    /**
     * Templates in the order they were added, hidden ones included; entry i belongs with entry i
     * of dummies.
     */
    ArrayList                   tabs            = new ArrayList();
    /**
     * One DummyTemplate2 wrapper per template, kept even while its tab is hidden so that
     * setVisibleTab can reinsert it.
     */
    ArrayList                   dummies         = new ArrayList();
    
    /**
     * Prefix that setSelectedIndex scores show parts against; it starts as "A" and is later
     * replaced by the winning part's position string, or by the focused template's string in
     * manageNewFocus.
     */
    private String currentPositionString = "A";
    private Template currentPositionTemplate; //toto je prvek odkud se prevzal aktualni zobrazeni menu/toolbar
    
    protected SPToolBar toolBar = null;
    private Template posledniDodavatel = null;

    private ButtonComparator bc = new ButtonComparator();
    /**
     * Set by setSelectedIndex after each successful switch and read by cycleBlocksForward, so it
     * stays null until a tab has been selected.
     */
    private ShowContext lastShowContext;
    private DummyTemplate2 currentDummyTemplate2;
    /**
     * The tab block that cycleBlocksForward activated most recently.
     */
    private TabBlock currentTabBlock = null;
    
    /**
     * Focuses the template's own give-focus target if it has one, otherwise the first JTable or
     * AWT text component found inside it. Both requests go through invokeLater, so they run after
     * the events already queued on the event dispatch thread. With no current position template
     * nothing happens.
     */
    public void askForFocus() {
        final Template t = getCurrentPositionTemplate();
        if (t != null) {
            if (t.getGiveFocusTo() != null) {
               SwingUtilities.invokeLater(new Runnable() {public void run() {t.getGiveFocusTo().requestFocus();}});
            } else {
               final Component focusable = findComponenetToGiveFocus(t);
               if (focusable != null) {
                SwingUtilities.invokeLater(new Runnable() {public void run() {focusable.requestFocus();}});
               }
            }
        }
    }
    /**
     * Only JTable and java.awt.TextComponent qualify; Swing text components do not extend
     * java.awt.TextComponent, so they return false.
     */
    protected static boolean isImportantForFocus(Component c) {
        if (c == null) return false;
        if (c instanceof JTable) return true;
        if (c instanceof TextComponent) return true;  
        return false;
    }
    /**
     * Depth-first search in child order that returns the first qualifying component. Every child
     * that is a Container is searched rather than tested, so a JTable is matched only when the
     * recursion reaches it and tests the container itself. Null input returns null.
     */
    public static Component findComponenetToGiveFocus(Container container) {
        if (container == null) return null;
               
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component c = container.getComponent(i);
            if (c instanceof Container) {
                Component navrat = findComponenetToGiveFocus((Container) c);
                if (navrat != null) return navrat;
            } else if (isImportantForFocus(c)) {
                return c;
            }
        }
        // Tested after the children, so a qualifying descendant always wins over the container
        // itself.
        if (isImportantForFocus(container)) return container;
        
        return null;
    }

    public void setCurrentPositionString(String currentPositionString) {
        this.currentPositionString = currentPositionString;
        if (isDebugMessages()) Debugger.print("new position string = "+currentPositionString);
    }

    public void setCurrentPositionTemplate(Template currentPositionTemplate) {
        this.currentPositionTemplate = currentPositionTemplate;
    }

    public void setLastShowContext(ShowContext lastShowContext) {
        this.lastShowContext = lastShowContext;
    }

    public void setCurrentDummyTemplate2(DummyTemplate2 currentDummyTemplate2) {
        this.currentDummyTemplate2 = currentDummyTemplate2;
    }

    public void setToolBar(SPToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public static void setDebugMessages(boolean debugMessages) {
        SPTabbedPane2.debugMessages = debugMessages;
    }

    public String getCurrentPositionString() {
        return currentPositionString;
    }

    public Template getCurrentPositionTemplate() {
        return currentPositionTemplate;
    }

    public ShowContext getLastShowContext() {
        return lastShowContext;
    }

    public DummyTemplate2 getCurrentDummyTemplate2() {
        return currentDummyTemplate2;
    }

    public SPToolBar getToolBar() {
        return toolBar;
    }

    public static boolean isDebugMessages() {
        return debugMessages;
    }

    public SPTabbedPane2() {
       // The pane listens to its own key events, but the three key handlers below are empty.
       this.addKeyListener(this);
        try {
            jbInit();
        }
        catch (Throwable e) {
        throw e;
        }
    }
    void jbInit() {
        // Keeps the pane itself out of focus, so keyboard focus stays on the components inside the
        // tab pages.
        this.setFocusable(false);
        // The listener body never throws PropertyVetoException, so it never vetoes a focus-owner
        // change.
        DefaultFocusManager.getCurrentManager().addVetoableChangeListener("focusOwner", new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
            }
        });
    }
    /**
     * The index is a list index, and the template is read before anything is removed. The wrapper
     * is removed from the pane by identity, so this works even when its pane position differs. An
     * index outside the lists makes dummies.remove throw before anything is removed.
     */
    public Template removeTemplate(int index) {
        Template t = getTabByIndex(index);
        this.remove((Component) this.dummies.remove(index));
        this.tabs.remove(index);
        return t;
    }
    /**
     * Counts hidden templates as well, unlike getTabCount, which counts only the tabs in the pane.
     */
    public int getTemplateCount() {
        return this.tabs.size();
    }
    /**
     * The template, its DummyTemplate2 wrapper and its tab are appended together, so tabs, dummies
     * and the pane's tab order share indices. setVisibleTab uses a tab's index in tabs to restore
     * order.
     */
    public void addTemplate(Template tab, String name) {
        DummyTemplate2 dum=new DummyTemplate2(this, tab);
        this.dummies.add(dum);
        this.tabs.add(tab);
        this.add(dum, name);
        // Uses indexOfComponent rather than the list index, because hidden earlier tabs make the
        // two differ. The icon is set only when the template asks for one in its tab and actually
        // has one.
        if (tab.isVisibleIconInTab() && tab.getIcon() != null) setIconAt(indexOfComponent(dum), tab.getIcon());
    }
    public void addTemplate(final Template tab) {
        if (isDebugMessages()) System.out.println("Adding template "+tab.getCaption());
        // The template's caption becomes the tab title.
        addTemplate(tab, tab.getCaption());
    }
    /**
     * Returns a pane position among visible tabs, not a list index, and takes each page's first
     * child as its template. Pages whose template has a null id are skipped. Any exception, for
     * example from a page whose first child is not a Template, is printed and gives -1.
     */
    public int getTabIndexById(String tabId) {
        try {
            for (int i = 0; i < getTabCount(); i++) {
                if ((((Template) ((JComponent) getComponentAt(i)).getComponent(0)).getId() != null) && (((Template)((JComponent) getComponentAt(i)).getComponent(0)).getId().equals(tabId)))
                    return i;
            }
            return -1;
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }

    }
    /**
     * Compares each page's first child by identity and returns its pane position. A hidden or
     * unknown template gives -1.
     */
    public int getTabIndexByObject(Object tab) {
        for (int i = 0; i < getTabCount(); i++) {
            if (((JComponent) getComponentAt(i)).getComponent(0) == tab) return i;
        }
        return -1;
    }
    /**
     * Searches the list, so hidden templates are found too. The first id match wins, and null is
     * returned when nothing matches.
     */
    public Template getTabById(String tabId) {
        for (int i = 0; i < this.tabs.size(); i++) {
            if (((Template) this.tabs.get(i)).getId().equals(tabId))
                return (Template) this.tabs.get(i);
        }
        return null;
    }
    /**
     * Takes a list index; an index out of range gives null instead of throwing.
     */
    public Template getTabByIndex(int index) {
        if ((index < 0) || (index >= this.tabs.size()))
            return null;
        else
            return (Template) this.tabs.get(index);
    }
    
    /**
     * The page's entry check runs and its content is prepared before the pane actually switches,
     * which is why super.setSelectedIndex comes last. If the edit-mode question declines or
     * onEnter returns false, the method returns and the selected tab stays as it was.
     */
    public void setSelectedIndex(int index){
        if (!EditModeModel.questionFinishEditMode()) return;
        // An index outside 0 to dummies.size()-1 throws IndexOutOfBoundsException, but only after
        // the edit-mode question has passed.
        if((index >= 0) && (index < this.dummies.size())) {
            DummyTemplate2 dum=(DummyTemplate2)this.getComponentAt(index);
            boolean result = dum.onEnter();
            if (result) {
                if (isDebugMessages()) System.out.println("SELECTED INDEX START (index="+index+")");
                if (isDebugMessages()) System.out.println("setting current templ to "+((DummyTemplate2) this.getComponentAt(index)).getId());
                    
                // The page is made current before the context is built, because buildContext is
                // reached through getCurrentDummyTemplate2.
                setCurrentDummyTemplate2((DummyTemplate2) this.getComponentAt(index));
                if (isDebugMessages()) System.out.println(getFocusTraversalPolicy());
                if (isDebugMessages()) System.out.println("current focus owner (should be null) = " + KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
                   
                //rozhodnu co si vybere uzivatel
                ShowContext sc = new ShowContext(this);
                if (isDebugMessages()) System.out.println("-building context");
                // buildContext fills sc with the page's show parts, which the scoring loop below
                // then ranks.
                getCurrentDummyTemplate2().buildContext("", sc);
                
                //vyber z odpovidajicich templates
                int maxMatch = 0;
                Template best = null;
                
                if (isDebugMessages()) Debugger.print("Searching for best match to "+getCurrentPositionString());
    
                // Each show part is scored by how many leading characters its position string
                // shares with the current one. The first part with the highest score wins. For
                // example, with current "ABC" and parts "A", "AB", "ABD", the scores are 1, 2, 2,
                // so "AB" wins, because "ABD" only ties.
                for (int i=0; i<sc.getShowParts().size();i++) {

                    int j=0;
                    String tmpPos = ((Template)sc.getShowParts().get(i)).getPositionString();
                    
                    // A null position string on either side throws before j moves, so the catch
                    // leaves that part with a score of 0.
                    try {
                        while (j < Math.min(tmpPos.length(), getCurrentPositionString().length()) &&
                               tmpPos.charAt( j ) ==  getCurrentPositionString().charAt(j))  {
                            j++;
                        }
                    } catch (Exception ex) {}                        
                    if (j > maxMatch) {
                        maxMatch = j;
                        best = (Template)sc.getShowParts().get(i);
                    } 
                }

                // If no part shares even one character, the position string and template keep
                // their previous values.
                if (best != null) {
                    if (isDebugMessages()) Debugger.print("Found best match "+best.getPositionString() +" in "+best);
                    setCurrentPositionString(best.getPositionString()); 
                    setCurrentPositionTemplate(best);
                }
                //zobraz   
                if (isDebugMessages()) System.out.println("-calling show() on currentdummytemplate "+getCurrentDummyTemplate2());                   
                if (isDebugMessages()) System.out.println("-currentpositiontemplate "+getCurrentPositionTemplate());            
                 
                try {
                    // requestFocusInWindow succeeds only for a displayable, visible and focusable
                    // component, so it is tried once here and again after show and layout. A null
                    // current template or a null focus request throws, and the catch lets the
                    // selection go on.
                    getCurrentPositionTemplate().getFocusRequest().requestFocusInWindow();
                    if (isDebugMessages()) System.out.println("!!!!! request #1 success focus on "+getCurrentPositionTemplate().getFocusRequest());
                } catch (Exception ex) {
                    if (isDebugMessages()) System.out.println("!!!!!! warn!! nelze prepnout focus na currentpositiontemplate "+getCurrentPositionTemplate());

                }
                    
                // Renders the page from the context built above; doLayout and validate follow so
                // the new content is sized before the second focus request.
                getCurrentDummyTemplate2().show("", sc);
                getCurrentDummyTemplate2().doLayout();
                getCurrentDummyTemplate2().validate();
                
                try {
                    getCurrentPositionTemplate().getFocusRequest().requestFocusInWindow();
                    if (isDebugMessages()) System.out.println("!!!!! request #2 success focus on "+getCurrentPositionTemplate().getFocusRequest());
                } catch (Exception ex) {
                    if (isDebugMessages()) System.out.println("!!!!!! warn!! nelze prepnout focus na currentpositiontemplate "+getCurrentPositionTemplate());

                }
                
                if (isDebugMessages()) System.out.println("SELECTED INDEX STOP");
                try {
                    // The status bar shows the inner template's id for a TemplHPanel page and the
                    // page template's own id otherwise. Any failure leaves the status bar
                    // unchanged.
                    Template t = getCurrentDummyTemplate2().getSelf();
                    AppManager.getAppManager().getAppFrame().setSBText(1, 3, "Form: "+(t instanceof TemplHPanel ? ((TemplHPanel)t).getInnerTemplate().getId():t.getId()));
                } catch (Exception ex) {}
                // Kept so that cycleBlocksForward can walk the show parts of the page now
                // displayed.
                setLastShowContext(sc);
                super.setSelectedIndex(index);
            } else {
                if (isDebugMessages()) System.out.println("SELECTED INDEX CANCELLED by onEnter");
            }
        } else {
          throw new IndexOutOfBoundsException("Index: "+index+", Tab count: "+this.dummies.size());
        }
    }
    /**
     * Hiding a tab only removes its DummyTemplate2 from the pane. The template stays in tabs and
     * dummies, so it can be shown again later. A template that was never added is ignored.
     */
    public void setVisibleTab(Template tab, boolean visible) {
        int compIndex = this.tabs.indexOf(tab);
        if (compIndex >= 0) {
          if (visible) {
            // Scans pane positions until the wrapper is found. largestSmallIndex ends at the last
            // position after 0 whose template comes no later in the list. Example: with list
            // A,B,C,D and pane A,B,D, showing C (list index 2) counts B at position 1 (index 1)
            // but not D (index 3), so C is inserted at position 2.
            int i = 0,largestSmallIndex=0;
            for (; i < this.getComponentCount(); i++) {
                if (i>0 && tabs.indexOf(((DummyTemplate2)getComponentAt(i)).getSelf()) <=compIndex)
                    largestSmallIndex=i;
              if (this.getComponentAt(i).equals(this.dummies.get(compIndex))) {
                break;
              }
            }
            // The tab is inserted only if the scan did not find the wrapper, so showing an already
            // visible tab changes nothing. The position is capped at the tab count.
            if (i >= this.getComponentCount()) {
                this.insertTab(tab.getCaption(), (tab.isVisibleIconInTab()?tab.getIcon():null), (Component) this.dummies.get(compIndex), null, Math.min(largestSmallIndex+1, this.getTabCount()));
            }
          }
          else
            this.remove((Component) this.dummies.get(compIndex));
        }
      }
    public void setVisibleTab(String id, boolean visible) {
        // The lookup goes through getTabById, so a hidden tab can be shown again by its id.
        Template tab = getTabById(id);
        setVisibleTab(tab, visible);
    }

    /**
     * Turns items whose SPAction has the SEPARATOR id into real menu separators and keeps every
     * other item in its place.
     */
    private void replaceSeparator(JMenu menu) {
        JMenu newMenu = new JMenu();
        while (menu.getItemCount()>0) {
            // Adding an item to newMenu moves it out of menu, because a component has only one
            // parent, so this loop ends once every item has moved.
            newMenu.add(menu.getItem(0));
        }
        
        while (newMenu.getItemCount()>0) {
            JMenuItem mi = newMenu.getItem(0);
            // Items without an SPAction go back unchanged; the add moves them out of newMenu,
            // which advances the loop.
            if (mi.getAction()==null || !(mi.getAction() instanceof SPAction)) {
                menu.add(mi);
                continue;
            }
            SPAction a = (SPAction)mi.getAction();
            // A separator-action item is dropped and replaced by a real separator. remove(0) is
            // needed here because that item is never moved back.
            if (a.getIdAkce()==SPAction.SEPARATOR){
                menu.addSeparator();
                newMenu.remove(0);
            } else {
                menu.add(mi);
            }
        }
    }    
///SEŘADIT MENU PODLE PRIORIT  
    private void sortMenu(JMenu menu) {
        // Orders SPAction items by ascending priority first, then the remaining items in their old
        // order, with submenus among them sorted the same way. Example: SPAction priorities 30, 10
        // and 20 come out as 10, 20, 30, followed by the non-action items. The sorted order is
        // built in newMenu and then moved back.
        JMenu newMenu = new JMenu();
        boolean nalezeno = true;
        // Each pass moves the lowest-priority SPAction item into newMenu. The strict comparison
        // keeps the earliest of equal priorities first, and an item whose priority is
        // Integer.MAX_VALUE is never picked here, so it goes with the rest.
        while (nalezeno) {
            nalezeno = false;
            int minPrioria = Integer.MAX_VALUE;
            int index = -1;
            for (int j=0; j<menu.getItemCount(); j++) {
                JMenuItem mi = menu.getItem(j);
                if (mi.getAction()==null || !(mi.getAction() instanceof SPAction)) continue;
                SPAction a = (SPAction)mi.getAction();
                if (a.getPriorita() < minPrioria) {
                    index = j;
                    minPrioria = a.getPriorita();
                }
            }
            if (index >= 0) {
                JMenuItem menuItem = menu.getItem(index);
                menu.remove(menuItem);
                newMenu.add(menuItem);
                nalezeno = true;
            }
        }
    
    
        // Items left over keep their order; a JMenu among them is sorted before it is moved.
        while (menu.getItemCount()>0) {
            
            JMenuItem mi = menu.getItem(0);
            
            
            if (mi instanceof JMenu) {
                sortMenu((JMenu)mi);
            }
            newMenu.add(mi);
            menu.remove(mi);
        }
        // Moves the ordered items back into the original menu, which is the one the caller holds.
        while (newMenu.getItemCount()>0) {
            menu.add(newMenu.getItem(0));
        }
      
    }    
    /**
     * Resolves a path such as "X|Y|Z" on the menu bar. The part before the first "|" names a
     * top-level menu, found by exact text or created and appended, and the rest is resolved inside
     * it by getSubmenu. A "|" at position 0 does not split, so the whole caption is then one name.
     */
    private JMenuItem getMenu(JMenuBar menu, String caption) {
        String capt = caption;
        if (caption.indexOf("|") > 0) {
            capt = caption.substring(0, caption.indexOf("|"));
            caption = caption.substring(caption.indexOf("|")+1);
        } else {
            caption = null; //zadne zanoreni submenu
        }
        for (int i=0; i<menu.getMenuCount(); i++) {
            JMenu m = menu.getMenu(i);
            if (m.getText().equals(capt)) {
                // A remainder that is blank, as in "X|", stops at the top-level menu.
                if (caption==null || caption.trim().length()==0 || !(m instanceof JMenu)) return m;
                return getSubmenu(m, caption);
            }        
        }
        JMenu mi = new JMenu(capt);
        menu.add(mi);
        if (caption==null || caption.trim().length()<=0) return mi;
        return getSubmenu(mi, caption);
    }
    /**
     * Applies the same path rules one level down among the menu's items, creating missing levels.
     * An existing item that is not a JMenu ends the walk and is returned even if path remains.
     */
    private JMenuItem getSubmenu(JMenu menu, String caption) {
        
        String capt = caption;
        if (caption.indexOf("|") > 0) {
          capt = caption.substring(0, caption.indexOf("|"));
          caption = caption.substring(caption.indexOf("|") + 1);
        } else {
          caption = null; //zadne zanoreni submenu
        }
        
        for (int i = 0; i < menu.getItemCount(); i++) {
          JMenuItem m = menu.getItem(i);
          if (m.getText().equals(capt)) {
            if (caption == null || caption.trim().length() == 0 ||
                !(m instanceof JMenu))
              return m;
            return getSubmenu((JMenu) m, caption);
          }
        }
        
        
        JMenu mi = new JMenu(capt);
        menu.add(mi);
        if (caption == null || caption.trim().length() <= 0)
          return mi;
        return getSubmenu(mi, caption);
    }
    /**
     * Builds a fresh menu bar from the menu items of startFrom and each of its parents, then those
     * of its module panel's action sources, and hands the bar to the application menu bar.
     * startFrom must not be null. Items without an SPAction, or without a menu position, go into
     * the Úpravy menu; the rest go to the path their position names.
     */
    protected void rebuildMenu(Template startFrom) {
        ArrayList menuItems = new ArrayList();

        Template templ = startFrom;
        while (templ != null) {
            ArrayList al = templ.getJMenuItems();
            if (al != null) menuItems.addAll(al);
            templ=templ.getParentTemplate();
        }
        
        //pridat i z modulu     
      
        ModulePanel modulePanel = startFrom.getParentModulePanel();        
        
        if (modulePanel != null) {
            for (int i = 0; i < modulePanel.getUIActionSourceCount(); i++) {
                UIActionsSource as = modulePanel.getUIActionSource(i);
                if (as == null) continue;
                if (as.getJMenuItems() != null) menuItems.addAll(as.getJMenuItems());
            }
        }      
        
        JMenuBar mb = new JMenuBar();
        
        JMenu m = null;
        for (int i=0 ; i<mb.getComponentCount(); i++) {
            if (mb.getComponent(i) instanceof JMenu && ((JMenu)mb.getComponent(i)).getText().equals("Úpravy"))
                m = (JMenu)mb.getComponent(i);               
        }
        if (m == null) {
            m = new JMenu("Úpravy");
        }
        // Added first, so getMenu finds it by its text when an item's position names "Úpravy".
        mb.add(m);
        
        for (int i=0; i<menuItems.size(); i++) {
            JMenuItem mi = (JMenuItem)menuItems.get(i);
            JMenuItem kamPridat = m;
            if (mi.getAction() instanceof SPAction) {
                SPAction a = (SPAction)mi.getAction();
                if (a.getMenuPosition()!=null && a.getMenuPosition().trim().length()>0) {
                    kamPridat = getMenu(mb, a.getMenuPosition());                
                }
            }
            // Adding an item moves it out of whatever menu held it before, such as the bar from
            // the previous rebuild.
            kamPridat.add((JMenuItem)menuItems.get(i));
        }        
        // Only the Úpravy menu is sorted; sortMenu also reaches its submenus, but replaceSeparator
        // handles only its top level, and other top-level menus keep insertion order.
        sortMenu(m);
        replaceSeparator(m);
        
        
        AppManager.getAppManager().getMenuBar().setUserMenu(mb);
        m.revalidate();
        
    } 
    /**
     * Collects toolbar buttons from startFrom up through its parents, then from its module panel's
     * action sources. It splits them into Úpravy buttons (an SPAction with no menu position, or
     * with "Úpravy") and the rest, and hands both lists to the toolbars. It returns at once when
     * this pane has no toolbar, and startFrom must not be null.
     */
    protected void rebuildToolBar(Template startFrom) {
        if (getToolBar() == null) return;
        ArrayList buttons = new ArrayList();
        ArrayList buttonsUpravit = new ArrayList();

        Template templ = startFrom;
        while (templ != null) {
            // The data source's actions are refreshed before this template's buttons are read.
            if (templ instanceof DBComplexTable && ((DBComplexTable)templ).getDataSource()!=null) {
                ((DBComplexTable)templ).getDataSource().refreshActions();
            }
            ArrayList al = templ.getToolBarButtons();            
            if (al != null) {
                for (int k=0; k<al.size(); k++) {
                    Action ac = ((JButton)al.get(k)).getAction();
                    boolean nalezeno=false;
                    // Only SPAction buttons are checked for duplicates, by id across both lists.
                    // Because the walk starts at startFrom, a child's button hides a parent's with
                    // the same id: if both use id 7, only the child's is kept.
                    if (ac instanceof SPAction) {
                        for (int j=0; j<buttons.size()+buttonsUpravit.size(); j++) {
                            Action buttonAction = ((JButton)(j<buttons.size() ? buttons.get(j) : buttonsUpravit.get(j-buttons.size()))).getAction();
                            if (buttonAction instanceof SPAction && ((SPAction)buttonAction).getIdAkce() == ((SPAction)ac).getIdAkce()) {
                                nalezeno=true;
                            }
                        }
                    }
                    if (nalezeno) continue;
                    boolean vUpravach = false;
                    if (ac instanceof SPAction) {
                        String menuPosition = (((SPAction)((JButton)al.get(k)).getAction()).getMenuPosition());
                        if (menuPosition==null || menuPosition.equals("Úpravy")) {
                            vUpravach = true;
                            buttonsUpravit.add(al.get(k));     
                        }
                    } 
                    // Non-SPAction buttons, and SPAction buttons with any other position, go to
                    // the general list.
                    if (!vUpravach) buttons.add(al.get(k)); 
                }
            }
            templ=templ.getParentTemplate();
        }
        ModulePanel modulePanel = startFrom.getParentModulePanel();
        if (modulePanel != null) {
            for (int i = 0; i < modulePanel.getUIActionSourceCount(); i++) {
                UIActionsSource as = modulePanel.getUIActionSource(i);
                if (as == null) continue;
                // Module buttons are appended to the general list without any duplicate check.
                if (as.getToolBarButtons() != null) buttons.addAll(as.getToolBarButtons());
            }
        }
        if (getToolBar() != null) {
            // This pane's toolbar gets the general list and then the Úpravy list in two calls,
            // while the application's second toolbar gets only the general list; both application
            // toolbars are then redrawn.
            getToolBar().setUserButtons(buttons);   
            getToolBar().setUserButtons(buttonsUpravit);   
            AppManager.getAppManager().getSPToolBar2().setUserButtons(buttons);
            getToolBar().revalidate();
            AppManager.getAppManager().getSPToolBar2().revalidate();
            AppManager.getAppManager().getSPToolBar().viewRedraw();
            AppManager.getAppManager().getSPToolBar2().viewRedraw();
        } else {
            AppManager.getAppManager().getSPToolBar().setUserButtons(buttonsUpravit);
            AppManager.getAppManager().getSPToolBar().viewRedraw();
            AppManager.getAppManager().getSPToolBar2().setUserButtons(buttons);
            AppManager.getAppManager().getSPToolBar2().viewRedraw(); 
        }
    }
    /**
     * Walks up from the event source, the source itself included, to the first Template. That
     * template becomes the current position, and the toolbar and then the menu are rebuilt from
     * it.
     */
    public void manageNewFocus(FocusEvent e) {
        String posString = null;
        boolean rebuilded=false;
        try {
            Container par = (Container)e.getSource();
            while (par != null) {
                if (!(par instanceof Template)) {
                  par = par.getParent(); continue;
                } else {
                    setCurrentPositionString(((Template)par).getPositionString()); 
                    setCurrentPositionTemplate(((Template)par));
                    rebuildToolBar((Template)par);
                    rebuildMenu((Template)par);
                    rebuilded = true;
                    break;                    
                }
            }
            if (!rebuilded) {
                // With no Template ancestor, only the main application toolbar's user buttons are
                // cleared; the position, the menu and the second toolbar stay as they were.
                AppManager.getAppManager().getSPToolBar().setUserButtons(new ArrayList());
            }

        } catch (Exception ex) {
            // Failures, such as a source that is not a Container, are reported through
            // SPDialog.exception instead of propagating.
            SPDialog.exception(ex);            
        }      
    }
    /**
     * Rebuilds only the toolbar, from the template nearest the current focus owner, and leaves the
     * position and menu unchanged. Without a focus owner or a Template ancestor nothing happens.
     */
    public void refreshToolBar() {
        Component comp = FocusManager.getCurrentManager().getFocusOwner();
        while (comp!=null) {
            if (comp instanceof Template) {
                rebuildToolBar((Template) comp);
                return;
            } else 
            comp=comp.getParent();
        }        
    }
    /**
     * Focus events delivered directly to the pane are ignored; focus tracking goes through
     * manageNewFocus.
     */
    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }
    /**
     * Activates the next TabBlock after the current template's block among the last show parts,
     * wrapping around the end. Needs a current position template and a last show context, both set
     * by a successful setSelectedIndex. Denied while EditModeModel refuses to start edit mode.
     */
    public void cycleBlocksForward() {
        if (!EditModeModel.canStartEditMode()) {
            System.out.println("block cycling denied because of EditModeModel");
            return;
        }
        if (isDebugMessages()) System.out.println("CYCKINKG");
        int ci = -1;
        TabBlock cb = getCurrentPositionTemplate().getTabBlock();
        if (isDebugMessages()) System.out.println("------------\ncurrent position templ: "+getCurrentPositionTemplate());
            if (isDebugMessages()) System.out.println("tab block: "+cb.getCaption());
              
        if (getLastShowContext().getShowParts().size() > 0) {
            for (int i = 0; i < getLastShowContext().getShowParts().size(); i++) {
                if (cb == getLastShowContext().getShowParts().get(i)) {
                    ci = i;
                    break;
                }
           }
            
            // When the current block is part ci, the loop visits the n-1 other parts in cyclic
            // order; otherwise ci is -1 and it visits all n from the start. Example: n=4 and ci=2
            // visit 3, 0, 1. If no other part is a TabBlock, nothing changes.
            int n = getLastShowContext().getShowParts().size();
            for (int k = 1; k <= (ci < 0 ? n : n - 1); k++) {
                int i = (ci + k) % n;
                if (getLastShowContext().getShowParts().get(i) instanceof TabBlock) {
                    currentTabBlock = (TabBlock)getLastShowContext().getShowParts().get(i);
                    currentTabBlock.activateForced();
                    break;                       
                }
            }
            
        }
    }    
    
    /**
     * Key events are accepted but not handled.
     */
    public void keyPressed(KeyEvent e) {} 
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {
  }
}
