/*
 * Builds and holds the Swing actions that drive a DataSource's record navigation and edit cycle,
 * keyed by the string constants below, and splices matching navigation menu and toolbar entries
 * into a module's or a standalone user menu and toolbar. Setting a data source registers this map
 * back on that data source and builds the actions, and an optional list of allowed codes decides
 * which of them exist. Each action either hands the event to its SPAction controller, when one is
 * set, or calls the data source or EditModeModel directly and reports failures in an error dialog.
 * Actions are built once: widening the allowed list after the first build takes effect only
 * through recreateActions.
 */
package cz.solrero.db.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.appmanager.ModulePanel;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPMenuBar;
import cz.solrero.ui.SPToolBar;
import cz.solrero.ui.SPToolBarButton;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

/**
 * Extends ActionMap so menus and toolbars can look actions up by their bare codes, for example
 * get("next").
 */
public class DBNavigationActions extends ActionMap {

    /**
     * Map keys for the actions; each action's command is commandPrefix plus its key, so NEW is
     * stored under "new" with the command "DBNavigation_new".
     */
    public static final String NEW = "new";
    public static final String REFRESH = "refresh";
    public static final String EDIT = "edit";
    public static final String DELETE = "delete";
    public static final String PREV = "prev";
    public static final String NEXT = "next";
    public static final String FIRST = "first";
    public static final String LAST = "last";
    public static final String COMMIT = "commit";
    public static final String ROLLBACK = "rollback";
    /**
     * The data-source actions read this through getDataSource() when they fire, so replacing it
     * redirects actions already handed to menus and toolbars.
     */
    private DataSource dataSource;
    private final String commandPrefix = "DBNavigation_";
    private ModulePanel module;
    /**
     * Null means every code is allowed; otherwise only the codes listed here are created or kept.
     */
    private String[] allowedActions = null;
    /**
     * Used by mangleUserMenuAndToolBar only when no module panel is passed in.
     */
    private SPMenuBar menuBar;
    private SPToolBar toolBar;
    /**
     * Build flag: -1 until createActions completes, then 1, which makes later createActions calls
     * return without rebuilding.
     */
    private int lastActions = -1;
    
    /**
     * Leaves the data source unset and builds no actions; the map stays empty until setDataSource
     * is called.
     */
    public DBNavigationActions() {
    }
    
    public DBNavigationActions(DataSource dataSource) {
        this();
        setDataSource(dataSource);
    }
    
    public DBNavigationActions(DataSource dataSource, ModulePanel panel) {
        this();
        setModulePanel(panel);
        setDataSource(dataSource);   
    }
    
    /**
     * The allowed list is set before setDataSource, so createActions already skips disallowed
     * codes instead of creating them and removing them afterwards.
     */
    public DBNavigationActions(DataSource dataSource, ModulePanel panel, 
            String[] allowedActions) {
        
        this();
        setModulePanel(panel);
        setAllowedActions(allowedActions);
        setDataSource(dataSource);   
    }
    
    /**
     * Registers this map on the data source and then builds the actions; a null argument throws at
     * the registration call after the field has already been set. If the actions were already
     * built, createActions returns early and the existing ones stay.
     */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        dataSource.setDBNavigationActions(this);
        createActions();
    }
    
    /**
     * Only removes entries: codes in the map that the new list lacks are dropped, but newly
     * allowed codes are not added until recreateActions runs. A null list turns the filter off
     * without restoring anything.
     */
    public void setAllowedActions(String[] allowedActions) {
        this.allowedActions = allowedActions;
        if (allowedActions != null) {
            try {
                // Keys are taken as a separate array, so removing entries does not disturb the
                // loop; any exception in it, such as a non-String key failing the cast, is
                // swallowed and ends the pruning.
                Object[] currentKeys = keys();
                for (int i = 0; i < currentKeys.length; i++) {
                    if (!isAllowed((String)currentKeys[i])) {
                        remove(currentKeys[i]);
                    }
                }
            }
            catch(Exception ex) {
            }
        }
    }
    
    public void setMenuBar(SPMenuBar menuBar) {
        this.menuBar = menuBar;
    }
    
    public void setToolBar(SPToolBar toolBar) {
        this.toolBar = toolBar;
    }
    
    public void setModulePanel(ModulePanel module) {
        this.module = module;
    }
    
    public DataSource getDataSource() {
        return dataSource;
    }
    
    public String[] getAllowedActions() {
        return allowedActions;
    }
    
    public SPMenuBar getMenuBar() {
        return menuBar;
    }
    
    public SPToolBar getToolBar() {
        return toolBar;
    }
    
    /**
     * Linear scan with equals: with a null list every code passes, with an empty array none does.
     * Example: the list {"next", "prev"} allows "next" and rejects "new".
     */
    public boolean isAllowed(String actionCode) {
        if (getAllowedActions() == null) {
            return true;
        }
        for (int i=0; i<getAllowedActions().length; i++) {
            if (getAllowedActions()[i].equals(actionCode)) {
                return true;
            }
        }
        return false;
    }
    
    public ModulePanel getModulePanel() {
        return module;
    }
    
    /**
     * Clears the map and adds one SPAction for each allowed code, each with a small and a large
     * icon, a display name and its prefixed command. Anything the map held before is discarded,
     * including actions put there by other code.
     */
    public void createActions() {
        if (lastActions == 1) {
            return;
        }
        SPAction navAction = null;
        this.clear();
        
        if (isAllowed(NEW)) {
            // Every handler follows the same pattern: with a controller set, the event goes to
            // SPAction's own handling, otherwise the operation is called directly. This one has no
            // catch, so an exception from addRowMoveLast propagates to the caller of
            // actionPerformed.
            navAction = new SPAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (getController() != null) {
                        super.actionPerformed(e);
                    } 
                    else {
                        DBNavigationActions.this.getDataSource().addRowMoveLast();
                    }
                }
            };
            navAction.setIconFromFile("nav_new16.png");
            navAction.setLargeIconFromFile("nav_new.png");
            navAction.setName("Vložit");
            navAction.putValue(SPAction.ACTION_COMMAND_KEY, commandPrefix + NEW);
            this.put(NEW, navAction);
        }

        if (isAllowed(REFRESH)) {
            navAction = new SPAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (getController() != null) {
                        super.actionPerformed(e);
                    } 
                    else {
                        try {
                            DBNavigationActions.this.getDataSource().reopenHard();
                        } catch (Exception ex) {
                            // Stack traces are printed only in debug mode, while the user always
                            // gets the generic error dialog.
                            if (Debugger.isDebug()) {
                                ex.printStackTrace();
                            }
                            SPDialog.messageStr(
                                    "Tuto operaci nelze provést.",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            };
            navAction.setIconFromFile("nav_refresh16.png");
            navAction.setLargeIconFromFile("nav_refresh.png");
            navAction.setName("Obnovit");
            navAction.putValue(SPAction.ACTION_COMMAND_KEY, commandPrefix + REFRESH);
            this.put(REFRESH, navAction);
        }

        if (isAllowed(EDIT)) {
            navAction = new SPAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (getController() != null) {
                        super.actionPerformed(e);
                    } 
                    else {
                        try {
                            DBNavigationActions.this.getDataSource().startEditMode();
                        } catch (Exception ex) {
                            if (Debugger.isDebug()) {
                                ex.printStackTrace();
                            }
                            SPDialog.messageStr(
                                    "Tuto operaci nelze provést.",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            };
            navAction.setIconFromFile("edit16.png");
            navAction.setLargeIconFromFile("edit32.png");
            navAction.setName("Opravit");
            navAction.putValue(SPAction.ACTION_COMMAND_KEY, commandPrefix + EDIT);
            this.put(EDIT, navAction);
        }

        if (isAllowed(COMMIT)) {
            navAction = new SPAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (getController() != null) {
                        super.actionPerformed(e);
                    } 
                    else {
                        try {
                            // Commit and rollback go through the static EditModeModel rather than
                            // this map's data source.
                            EditModeModel.commitEditModeAction();
                        } catch (Exception ex) {
                            if (Debugger.isDebug()) {
                                ex.printStackTrace();
                            }
                    SPDialog.messageStr(
                            "Tuto operaci nelze provést.",
                            JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            };
            navAction.setIconFromFile("ok16.png");
            navAction.setLargeIconFromFile("ok32.png");
            navAction.setName("Potvrdit");
            // Starts disabled, as does rollback; nothing in this class enables them.
            navAction.setEnabled(false);
            navAction.putValue(SPAction.ACTION_COMMAND_KEY, commandPrefix + COMMIT);
            this.put(COMMIT, navAction);
        }
        
        if (isAllowed(ROLLBACK)) {
            navAction = new SPAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (getController() != null) {
                        super.actionPerformed(e);
                    } 
                    else {
                        try {
                            EditModeModel.rollbackEditModeAction();
                        } catch (Exception ex) {
                            if (Debugger.isDebug()) {
                                ex.printStackTrace();
                            }
                    SPDialog.messageStr(
                            "Tuto operaci nelze provést.",
                            JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            };
            navAction.setIconFromFile("storno16.png");
            navAction.setLargeIconFromFile("storno32.png");
            navAction.setName("Storno");
            navAction.setEnabled(false);
            navAction.putValue(SPAction.ACTION_COMMAND_KEY, commandPrefix + ROLLBACK);
            this.put(ROLLBACK, navAction);
        }

        if (isAllowed(DELETE)) {
            navAction = new SPAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (getController() != null) {
                        super.actionPerformed(e);
                    } 
                    else {
                        try {
                            DBNavigationActions.this.getDataSource().delete();
                        } catch (Exception ex) {
                            if (Debugger.isDebug()) {
                                ex.printStackTrace();
                            }
                            // Delete failures get their own message, which names dependencies on
                            // other tables as the likely cause, instead of the generic text.
                            SPDialog.messageStr(
                                    "Záznam nelze odstranit.\n"
                                    + "Pravděpodobně to způsobují závislosti na jiných tabulkách",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            };
            navAction.setIconFromFile("nav_delete16.png");
            navAction.setLargeIconFromFile("nav_delete.png");
            navAction.setName("Smazat");
            navAction.putValue(SPAction.ACTION_COMMAND_KEY, commandPrefix + DELETE);
            this.put(DELETE, navAction);
        }

        if (isAllowed(PREV)) {
            navAction = new SPAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (getController() != null) {
                        super.actionPerformed(e);
                    } 
                    else {
                        try {
                            DBNavigationActions.this.getDataSource().previous();
                        } catch (Exception ex) {
                            if (Debugger.isDebug()) {
                                ex.printStackTrace();
                            }
                            SPDialog.messageStr(
                                    "Tuto operaci nelze provést.",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            };
            navAction.setIconFromFile("nav_prev16.png");
            navAction.setLargeIconFromFile("nav_prev.png");
            navAction.setName("Předchozí");
            navAction.putValue(SPAction.ACTION_COMMAND_KEY, commandPrefix + PREV);
            this.put(PREV, navAction);
        }

        if (isAllowed(NEXT)) {
            navAction = new SPAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (getController() != null) {
                        super.actionPerformed(e);
                    } 
                    else {
                        try {
                            DBNavigationActions.this.getDataSource().next();
                        } catch (Exception ex) {
                            if (Debugger.isDebug()) {
                                ex.printStackTrace();
                            }
                            SPDialog.messageStr(
                                    "Tuto operaci nelze provést.",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            };
            navAction.setIconFromFile("nav_next16.png");
            navAction.setLargeIconFromFile("nav_next.png");
            navAction.setName("Následující");
            navAction.putValue(SPAction.ACTION_COMMAND_KEY, commandPrefix + NEXT);
            this.put(NEXT, navAction);
        }

        if (isAllowed(FIRST)) {
            navAction = new SPAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (getController() != null) {
                        super.actionPerformed(e);
                    } 
                    else {
                        try {
                            DBNavigationActions.this.getDataSource().first();
                        } catch (Exception ex) {
                            if (Debugger.isDebug()) {
                                ex.printStackTrace();
                            }
                            SPDialog.messageStr(
                                    "Tuto operaci nelze provést.",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            };
            navAction.setIconFromFile("nav_first16.png");
            navAction.setLargeIconFromFile("nav_first.png");
            navAction.setName("Na začátek");
            navAction.putValue(SPAction.ACTION_COMMAND_KEY, commandPrefix + FIRST);
            this.put(FIRST, navAction);
        }

        if (isAllowed(LAST)) {
            navAction = new SPAction() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (getController() != null) {
                        super.actionPerformed(e);
                    } 
                    else {
                        try {
                            DBNavigationActions.this.getDataSource().last();
                        } catch (Exception ex) {
                            if (Debugger.isDebug()) {
                                ex.printStackTrace();
                            }
                            SPDialog.messageStr(
                                    "Tuto operaci nelze provést.",
                                    JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            };
            navAction.setIconFromFile("nav_last16.png");
            navAction.setLargeIconFromFile("nav_last.png");
            navAction.setName("Na konec");
            navAction.putValue(SPAction.ACTION_COMMAND_KEY, commandPrefix + LAST);
            this.put(LAST, navAction);
        }
        
        // Set only after every put has run; if a step above throws, the flag stays -1 and the next
        // call rebuilds from an empty map.
        lastActions = 1;
    }
    
    /**
     * Resets the build flag so that createActions clears the map and rebuilds it from the current
     * allowed list, for example after setAllowedActions was given a wider list.
     */
    public void recreateActions() {
        lastActions = -1;
        createActions();
    }
    
    
    //rekonfiguruje nabídku a panel nástrojů, doplní je o navigační položky
    //a nastaví je v modulePanel, případně v nastavené nabídce a panelu nástrojů.
    public void mangleUserMenuAndToolBar(ModulePanel module) {
        //rekonfigurovaná nabídka:
        JMenuBar mangledMenuBar = new JMenuBar();
        
        // With a module (the parameter, not the stored field), the source menu comes from the
        // application's global menu bar; otherwise it comes from this map's own menu bar. With
        // neither, the menu part is skipped.
        JMenuBar returnedMenuBar = null;
        if (module != null) {
            returnedMenuBar = 
                AppManager.getAppManager().getMenuBar().returnUserMenu(null);
        }
        else if (getMenuBar() != null) {
            returnedMenuBar = getMenuBar();
        }
        
        if (returnedMenuBar != null) {
            // A fresh DBNavigationMenu builds the navigation menu from this map, and its first
            // menu goes into the new bar first, so navigation always leads.
            DBNavigationMenu dbm = new DBNavigationMenu();
            dbm.setActions(this);
            mangledMenuBar.add(dbm.getMenu(0));
            // The user menus are copied out before being added elsewhere, because adding a
            // component to another container removes it from its old parent, which would shift
            // returnedMenuBar's indexes during the loop.
            JMenu[] userMenus = new JMenu[returnedMenuBar.getMenuCount()];
            for (int i=0; i<userMenus.length; i++) {
                userMenus[i] = returnedMenuBar.getMenu(i);
            }
            for (int i=0; i<userMenus.length; i++) {
                // Skips any navigation menu left by an earlier call, which DBNavigationMenu marks
                // with this action command, so repeated calls do not stack copies.
                if (userMenus[i].getActionCommand() != "DBNavigationMenu") {
                    mangledMenuBar.add(userMenus[i]);
                }
            }
            // With a module, the module gets the new bar and the global menu is pointed at the
            // module's bar; otherwise this map's own menu bar receives it.
            if (module != null) {
                module.setJMenuBar(mangledMenuBar);
                AppManager.getAppManager().getMenuBar().setUserMenu(
                        module.getJMenuBar());
            }
            else if (getMenuBar() != null) {
                getMenuBar().setUserMenu(mangledMenuBar);
            }
        }
        
        //rekonfigurovaný panel nástrojů:
        SPToolBar mangledToolBar = new SPToolBar();
        
        // Toolbar items are gathered the same way: from the global toolbar when a module is given,
        // otherwise from this map's own toolbar.
        ArrayList currentToolBar = null;
        if (module != null) {
            currentToolBar = 
                AppManager.getAppManager().getSPToolBar().returnUser();
        }
        else if (getToolBar() != null) {
            currentToolBar = getToolBar().returnUser();
        }
        
        if (currentToolBar != null) {
            DBNavigationToolBar dbt = new DBNavigationToolBar();
            // Copies the text-display setting from this map's toolbar; when there is no toolbar,
            // the exception is swallowed and the new navigation toolbar keeps its default.
            try {
                dbt.setViewText(getToolBar().isViewText());
            } catch (Exception ex) {
            }
            // The toolbar reference is saved before dbt.setActions and put back after it, so this
            // map holds the same toolbar afterwards, whatever that call does with it.
            SPToolBar oldToolBar = getToolBar();
            dbt.setActions(this);
            setToolBar(oldToolBar);
            ArrayList b = dbt.getButtons();
            // Navigation buttons go first. Then every user item except earlier navigation buttons
            // is appended, cast to SPToolBarButton where possible, else to AbstractButton, so that
            // the add overload for that type is chosen.
            for (int i=0; i<b.size(); i++) {
                mangledToolBar.add((DBNavigationToolBarButton)b.get(i));
            }
            for (int i=0; i<currentToolBar.size(); i++) {
                if (!(currentToolBar.get(i) instanceof DBNavigationToolBarButton)) {
                    if (currentToolBar.get(i) instanceof SPToolBarButton) {
                        mangledToolBar.add((SPToolBarButton)currentToolBar.get(i));
                    }
                    else {
                        mangledToolBar.add((AbstractButton)currentToolBar.get(i));
                    }
                }
            }
            // Without a module, this map's own toolbar gets the items and then has text display
            // switched on.
            if (module != null) {
                module.setJToolBar(mangledToolBar);
                AppManager.getAppManager().getSPToolBar().setUser(
                        module.getJToolBar());
            }
            else if (getToolBar() != null) {
                getToolBar().setUser(mangledToolBar);
                getToolBar().setViewText(true);
            }
        }
    }
}
