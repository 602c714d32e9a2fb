/*
 * Shows a text file in a read-only, antialiased text area inside a frame, with a bottom bar for
 * case-insensitive search, find-next, a saved line-wrap toggle and a close button. The
 * constructors build the UI through jbInit, and readFile then loads the file on a separate thread
 * while a grey loading message is shown. Searching goes from the field, the buttons, Enter or F3
 * into find(String, int), which selects the match; Escape and Ctrl+F are bound on the root pane.
 * setVisible centres the window on the screen that holds the mouse pointer before showing it.
 */
package cz.solrero.tools;

import cz.solrero.application.DefaultApp;
import cz.solrero.i18n.SpostI18nMessage;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileReader;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;

/**
 * Ukazuje text ze soubru.
 */
public class TextFileViewer extends JFrame
{
    JScrollPane jScrollPane1 = new JScrollPane();
    Border border1 = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3, 3, 0, 3),
        SPBorderFactory.createThinLowered());
    /**
     * Paints with text antialiasing turned on for this component only; the previous hint is read
     * first and put back afterwards because the same Graphics object may go on to paint other
     * components. A context that is not Graphics2D paints unchanged.
     */
    JTextArea jTextArea1 = new JTextArea() {
        @Override
        protected void paintComponent(Graphics g) {
            if (g instanceof Graphics2D) {
                Graphics2D g2d = (Graphics2D)g;
                Object old = g2d.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
                g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                super.paintComponent(g);
                g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, old);
            } else {
                super.paintComponent(g);
            }
        }
    };
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton jButton1 = new JButton();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    FlowLayout flowLayout2 = new FlowLayout();
    JLabel jLabel1 = new JLabel();
    JTextField jTextField1 = new JTextField();
    JButton jButton2 = new JButton();
    JButton jButton3 = new JButton();
    JCheckBox jCheckBox1 = new JCheckBox();
    Border border2 = BorderFactory.createEmptyBorder(0, 15, 0, 0);

  /**
   * Any exception thrown while building the UI is only printed, so the frame is still returned.
   */
  public TextFileViewer()
  {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public TextFileViewer(String title)
  {
    super(title);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads the file only after this(title) has run jbInit, so the loading message set by readFile
   * is not cleared by jbInit's setText(null).
   */
  public TextFileViewer(String title, File textFile)
  {
    this(title);
    readFile(textFile);
  }

  private void jbInit() throws Exception
  {
        setSize(750, 500);
      // Wraps the field's compound border in another 3,3,0,3 empty border, so the thin lowered
      // border ends up with 6 pixels of space above, left and right and none below.
      border1 = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,3,0,3),border1);
      setIconImage(new ImageIcon(this.getClass().getResource("/resource/img/search32.png")).getImage());
      jScrollPane1.setBorder(border1);
      jTextArea1.setText(null);
      jTextArea1.setEditable(false);
      jTextArea1.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
    getContentPane().setLayout(borderLayout1);
      jPanel1.setLayout(flowLayout1);
      flowLayout1.setAlignment(FlowLayout.RIGHT);
      jButton1.setText(getMessage("zavrit"));
      jButton1.addActionListener(new ConsoleLoggerViewer_jButton1_actionAdapter(this));
      jPanel2.setLayout(borderLayout2);
      jPanel3.setLayout(flowLayout2);
      jLabel1.setText(getMessage("hledat"));
      jLabel1.setIcon(new ImageIcon(this.getClass().getResource("/resource/img/search16.png")));
      flowLayout2.setAlignment(FlowLayout.LEFT);
      jTextField1.setPreferredSize(new Dimension(85, 19));
      jButton2.setPreferredSize(new Dimension(55, 21));
      jButton2.setMargin(new Insets(2, 9, 2, 9));
      jButton2.setText(getMessage("najit"));
      jButton2.addActionListener(new ConsoleLoggerViewer_jButton2_actionAdapter(this));
      jButton3.setPreferredSize(new Dimension(70, 21));
      jButton3.setMargin(new Insets(2, 5, 2, 5));
      jButton3.setText(getMessage("dalsi"));
      jButton3.addActionListener(new ConsoleLoggerViewer_jButton3_actionAdapter(this));
      jCheckBox1.setBorder(border2);
      jCheckBox1.setText(getMessage("zalamovaniRadku"));
      // The text area becomes the viewport's view, so it scrolls inside jScrollPane1.
      jScrollPane1.getViewport().add(jTextArea1, null);
      getContentPane().add(jScrollPane1, BorderLayout.CENTER);
      jPanel1.add(jButton1);
      jPanel2.add(jPanel3, BorderLayout.CENTER);
      jPanel3.add(jLabel1);
      jPanel3.add(jTextField1);
      jPanel3.add(jButton2);
      jPanel3.add(jButton3);
      jPanel3.add(jCheckBox1);
      jPanel2.add(jPanel1, BorderLayout.EAST);
    jTextArea1.setEditable(false);
    getContentPane().add(jPanel2, BorderLayout.SOUTH);

        // The bindings sit on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape,
        // Ctrl+F and F3 work whichever child has focus; each key name must match an entry put into
        // the action map below.
        this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            "closeAction");
        this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F,
            KeyEvent.CTRL_MASK), "findFocusAction");
        this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
            "findNextAction");
        this.getRootPane().getActionMap().put("closeAction", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        this.getRootPane().getActionMap().put("findFocusAction", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Selecting the old query first lets the user type over it at once.
                jTextField1.selectAll();
                jTextField1.requestFocusInWindow();
            }
        });
        this.getRootPane().getActionMap().put("findNextAction", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // F3 continues from the current selection end, so repeated presses step through
                // later matches.
                findNext();
            }
        });
        // Only the stored value "1" turns wrapping on, and a missing key counts as "0". The state
        // is applied before the listener is added, so this initial setSelected does not write the
        // setting back.
        jCheckBox1.setSelected("1".equals(SPConfigure.getConfig().get("textFileViewer.wordWrap","0")));
        jTextArea1.setLineWrap(jCheckBox1.isSelected());
        jCheckBox1.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Each toggle saves the choice as "1" or "0" and applies it to the text area at
                // once.
                SPConfigure.getConfig().set("textFileViewer.wordWrap",jCheckBox1.isSelected()?"1":"0");
                jTextArea1.setLineWrap(jCheckBox1.isSelected());
            }
        });
        // Enter in the search field restarts the search from the beginning of the text.
        jTextField1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                find();
            }
        });

  }

    /**
     * Shows a grey loading message, then reads the file on a new thread; on success the text area
     * gets the file contents and its original colour back, and on a read failure the error message
     * replaces the text. If the file is missing or unreadable, the thread does nothing and the
     * grey loading message stays.
     */
    public void readFile(File file) {
        // The colour is captured before greying so that the reading thread can restore it.
        final Color fore = jTextArea1.getForeground();
        jTextArea1.setForeground(Color.lightGray);
        jTextArea1.setText(getMessage("nacitaniTextu"));
        final File file1 = file;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (file1.exists() && file1.canRead()) {
                    try (FileReader reader = new FileReader(file1)) {
                        jTextArea1.read(reader, null);
                        jTextArea1.setForeground(fore);
                    }
                    catch (Exception ex) {
                        jTextArea1.setText(getMessage("error.otevreniSouboru"));
                    }
                }
            }
        });
        t.start();
    }

  public void jButton1_actionPerformed(ActionEvent e)
  {
    this.dispose();
  }

      /**
       * Centres only when showing, so hiding leaves the position as it is.
       */
      @Override
    public void setVisible(boolean b)
    {
        if (b) {
            center(this);
        }
        super.setVisible(b);
    }

    /**
     * Vycentruje okno na displayi dle polohy kurzoru
     * @param w - Window
     */
    public static void center(Window w){
      // The pointer's device picks the screen, so with several monitors the window opens where the
      // mouse is.
      PointerInfo pi = MouseInfo.getPointerInfo();
      Rectangle bounds = pi.getDevice().getDefaultConfiguration().getBounds();
      Insets ins = Toolkit.getDefaultToolkit().getScreenInsets(pi.getDevice().getDefaultConfiguration());

      // Centres inside the usable area: subtract the insets from the screen size, halve the space
      // the window leaves free, then shift by the left or top inset and the screen origin. For
      // example a 1920x1080 screen at 0,0 with a 40-pixel bottom inset and a 750x500 window gives
      // x = 585 and y = 270.
      int x = bounds.x + (bounds.width-ins.left-ins.right-w.getWidth())/2+ins.left;
      int y = bounds.y + (bounds.height-ins.top-ins.bottom-w.getHeight())/2+ins.top;

        w.setLocation(x,y);
    }


    public void jButton2_actionPerformed(ActionEvent e) {
        find();
    }

    public void jButton3_actionPerformed(ActionEvent e) {
        findNext();
    }

    /**
     * Starts at offset 0, so it always finds the first match in the text.
     */
    void find() {
        find(jTextField1.getText(),0);
    }

    /**
     * Starts at the selection end, or at the caret when nothing is selected; after a hit this is
     * just past the match, so the same match is not found again.
     */
    void findNext() {
        find(jTextField1.getText(),jTextArea1.getSelectionEnd());
    }

    /**
     * Compares upper-cased copies of the query and of the text from pos to the end, so matching
     * ignores case, then maps the hit back by adding pos. For example text "Hello world", query
     * "wor" and pos 0 give found 6 and select 6 to 9. An empty query matches at once and selects
     * an empty range at pos; a pos past the end makes getText throw, which is only printed, and
     * nothing is selected.
     */
    void find(String s, int pos) {
        String where = null;
        try {
            where = jTextArea1.getDocument().getText(pos,jTextArea1.getDocument().getLength()-pos).toUpperCase();
        } catch (BadLocationException ex) {
            ex.printStackTrace();
        }
        if (where != null) {
            int found = where.indexOf(s.toUpperCase());
            if (found>=0) {
                jTextArea1.select(pos+found,pos+found+s.length());
                // Focus moves to the text area so that the selection highlight is shown.
                jTextArea1.requestFocusInWindow();
            } else {
                // With no hit from pos onward a warning dialog appears and the selection stays as
                // it was.
                SPDialog.messageStr(this, getMessage("nenalezeno"), JOptionPane.WARNING_MESSAGE);
            }
        }
    }


    /**
     * Demo entry point that loads users.sql from the working directory.
     */
    public static void main(String[] args) {
        DefaultApp.makeAppLookNice();
        TextFileViewer t = new TextFileViewer("test");
        t.readFile(new File("users.sql"));
        t.setVisible(true);
    }

    /**
     * Looks the code up under the "TextFileViewer." prefix; any failure is printed and the fixed
     * text "bez textu" is returned instead.
     */
    private static String getMessage(String code) {
        try {
            return SpostI18nMessage.getInstance().getMessage("TextFileViewer."+code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "bez textu";
    }
}
