/*
 * Builds the standard set of Swing actions for a DBTable (insert, refresh, edit, commit, rollback,
 * delete and four moves), choosing which ones to create from a bit mask, and offers them as
 * toolbar buttons and menu items. The constructor stores the mask and the table and then calls
 * createActions, which builds nothing when the table is null, so actions stays null. When an
 * action runs, it passes the event to its controller if one is set; otherwise it calls the table
 * or its data source directly and shows an error dialog on failure. The actions list is the shared
 * state, and lookup, invocation, enabling, locking, replacement and removal all search it by
 * action id.
 */
package cz.solrero.db.md;

import cz.solrero.db.EditModeModel;
import cz.solrero.db.ui.DBTable;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPAction;
import cz.solrero.ui.SPDialog;
import cz.solrero.ui.SPToolBarButton;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Zdroj standardnich akci tabulky
 * (Standardni navigacni cast, ulozeni a storno zmen, atd.)
 */
public class DefaultTableActionSource implements UIActionsSource{
    /**
     * Command names: createActions appends each one to the table's config key to form that
     * action's command, while code2String returns them without the prefix.
     */
    public static final String NEW    = "new";
    public static final String REFRESH= "refresh";
    public static final String EDIT   = "edit";
    public static final String DELETE = "delete";
    public static final String PREV   = "prev";
    public static final String NEXT   = "next";
    public static final String FIRST  = "first";
    public static final String LAST   = "last";
    public static final String COMMIT = "commit";
    public static final String ROLLBACK    = "rollback";


    // Maskovatci konstanty
    public static final int MASK_NEW    = 1;
    public static final int MASK_REFRESH= 2;
    public static final int MASK_EDIT   = 4;
    public static final int MASK_DELETE = 8;
    public static final int MASK_PREV   = 16;
    public static final int MASK_NEXT   = 32;
    public static final int MASK_FIRST  = 64;
    public static final int MASK_LAST   = 128;
    public static final int MASK_COMMIT = 256;
    public static final int MASK_ROLLBACK    = 512;

    /**
     * Each MASK_ constant is a separate bit, so adding them gives the same result as a bitwise OR:
     * 1+2+4+...+512 = 1023, which covers all ten actions.
     */
    public static final int MASK_ALL    = MASK_NEW+MASK_REFRESH+MASK_EDIT+MASK_DELETE+MASK_PREV+MASK_NEXT+MASK_FIRST+MASK_LAST+MASK_COMMIT+MASK_ROLLBACK;
    /**
     * 1023 minus 16, 32, 64 and 128 gives 783, which is every action except previous, next, first
     * and last.
     */
    public static final int MASK_NO_MOVE= MASK_ALL-MASK_PREV-MASK_NEXT-MASK_FIRST-MASK_LAST;
    /**
     * 1+2+4+8 = 15, which is new, refresh, edit and delete only, with no commit, rollback or
     * moves.
     */
    public static final int MASK_NO_EDIT= MASK_NEW+MASK_REFRESH+MASK_EDIT+MASK_DELETE;

    /**
     * Holds the actions in creation order, and that order is also the order of getActionByIndex,
     * toolbar buttons and menu items. It stays null when no table was given at construction.
     */
    public ArrayList actions=null;

    private int maska = DefaultTableActionSource.MASK_ALL;
    private DBTable complexTable = null;

    /**
     * With no table, createActions builds nothing, so the list stays null; a later setTable call
     * does not fill it.
     */
    public DefaultTableActionSource() {
      this(DefaultTableActionSource.MASK_ALL,null);
    }

    /**
     * The mask and table must be stored before createActions runs, because it reads both to decide
     * what to build and to form the command names.
     */
    public DefaultTableActionSource(int maska, DBTable table) {
      this.setMaska(maska);
      this.setTable(table);

      this.createActions();
    }

    /**
     * Also returns zero when the actions were never built.
     */
    public int getActionsCount() {
        if( actions==null ) {
            return 0;
        }
        else {
            return actions.size();
        }
    }

    /**
     * Returns null, rather than throwing, both when no list exists and when the index is outside
     * 0..size-1.
     */
    public Action getActionByIndex(int index) {
        if (actions==null) {
            return null;
        }
        else {
            if ( (index < actions.size()) && (index>=0) ) {
                return (Action)actions.get(index);
            }
            else {
                return null;
            }
        }
    }

    /**
     * Only stores the mask; the existing actions are not rebuilt, so a change shows only in later
     * isAllowed results.
     */
    public void setMaska(int maska) {
        this.maska = maska;
    }

    /**
     * Only stores the table; the actions already built and their command names stay as they were.
     */
    public void setTable(DBTable complexTable) {
        this.complexTable = complexTable;
    }

    public int getMaska() {
        return maska;
    }

    public DBTable getTable() {
        return complexTable;
    }

    /**
     * Vraci true, pokud danna akce (maskaAkce) je povolena maskou
     * @param maskaAkce Int
     * @return boolean
     */
    public boolean isAllowed(int maskaAkce) {
      // Returns true when any bit of the argument is also set in the mask. For example, with
      // MASK_NO_MOVE (783) and MASK_PREV (16), 783 & 16 = 0, so no previous action is built.
      return ((this.getMaska() & maskaAkce)>0 );
    }

    protected String getCommandPrefix() {
        // Needs a table; createActions calls it only after checking that the table is not null.
        return this.getTable().getConfigKey();
    }

    /**
     * Create actions (don't use setAction)
     */
    protected void createActions() {
        // Without a table no list is created, and every getter that checks actions for null then
        // returns its empty result.
        if (this.getTable()==null) return;

        String commandPrefix = this.getCommandPrefix();

      // Actions are added in a fixed order (new, refresh, edit, commit, rollback, delete,
      // previous, next, first, last), which is not the order of the mask bits.
      actions = new ArrayList();
      SPAction a=null;
      if (this.isAllowed(MASK_NEW)) {
          a = new SPAction(){
            public void actionPerformed(ActionEvent e) {
                // Every action follows this pattern: with a controller set, the event goes to the
                // SPAction superclass; only without one does the action work on the table itself.
                // Here that means calling addRowMoveLast, and unlike the other actions this call
                // has no try/catch, so its exceptions reach the caller.
                if(this.getController()!=null)
                    super.actionPerformed(e);
                else
                getTable().getDataSource().addRowMoveLast();
            }
          };
          a.setIconFromFile("nav_new16.png");
          a.setLargeIconFromFile("nav_new.png");
          a.setName("Vložit");
          // setPriorita values are refresh 51, new 53, edit 54, delete 55, commit 57, rollback 58,
          // and 61 to 64 for previous, next, first and last.
          a.setPriorita(53);
          a.setIdAkce(MASK_NEW);
          a.putValue(Action.ACTION_COMMAND_KEY, commandPrefix+this.NEW);
          actions.add(a);
      }
      if (this.isAllowed(MASK_REFRESH)) {
         a = new SPAction(){
            public void actionPerformed(ActionEvent e) {
                // The else covers the whole try statement, so nothing in the try runs when a
                // controller handles the event.
                if(this.getController()!=null)
                    super.actionPerformed(e);
                else
              try {
                // The parent view position is stored before reopenHard; if storing it throws, the
                // reopen is skipped and the error dialog appears.
                getTable().storeParentViewPosition();
                getTable().getDataSource().reopenHard();
              }
              catch (Exception ex) {
                  // The stack trace prints only in debug mode, but the user gets the error dialog
                  // in every case.
                  if (Debugger.isDebug())
                    ex.printStackTrace();
                SPDialog.messageStr("Tuto operaci nelze prov\u00e9st.", javax.swing.JOptionPane.ERROR_MESSAGE);
              }
            }
          };
          a.setIconFromFile("nav_refresh16.png");
          a.setLargeIconFromFile("nav_refresh.png");
          a.setName("Obnovit");
          a.setPriorita(51);
          a.setIdAkce(MASK_REFRESH);
          a.putValue(Action.ACTION_COMMAND_KEY, commandPrefix+this.REFRESH);
          actions.add(a);
      }
      if (this.isAllowed(MASK_EDIT)) {
         a = new SPAction(){
            public void actionPerformed(ActionEvent e) {
                if(this.getController()!=null)
                    super.actionPerformed(e);
                else {
              try {
                // A failure when starting edit mode prints its stack trace even outside debug
                // mode, then shows the same error dialog as the others.
                getTable().startEditMode();
              }
              catch (Exception ex) {
                ex.printStackTrace();
                SPDialog.messageStr("Tuto operaci nelze prov\u00e9st.", javax.swing.JOptionPane.ERROR_MESSAGE);
              }

            }
        }
          };
          a.setIconFromFile("edit16.png");
          a.setLargeIconFromFile("edit32.png");
          a.setName("Opravit");
          a.setPriorita(54);
          a.setIdAkce(MASK_EDIT);
          a.putValue(Action.ACTION_COMMAND_KEY, commandPrefix+this.EDIT);
          actions.add(a);
      }
      if (this.isAllowed(MASK_COMMIT)) {
          a = new SPAction() {
            public void actionPerformed(ActionEvent e){
                if(this.getController()!=null)
                    super.actionPerformed(e);
                else
              try {
                System.out.println("Commit Edit Mode");
                // The commit runs before edit mode is stopped; if commitEditMode throws,
                // stopEditMode is skipped, so the table stays in edit mode and the dialog appears.
                DefaultTableActionSource.this.getTable().getDataSource().commitEditMode();
                getTable().stopEditMode();
              }
              catch (Exception ex) {
                  if (Debugger.isDebug())
                      ex.printStackTrace();
                  SPDialog.messageStr("Tuto operaci nelze prov\u00e9st.", javax.swing.JOptionPane.ERROR_MESSAGE);
              }
            }
          };
          a.setIconFromFile("ok16.png");
          a.setLargeIconFromFile("ok32.png");
          a.setName("Potvrdit");
          // Commit and rollback start disabled and receive the ES_EDITMODE enabled state; none of
          // the other eight actions get either setting.
          a.setEnabled(false);
          a.setPriorita(57);
          a.setIdAkce(MASK_COMMIT);
          a.setEnabledState(SPAction.ES_EDITMODE);
          a.putValue(Action.ACTION_COMMAND_KEY, commandPrefix+this.COMMIT);
          actions.add(a);
      }
      if (this.isAllowed(MASK_ROLLBACK)) {
          a = new SPAction() {
            public void actionPerformed(ActionEvent e){
                if(this.getController()!=null)
                    super.actionPerformed(e);
                else
              try {
                // Rollback calls the static EditModeModel, not this table's data source; as with
                // commit, a failure here skips stopEditMode.
                EditModeModel.rollbackEditModeAction();
                getTable().stopEditMode();
              }
              catch (Exception ex) {
                  if (Debugger.isDebug())
                      ex.printStackTrace();
                  SPDialog.messageStr("Tuto operaci nelze prov\u00e9st.", javax.swing.JOptionPane.ERROR_MESSAGE);
              }
            }
          };
          a.setIconFromFile("storno16.png");
          a.setLargeIconFromFile("storno32.png");
          a.setName("Storno");
          a.setPriorita(58);
          a.setEnabled(false);
          a.setIdAkce(MASK_ROLLBACK);
          a.setEnabledState(SPAction.ES_EDITMODE);
          a.putValue(Action.ACTION_COMMAND_KEY, commandPrefix+this.ROLLBACK);
          actions.add(a);
      }
      if (this.isAllowed(MASK_DELETE)) {
          a = new SPAction() {
            public void actionPerformed(ActionEvent e){
                if(this.getController()!=null)
                    super.actionPerformed(e);
                else
              try {
                  // A failed delete shows its own message instead of the shared error text.
                  getTable().delete();
              }
              catch (Exception ex) {
                  if (Debugger.isDebug())
                      ex.printStackTrace();
                  SPDialog.messageStr("Z\u00e1znam nelze odstranit.\nPravd\u011bpodobn\u011b to zp\u016fsobuj\u00ed z\u00e1vislosti na jin\u00fdch tabulk\u00e1ch", javax.swing.JOptionPane.ERROR_MESSAGE);
              }
            }
          };
          a.setIconFromFile("nav_delete16.png");
          a.setLargeIconFromFile("nav_delete.png");
          a.setName("Smazat");
          a.setPriorita(55);
          a.setIdAkce(MASK_DELETE);
          a.putValue(Action.ACTION_COMMAND_KEY, commandPrefix+this.DELETE);
          actions.add(a);
      }

      if (this.isAllowed(MASK_PREV)) {
          a = new SPAction() {
            public void actionPerformed(ActionEvent e){
                if(this.getController()!=null)
                    super.actionPerformed(e);
                else
              try {
                // The four move actions share this pattern and differ only in the data source
                // call: previous, next, first or last.
                getTable().getDataSource().previous();
              }
              catch (Exception ex) {
                  if (Debugger.isDebug())
                      ex.printStackTrace();
                SPDialog.messageStr("Tuto operaci nelze prov\u00e9st.", javax.swing.JOptionPane.ERROR_MESSAGE);
              }
            }
          };
          a.setIconFromFile("nav_prev16.png");
          a.setLargeIconFromFile("nav_prev.png");
          a.setName("P\u0159edchoz\u00ed");
          a.setMenuPosition(""); // Nedelat dalsi radu v menu
          a.setPriorita(61);
          a.setIdAkce(MASK_PREV);
          a.putValue(Action.ACTION_COMMAND_KEY, commandPrefix+this.PREV);
          actions.add(a);
      }
      if (this.isAllowed(MASK_NEXT)) {
          a = new SPAction() {
            public void actionPerformed(ActionEvent e){
                if(this.getController()!=null)
                    super.actionPerformed(e);
                else
              try {
                getTable().getDataSource().next();
              }
              catch (Exception ex) {
                  if (Debugger.isDebug())
                      ex.printStackTrace();
                SPDialog.messageStr("Tuto operaci nelze prov\u00e9st.", javax.swing.JOptionPane.ERROR_MESSAGE);
              }
            }
          };
          a.setIconFromFile("nav_next16.png");
          a.setLargeIconFromFile("nav_next.png");
          a.setName("N\u00e1sleduj\u00edc\u00ed");
          a.setPriorita(62);
          a.setMenuPosition(""); // Nedelat dalsi radu v menu
          a.setIdAkce(MASK_NEXT);
          a.putValue(Action.ACTION_COMMAND_KEY, commandPrefix+this.NEXT);
          actions.add(a);
      }
      if (this.isAllowed(MASK_FIRST)) {
          a = new SPAction() {
            public void actionPerformed(ActionEvent e){
                if(this.getController()!=null)
                    super.actionPerformed(e);
                else
              try {
                getTable().getDataSource().first();
              }
              catch (Exception ex) {
                  if (Debugger.isDebug())
                      ex.printStackTrace();
                  SPDialog.messageStr("Tuto operaci nelze prov\u00e9st.", javax.swing.JOptionPane.ERROR_MESSAGE);
              }
            }
          };
          a.setIconFromFile("nav_first16.png");
          a.setLargeIconFromFile("nav_first.png");
          a.setName("Na za\u010d\u00e1tek");
          // First and last get the "Pohyb" menu position, while previous and next get an empty
          // position.
          a.setMenuPosition("Pohyb");
          a.setPriorita(63);
          a.setIdAkce(MASK_FIRST);
          a.putValue(Action.ACTION_COMMAND_KEY, commandPrefix+this.FIRST);
          actions.add(a);
      }
      if (this.isAllowed(MASK_LAST)) {
          a = new SPAction() {
            public void actionPerformed(ActionEvent e){
                if(this.getController()!=null)
                    super.actionPerformed(e);
                else
              try {
                getTable().getDataSource().last();
              }
              catch (Exception ex) {
                  if (Debugger.isDebug())
                      ex.printStackTrace();
                SPDialog.messageStr("Tuto operaci nelze prov\u00e9st.", javax.swing.JOptionPane.ERROR_MESSAGE);
              }
            }
          };
          a.setIconFromFile("nav_last16.png");
          a.setLargeIconFromFile("nav_last.png");
          a.setName("Na konec");
          a.setMenuPosition("Pohyb");
          a.setPriorita(64);
          a.setIdAkce(MASK_LAST);
          a.putValue(Action.ACTION_COMMAND_KEY, commandPrefix+this.LAST);
          actions.add(a);
      }
    }

    /**
     * Convert Atomic Action (one int) to String(Cmd)
     */
    protected String code2String(int code) {
        // Maps exactly one bit to its command name; combined masks such as MASK_ALL (1023), and
        // unknown codes, return null.
        if (code==MASK_NEW) return NEW;
        if (code==MASK_REFRESH) return REFRESH;
        if (code==MASK_EDIT) return EDIT;
        if (code==MASK_DELETE) return DELETE;
        if (code==MASK_PREV) return PREV;
        if (code==MASK_NEXT) return NEXT;
        if (code==MASK_FIRST) return FIRST;
        if (code==MASK_LAST) return LAST;
        if (code==MASK_COMMIT) return COMMIT;
        if (code==MASK_ROLLBACK) return ROLLBACK;
        return null;
    }

    /**
    * Return action for Action code
    */
    public Action getAction(int code) {
         // A linear search that returns the first action with this id, or null if none matches.
         // Every element is cast to SPAction, and the list must already have been built.
         for (int i=0;i<actions.size();i++) {
             SPAction a = (SPAction)actions.get(i);
             if(a.getIdAkce()==code) {
                 return a;
             }
         }
        return null;
    }

    /**
    * @param code Atomic Action code (one int)
    * @param source event source
    */
    public void invokeAction(int code, Object source) {
        Action a = this.getAction(code);
        if(a!=null) {
            // The event carries the code as its id and the command name from code2String without
            // the table prefix; for example, code 32 gives "next". An unknown code does nothing.
            a.actionPerformed(new ActionEvent(source,code,this.code2String(code)));
        }
    }

    /**
    * @param code Atomic Action code (one int)
    */
    public void invokeAction(int code) {
        // Uses this source object as the event source.
        this.invokeAction(code,this);
    }

    // Implemented Methods from interface UIActionsSource
    public ArrayList getToolBarButtons() {
      if (actions==null) return null;
      ArrayList tbButtons = new ArrayList();
      for (int i=0;i<actions.size();i++) {
          // An entry whose id equals SPAction.SEPARATOR is added as the action object itself;
          // every other action is wrapped in a new SPToolBarButton, so each call makes fresh
          // buttons.
          if (((SPAction)actions.get(i)).getIdAkce()==SPAction.SEPARATOR) {
              tbButtons.add(actions.get(i));
          }
          else {
              tbButtons.add(new SPToolBarButton((Action)actions.get(i)));
          }
      }
      return tbButtons;
    }
    /**
     * Does nothing, like the other add and remove methods below for buttons, menu items and Action
     * objects; the list changes only through setAction and removeAction(int).
     */
    public void addToolBarButton(SPToolBarButton button) {
    }
    public void addToolBarButton(Action action) {
    }
    public void removeToolBarButton(SPToolBarButton button) {
    }
    public void removeToolBarButton(Action action) {
    }

    public ArrayList getJMenuItems() {
        // Returns null when no list was built. Otherwise it wraps every action in a new JMenuItem
        // on each call, without checking for separators.
        if (actions==null) return null;
        ArrayList jMenuItems = new ArrayList();
        for (int i=0;i<actions.size();i++) {
            jMenuItems.add(new JMenuItem((Action)actions.get(i)));
        }
        return jMenuItems;
    }

    public void addJMenuItem(JMenuItem jMenuItem) {
    }
    public void addJMenuItem(Action action) {
    }
    public void removeJMenuItem(JMenuItem jMenuItem) {
    }
    public void removeJMenuItem(Action action) {
    }
    public void addAction(Action action) {
    }
    public void removeAction(Action action) {
    }

    public void removeAction(int idAkce) {
        for (int i=0;i<actions.size();i++) {
            // Removes only the first action with this id and then stops; entries that are not
            // SPAction are skipped.
            if(((actions.get(i) instanceof SPAction) && (((SPAction)actions.get(i)).getIdAkce()==idAkce))){
                actions.remove(i);
                return;
            }
        }
    }

    /**
     * Nastaví konkrétní akci (která se hledá podle parametru idAkce)
     * @param idAkce int - jednoznačná identifikace akce
     * @param enabled boolean - zda se má provádet akce zapnutí položky
     */
    public void setActionEnabled(int idAkce, boolean enabled)  {
        // Unlike removeAction, this changes every action with this id; if none match, nothing
        // changes.
        for (int i=0;i<actions.size();i++) {
            SPAction a = (SPAction)actions.get(i);
            if(a.getIdAkce()==idAkce){
                a.setEnabled(enabled);
            }
        }
    }

    /**
     * Lock/Unlock action
     * @param idAkce int
     * @param locker who try to change locked state
     * @param locked new locked state
     */
    public void setActionLocked(int idAkce, Object locker, boolean locked)  {
        for (int i=0;i<actions.size();i++) {
            SPAction a = (SPAction)actions.get(i);
            if(a.getIdAkce()==idAkce){
                // Passes the caller as locker, together with the new state, to setLock on each
                // action with this id.
                a.setLock(locker,locked);
            }
        }
    }

    /**
     * Set action for ActionCode.
     * If is not defined, Add action to actions.
     * @param action SPAction
     */
    public void setAction(SPAction action) {

        boolean pridano=false;
        for (int i=0;i<actions.size();i++) {
            // The loop does not stop at a match, so every action with the same id is replaced by
            // this one.
            if((actions.get(i) instanceof SPAction) &&  (((SPAction)actions.get(i)).getIdAkce()==action.getIdAkce())){
                // Nova akce prebira prikaz puvodni akce
                action.putValue(Action.ACTION_COMMAND_KEY,  ((SPAction)actions.get(i)).getValue(Action.ACTION_COMMAND_KEY));
                actions.set(i,action);
                pridano=true;
            }
        }
        if(!pridano) {
            // With no match, the action is appended at the end and keeps whatever command key it
            // already had.
            actions.add(action);
        }
    }

    /**
     * Does nothing here.
     */
    public void revalidateEnableState() {
    }
}
