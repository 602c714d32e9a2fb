/*
 * Lets the user pick the reason for rejecting a message in one of three ways: a fixed
 * user-rejection code, the E902_KOD value of a row chosen from a table of predefined reasons, or
 * free text of at most 640 characters. The constructor builds an absolutely positioned layout and
 * presets the return value to CANCEL. Pressing OK, or double-clicking a table row, checks the
 * chosen mode, stores the reason and sets OK before disposing, and the result is read back through
 * getRejectReason. Moving focus to the text area or to the table switches the radio selection to
 * match.
 */
package cz.solrero.postoffice.emailroom;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.postoffice.nastaveni.podatelna.model.DataSourceFactory;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.JOptionPane;

public class RejectReasonChooserDialog extends CenterDialog implements
        ActionListener, FocusListener, MouseListener {

    /**
     * Field initializers, including masterSource and every component declared further down, run
     * before this body, so jbInit can already use them here.
     */
    public RejectReasonChooserDialog() {
        super(CenterDialog.NONE);
        try {
            // A failure while building the UI is only printed; the dialog object is still created.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the OK and double-click paths replace CANCEL after their checks pass, so any other
        // way of leaving the dialog reports cancel.
        this.setReturnValue(CANCEL);
    }

    /**
     * Source of the predefined reasons shown in the table; in predefined mode the E902_KOD value
     * of its current row becomes the reason.
     */
    DataSource masterSource = DataSourceFactory.reasonRejectMessage(false);
    private String rejectReason = null;

    /**
     * Runs on every change to the free-text document and only flags the length by colour. For
     * example, 641 characters turn the area red and deleting one restores white. The check that
     * actually blocks OK is in actionPerformed.
     */
    private void editOtherField() {

        if (otherArea.getText() != null && otherArea.getText().length() > 640) {
            otherArea.setBackground(java.awt.Color.RED);
        } else {
            otherArea.setBackground(java.awt.Color.WHITE);
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(borderLayout1);
        jPanel1.setLayout(borderLayout2);
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 11));
        jLabel1.setText("Důvod zamítnutí");
        jPanel1.setBorder(border1);
        // With a null layout, each child is placed only by the explicit Rectangle it is given, so
        // moving or resizing a control means editing its bounds.
        jPanel2.setLayout(null);
        zamitnutoObsluhouRadio.setActionCommand("USER_REJECTED");
        // The user-rejection option starts selected, and the button group keeps one option
        // selected from then on, so OK always finds a chosen mode.
        zamitnutoObsluhouRadio.setSelected(true);
        zamitnutoObsluhouRadio.setText("Zamítnuto obsluhou");
        zamitnutoObsluhouRadio.setBounds(new Rectangle(9, 7, 229, 23));
        predefinedRadio.setActionCommand("PREDEFINED");
        predefinedRadio.setText("Výběr z předvolených důvodů");
        predefinedRadio.setBounds(new Rectangle(9, 31, 227, 23));
        otherRadio.setToolTipText("");
        otherRadio.setActionCommand("OTHER");
        otherRadio.setText("Jiný důvod (maximálně 640 znaků)");
        otherRadio.setBounds(new Rectangle(9, 333, 337, 23));
        otherArea.setText("");
        // All three document events recheck the length, so typing, pasting and deleting each keep
        // the colour current.
        otherArea.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                editOtherField();
            }

            public void insertUpdate(DocumentEvent e) {
                editOtherField();
            }

            public void removeUpdate(DocumentEvent e) {
                editOtherField();
            }
        });
        otherArea.addFocusListener(this);

        JScrollPane pane = new JScrollPane(otherArea);
        pane.setBounds(new Rectangle(30, 357, 538, 100));
        okButton.setBounds(new Rectangle(417, 483, 71, 23));
        okButton.setText("OK");
        okButton.addActionListener(this);
        stornoButton.setBounds(new Rectangle(497, 483, 71, 23));
        stornoButton.setText("Storno");
        stornoButton.addActionListener(this);
        this.getContentPane().add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(jLabel1, BorderLayout.CENTER);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(zamitnutoObsluhouRadio, null);
        jPanel2.add(predefinedRadio, null);
        jPanel2.add(otherRadio, null);
        jPanel2.add(pane, null);
        jPanel2.add(stornoButton, null);
        jPanel2.add(okButton, null);
        jPanel1.setBackground(Color.white);
        jPanel1.setMinimumSize(new Dimension(10, 35));
        jPanel1.setPreferredSize(new Dimension(10, 35));

        // The group makes the three radios mutually exclusive, which the if-else chain in
        // actionPerformed relies on.
        buttonGroup1.add(zamitnutoObsluhouRadio);
        buttonGroup1.add(predefinedRadio);
        buttonGroup1.add(otherRadio);
        this.setSize(590, 585);
        this.setTitle("Důvod zamítnutí");
        masterTable.setDataSource(masterSource);
        masterTable.setBounds(30, 55, 538, 275);
        // These listeners on the inner table drive the automatic switch to predefined mode and the
        // double-click shortcut.
        masterTable.getDBTable().addFocusListener(this);
        masterTable.getDBTable().addMouseListener(this);
        jPanel2.add(masterTable);
        this.getRootPane().setDefaultButton(okButton);
    }

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    Border border1 =
            BorderFactory.createEmptyBorder(0, 10, 0, 0);
    JPanel jPanel2 = new JPanel();
    JRadioButton zamitnutoObsluhouRadio = new JRadioButton();
    ButtonGroup buttonGroup1 = new ButtonGroup();
    JRadioButton predefinedRadio = new JRadioButton();
    JRadioButton otherRadio = new JRadioButton();
    JTextArea otherArea = new JTextArea();
    JButton okButton = new JButton();
    JButton stornoButton = new JButton();
    DBComplexTable masterTable = new DBComplexTable();

    /**
     * Storno sets CANCEL and closes. OK maps the selected radio to a reason: the constant
     * USERREJECT, the text of the area, or the E902_KOD of the table's current row. If a check
     * fails, a message is shown and the method returns with the dialog still open and the return
     * value unchanged.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == stornoButton) {
            setReturnValue(CANCEL);
            dispose();
        }

        if (e.getSource() == okButton) {
            if (zamitnutoObsluhouRadio.isSelected()) {
                setRejectReason("USERREJECT");
            } else if (otherRadio.isSelected()) {
                // Null, empty or over-640 text is refused, while exactly 640 characters passes.
                if (otherArea.getText() == null || otherArea.getText().equals("")
                        || otherArea.getText().length() > 640) {
                    SPDialog.messageStr(this, "Důvod zamítnutí je špatně vyplněn.", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                setRejectReason(otherArea.getText());
            } else if (predefinedRadio.isSelected()) {
                // Fails when the table has no rows or when the current row's code is null or
                // empty.
                if (masterSource.getRowCount() == 0 || masterSource.getActualValue("E902_KOD") == null || masterSource.getActualValue("E902_KOD").equals("")) {
                    SPDialog.messageStr(this, "Chyba při výběru důvodu", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                setRejectReason((String) masterSource.getActualValue("E902_KOD"));
            }

            // Set only once the entry has passed validation.
            setReturnValue(OK);
            dispose();

        }
    }

    /**
     * Keeps the radio in line with where the user is working, so typing in the area or entering
     * the table changes which branch OK takes.
     */
    public void focusGained(FocusEvent e) {
        if (e.getSource() == otherArea) {
            otherRadio.setSelected(true);
        }

        if (e.getSource() == masterTable.getDBTable()) {
            predefinedRadio.setSelected(true);
        }

    }

    public void focusLost(FocusEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
        // Double-click in the table accepts the current row directly, like choosing predefined and
        // pressing OK, and likewise sets the return value to 1.
        if (e.getSource() == masterTable.getDBTable() && e.getClickCount() > 1) {

            // These are the same checks as the predefined branch of OK; on failure the dialog
            // stays open.
            if (masterSource.getRowCount() == 0 || masterSource.getActualValue("E902_KOD") == null || masterSource.getActualValue("E902_KOD").equals("")) {
                SPDialog.messageStr(this, "Chyba při výběru důvodu", JOptionPane.ERROR_MESSAGE);
                return;
            }
            setRejectReason((String) masterSource.getActualValue("E902_KOD"));
            setReturnValue(OK);
            dispose();

        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Also called by the OK and double-click paths; the reason stays null until one of them
     * succeeds.
     */
    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

}
