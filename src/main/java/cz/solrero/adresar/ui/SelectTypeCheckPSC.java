/*
 * Lets the user choose whether CheckAddress checks only the selected records or the whole
 * directory, and whether only records not yet checked are included. OK runs the matching
 * CheckAddress method with the checkbox state and then disposes the dialog; Storno just disposes
 * it. Checking the selected records is the default and the checkbox starts ticked. setCheckBox
 * runs once at construction and again on each radio click, and reads the row selection from
 * dataSource.getTable().
 */
package cz.solrero.adresar.ui;

import cz.solrero.adresar.service.CheckAddress;
import cz.solrero.db.DataSource;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Dialog pro volbu rozsahu kontroly adresních údajů.
 */
public class SelectTypeCheckPSC extends CenterDialog {

    /**
     * Grouping the two radio buttons keeps exactly one scope chosen.
     */
    ButtonGroup buttonGroup = new ButtonGroup();
    /**
     * Static, so every instance of this dialog uses the same BorderLayout object.
     */
    private static final BorderLayout layout = new BorderLayout();
    JPanel headerPanel = new JPanel();
    JLabel haderLabel = new JLabel();
    private JButton okButton = new JButton("Zkontrolovat");
    private JButton cancelButton = new JButton("Storno");
    private DataSource dataSource = null;
    JRadioButton checkAll = new JRadioButton(
        "Provést kontrolu nad celým adresářem");
    JRadioButton checkInterval = new JRadioButton(
        "Zkontrolovat pouze vybrané záznamy");
    JCheckBox checkNocheck = new JCheckBox("Zkontrolovat pouze zatím nezkontrolované");
    private CheckAddress checkAddress = null;

    /**
     * 
     * @param newDataSource Jaký datasource bude modifikován?
     */
    public SelectTypeCheckPSC(DataSource newDataSource, JFrame frame) {
        super(frame, "Kontrola adresních údajů", true,
            0);
        dataSource = newDataSource;
        setSize(new Dimension(300, 300));
        setUI();
        setListener();
        // dataSource is assigned before setCheckBox runs, since setCheckBox reads the selected
        // rows from its table.
        checkAddress = new CheckAddress(dataSource);
        setCheckBox();
    }

    private void setUI() {
        checkNocheck.setSelected(true);
        getContentPane().setLayout(layout);
        getContentPane().add(createHeaderPanel(), BorderLayout.NORTH);
        getContentPane().add(createBodyPanel(), BorderLayout.CENTER);
        getContentPane().add(createFooterPanel(), BorderLayout.SOUTH);
        setResizable(false);
    }

    private void setListener() {
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancelButtonAction(e);
            }
        });

        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                okButtonAction(e);

            }
        });
        checkInterval.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
               setCheckBox();                              
            }
        });
        checkAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCheckBox();                
            }
        });
    }

    protected void cancelButtonAction(ActionEvent e) {
        dispose();
    }

    /**
     * The checkbox state is passed even when the box is disabled. It then keeps its last value,
     * which is ticked at start.
     */
    protected void okButtonAction(ActionEvent e) {
        if(checkInterval.isSelected()){
            checkAddress.checkIntervalAdrress(checkNocheck.isSelected());
        } else {
            checkAddress.checkAllAdrress(checkNocheck.isSelected());
        }        
        dispose();
    }

    /**
     * Null layout with fixed bounds: the interval button at y 10, the whole-directory button at 34
     * and the checkbox at 65. The interval button is preselected.
     */
    private JPanel createBodyPanel() {
        JPanel panel = new JPanel(null);
        checkInterval.setMnemonic(KeyEvent.VK_V);
        checkInterval.setBounds(new Rectangle(10, 10, 300, 21));
        checkInterval.setSelected(true);
        checkAll.setMnemonic(KeyEvent.VK_C);
        checkAll.setBounds(new Rectangle(10, 34, 350, 21));
        checkNocheck.setMnemonic(KeyEvent.VK_N);
        checkNocheck.setBounds(new Rectangle(10, (34 + 31), 350, 21));
        buttonGroup.add(checkAll);
        buttonGroup.add(checkInterval);
        panel.add(checkAll);
        panel.add(checkInterval);
        panel.add(checkNocheck);
        return panel;
    }

    /**
     * Example: one selected row with the interval scope disables the checkbox. Zero or two
     * selected rows, or the whole-directory scope, enable it.
     */
    private void setCheckBox(){
        int[] idxValues = dataSource.getTable().getSelectedRows();
        if(idxValues.length == 1 && checkInterval.isSelected()){
            checkNocheck.setEnabled(false);
        } else {
            checkNocheck.setEnabled(true);
        }
    }

    /**
     * haderLabel is added after the fixed title label and is given no text here.
     */
    private JPanel createHeaderPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(new JLabel("Kontrola adres v adresáři"));
        panel.setPreferredSize(new Dimension(200, 40));
        panel.setBorder(BorderFactory.createCompoundBorder(SPBorderFactory
            .createBottomEtched(panel), BorderFactory.createEmptyBorder(6, 13,
            0, 0)));
        panel.setBackground(Color.WHITE);
        panel.add(haderLabel);
        return panel;
    }

    private JPanel createFooterPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.setBorder(SPBorderFactory.createThinLowered());
        panel.add(okButton);
        panel.add(cancelButton);
        return panel;
    }
}
