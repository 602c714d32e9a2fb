/*
 * A form for the A-type voucher settings of one contract. It lays out fields at fixed pixel
 * positions and binds each one to a data source column by its field name once setDataSource is
 * called. The "new contract" button appends a row to the bound data source and, when that source
 * is the detail of a master DataSource, copies the new P021_ID into the master's current row. The
 * form listens to P021_CRYPTA and shows the crypta id field only while that value is "A".
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DataSource;
import cz.solrero.db.DataSourceValueChangedEvent;
import cz.solrero.db.DataSourceValueChangedListener;
import cz.solrero.db.md.IMasterDetail;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBComboBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.PostOfficePickList;
import cz.solrero.ui.SPBorderFactory;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * The location and size of the smlouvy's cryptaField is hardwired.
 */
public class NastaveniSmlouvaA extends TemplForm implements ActionListener, DataSourceValueChangedListener {

    /**
     * The components are created with the object; jbInit positions them and gives each one its
     * column name.
     */
    JLabel smlouvaLabel = new JLabel();
    DBTextField smlouvaField = new DBTextField();
    DBCheckBox cryptaCheckBox = new DBCheckBox();
    JLabel distribuceLabel = new JLabel();
    DBComboBox distribuceCombo = new DBComboBox();
    JLabel typPoukLabel = new JLabel();
    DBComboBox typPoukCombo = new DBComboBox();
    /**
     * Bound to P023_ID. valueChanged shows or hides it, and until the first P021_CRYPTA change it
     * keeps the Swing default of being visible.
     */
    DBTextField cryptaField = new DBTextField();

    private DataSource dataSource = null;
    JButton chooseExistingButton = new JButton();
    JButton novaSmlouvaButton = new JButton();

    /**
     * Binds every component to the column that matches its field name. A null source is stored but
     * nothing is bound.
     */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        if (dataSource != null) {
            setRespectiveColumnsFromFieldNames(dataSource);
        }
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    /**
     * Creates a new instance of NastaveniSmlouvaA
     */
    public NastaveniSmlouvaA() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the listener before binding; ds must not be null, or the first call fails.
     */
    public NastaveniSmlouvaA(DataSource ds) {
        this();
        ds.addDataSourceValueChangedListener(this);
        setDataSource(ds);
    }

    /**
     * Builds the layout; it runs from the constructor while dataSource is still null, so the
     * binding at its end does not take effect then and happens in setDataSource instead.
     */
    private void jbInit() throws Exception {

        setBorder(SPBorderFactory.createStrokeTitled("Poukázky A"));

        smlouvaLabel.setText("Smlouva:");
        smlouvaLabel.setBounds(new Rectangle(6, 1, 66, 15));
        // With a null layout the setBounds rectangles alone decide where and how large each
        // component is.
        getContentPane().setLayout(null);
        smlouvaField.setText("");
        smlouvaField.setFieldName("P021_SMLOUVA");
        smlouvaField.setBounds(new Rectangle(80, 0, 94, 20));
        cryptaCheckBox.setText("Crypta");
        cryptaCheckBox.setBounds(new Rectangle(3, 20, 74, 23));
        cryptaCheckBox.setFieldName("P021_CRYPTA");
        cryptaField.setText("");
        cryptaField.setFieldName("P023_ID");
        cryptaField.setBounds(new Rectangle(80, 22, 94, 20));
        distribuceLabel.setText("Distribuce:");
        distribuceLabel.setBounds(new Rectangle(6, 47, 62, 15));
        distribuceCombo.setBounds(new Rectangle(80, 44, 94, 20));
        distribuceCombo.setFieldName("P021_DISTRIBUCE");
        typPoukLabel.setText("Typ poukázky:");
        typPoukLabel.setBounds(new Rectangle(6, 69, 78, 15));
        typPoukCombo.setBounds(new Rectangle(80, 66, 94, 20));
        typPoukCombo.setFieldName("P021_TYP_POUK");
        chooseExistingButton.setBounds(new Rectangle(6, 90, 168, 23));
        chooseExistingButton.setText("Vyber z existujících smluv");
        chooseExistingButton.addActionListener(this);
        novaSmlouvaButton.setBounds(new Rectangle(6, 115, 168, 23));
        novaSmlouvaButton.setText("Založ novou smlouvu");
        novaSmlouvaButton.addActionListener(this);
        getContentPane().add(smlouvaLabel, null);
        getContentPane().add(smlouvaField, null);
        getContentPane().add(cryptaField, null);
        getContentPane().add(distribuceCombo, null);
        getContentPane().add(typPoukCombo, null);
        getContentPane().add(cryptaCheckBox, null);
        getContentPane().add(distribuceLabel, null);
        getContentPane().add(typPoukLabel, null);
        getContentPane().add(chooseExistingButton, null);
        getContentPane().add(novaSmlouvaButton, null);

        // Tells the enclosing layout how much room the fixed-position form needs.
        setPreferredSize(new Dimension(200, 250));

        if (getDataSource() != null) {
            setRespectiveColumnsFromFieldNames(getDataSource());
        }
    }

    /**
     * Obsluhuje tlacitka zalozit novou smlouvu a vybrat z existujicich smluv
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == novaSmlouvaButton) {
            DataSource ds = getDataSource();
            if (ds == null) {
                return;
            }

            // The new row becomes current, so the P021_ID read below comes from it.
            ds.addRowMoveLast();

            // ID nove smlouvy se zapise do nadrizeneho zaznamu
            if (ds.getMdConnection() != null) {
                IMasterDetail master = ds.getMdConnection().getMaster();
                // The id is copied only when the detail connection exists and its master is a
                // DataSource; in any other case the master is left unchanged.
                if (master instanceof DataSource) {
                    Object id = ds.getActualValue(ds.getColumnIndex("P021_ID"));
                    ((DataSource) master).setActualValue(id, ((DataSource) master).getColumnIndex("P021_ID"));
                }
            }
        }
        if (e.getSource() == chooseExistingButton) {
            PostOfficePickList.smlouvyAPickList(false);
        }
    }

    public void rowAdded(DataSourceValueChangedEvent e) {
    }

    public void valueChanged(DataSourceValueChangedEvent e) {
        // Only the value "A" shows the crypta id field. Any other value, including null or "N",
        // hides it.
        if (e.getColumn().isIdentifiedBy("P021_CRYPTA")) {
            if ("A".equals(e.getNewValue())) {
                cryptaField.setVisible(true);
            } else {
                cryptaField.setVisible(false);
            }
        }

    }

    public void rowDeleted(DataSourceValueChangedEvent e) {
    }

    public void reopened(DataSourceValueChangedEvent e) {
    }

    public void beforeValueChanged(DataSourceValueChangedEvent e) {
    }

    public void beforeRowAdded(DataSourceValueChangedEvent e) {
    }

    public void beforeRowDeleted(DataSourceValueChangedEvent e) {
    }
}
