/*
 * Shows modal option dialogs whose buttons are picked by numeric codes, with captions and message
 * texts taken from two resource bundles that the static initializers load once. String entry
 * points parse a button list such as "OK,CANCEL" into codes through convertButtonStrToIntArray.
 * The confirmMsg methods first turn a message code into text and a message type. Every path ends
 * in the int-array confirmStr, which calls showOptionDialog and maps the chosen position back to a
 * button code; messageStr, messageMsg and exception are one-button shortcuts over these.
 */
package cz.solrero.ui;

import cz.solrero.appmanager.AppManager;
import cz.solrero.debug.Debugger;
import cz.solrero.tools.SPFormatter;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class SPDialog extends JOptionPane {

    // resource bundle files
    public static final String captions = "resource.txt.caption";
    public static final String messages = "resource.txt.message";
    
    /** Button codes - also caption line names in the captions resource */
    public static final int CLOSE = 0;
    public static final int OK = 1;
    public static final int CANCEL = 2;
    public static final int HELP = 3;
    public static final int YES = 4;
    public static final int YES_ALL = 5;
    public static final int NO = 6;
    public static final int NO_ALL = 7;
    public static final int CONT = 8;

    /**
     * Index i holds the name of the constant whose value is i. Each entry must equal a public
     * static int field name, because captions are attached to codes by reflecting on that name.
     */
    public static String []defineCaptions =
        new String[] {"CLOSE", "OK", "CANCEL", "HELP", "YES", "YES_ALL", "NO", "NO_ALL", "CONT"};

    /**
     * Maps the first letter of a message code to the JOptionPane message type that confirmMsg
     * uses, so a code such as "E12" shows as an error.
     */
    public static HashMap codeToMessageType = new HashMap();
    static {
        codeToMessageType.put("W", new Integer(JOptionPane.WARNING_MESSAGE));
        codeToMessageType.put("C", new Integer(JOptionPane.QUESTION_MESSAGE));
        codeToMessageType.put("E", new Integer(JOptionPane.ERROR_MESSAGE));
        codeToMessageType.put("I", new Integer(JOptionPane.INFORMATION_MESSAGE));
    }
    
    public static HashMap buttonCaptions = new HashMap();
    public static ResourceBundle captionsResource;
    public static ResourceBundle messagesResource;
    
    public SPDialog() {
    }
    
    static {
        // The first pass gives every code its constant name as caption; the second loop overwrites
        // each entry with the bundle text when one is found.
        for (int i = 0; i < defineCaptions.length; i++) {
            buttonCaptions.put(new Integer(i), defineCaptions[i]);
        }
        
        // open reource bundle file.
        captionsResource = null;
        try {
         captionsResource = ResourceBundle.getBundle(captions);
        } catch (Exception ex) {
            System.err.println("Can't open '" + captions + "'");
        }
        if (buttonCaptions == null) buttonCaptions = new HashMap();
        for (int i = 0; i < defineCaptions.length; i++) {
            String capt = null;
            // If the bundle failed to open, captionsResource is null and this call throws; like a
            // missing key, that is swallowed and the constant name is kept.
            try {
                capt = captionsResource.getString(defineCaptions[i]);
            } catch(Exception ex) {}
            if (capt == null) capt = defineCaptions[i];
            try {
                // Field.get on a static int field returns an Integer, so the key equals the
                // Integer used by lookups; for example "CANCEL" resolves to key 2.
                buttonCaptions.put(SPDialog.class.getField(defineCaptions[i]).get(null), capt);
            } catch (SecurityException ex) {
            } catch (NoSuchFieldException ex) {
            } catch (IllegalAccessException ex) {
            } catch (IllegalArgumentException ex) {
            }
        }

        messagesResource = null;
        try {
         messagesResource = ResourceBundle.getBundle(messages);
        } catch (Exception ex) {
            System.err.println("Can't open '" + messages + "'");
        }
        
    }

    public static int confirmStr(Component parentComponent, Object message, String title, int[] buttons, int messageType, String helpID) {
        return confirmStr(parentComponent, message, title, buttons, messageType, helpID, -1);
    }
    
    /**
     * Returns the code of the pressed button, not its position. With buttons {OK, CANCEL} and the
     * second one pressed, showOptionDialog gives 1 and the result is buttons[1] = CANCEL (2).
     */
    public static int confirmStr(Component parentComponent, Object message, String title, int[] buttons, int messageType, String helpID, int defaultButton) {
        Object[] captions = new Object[buttons.length];
        for (int i = 0; i < captions.length; i++) {
            // HELP is passed as a ready JButton instead of a caption. Swing adds Component options
            // as they are, without the handler that closes the pane, so pressing it only runs the
            // listener below.
            if (buttons[i] == HELP) {
                final JButton help_button = new JButton();
                help_button.setText((String)buttonCaptions.get(new Integer(buttons[i])));
                help_button.setMargin(new Insets(0, 5, 2, 5));
                help_button.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        System.out.println("Toto je napoveda");
                    }
                });
            captions[i] = help_button;
            } else {
                captions[i] = (String)buttonCaptions.get(new Integer(buttons[i]));
            }
        }
        
        Object defaultButtonCaption = null;
        // The default is given as its caption, the same value placed in the options array, so
        // JOptionPane can find it among them.
        if (defaultButton >= 0) defaultButtonCaption = (String)buttonCaptions.get(new Integer(defaultButton));
            
        try {
            Component par = null;
            if (parentComponent != null) {
                par = parentComponent;
            }
            // Closing the window makes showOptionDialog return -1. Indexing buttons with that
            // throws, and this failure, like any other, is reported as CLOSE.
            return buttons[showOptionDialog(par, message, title, JOptionPane.DEFAULT_OPTION, messageType, null, captions, defaultButtonCaption)];
        } catch (Exception ex) {
            return CLOSE;
        }
    }

    
    /**
     * The button list and the default are both parsed by convertButtonStrToIntArray. Only the
     * first code of defaultButton is used, and -1 means no default; a HELP=id entry supplies the
     * help id that is passed on.
     */
    public static int confirmStr(Component parentComponent, Object message, String title, String buttons, int messageType, String defaultButton) {
        Object butt[] = convertButtonStrToIntArray(buttons);
        int defButInt = -1;
        if (defaultButton != null) {
            Object defButt[] = convertButtonStrToIntArray(defaultButton);
            if (defButt != null && defButt.length > 0 && defButt[0] != null) {
                defButInt = ((int[])defButt[0])[0];
            }
        }
        
        return confirmStr(parentComponent, message, title, (int[])butt[0], messageType, (String)butt[1], defButInt);
    }
    
    
    public static int confirmStr(Component parentComponent, Object message, String title, String buttons, int messageType) {
        return confirmStr(parentComponent, message, title, buttons, messageType, null);
    }
    
    /**
     * The message text is looked up by code in the messages bundle, and a missing key or bundle
     * gives a placeholder naming the code. Params are filled in through
     * SPFormatter.templateFillIn, and the code's first character picks the message type from
     * codeToMessageType.
     */
    public static int confirmMsg(Component parentComponent, String messageCode, String[] messageParams, String title, int[] buttons, String helpID) {
        String message = null;
        try {
            message = messagesResource.getString(messageCode);
        } catch(Exception ex) {
            message = "Unknown message (" + messageCode + ")";
        }

        return confirmStr(parentComponent, SPFormatter.templateFillIn(message, messageParams), title, buttons, ((Integer)codeToMessageType.get(messageCode.substring(0, 1))).intValue(), helpID);
    }

    public static int confirmMsg(Component parentComponent, String messageCode, String[] messageParams, String title, String buttons) {
        Object butt[] = convertButtonStrToIntArray(buttons);

        return confirmMsg(parentComponent, messageCode, messageParams, title, (int[])butt[0], (String)butt[1]);
    }

    /**
     * Shows a single OK button over the application frame obtained from AppManager.
     */
    public static void messageStr(String message, String title, int messageType) {
        Component c = AppManager.getAppManager().getAppFrame();
        confirmStr(c, message, title, "OK", messageType);
    }

    public static void messageStr(Component parentComponent, String message, int messageType) {
        confirmStr(parentComponent, message, "Zpráva", "OK", messageType);
    }

    public static void messageStr(String message, int messageType) {
        Component c = AppManager.getAppManager().getAppFrame();
        messageStr(c, message, messageType);
    }

    public static void messageStr(String message) {
        messageStr(message, JOptionPane.INFORMATION_MESSAGE);
    }
    
    public static void messageMsg(Component parentComponent, String messageCode, String[] messageParams) {
        confirmMsg(parentComponent, messageCode, messageParams, "Zpráva", "OK");
    }
    
    public static void messageMsg(String messageCode, String[] messageParams) {
        messageMsg(null, messageCode, messageParams);
    }
    
    public static void messageMsg(String messageCode) {
        messageMsg(messageCode, null);
    }
    
    /**
     * Prints the stack trace first, then shows the exception's toString as an error message over
     * the application frame.
     */
    public static void exception(Exception ex) {
        ex.printStackTrace();
        messageStr(ex.toString(), JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Shows the exception only while Debugger reports debug mode; otherwise nothing is printed or
     * shown.
     */
    public static void exceptionDebugOnly(Exception ex) {
        if (Debugger.isDebug()) {
            exception(ex);
        }
    }

    
    
    /**
     * Splits the list on runs of whitespace, commas, semicolons and hyphens, then resolves each
     * name as a public static field of this class, dropping names with no such field. Example:
     * "OK, CANCEL; HELP=intro" gives codes {1, 2, 3} and help id "intro". The result is {int[]
     * codes, String helpID}.
     */
    private static Object[] convertButtonStrToIntArray(String buttonString) {
        Pattern p = Pattern.compile("[\\s,;-]+");
        String[] buttonsFields = p.split(buttonString);
        ArrayList buttonsTmp = new ArrayList();
        String helpID = null;
        
        for (int i = 0; i < buttonsFields.length; i++) {
            try {
                // find help
                Pattern hp = Pattern.compile("\\s*=\\s*");
                String[] parts = hp.split(buttonsFields[i]);
                Field fld = SPDialog.class.getField(parts[0]);
                // Only a HELP token may carry "=id", and a later HELP=id replaces an earlier one.
                if (((Integer)fld.get(null)).equals(new Integer(HELP)) && parts.length > 1) helpID = parts[1];
                buttonsTmp.add((Integer)fld.get(null));
            } catch (SecurityException ex) {
            } catch (NoSuchFieldException ex) {
            } catch (IllegalAccessException ex) {
            } catch (IllegalArgumentException ex) {
            }
        }
        int []buttonsFinal = new int[buttonsTmp.size()]; 
        for (int i = 0; i < buttonsTmp.size(); i++) {
            buttonsFinal[i] = ((Integer)buttonsTmp.get(i)).intValue();
        }
        
        return new Object[] {buttonsFinal, helpID};
    }
    
}
