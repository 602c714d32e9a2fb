/*
 * Shows a read-only address preview as a column of labels on a white panel. A PreviewAddressModel
 * is built on the same data source, prefix and suffix, is set to reload from the source
 * automatically and notifies this panel. Each modelChanged call rebuilds the labels from up to six
 * rows, skipping null rows and enlarging the fifth row's font.
 */
package cz.solrero.adresar.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.adresar.listener.PreviewAddressModelListener;
import cz.solrero.adresar.model.PreviewAddressModel;
import cz.solrero.db.DataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PreviewAddressPanel extends InnerAddresPanel implements PreviewAddressModelListener {

    private JPanel panel = new JPanel();
    /**
     * Replaced with a new list on every rebuild, so a list taken earlier from getComAddressRow no
     * longer tracks the shown labels.
     */
    private ArrayList<JLabel> comAddressRow = new ArrayList<JLabel>();
    private PreviewAddressModel previewAddressModel = null;

    private static final int DEFAULT_SIZE_FONT = 11;
    private static final Font DEFAULT_FONT = new Font("arial", Font.PLAIN, DEFAULT_SIZE_FONT);


    public PreviewAddressPanel(DataSource datasource) {
        this(datasource, "", "");
    }

    public PreviewAddressPanel(DataSource datasource, String prefix, String sufix) {
        super(datasource, "Náhled adresy", prefix, sufix);
        previewAddressModel = new PreviewAddressModel(datasource, prefix, sufix);
        previewAddressModel.automaticReloadFromDataSource(true);
        previewAddressModel.addPreviewAddressModelListener(this);
        initializeUI();
    }

    private void initializeUI() {
        VerticalFlowLayout verticalFlowLayout = new VerticalFlowLayout(0);
        panel.setBackground(Color.WHITE);
        panel.setLayout(verticalFlowLayout);
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    /**
     * Labels keep the model's row order. A null row is left out, so the labels that follow move up
     * rather than leaving a gap.
     */
    private void putAddressRow() {
        comAddressRow = new ArrayList<JLabel>();
        String pom = null;
        pom = previewAddressModel.firstRow();
        if (pom != null) {
            comAddressRow.add(rowAddress(pom));
        }
        pom = previewAddressModel.secondRow();
        if(pom != null){
            comAddressRow.add(rowAddress(pom));
        }
        pom = previewAddressModel.thirdRow();
        if(pom != null){
            comAddressRow.add(rowAddress(pom));
        }
        pom = previewAddressModel.fourthRow();
        if(pom != null){
            comAddressRow.add(rowAddress(pom));
        }
        pom = previewAddressModel.fifthRow();
        if(pom != null){
            JLabel pomLabel = rowAddress(pom);
            // deriveFont keeps the family and style from DEFAULT_FONT and changes only the size,
            // from 11 to 13.
            pomLabel.setFont(pomLabel.getFont().deriveFont(13.0f));
            comAddressRow.add(pomLabel);
        }
        pom = previewAddressModel.sixthRow();
        if(pom != null){
            comAddressRow.add(rowAddress(pom));
        }
        // The old labels are removed before the new ones are added, so labels do not pile up
        // across updates.
        panel.removeAll();
        for (int i = 0; i < comAddressRow.size(); i++) {
            panel.add(comAddressRow.get(i));            
        }
        // revalidate and repaint are called after removeAll/add.
        panel.revalidate();
        panel.repaint();
    }

    private JLabel rowAddress(String text) {
        JLabel label = new JLabel(text);
        label.setFont(DEFAULT_FONT);
        return label;
    }

    public ArrayList getComAddressRow() {
        return comAddressRow;
    }

    /**
     * Replacing the list does not change the labels on the panel, and the next modelChanged
     * overwrites it.
     */
    public void setComAddressRow(ArrayList comAddressRow) {
        this.comAddressRow = comAddressRow;
    }

    public void modelChanged() {
        putAddressRow();
    }

}
