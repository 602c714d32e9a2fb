/*
 * Shows a login window whose name combo lists names from a colon-separated history in the shared
 * SPConfigure settings; the password field is prefilled from configuration, and a fixed login
 * image sits beside the fields. The constructor parses the history before jbInit lays out the
 * components. OK, or Enter in the password field, stores the name and password for getName and
 * getPassword and moves the name to the front of the saved history. Storno and Escape both call
 * confirmExit, which ends the process. The form also listens for focus on both fields and selects
 * their text when they gain focus.
 */
package cz.solrero.security.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.security.CallBackDialog;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.SPComboBoxEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

public class LoginForm2 extends CallBackDialog implements FocusListener {
    BorderLayout borderLayout1 = new BorderLayout();
    JLabel titulek = new JLabel();
    JPanel teloOkna = new JPanel();
    JLabel jLabel1 = new JLabel();
    BorderLayout borderLayout2 = new BorderLayout();
    Border border1;
    JPanel jPanel1 = new JPanel();
    JButton buttonHelp = new JButton();
    JButton buttonCancel = new JButton();
    JButton buttonOk = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    Border border2;
    JPanel jPanel3 = new JPanel();
    Border border3;

    SPConfigure config = SPConfigure.getConfig();
    private String name = null;
    private char[] password = null;

    /**
     * Names are ordered most recent first; only the first maxHistory reach the configuration, and
     * the list itself is not trimmed.
     */
    private LinkedList history = new LinkedList();
    private static final String configKey = "login.form.history";
    private static int maxHistory = 5;
    JPanel jPanel6 = new JPanel();
    FlowLayout flowLayout3 = new FlowLayout();
    JLabel jLabel2 = new JLabel();
    JPasswordField jPasswordField1 = new JPasswordField();
    JPanel jPanel4 = new JPanel();
    JComboBox jComboBox1 = new JComboBox();
    JLabel jLabel3 = new JLabel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel jPanel2 = new JPanel();
    FlowLayout flowLayout2 = new FlowLayout();
    JPanel jPanel5 = new JPanel();
    FlowLayout flowLayout4 = new FlowLayout();
    JLabel loginIconLabel = new JLabel();
    Border border4;

    /**
     * Filling the combo before jbInit lets the default model select the first, most recent name,
     * which show uses to decide where focus goes.
     */
    public LoginForm2() throws Exception {
        readHistory();
        Iterator i = history.iterator();
        while (i.hasNext()) {
            jComboBox1.addItem(i.next());
        }

        jbInit();
       }
    //Component initialization
    private void jbInit() throws Exception {
        border4 = BorderFactory.createEmptyBorder(15,0,0,0);
        // The closing handler in this class is empty, so this default operation alone decides what
        // a title-bar close does.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        border1 = BorderFactory.createEmptyBorder(5,10,5,10);
        border2 = BorderFactory.createEmptyBorder(3,3,0,3);
        border3 = BorderFactory.createEmptyBorder(0,0,0,5);
        // A failure to load either icon is swallowed, and the window simply shows no image.
        try {
          titulek.setIcon(new ImageIcon(this.getClass().getResource(config.getCommon("login.form.titleIcon"))));
        } catch (Exception ex) {
        }
        try {
            setIconImage(new ImageIcon(this.getClass().getResource(SPConfigure.getConfig().getCommon("application.icon"))).getImage());
         } catch(Exception ex) {
        }
        this.setResizable(false);
        this.setTitle(config.getCommon("login.form.winTitle"));
        // The window size is read from configuration, with 320 by 360 pixels passed as the
        // defaults.
        this.setSize(new Dimension(config.getCommonInt("login.form.winWidth",320), config.getCommonInt("login.form.winHeight",360)));
        this.addWindowListener(new LoginForm2_this_windowAdapter(this));
        this.getContentPane().setLayout(borderLayout1);
        teloOkna.setLayout(borderLayout2);

        // The banner is added only when a title is configured; without it, the failure text and
        // the red background set in show stay invisible.
        if (config.getCommon("login.form.title").length() > 0) {
          jLabel1.setBackground(Color.gray);
          jLabel1.setFont(new Font(config.get("window.fontName", "Dialog"), 1, 11));
          jLabel1.setForeground(Color.white);
          jLabel1.setBorder(border1);
          jLabel1.setOpaque(true);
          jLabel1.setText(config.getCommon("login.form.title"));
          teloOkna.add(jLabel1, BorderLayout.NORTH);
        }


        buttonHelp.setPreferredSize(new Dimension(67, 25));
        buttonHelp.setMargin(new Insets(2, 5, 2, 5));
        buttonHelp.setText("N\u00e1pov\u011bda");
        buttonCancel.setText("Storno");

        buttonCancel.addActionListener(new LoginForm2_buttonCancel_actionAdapter(this));
        buttonOk.setPreferredSize(new Dimension(67, 25));
        buttonOk.setText("OK");
        buttonOk.addActionListener(new LoginForm2_buttonOk_actionAdapter(this));

        jPanel1.add(buttonOk, null);
        jPanel1.add(buttonCancel, null);
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.RIGHT);


        jTabbedPane1.setBorder(border2);

        flowLayout3.setAlignment(FlowLayout.RIGHT);
        jLabel2.setText("Heslo");
        // The password field and the name combo are both 135 by 22 pixels, so the two
        // right-aligned rows line up.
        jPasswordField1.setPreferredSize(new Dimension(135, 22));
        jPasswordField1.setText(config.getCommon("defaultPassword"));
        jPasswordField1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11));
        jPasswordField1.setDoubleBuffered(false);
        jPasswordField1.setToolTipText("Zadejte va\u0161e heslo");
        jPasswordField1.setEchoChar('\u25cf');
        // This second tooltip replaces the one set two lines above.
        jPasswordField1.setToolTipText("Sem zadejte va\u0161e heslo");
        jPasswordField1.addActionListener(new LoginForm2_jPasswordField1_actionAdapter(this));
        // The form itself is the focus listener; selecting the text on focus lets typing replace
        // the prefilled password.
        jPasswordField1.addFocusListener(this);
        jPanel4.setLayout(flowLayout2);
        jComboBox1.setMinimumSize(new Dimension(26, 22));
        jComboBox1.setToolTipText("Zadejte svoje u\u017eivatelsk\u00e9 jm\u00e9no");
        jComboBox1.setEditable(true);
        jComboBox1.addActionListener(new LoginForm2_jComboBox1_actionAdapter(this));
        jComboBox1.setPreferredSize(new Dimension(135, 22));
        jComboBox1.setToolTipText("Sem zadejte va\u0161e p\u0159ihla\u0161ovac\u00ed jm\u00e9no do syst\u00e9mu. Toto jm\u00e9no obdr\u017e\u00edte od spr\u00e1vce syst\u00e9mu.");
        // The editor is replaced before the next line attaches the focus listener; in the other
        // order, the listener would sit on the discarded default editor's component.
        jComboBox1.setEditor(new SPComboBoxEditor());
        jComboBox1.getEditor().getEditorComponent().addFocusListener(this);
        jLabel3.setText("U\u017eivatel");
        jPanel2.setLayout(verticalFlowLayout1);
        jPanel2.setBorder(border3);
        flowLayout2.setAlignment(FlowLayout.RIGHT);
        jPanel5.setLayout(flowLayout3);
        jPanel6.setLayout(flowLayout4);
        jPanel6.setBorder(border4);
        getContentPane().add(titulek, BorderLayout.NORTH);
        this.getContentPane().add(teloOkna, BorderLayout.CENTER);
        loginIconLabel.setText(null);
        try {
          // The image path is fixed rather than configured; the label sits to the left of the
          // field column in jPanel6.
          loginIconLabel.setIcon(new ImageIcon(this.getClass().getResource("/resource/img/login.icon.png")));
        } catch (Exception ex) {
        }
        // The tab holds jPanel6, with the icon and jPanel2 side by side; jPanel2 stacks the name
        // row above the password row.
        jTabbedPane1.add(jPanel6,  "P\u0159ihl\u00e1\u0161en\u00ed");
        jPanel6.add(loginIconLabel, null);
        jPanel6.add(jPanel2, null);
        jPanel5.add(jLabel3, null);
        jPanel5.add(jComboBox1, null);
        jPanel2.add(jPanel5, null);
        jPanel2.add(jPanel4, null);
        jPanel4.add(jLabel2, null);
        jPanel4.add(jPasswordField1, null);
        teloOkna.add(jPanel1, BorderLayout.SOUTH);
        teloOkna.add(jTabbedPane1, BorderLayout.CENTER);

        getRootPane().setDefaultButton(buttonOk);
        // stisknuti ESC vyvola confirmExit
        this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeAction");
        // Escape is bound on the root pane for any focused descendant, so it reaches confirmExit
        // from either field.
        this.getRootPane().getActionMap().put("closeAction", new AbstractAction() {
          public void actionPerformed(ActionEvent e) {
            confirmExit();
          }
        });
    }

    public void show() {
        // firstTry comes from CallBackDialog; after a failed attempt the banner shows a failure
        // message on a red background.
        if (!firstTry) {
           jLabel1.setText("P\u0159ihl\u00e1\u0161en\u00ed bylo ne\u00fasp\u011b\u0161n\u00e9.");
           jLabel1.setBackground(Color.red);
        }
        // Centering runs before super.show, so the window appears at its final position.
        centerOnScreen();
        super.show();
        // A preselected, non-empty name sends focus to the password field; otherwise the user
        // starts in the name box.
        if (jComboBox1.getSelectedIndex() > -1  &&  jComboBox1.getSelectedItem().toString().length() > 0) {
          jPasswordField1.requestFocusInWindow();
        } else  {
          jComboBox1.requestFocusInWindow();
        }
    }

    /**
     * Example: a 320 by 360 window on a 1920 by 1080 screen lands at (800, 360).
     */
    public void centerOnScreen() {
      Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
      this.setLocation( (screen.width-this.getWidth())/2, (screen.height-this.getHeight())/2);
    }


    private void readHistory() {
      StringBuffer sb = null;
      try {
        // An exception while reading the stored value is printed, and the entries parsed before it
        // remain in history.
        char ch[] = config.get(configKey).toCharArray();
        sb = new StringBuffer();
        for (int i = 0; i < ch.length; i++) {
          // A colon ends an entry only when the buffer is non-empty, so "anna:petr:" yields [anna,
          // petr], while "anna::petr" yields [anna, :petr].
          if (ch[i] == ':' && sb.length() > 0 ) {
              history.addLast(sb.toString());
              sb = new StringBuffer();
          } else {
            sb.append(ch[i]);
          }
        }
        // This catches a final entry that has no trailing colon.
        if (sb.length() > 0) {
           history.addLast(sb.toString());
        }
      } catch (Exception ex) {
          ex.printStackTrace();
      }
    }

    /**
     * The list [petr, anna] is stored as "petr:anna:"; the loop stops after maxHistory entries, so
     * a sixth name is dropped from the saved string.
     */
    private void saveHistory() {
      Iterator i = history.iterator();
      int k = 0;
      StringBuffer bf = new StringBuffer();
      while (i.hasNext() && k<maxHistory) {
        bf.append(i.next());
        bf.append(':');
        k++;
      }
      config.set(configKey, bf.toString());
    }

    public JLabel getLabel() {
      return jLabel1;
    }

    //overriden method from CallBackDialog
    public char[] getPassword() {
        return password;
    }

    //overriden method from CallBackDialog
    public String getName() {
        return name;
    }

    void buttonOk_actionPerformed(ActionEvent e) {
      try {
        // A null selection makes toString throw NullPointerException, leaving name null and the
        // history untouched.
        name = jComboBox1.getSelectedItem().toString();
        // Removing the existing equal entry before addFirst keeps each name once and puts the
        // latest one first.
        history.remove(name);
        history.addFirst(name);
        saveHistory();
      } catch (NullPointerException ex) {
         name = null;
      }

      // The password is taken regardless of whether a name was found, and getPassword returns this
      // array.
      password = jPasswordField1.getPassword();
    }

    void buttonCancel_actionPerformed(ActionEvent e) {
      confirmExit();
    }

    void jComboBox1_actionPerformed(ActionEvent e) {
      jPasswordField1.requestFocus();
    }

    void jPasswordField1_actionPerformed(ActionEvent e) {
       buttonOk_actionPerformed(e);
    }

    /**
     * Nothing happens here on close, so no state is reset by this path.
     */
    void this_windowClosing(WindowEvent e) {
    }

    /**
     * Reached from Storno and Escape; the fields are emptied, and System.exit(1) then ends the JVM
     * with status 1.
     */
    public void confirmExit() {
            setVisible(false);
            name = "";
            password = new char[0];
            System.exit(1);
    }

    public void focusGained(FocusEvent e) {
      // JPasswordField extends JTextField, so for the password field both tests pass and selectAll
      // runs twice; the combo's editor component is selected only if it is a JTextField.
      if (e.getSource() instanceof JTextField) {
        ((JTextField)e.getSource()).selectAll();
      };
      if (e.getSource() instanceof JPasswordField) {
        ((JPasswordField)e.getSource()).selectAll();
      };
    }

    /**
     * Nothing happens on focus loss, so the selection stays as the user left it.
     */
    public void focusLost(FocusEvent e) {
    }
}
