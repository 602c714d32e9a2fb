/*
 * Dialog asking for one value: a caption label on top and a single text field whose layout depends
 * on valueType. The constructors store valueType and defaultValue before calling jbInit, which
 * reads both to size the field, add a file-chooser button for VALUE_FILENAME and prefill the text.
 * apply accepts only non-blank input. getValue returns the raw field text, so even a VALUE_INT
 * caller receives a String.
 */
package cz.solrero.postoffice;

import cz.solrero.ui.CenterDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class SimpleValueDialog extends CenterDialog {
    public static int VALUE_STRING = 0;
    public static int VALUE_FILENAME = 1;
    public static int VALUE_INT = 2;
    /**
     * Read only by jbInit during construction, so changing it later does not change the layout.
     */
    public int valueType = VALUE_STRING;

    public SimpleValueDialog() {
        this(VALUE_STRING, null);
    }

    Object defaultValue = null;

    public SimpleValueDialog(Object defaultValue) {
        this(VALUE_STRING, defaultValue);
        this.defaultValue = defaultValue;
    }

    public SimpleValueDialog(int valueType, Object defaultValue) {
        super("OK CANCEL");
        this.defaultValue = defaultValue;
        this.valueType = valueType;
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    @Override
    public boolean apply() {
        // Text made only of spaces, such as "   ", trims to length 0 and is rejected.
        if (field.getText() == null || field.getText().trim().length() ==
            0)
            return false;
        return true;
    }

    private void jbInit() throws Exception {
        // With no layout manager, the setBounds calls below place components at fixed pixel
        // positions. They match the widths chosen by setSize at the end of jbInit.
        jPanel2.setLayout(null);
        if (valueType == VALUE_STRING) {
            field.setBounds(new Rectangle(11, 7, 510, 20));
        }
        if (valueType == VALUE_INT) {
            field.setBounds(new Rectangle(11, 7, 150, 20));
            field.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        }
        if (valueType == VALUE_FILENAME) {
            // The 430-pixel field ends at x 441, leaving room for the 80-pixel button placed at x
            // 442.
            field.setBounds(new Rectangle(11, 7, 430, 20));

            JButton chooseFileButton = new JButton("Vybrat");
            chooseFileButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser fch = null;

                    if (field.getText() != null) {
                        // The chooser starts from the path currently typed in the field. Only an
                        // approved selection replaces the field text with an absolute path.
                        fch = new JFileChooser(field.getText());
                    } else {
                        fch = new JFileChooser();
                    }
                    int navrat = fch.showOpenDialog(SimpleValueDialog.this);
                    if (navrat == JFileChooser.APPROVE_OPTION) {
                        field.setText(fch.getSelectedFile().getAbsolutePath());
                    }
                }
            });
            chooseFileButton.setBounds(new Rectangle(442, 6, 80, 22));
            jPanel2.add(chooseFileButton);
        }
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        // A String default is shown as is. Any other object is shown through toString and
        // selected, so typing replaces it.
        if (defaultValue != null && defaultValue instanceof String) {
            field.setText( (String)defaultValue);
        } else if (defaultValue != null) {
            field.setText(defaultValue.toString());
            field.selectAll();
        }
        jPanel1.setLayout(borderLayout1);
        jPanel1.setBorder(border2);
        jPanel1.add(caption, java.awt.BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);
        jPanel2.add(field);
        caption.setText("Caption");
        jPanel1.setBackground(Color.white);
        jPanel1.setPreferredSize(new Dimension(10, 35));
        // The integer variant is 180 pixels wide to fit its 150-pixel field; the other types use
        // 540.
        if (valueType == VALUE_INT) {
            this.setSize(180, 140);
        } else {
            this.setSize(540, 140);
        }
        this.setResizable(false);
        // Button 1 of CenterDialog becomes the root pane default, so Enter activates it.
        this.getRootPane().setDefaultButton(super.getButton(1));

    }

    public void setCaption(String caption) {
        this.caption.setText(caption);
        // The caption doubles as the window title only while no title is set.
        if (this.getTitle() == null)
            this.setTitle(caption);
    }

    public Object getValue() {
        return field.getText();
    }

    /**
     * Field initializers run before any constructor body, so these components already exist when
     * jbInit uses them.
     */
    JPanel jPanel1 = new JPanel();
    JLabel caption = new JLabel();
    BorderLayout borderLayout1 = new BorderLayout();
    Border border2 = BorderFactory.createEmptyBorder(0, 10, 0, 0);
    JPanel jPanel2 = new JPanel();
    JTextField field = new JTextField();
}
