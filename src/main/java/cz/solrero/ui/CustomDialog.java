package cz.solrero.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.application.DefaultApp;
import cz.solrero.i18n.SpostI18nMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Custom modal dialog with custom buttons. Is to be shown by static method show().
 * On pressed button, methods
 * show() returns index of pressed button.
 * Supports App localisation and app design, can use App default Icons.
 */
public class CustomDialog extends JDialog implements KeyListener {
    // predefined icons used in dialogs
    public static Icon ALERT_ICON = new ImageIcon(CustomDialog.class.getResource("/resource/img/alert48.png"));
    public static Icon INFORMATION_ICON = new ImageIcon(CustomDialog.class.getResource("/resource/img/info48.png"));
    public static Icon QUESTION_ICON = new ImageIcon(CustomDialog.class.getResource("/resource/img/question48.png"));
    public static Icon ERROR_ICON = new ImageIcon(CustomDialog.class.getResource("/resource/img/error48.png"));

    /**
     * Read only in jbInit, so a new colour applies to dialogs constructed after the change, never
     * to ones already built.
     */
    private static Color backContentPaneBC = Color.WHITE;
    /**  default bacground of content pane */
    public static void setBackContentPaneBC(Color aBackContentPaneBC) {
        backContentPaneBC = aBackContentPaneBC;
    }

    /**
     * The action command holds the button's index as text (set in setButtons), so the index is
     * parsed back here. Disposing ends the modal wait in show().
     */
    ActionListener buttonListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            setSelectedButton(Integer.valueOf(((JButton)e.getSource()).getActionCommand()).intValue());
            dispose();
        };
    };

    /**
     * Kept in label order, so a list index equals the index returned by show().
     */
    ArrayList<JButton> buttons = new ArrayList<JButton>();

    public static String getMessage(String code) {
        return SpostI18nMessage.getInstance().getMessage(code);
    }

    /**
     * Shows modal dialog with given buttons and question.
     * Parent component is used to get window determining front (over which
     * window is set modal dialog)
     * @param przent dialog parent
     * @param message user question
     * @param buttons button lables
     * @return index of pressed button or -1 if diloag is clossed over X button
     */
    public static int show(Component przent, String message, String[] buttons) {
        // Cancel is -1 here, so Escape does nothing and closing over X returns -1.
        return show(przent, message, buttons, getMessage("customDialog.question"), 0, null);
    }

    /**
     * Shows modal dialog with given buttons, question and title.
     * @param przent dialog parent for determining window
     * @param message user question
     * @param buttons button lables
     * @param title dialog title
     * @return index of pressed button or -1 if diloag is clossed over X button
     */
    public static int show(Component przent, String message, String[] buttons, String title) {
        return show(przent, message, buttons, title, 0, null);
    }

    /**
     * Shows modal dialog with given buttons, question, title and default button.
     * Default button can be offered by Custom dialog UI.
     * @param przent dialog parent for determining window
     * @param message user question
     * @param buttons button lables
     * @param title dialog title
     * @param defaultButton default button index
     * @return index of pressed button or -1 if diloag is clossed over X button
     */
    public static int show(Component przent, String message, String[] buttons, String title, int defaultButton) {
        return show(przent, message, buttons, title, defaultButton, null);
    }

    /**
     * Shows modal dialog with given buttons, question,
     * title, default button and image icon.
     * Default button can be offered by Custom dialog UI.
     * @param przent dialog parent for determining window
     * @param message user question
     * @param buttons button lables
     * @param title dialog title
     * @param defaultButton default button index
     * @param icon image icon
     * @return index of pressed button or -1 if diloag is clossed over X button
     */
    public static int show(Component przent, String message, String[] buttons, String title, int defaultButton, Icon icon) {
        // Passing -1 as cancel means closing over X returns -1 and Escape is ignored.
        return show(przent, message, buttons, title, defaultButton, -1, icon);
    }

    /**
     * Shows modal dialog with given buttons, question and title, default button and cancel button.
     * Default button can be offered by Custom dialog UI.
     * @param przent dialog parent
     * @param message user question
     * @param buttons button lables
     * @param title dialog title
     * @param defaultButton default button index
     * @param cancel cancel button index
     * @return index of pressed button or cancel button index if diloag is clossed over X button
     */
    public static int show(Component przent, String message, String[] buttons, String title, int defaultButton, int cancel) {
        return show(przent, message, buttons, title, defaultButton, cancel, null);
    }

    /**
     * Shows modal dialog with given buttons, question, title, default button and cancel button and image icon.
     * Default button can be offered by Custom dialog UI.
     * @param przent dialog parent for determining window
     * @param message user question
     * @param buttons button lables
     * @param title dialog title
     * @param defaultButton default button index
     * @param cancel cancel button index
     * @param icon image icon
     * @return index of pressed button or cancel button index if diloag is clossed over X button
     */
    public static int show(Component przent, String message, String[] buttons, String title, int defaultButton, int cancel, Icon icon) {
        // Frames and dialogs are their own owner window. Any other component uses its enclosing
        // window, which can be null.
        Window w = null;
        if (przent != null) {
            if (przent instanceof Frame) {
                w = (Frame)przent;
            }
            else if (przent instanceof Dialog) {
                w = (Dialog)przent;
            }
            else {
                w = SwingUtilities.windowForComponent(przent);
            }
        }

        // With no owner window the dialog gets a null frame owner, but it stays modal.
        CustomDialog dlg = null;
        if (w instanceof Frame) {
            dlg = new CustomDialog((Frame)w, title);
        }
        else if (w instanceof Dialog) {
            dlg = new CustomDialog((Dialog)w, title);
        }
        else {
            dlg = new CustomDialog((Frame)null, title);
        }
        // The dialog is modal, so finishShow returns only after it is disposed, and only then is
        // the selection read.
        finishShow(dlg, message, buttons, title, defaultButton, cancel, icon);
        return dlg.getSelectedButton();
    }

    static void finishShow(CustomDialog dlg, String message, String[] buttons, String title, int defaultButton, int cancel, Icon icon) {
        // A non-null title was already passed to the constructor; only a missing one is replaced
        // by the localised default.
        if (title == null) {
            dlg.setTitle(getMessage("customDialog.question"));
        }
        // The order matters here. The text must be set before the icon, because setIcon picks the
        // text border from the line count. The default index must be stored before the buttons are
        // built, because setButtons marks it. pack must run before center, which uses the packed
        // width and height.
        dlg.setText(message);
        dlg.setDefaultButton(defaultButton);
        dlg.setButtons(buttons);
        dlg.setIcon(icon);
        dlg.pack();
        dlg.setCancelButton(cancel);
        center(dlg);
        dlg.setVisible(true);
    }

    /**
    Shows modal exception, called from catch block.
    * Exception is also printed in console.
    **/
    public static void exception(Throwable exc) {
        exception(exc, null);
    }

    /**
     * Shows modal exception, called from catch block.
     * Exception is also printed in console.
     * @param exc exception
     * @param przent dialog parent for determining window
     */
    public static void exception(Throwable exc, Component przent) {
        // Printed before the dialog is shown, because the modal dialog blocks this thread until it
        // is closed.
        exc.printStackTrace();
        
        String message = exc.getMessage();

        // A null or blank message falls back to toString(), so the dialog always shows at least
        // the exception class name.
        if (message == null || message.trim().length() == 0) {
            message = exc.toString();
        }
        
        // Cancel index 0 equals the single OK button, so Escape, X and OK all return 0.
        show(przent,
             message, new String[]{getMessage("customDialog.ok")},
             getMessage("customDialog.error"), 0, 0, ERROR_ICON);
    }

    /**
     * Unlike the other constructors, this one is not modal and has no owner.
     */
    public CustomDialog() {
        super((Dialog)null, false);
        try {
            jbInit();
        }
        catch(Exception ex) {
        }
    }

    public CustomDialog(Frame f, String title) {
        super(f, title, true);
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public CustomDialog(Dialog f, String title) {
        super(f, title, true);
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Button widths are rounded up to a multiple of this value, so buttons with similar labels get
     * the same width.
     */
    static int buttonWidthAlign = 35;
    
    /**
     * Sets dialog button lables.
     * @param buttonLabels array of button lables
     */
    public void setButtons(String[] buttonLabels) {
        // Old buttons are removed first, so repeated calls replace the row instead of appending to
        // it.
        jPanel2.removeAll();
        buttons.clear();
        
        if (buttonLabels != null) {
            for (int i = 0; i < buttonLabels.length; i++) {
                JButton b = new JButton(buttonLabels[i]);
                int width = 30;
                // Approximate width is 30 plus 5 per character, rounded up to the next multiple of
                // 35. For example, "Storno" (6 chars) gives 60, which rounds up to 70, and "OK"
                // gives 40, which rounds up to 70.
                int textWidthApprox = width + buttonLabels[i].length() * 5;
                int textWidth = textWidthApprox / buttonWidthAlign * buttonWidthAlign;

                if (textWidth < textWidthApprox) {
                    textWidth += buttonWidthAlign;
                }
                
                b.setPreferredSize(new Dimension(textWidth, 25));
                // The index travels as the action command and is read back by buttonListener.
                b.setActionCommand(String.valueOf(i));
                b.addActionListener(buttonListener);
                // Arrow-key navigation between the buttons is handled in keyReleased.
                b.addKeyListener(this);
                buttons.add(b);
                jPanel2.add(b);
                
                // The default index is compared against each new button, so it must be set before
                // this call. An index outside the labels marks no button.
                if (getDefaultButton() == i) {
                    getRootPane().setDefaultButton(b);
                }
            }
        }
    }
        
    public void setVisible(boolean b) {
        
        // Focus is requested before showing, because a modal setVisible(true) does not return
        // until the dialog closes.
        if (getRootPane().getDefaultButton() != null) {
            // give the default button the focus before showing
            getRootPane().getDefaultButton().requestDefaultFocus();
            getRootPane().getDefaultButton().requestFocus(false);
        }
        
        super.setVisible(b);
    }

    public static Color getBackContentPaneBC() {
        return backContentPaneBC;
    }

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    public static Border BUTTON_PANEL_BORDER = BorderFactory.createEmptyBorder(15,40,15,40);
    Border border1 = BUTTON_PANEL_BORDER;
    /**
     * Extra top padding aligns the text with the icon. One line gets more top space than several
     * lines.
     */
    Border border1wIconOneLine = BorderFactory.createEmptyBorder(27,0,25,40);
    Border border1wIconMultLines = BorderFactory.createEmptyBorder(19,0,25,40);
    Border borderIcon = BorderFactory.createEmptyBorder(15,40,15,10);
    JPanel jPanel2 = new JPanel();
    JPanel textPanel = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * Stays -1 until a button is pressed. getSelectedButton then reports the cancel index instead.
     */
    private int selectedButton = -1;
    private String text;
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    Border border2 = BorderFactory.createEmptyBorder(0,40,0,40);
    private int defaultButton = -1;
    JLabel iconLabel = new JLabel();
    private int cancelButton = -1;

    /**
     * Escape is bound on the root pane for any focused descendant and routes to cancel().
     */
    void jbInit() throws Exception {
        getContentPane().setLayout(borderLayout1);
        setResizable(false);
        jPanel1.setLayout(borderLayout2);
        flowLayout1.setHgap(5);
        flowLayout1.setVgap(10);
        textPanel.setLayout(verticalFlowLayout1);
        verticalFlowLayout1.setHgap(2);
        verticalFlowLayout1.setVgap(2);
        jPanel2.setBorder(border2);
        getContentPane().setBackground(getBackContentPaneBC());
        jPanel1.setOpaque(false);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel2.setLayout(flowLayout1);
        jPanel2.setBackground(SystemColor.control);
        jPanel2.setOpaque(true);
        textPanel.setOpaque(false);
        textPanel.setBorder(border1);
        iconLabel.setOpaque(false);
        jPanel1.add(jPanel2, BorderLayout.SOUTH);
        jPanel1.add(textPanel, java.awt.BorderLayout.CENTER);
        jPanel1.add(iconLabel, BorderLayout.WEST);
        iconLabel.setText(null);
        iconLabel.setHorizontalAlignment(SwingConstants.LEFT);
        iconLabel.setVerticalAlignment(SwingConstants.TOP);
        // A fixed size reserves a 100x80 column for the icon. The label stays hidden until setIcon
        // gets a non-null icon.
        iconLabel.setPreferredSize(new Dimension(100, 80));
        iconLabel.setBorder(borderIcon);
        iconLabel.setVisible(false);
        
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
            KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0),
            "cancelAction");
        
        getRootPane().getActionMap().put("cancelAction", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                cancel();            
            }
        });
    }
    
    /**
     * With no cancel index (-1), Escape leaves the dialog open, so the user must press a button or
     * use X.
     */
    public void cancel() {
        if (getCancelButton() != -1) {
            setSelectedButton(getCancelButton());
            dispose();
        }
    }

    public void setSelectedButton(int selectedButton) {
        this.selectedButton = selectedButton;
    }
    
    public void setText(String text) {
        this.text = text;
        updateText();
    }
    
    public void setDefaultButton(int defaultButton) {
        this.defaultButton = defaultButton;
        
        // Marks the root pane default only when the button already exists. When this is called
        // before setButtons, setButtons does the marking instead.
        if (defaultButton >= 0 && defaultButton < buttons.size() && buttons.get(defaultButton) != null) {
            getRootPane().setDefaultButton(buttons.get(defaultButton));
        }
    }
    
    public void setCancelButton(int cancelButton) {
        this.cancelButton = cancelButton;
    }

    /**
     * Sets image icon used as symbol of question type.
     * If icon is null there is no icon.
     * @param icon image icon
     */
    public void setIcon(Icon icon) {
        if (icon != null) {
            // The line count comes from the last setText, so text must be set first. Before any
            // text, nofLines is -1 and the one-line border is used.
            textPanel.setBorder(nofLines > 1 ? border1wIconMultLines : border1wIconOneLine);
        }
        else {
            textPanel.setBorder(border1);
        }
        iconLabel.setVisible(icon != null);
        iconLabel.setIcon(icon);
    }
    
    /**
     * The value is -1 until text is set.
     */
    int nofLines = -1;
    
    void updateText() {
        
        if (text != null) {
            // Each line becomes its own label. Blank lines become an 8x8 transparent spacer,
            // because an empty label would take no height.
            String[] parts = text.split("\\n");
            nofLines = parts.length;

            for(int i = 0; i < nofLines; i++) {
                
                if (parts[i].trim().length() == 0) {
                    JPanel dumm = new JPanel();
                    dumm.setPreferredSize(new Dimension(8,8));
                    dumm.setOpaque(false);
                    textPanel.add(dumm);
                }
                else {
                    textPanel.add(new JLabel(parts[i].trim()));
                }
            }

            // The border is chosen again here, because the icon may have been set before the text.
            if (getIcon() != null) {
                textPanel.setBorder(nofLines > 1 ? border1wIconMultLines : border1wIconOneLine);
            }
            else {
                textPanel.setBorder(border1);
            }
        }
    }
    
    /**
     * @return index of selected dialog button or cancel button if dialog is closed over X button
     */
    public int getSelectedButton() {
        // A negative selection means no button was pressed (closed over X), so the cancel index is
        // returned. That index is -1 when none was given.
        return selectedButton < 0 ? cancelButton : selectedButton;
    }
    
    public String getText() {
        return text;
    }
    
    public int getDefaultButton() {
        return defaultButton;
    }
    
    public int getCancelButton() {
        return cancelButton;
    }
    
    public Icon getIcon() {
        return iconLabel.getIcon();
    }
    
    /**
     * Manual demo of a three-button dialog with cancel index 1, and of the exception dialog.
     */
    public static void main(String[] args) {
        DefaultApp.makeAppLookNice();
        final JFrame f = new JFrame("text");
        f.setSize(500, 400);
        center(f);
        JButton b = new JButton("clickme");
        f.getContentPane().setLayout(new FlowLayout());
        f.getContentPane().add(b);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                
                int b = CustomDialog.show(f,
                      "Generální ředitel Société Générale (vlastníka Komerční banky) Daniel Bouton řekl, že je ochotný zvážit nabídky\n na převzetí SG. Podle Boutona by banka byla otevřena jednání o přátelských nabídkách. Toto prohlášení přichází\npo potížích, které SG má kvůli ztrátám z podvodných obchodů a z odpisů.\nPokud by došlo k převzetí SG a kupec měl pobočky i v ČR, mohl by chtít konsolidovat své podnikání\nv ČR, a proto odkoupit akcie KB. Podle našeho názoru by nabídka na odkup akcií KB byla úspěšná,\npokud by její výše byla cca 20 % nad\n6měsíčním váženým průměrem ceny akcií KB.",
                      new String[]{"Ano", "Ne", "Storno"},
                      null, 0, 1, new ImageIcon(getClass().getResource("/resource/img/alert48.png")));
                System.out.println("b = " + b);
            }
        });

        b = new JButton("exception");
        f.getContentPane().setLayout(new FlowLayout());
        f.getContentPane().add(b);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    throw new Exception("Zadané pole je prázdné.\n\nProsím, opakujte zadání.");
                }
                catch (Exception ex) {
                    exception(ex);
                }
            }
        });
        f.setVisible(true);
    }
    
    /**
     * Centres the window on the screen under the mouse pointer, within the area left after screen
     * insets such as a taskbar. The window must already be sized. For example, bounds
     * 0,0,1920x1080 with a 40 px bottom inset and a 400x200 window give x=760, y=420.
     */
    public static void center(Window w) {

        PointerInfo pi = MouseInfo.getPointerInfo();
        Rectangle bounds = pi.getDevice().getDefaultConfiguration().getBounds();
        Insets ins = Toolkit.getDefaultToolkit().getScreenInsets(pi.getDevice().getDefaultConfiguration());
        
        int x = bounds.x + (bounds.width - ins.left - ins.right - w.getWidth()) / 2 + ins.left;
        int y = bounds.y + (bounds.height - ins.top - ins.bottom - w.getHeight()) / 2 + ins.top;
        w.setLocation(x, y);
     }

    public void keyTyped(KeyEvent e) {
        
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        
        // With fewer than two buttons there is nowhere to move, so the keys are ignored.
        if (buttons.size() < 2) return;
        
        // Only bare arrow keys move focus; arrows with any modifier pass through unchanged.
        if (e.getModifiers() == 0) {

            if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                int curb = buttons.indexOf(e.getSource());
                // When the source is not a button, the start is set to 1, so LEFT lands on button
                // 0.
                if (curb < 0) curb = 1;
                // Wraps around. With 3 buttons, LEFT from 0 gives (0-1+3)%3 = 2.
                curb = (curb -1 + buttons.size()) % buttons.size();
                buttons.get(curb).requestFocusInWindow();
            }
            else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                int curb = buttons.indexOf(e.getSource());
                // When the source is not a button, the start is set to the last index, so RIGHT
                // wraps to button 0.
                if (curb < 0) curb = buttons.size() -1;
                curb = (curb +1) % buttons.size();
                buttons.get(curb).requestFocusInWindow();
            }
        }
    }
    
}
