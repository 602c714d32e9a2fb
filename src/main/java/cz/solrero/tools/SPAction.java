/*
 * Turns Swing action events into a reflective call of a handler method on a controller object,
 * while name, tooltip, mnemonic, icons and accelerator live in the AbstractAction key-value store.
 * Besides Swing keys it carries priority, action id, menu position and an enabled-state mode, for
 * code that orders and builds menus and toolbars. Enabling is driven by a lock list: any object
 * can register itself as a locker, and the action is enabled only while no locker is registered.
 * Failures of the handler call are shown through SPDialog and printed to standard error.
 */
package cz.solrero.tools;

import cz.solrero.ui.SPDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/** Akce, jejíž stav je možné sdílet s dalšími komponentami.
 */
public class SPAction extends AbstractAction implements Action {
   /** konstanta oznacující tuto akci jako separator */
   public static int SEPARATOR = 10000;
   /** konstanta oznacující vypnuti sloupce */
   public static int VYPNUTI_SLOUPCE = 1000;
   /**
    * Target of the reflective call; stays null for separators and when the method lookup in the
    * seven-argument constructor fails.
    */
   private Object controller;
   /**
    * File name last given to setIconFromFile, kept even when the image could not be loaded.
    */
   private String iconFromFile = null;
   private String largeIconFromFile = null;
   /**
    * Objects currently locking the action; contains and remove go by equals, and a locker is
    * stored at most once.
    */
   private ArrayList lockList = new ArrayList();
   /** Klíč pro velkou ikonu (toolbar) */
   public static final String LARGE_ICON = "LargeIcon";
   private Method handler;
   /**
    * Integer.MAX_VALUE is the priority of actions given none, and -1 the id of actions given none.
    */
   private int priorita = Integer.MAX_VALUE;
   private int idAkce = -1;

   /**
    * Only stored and returned here; the ES_ constants below are its intended values.
    */
   private int enabledState = ES_VIEWMODE;
   private String menuPosition = null;

   public static int ES_ALWAYS = 0;
   public static int ES_VIEWMODE = 1;
   public static int ES_EDITMODE = 2;

   public SPAction() {
   }

   public SPAction(Object controller, Method handler) {
      setController(controller);
      setHandler(handler);
   }

   /**
    * Looks up a public no-argument method by name; controller and handler are set only after the
    * lookup succeeds, so on failure both stay null while name, id, priority and icons are still
    * applied.
    */
   public SPAction(Object controller, String methodName, String name,
                   int id, int priorita, String largeIcon, String smallIcon) {
      if (controller != null) {
         try {
            Class controllerClass = controller.getClass();
            Method m = controllerClass.getMethod(methodName);
            setController(controller);
            setHandler(m);
         } catch (Exception ex) {ex.printStackTrace();}
      }
      setName(name);
      setIdAkce(id);
      setPriorita(priorita);
      // Each icon is loaded independently, and a missing image file leaves that icon unset without
      // any error.
      setIconFromFile(smallIcon);
      setLargeIconFromFile(largeIcon);
   }

   /**
    * The same text serves as tooltip and as label.
    */
   public SPAction(Object controller, Method handler, String text) {
      this(controller, handler);
      setShortDescription(text);
      setName(text);
   }

   /**
    * Separators have no controller or handler; they are told apart by id SEPARATOR, and their
    * priority places them among the other actions.
    */
   public static SPAction getSeparatorAction(int priorita) {
      SPAction separatorAction = new SPAction(null, null, "S");
      separatorAction.setPriorita(priorita);
      separatorAction.setIdAkce(SEPARATOR);
      return separatorAction;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      try {
         // The parameter type array is passed as the argument array; with a no-argument handler it
         // is empty, so the call takes no arguments.
         handler.invoke(controller, handler.getParameterTypes());
      }
      catch (InvocationTargetException ex) {
         // Shows the exception thrown inside the handler rather than the reflective wrapper around
         // it.
         SPDialog.messageStr(ex.getTargetException().toString(), SPDialog.ERROR_MESSAGE);
         ex.printStackTrace();
      }
      catch (IllegalArgumentException ex) {
         SPDialog.messageStr(ex.toString(), SPDialog.ERROR_MESSAGE);
         ex.printStackTrace();
      }
      catch (IllegalAccessException ex) {
         SPDialog.messageStr(ex.toString(), SPDialog.ERROR_MESSAGE);
         ex.printStackTrace();
      }
      catch (Exception ex) {
         // Catches the rest, such as the NullPointerException raised when no handler is set.
         SPDialog.messageStr(ex.toString(), SPDialog.ERROR_MESSAGE);
         ex.printStackTrace();
      }
   }

   /** umoznuje volat akci z jiného kódu */
   public void execute() {
      // This action as source and a null command are enough because the event is never read by actionPerformed.
      this.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
   }

   public Object getController() {
      return controller;
   }

   public void setController(Object controller) {
      this.controller = controller;
   }

   public void setShortDescription(String shortDescription) {
      this.putValue(SHORT_DESCRIPTION, shortDescription);
   }

   public String getShortDescription() {
      return (String) this.getValue(SHORT_DESCRIPTION);
   }

   public String getName() {
      return (String) this.getValue(NAME);
   }

   public void setName(String name) {
      this.putValue(NAME, name);
   }

   /**
    * Stores the extended key code of the character, not the character; null clears the mnemonic.
    */
   public void setMnemonic(Character mnemonic) {
      this.putValue(MNEMONIC_KEY, mnemonic == null ? null
            : Integer.valueOf(KeyEvent.getExtendedKeyCodeForChar(mnemonic.charValue())));
   }

   public Character getMnemonic() {
      Integer code = (Integer) this.getValue(MNEMONIC_KEY);
      // Casts the key code back to a char, so for letters the case is lost: setMnemonic('a')
      // stores VK_A (65) and getMnemonic returns 'A'.
      return code == null ? null : Character.valueOf((char) code.intValue());
   }

   public Icon getIcon() {
      return (Icon) this.getValue(SMALL_ICON);
   }

   public void setIcon(Icon icon) {
      this.putValue(SMALL_ICON, icon);
   }

   public Icon getLargeIcon() {
      return (Icon) this.getValue(LARGE_ICON);
   }

   public void setLargeIcon(Icon icon) {
      this.putValue(LARGE_ICON, icon);
   }

   public void setIconFromFile(String iconFromFile) {
      this.iconFromFile = iconFromFile;
      try {
         // Resolves the name under /resource/img/ on the classpath; when the resource is missing,
         // getResource yields null, ImageIcon throws, and the empty catch keeps the earlier icon.
         this.putValue(SMALL_ICON, new ImageIcon(this.getClass().getResource(
               "/resource/img/" + iconFromFile)));
      }
      catch (Exception ex) {}
   }

   public String getIconFromFile() {
      return iconFromFile;
   }

   /**
    * Accepts and ignores the listener; events always go to the reflected handler.
    */
   public void setActionListener(ActionListener al) {
      //dummy
   }

   public void autoEnable() {
      // Called after every lock change, so the enabled flag always follows the lock list.
      setEnabled(!isLocked());
   }

   public void setLock(Object locker, boolean lock) {
      if (lock) {
         addLock(locker);
      }
      else {
         removeLock(locker);
      }
   }

   public boolean isLocked() {
      return !lockList.isEmpty();
   }

   public void addLock(Object locker) {
      // Locking twice with one locker keeps one entry: A locks twice, B locks, A unlocks once, and
      // the action stays disabled until B unlocks too.
      if (!lockList.contains(locker)) {
         lockList.add(locker);
      }
      autoEnable();
   }

   public void removeLock(Object locker) {
      // Removing a locker that is not present changes nothing except re-running autoEnable.
      lockList.remove(locker);
      autoEnable();
   }

   public void setLargeIconFromFile(String largeIconFromFile) {
      this.largeIconFromFile = largeIconFromFile;
      try {
         // Same lookup as setIconFromFile, stored under LARGE_ICON; failures are swallowed
         // likewise.
         this.putValue(LARGE_ICON, new ImageIcon(this.getClass().getResource(
               "/resource/img/" + largeIconFromFile)));
      }
      catch (Exception ex) {}
   }

   public String getLargeIconFromFile() {
      return largeIconFromFile;
   }

   public Method getHandler() {
      return handler;
   }

   public int getPriorita() {
      return priorita;
   }

   public int getIdAkce() {
      return idAkce;
   }

   public int getEnabledState() {
      return enabledState;
   }

   public String getMenuPosition() {
      return menuPosition;
   }

   public void setHandler(Method handler) {
      this.handler = handler;
   }

   public void setPriorita(int priorita) {
      this.priorita = priorita;
   }

   public void setIdAkce(int idAkce) {
      this.idAkce = idAkce;
   }

   public void setEnabledState(int enabledState) {
      this.enabledState = enabledState;
   }

   public void setMenuPosition(String menuPosition) {
      this.menuPosition = menuPosition;
   }

   public void setAccelerator(KeyStroke key) {
      putValue(AbstractAction.ACCELERATOR_KEY, key);
   }

   public KeyStroke getAccelerator() {
      return (KeyStroke) getValue(AbstractAction.ACCELERATOR_KEY);
   }
}
