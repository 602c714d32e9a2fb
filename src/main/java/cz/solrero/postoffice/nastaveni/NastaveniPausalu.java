/*
 * Builds a panel with one radio button per row of pausalyDS and a detail area holding a label and
 * a numeric field. The constructor preselects the row whose P124_KOD matches
 * PostOfficePredplneni.getPausalKod for the given strediskoId and idZasilky, and fills the field
 * from getPausalHodnota. Choosing another button shows or hides the field according to that row's
 * P124_JEHODNOTA and writes the row's P124_ID into the P121PRZASTYP row keyed by P911_ID and
 * P002_ID. Committing the field writes P121_HODNOTAPAUSAL to the same row. Both writes derive
 * P911_ID from kodZasilky and use idStredisko, so setKodZasilky and setIdStredisko must be called
 * before the user interacts.
 */
package cz.solrero.postoffice.nastaveni;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.postoffice.PostOfficePredplneni;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class NastaveniPausalu extends JPanel implements ActionListener{
    private JPanel itemPanel = new JPanel();
    private DetailPanel detailPanel = new DetailPanel();
    /**
     * Source of the selectable rows: its P124_* columns supply each button's text, tooltip, id,
     * code, value flag and value label, and pausalIndexById maps a P124_ID back to its row.
     */
    private DataSource pausalyDS = PostOfficeDataSource.pausalDataSource(true);
    private ButtonGroup group = new ButtonGroup();
    private Object idStredisko;
    private Object kodZasilky;
    /**
     * Lets actionPerformed recover the item from the event source button; the ItemPausal
     * constructor and initUI both put the same key and value, so each button has exactly one
     * entry.
     */
    private HashMap<AbstractButton, ItemPausal> allItemsPausal = new HashMap<>();
    /**
     * Item whose button is currently selected; stays null when no row matched the starting code,
     * and setDetail and both database writes read its id.
     */
    private ItemPausal activeItemPausal = null;
    
    
    /**
     * The starting code and value are fetched before the UI is built; idStredisko is stored only
     * after initUI returns, and initUI does not read it.
     */
    public NastaveniPausalu(int idZasilky, Object strediskoId) {
        super();
        this.initUI(PostOfficePredplneni.getPausalKod(strediskoId, idZasilky), PostOfficePredplneni.getPausalHodnota(strediskoId, idZasilky));
        this.setIdStredisko(strediskoId);
    }
    
    /**
     * Uses idZasilky 0 and a null strediskoId for the starting lookup.
     */
    public NastaveniPausalu() {
        this(0, null);
    }
    
    private void initUI(Object startPausalKod, double startPausalHodnota) {
        VerticalFlowLayout layout = new VerticalFlowLayout();
        layout.setVgap(1);
        itemPanel.setLayout(layout);
        // One item per data source row, in row order; createItem adds each button to the shared
        // ButtonGroup, so at most one button is selected at a time.
        for (int i = 0; i < pausalyDS.getRowCount(); i++) {
            ItemPausal pom = createItem(i);
            pom.getButton().addActionListener(this);
            pom.setId(pausalyDS.getValueAt(i, "P124_ID"));
            if (pausalyDS.getValueAt(i, "P124_POPIS") != null) {
                pom.setToolTipText((String)pausalyDS.getValueAt(i, "P124_POPIS"));
            }
            // The row whose P124_KOD equals the start code is preselected and its stored value is
            // shown. setSelected fires no ActionEvent, so no database write happens during
            // construction; if several rows match, the last one becomes activeItemPausal.
            if (pausalyDS.getValueAt(i, "P124_KOD") != null && pausalyDS.getValueAt(i, "P124_KOD").equals(startPausalKod)) {
                pom.getButton().setSelected(true);
                detailPanel.getFieldValue().setValue(new Double(startPausalHodnota));
                Object jeHodnota = pausalyDS.getValueAt(i, "P124_JEHODNOTA");
                // Only the exact string "A" shows the field; null or any other value hides it.
                boolean jeHodnotaValue = (jeHodnota != null && jeHodnota.equals("A") ? true : false);
                detailPanel.vysePausaluVisible(jeHodnotaValue);
                detailPanel.setLabel((String)pausalyDS.getValueAt(i, "P124_HOD_POPIS"));
                activeItemPausal = pom;
            }
            allItemsPausal.put(pom.getButton(), pom);
            itemPanel.add(pom);
        }
        //Listener na poli hodnoty
        detailPanel.getFieldValue().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Fires when Enter is pressed in the field, by which point getValue holds the
                // committed number that zmenaHodnoty writes.
                JFormattedTextField source = (JFormattedTextField) e.getSource();
                zmenaHodnoty(source.getValue());
            }
        });
        
        detailPanel.getFieldValue().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                
            }

            @Override
            public void focusLost(FocusEvent e) {
                JFormattedTextField source = (JFormattedTextField) e.getSource();
                // Leaving the field commits the typed text first; text that does not parse makes
                // commitEdit throw, and then nothing is written and the exception is only printed.
                try {
                    source.commitEdit();
                    zmenaHodnoty(source.getValue());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        
        // Buttons sit on the west side and the detail area fills the centre.
        this.setLayout(new BorderLayout());
        this.add(itemPanel, BorderLayout.WEST);
        this.add(detailPanel, BorderLayout.CENTER);
    }
    
    /**
     * The item gets P124_NAZEV as its text and P124_POPIS as its help text; the caller sets its id
     * afterwards.
     */
    private ItemPausal createItem(int indexDataSource) {
        ItemPausal item = new ItemPausal((String)pausalyDS.getValueAt(indexDataSource, "P124_NAZEV"),
                                          (String)pausalyDS.getValueAt(indexDataSource, "P124_POPIS"));
        group.add(item.getButton());
        return item;
    }

    /**
     * Clicking the already active button returns early, so no write occurs and the field keeps its
     * value; any other button becomes active and setDetail runs.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (activeItemPausal != null) {
            if (activeItemPausal.equals(allItemsPausal.get(e.getSource()))) {
                return;
            }
        }
        activeItemPausal = allItemsPausal.get(e.getSource());
        setDetail();
    }
    
    /**
     * Looks up the active row by P124_ID, sets the field's visibility from P124_JEHODNOTA and the
     * label from P124_HOD_POPIS (unchanged when null), stores the P124_ID through dbInsertRow,
     * then resets the field to 0. That setValue fires no action event, so P121_HODNOTAPAUSAL is
     * not overwritten until the user commits the field.
     */
    private void setDetail() {
        Object jeHodnota = pausalyDS.getValueAt(pausalIndexById(activeItemPausal.getId()), "P124_JEHODNOTA");
        boolean jeHodnotaValue = (jeHodnota != null && jeHodnota.equals("A") ? true : false);
        detailPanel.vysePausaluVisible(jeHodnotaValue);
        Object hodLabel = pausalyDS.getValueAt(pausalIndexById(activeItemPausal.getId()), "P124_HOD_POPIS");
        if (hodLabel != null) {
            detailPanel.setLabel((String)hodLabel);
        }
        dbInsertRow();
        detailPanel.getFieldValue().setValue(new Double(0));
    }
    
    /**
     * Finds the ciselnikZasilekDataSource row whose P911_ZKRATKA equals kodZasilky and returns its
     * P911_ID.
     */
    private Object idKodZasily(Object kodZasilky) {
        int indexKoduZasilek = PostOfficeDataSource.ciselnikZasilekDataSource().getRowIndex("P911_ZKRATKA", kodZasilky);
        return PostOfficeDataSource.ciselnikZasilekDataSource().getValueAt(indexKoduZasilek, "P911_ID");
    }
    
    /**
     * Opens P121PRZASTYP filtered by the current P911_ID and P002_ID. If a row exists, only its
     * P124_ID is replaced; otherwise a new row is appended with both keys and the P124_ID, and
     * P121_ID is marked as a sequence column for it.
     */
    private void dbInsertRow() {        
        DataSource ds = DataSource.createTableDataSource("*", "P121PRZASTYP", SQLBuilder.getWherePart(new String[]{"P911_ID","P002_ID"}, 
                new Object[]{idKodZasily(this.getKodZasilky()),this.getIdStredisko()}), "",""); 
        ds.getColumn("P121_ID").setSequence(true);
        ds.getColumn("P911_ID").setRequired(true);
        ds.getColumn("P002_ID").setRequired(true);
        
        Object p121_id = null;
        if (ds != null && ds.getRowCount() > 0) {
            // The value in column 0 of the first row decides the path: non-null updates the
            // existing row, while no rows or a null value appends a new one.
            p121_id = ds.getValueAt(0, 0);
        }
        
        System.err.println("p121_id:" + p121_id);
        
        if (p121_id != null) {
            ds.setActualValue(activeItemPausal.getId(), "P124_ID");
        } else {
            ds.addRowMoveLast();
            ds.setActualValue(this.getIdStredisko(), "P002_ID");
            ds.setActualValue(idKodZasily(this.getKodZasilky()), "P911_ID");
            ds.setActualValue(activeItemPausal.getId(), "P124_ID");
        }
    }
    
    /**
     * Uses the same lookup and update-or-append steps as dbInsertRow but writes the given value to
     * P121_HODNOTAPAUSAL. A newly appended row also gets the active item's P124_ID, so this path
     * expects activeItemPausal to be set.
     */
    private void zmenaHodnoty(Object value) {
        DataSource ds = DataSource.createTableDataSource("*", "P121PRZASTYP", SQLBuilder.getWherePart(new String[]{"P911_ID","P002_ID"}, 
                    new Object[]{idKodZasily(this.getKodZasilky()),this.getIdStredisko()}), "", ""); 
            
        ds.getColumn("P121_ID").setSequence(true);
        ds.getColumn("P911_ID").setRequired(true);
        ds.getColumn("P002_ID").setRequired(true);
        
        Object p121_id = null;
        if (ds != null && ds.getRowCount() > 0) {
            p121_id = ds.getValueAt(0, 0);
        }
        
        System.err.println("p121_id:" + p121_id);
        
        if (p121_id != null) {
            ds.setActualValue(value, "P121_HODNOTAPAUSAL");
        } else {
            ds.addRowMoveLast();
            ds.setActualValue(this.getIdStredisko(), "P002_ID");
            ds.setActualValue(idKodZasily(this.getKodZasilky()), "P911_ID");
            ds.setActualValue(activeItemPausal.getId(), "P124_ID");
            ds.setActualValue(value, "P121_HODNOTAPAUSAL");
        }
        
        //Aktualizace
        detailPanel.getFieldValue().setValue(new Double(PostOfficePredplneni.getPausalHodnota(this.getIdStredisko(), idKodZasily(this.getKodZasilky()))));
    }
    
    /**
     * Returns the pausalyDS row index whose P124_ID equals id.
     */
    private int pausalIndexById(Object id) {
        return pausalyDS.getRowIndex("P124_ID", id);
    }
    
    /**
     * One list entry: a radio button with the row's name, plus a "?" button that shows the row's
     * help text through SPDialog.messageStr.
     */
    class ItemPausal extends JPanel {
        private JRadioButton button = new JRadioButton();
        private JButton help = new JButton("?");
        private Object id = null;
        
        public ItemPausal(String text, String helpText) {
            button.setText(text);
            // The 130-pixel button and the 21-pixel help button, with zero gaps, total 151 and fit
            // inside the 160-pixel item.
            button.setPreferredSize(new Dimension(130, 18));
            setPreferredSize(new Dimension(160, 18));
            FlowLayout layout = new FlowLayout(FlowLayout.LEFT);
            layout.setHgap(0);
            layout.setVgap(0);
            this.setLayout(layout);
            this.add(button);
            help.setPreferredSize(new Dimension(21, 18));
            help.setMargin(new Insets(0, 0, 0, 0));
            this.add(help);
            //Listener na button
            help.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    SPDialog.messageStr(helpText);
                }
            });
            // Registers itself in the outer map as soon as it is constructed.
            allItemsPausal.put(button, this);
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public JRadioButton getButton() {
            return button;
        }
    }
    
    /**
     * Uses absolute positioning; the label and field start hidden and vysePausaluVisible shows or
     * hides them together.
     */
    class DetailPanel extends JPanel {
        private JLabel labelText;
        /**
         * The initial Double value makes the field use a number formatter.
         */
        private JFormattedTextField fieldValue = new JFormattedTextField(new Double(0));
        
        public DetailPanel() {
            super();
            this.setPreferredSize(new Dimension(300, 190));
            setUI();
        }
        
        private void setUI() {
            this.setLayout(null);
            
            labelText = this.label();
            // The label spans x 10 to 130 and the field x 135 to 205, both on the row from y 10 to
            // 31.
            labelText.setBounds(new Rectangle(10, 10, 120, 21));
            labelText.setVisible(false);
            this.add(labelText);
            
            fieldValue.setBounds(new Rectangle(135, 10, 70, 21));
            fieldValue.setVisible(false);
            this.add(fieldValue);
        }
        
        private JLabel label() {
            return new JLabel();
        }

        private JFormattedTextField getFieldValue() {
            return fieldValue;
        }
        
        public void vysePausaluVisible(boolean value) {
            labelText.setVisible(value);
            fieldValue.setVisible(value);
        }
        
        /**
         * A null value clears the label text.
         */
        public void setLabel(String value) {
            if (value != null) {
                labelText.setText(value);
            } else {
                labelText.setText("");
            }
        }
    }

    public Object getIdStredisko() {
        return idStredisko;
    }

    public void setIdStredisko(Object idStredisko) {
        this.idStredisko = idStredisko;
    }
    
    public Object getKodZasilky() {
        return kodZasilky;
    }

    public void setKodZasilky(Object kodZasilky) {
        this.kodZasilky = kodZasilky;
    }
    
    /**
     * Stores the string as kodZasilky, just as setKodZasilky does.
     */
    public void setKodZasilkyZnak(String maska) {
        this.kodZasilky = maska;
    }
}
