/*
 * Builds a single menu from a DBNavigationActions map and exposes it so it can be moved into other
 * menu bars. setActions stores the map and fills the menu: allowed codes get their caption and the
 * action stored under the same key, grouped by separators into editing, commit and rollback,
 * refresh, and record movement, followed by one entry for each search form of the data source. The
 * menu carries a fixed action command, which DBNavigationActions uses to recognise and drop an
 * older copy when it rebuilds a user menu.
 */
package cz.solrero.db.ui;

import cz.solrero.db.search.SearchForm;
import cz.solrero.tools.SPAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Menu pro ovládání databázové tabulky.
 */
public class DBNavigationMenu extends JMenuBar {
    JMenu jMenu1 = new JMenu();
    /**
     * Item roles by action code: 1 new, 2 refresh, 3 delete, 4 previous, 5 next, 6 first, 7 last,
     * 9 edit, 10 commit, 11 rollback.
     */
    JMenuItem jMenuItem1 = new JMenuItem();
    JMenuItem jMenuItem2 = new JMenuItem();
    JMenuItem jMenuItem3 = new JMenuItem();
    JMenuItem jMenuItem4 = new JMenuItem();
    JMenuItem jMenuItem5 = new JMenuItem();
    JMenuItem jMenuItem6 = new JMenuItem();
    JMenuItem jMenuItem7 = new JMenuItem();
    JMenuItem jMenuItem8 = new JMenuItem();
    JMenuItem jMenuItem9 = new JMenuItem();
    JMenuItem jMenuItem10 = new JMenuItem();
    JMenuItem jMenuItem11 = new JMenuItem();
    /**
     * Funkce prováděné touto nabídkou.
     */
    private DBNavigationActions actions;
    
    /**
     * Vytvoří novou instanci.
     */
    public DBNavigationMenu() {
    }
    
    /**
     * nastaví funkce, prováděné touto nabídkou
     * 
     * @param actions
     *      funkce, prováděné touto nabídkou
     */
    public void setActions(DBNavigationActions actions) {
        // Each call rebuilds the menu from the given map; passing null leaves the menu as it was.
        this.actions = actions;
        makeMenu();
    }
    
    /**
     * vrátí funkce, prováděné touto nabídkou
     * 
     * @return
     *      funkce, prováděné touto nabídkou
     */
    public DBNavigationActions getActions() {
        return actions;
    }
    
    /**
     * vyplní položky nabídky
     */
    private void makeMenu() {
        if (actions == null) {
            return;
        }

        // Removes the menus from this bar before jMenu1 is added to it again.
        this.removeAll();

        jMenu1.setActionCommand("DBNavigationMenu"); //nastaví nabídce jedinečný příkaz
        jMenu1.setText("Úpravy");
        
        // Caption and command are set before setActionFromMap, because the lookup uses the item's
        // action command as the map key.
        if (actions.isAllowed(DBNavigationActions.NEW)) { 
            jMenuItem1.setText("Vložit");
            jMenuItem1.setActionCommand(DBNavigationActions.NEW);
            setActionFromMap(jMenuItem1);
        }
        if (actions.isAllowed(DBNavigationActions.EDIT)) { 
            jMenuItem9.setText("Opravit");
            jMenuItem9.setActionCommand(DBNavigationActions.EDIT);
        }
        if (actions.isAllowed(DBNavigationActions.COMMIT)) { 
            jMenuItem10.setText("Potvrdit");
            jMenuItem10.setActionCommand(DBNavigationActions.COMMIT);
        }
        if (actions.isAllowed(DBNavigationActions.ROLLBACK)) { 
            jMenuItem11.setText("Storno");
            jMenuItem11.setActionCommand(DBNavigationActions.ROLLBACK);
        }
        if (actions.isAllowed(DBNavigationActions.REFRESH)) { 
            jMenuItem2.setText("Obnovit");
            jMenuItem2.setActionCommand(DBNavigationActions.REFRESH);
            setActionFromMap(jMenuItem2);
        }
        if (actions.isAllowed(DBNavigationActions.DELETE)) { 
            jMenuItem3.setText("Odstranit");
            jMenuItem3.setActionCommand(DBNavigationActions.DELETE);
            setActionFromMap(jMenuItem3);
        }
        if (actions.isAllowed(DBNavigationActions.PREV)) { 
            jMenuItem4.setText("Předchozí");
            jMenuItem4.setActionCommand(DBNavigationActions.PREV);
            setActionFromMap(jMenuItem4);
        }
        if (actions.isAllowed(DBNavigationActions.NEXT)) { 
            jMenuItem5.setText("Následující");
            jMenuItem5.setActionCommand(DBNavigationActions.NEXT);
            setActionFromMap(jMenuItem5);
        }
        if (actions.isAllowed(DBNavigationActions.FIRST)) { 
            jMenuItem6.setText("Na začátek");
            jMenuItem6.setActionCommand(DBNavigationActions.FIRST);
            setActionFromMap(jMenuItem6);
        }
        if (actions.isAllowed(DBNavigationActions.LAST)) { 
            jMenuItem7.setText("Na konec");
            jMenuItem7.setActionCommand(DBNavigationActions.LAST);
            setActionFromMap(jMenuItem7);
        }
        
        setActionFromMap(jMenuItem9);
        setActionFromMap(jMenuItem10);
        setActionFromMap(jMenuItem11);
        this.add(jMenu1);
        
        // Order in the menu: new, edit and delete, then commit and rollback, then refresh, then
        // the four movement items, with separators between the groups.
        if (actions.isAllowed(DBNavigationActions.NEW)) {
            jMenu1.add(jMenuItem1);
        }
        jMenu1.add(jMenuItem9);
        jMenu1.add(jMenuItem3);

        jMenu1.addSeparator();

        jMenu1.add(jMenuItem10);
        jMenu1.add(jMenuItem11);

        jMenu1.addSeparator();
        
        jMenu1.add(jMenuItem2);

        jMenu1.addSeparator();
        
        jMenu1.add(jMenuItem4);
        jMenu1.add(jMenuItem5);
        jMenu1.add(jMenuItem6);
        jMenu1.add(jMenuItem7);
        
        // Any exception while reading the search forms, for example with no data source set, is
        // swallowed, and the items added so far stay in the menu.
        try {
            if (actions.getDataSource().getSearchForms().size() > 0) {
                jMenu1.addSeparator();
                // Only the first search item gets the search icon; a missing icon resource is
                // ignored.
                boolean first = true;
                for (int i=0; i<actions.getDataSource().getSearchForms().size(); i++) {
                    JMenuItem mm = new JMenuItem();
                    // Declared final so the listener below can capture it; each item sets
                    // search-in-result on its own form before showing it.
                    final SearchForm sf = 
                            actions.getDataSource().getSearchForm(i);
                    mm.setText(sf.getCaption());
                    if (first) {
                        first = false;
                        try {
                            mm.setIcon(new ImageIcon(getClass().getResource("/resource/img/search16.png")));
                        }
                        catch (Exception ex1) {
                        }
                    }
                    mm.addActionListener(
                            new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                    sf.setSearchInResult(true);
                                    sf.appear();
                                }
                            }
                    );     
                    jMenu1.add(mm);
                }
            }
        } catch (Exception ex) {
        }
    }
    
    /**
     * nastaví a vyplní daný JMenuItem akcí z ActionMap podle command položky JMenuItemu
     * 
     * @param ab 
     *      tlačítko, kterému se nastavuje akce
     */
    private void setActionFromMap(AbstractButton ab) {
        // Installs the action whose key equals the button's action command. Setting an action also
        // replaces the button's command with the action's prefixed one, so "new" becomes
        // "DBNavigation_new". A missing icon is ignored, and if the lookup or the cast throws, the
        // button is hidden.
        String savedCaption = ab.getText();
        try {
            SPAction a = (SPAction)actions.get(ab.getActionCommand());
            ab.setAction(a);
            try {
                ab.setIcon(a.getIcon());
            }
            catch(Exception ex1) {
            }
        }
        catch(Exception ex) {
            ab.setVisible(false);
        }
        ab.setText(savedCaption); //obnoví původní titulek přepsaný titulkem akce
    }
    
    /**
     * vrátí menu
     * 
     * @return menu 
     */
    public JMenu getJMenu() {
        // Returns the same menu instance that makeMenu filled; DBNavigationActions moves it into
        // another bar through getMenu(0).
        return jMenu1;
    }

}
