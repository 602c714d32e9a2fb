/*
 * Wizard step that pairs each target column with source columns. setup reads the source and target
 * models from DTSSettings and rebuilds a scrollable list with one PairingSettingsFormItem per
 * wizard-visible target column, keeping the rows in itemForms. apply verifies, then lets every row
 * write its selection back into the pairing entries of the settings. The automatic-pairing button
 * first applies the current GUI values, then asks the pairing settings to pair columns
 * automatically, then rebuilds the list. Each entry into the step also rebuilds the list from the
 * current settings.
 */
package cz.solrero.dts.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.dts.DTSSettings;
import cz.solrero.dts.source.model.IDTSSourceModel;
import cz.solrero.dts.target.model.IDTSTargetModel;
import cz.solrero.i18n.SpostI18nMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class PairingSettingsForm extends DTSSettingsForm {
  public PairingSettingsForm() {
    jbInit();
  }

  /**
   * Header texts are chosen at construction from the settings' import/export mode; when no
   * settings exist yet, both heading labels keep no text.
   */
  void jbInit() {
  	border1 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
  	this.setStepName(getMessage("name"));
    BorderLayout thisLayout = new BorderLayout();
    this.setLayout(thisLayout);
    this.setBorder(border1);
    this.setPreferredSize(new Dimension(368, 266));
    // The north area holds the title and column headers in the centre and the automatic-pairing
    // button on the east side.
    JPanel northPanel = new JPanel(new BorderLayout());
    jPanel1 = new JPanel();
    jPanel1.setBackground(Color.WHITE);
    jPanel1.setOpaque(false);
    jPanel1.setLayout(verticalFlowLayout2);
    headerEastLabel.setBounds(new Rectangle(174, 6, 124, 14));
    headerWestLabel.setBounds(new Rectangle(0, 5, 92, 16));
    jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11));
    // Import takes precedence over export; export texts come from a separate
    // "export.PairingSettingsForm" key namespace instead of going through getMessage.
    if (getDtsSettings() != null) {
			if (getDtsSettings().importActive()) {
				jLabel1.setText(getMessage("parovani.import"));
			}
			else if (getDtsSettings().exportActive()) {
				jLabel1.setText(SpostI18nMessage.getInstance().getMessage("export.PairingSettingsForm.title"));
			}
			else
				jLabel1.setText(getMessage("parovani"));
		}
    jPanel1.setPreferredSize(new Dimension(368, 50));
    headerWestLabel.setText(getMessage("cilovySloupec"));
    headerWestLabel.setPreferredSize(new Dimension(200, 28));
    headerWestLabel.setHorizontalAlignment(SwingConstants.LEFT);
    headerWestLabel.setOpaque(false);
    headerWestLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    if (getDtsSettings() != null) {
      if (getDtsSettings().importActive())
        jLabel2.setText(getMessage("parovani.info.import"));
      else if (getDtsSettings().exportActive())
        jLabel2.setText(SpostI18nMessage.getInstance().getMessage("export.PairingSettingsForm.info"));
      else
        jLabel2.setText(getMessage("parovani.info"));
    }    jLabel2.setVerticalAlignment(SwingConstants.TOP);
    jPanel2.setLayout(verticalFlowLayout1);
    // With a null layout, the column header labels are placed by their explicit bounds inside a
    // strip 20 pixels high.
    jPanel3.setLayout(null);
    verticalFlowLayout2.setHgap(0);
    verticalFlowLayout2.setVgap(0);
    verticalFlowLayout1.setHgap(0);
    verticalFlowLayout1.setVgap(0);
    jPanel3.setPreferredSize(new Dimension(1, 20));
    jPanel3.add(headerWestLabel);
    jPanel3.add(headerEastLabel);
    jPanel2.add(jLabel1);
    jPanel2.add(jLabel2);
    jPanel1.add(jPanel2);
    jPanel1.add(jPanel3);
    headerEastLabel = new JLabel();
    headerEastLabel.setText(getMessage("nastaveniZdroje"));
    headerEastLabel.setPreferredSize(new Dimension(201, 28));
    headerEastLabel.setHorizontalAlignment(SwingConstants.LEFT);
    headerEastLabel.setOpaque(false);
    headerEastLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    JPanel wrapper = new JPanel();
    wrapper.add(automaticPairingButton);
    northPanel.add(wrapper, BorderLayout.EAST);
    northPanel.add(jPanel1, BorderLayout.CENTER);
    this.add(northPanel, BorderLayout.NORTH);
    this.add(mainScrollPanel, BorderLayout.CENTER);
    // An always-visible vertical scrollbar keeps the viewport width constant whether or not the
    // rows overflow; both bars scroll 15 pixels per unit step.
    mainScrollPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    mainScrollPanel.getVerticalScrollBar().setUnitIncrement(15);
    mainScrollPanel.getHorizontalScrollBar().setUnitIncrement(15);
  }

  private IDTSSourceModel sourceModel = null;
  private JLabel headerWestLabel = new JLabel();
  private JLabel headerEastLabel = new JLabel();
  private JScrollPane mainScrollPanel = new JScrollPane();
  private JPanel jPanel1;
  private IDTSTargetModel targetModel = null;
  private DTSSettings dtsSettings = null;
  /**
   * Rows built by the last setup call, in target column order; apply iterates them to write back
   * the selections.
   */
  ArrayList<PairingSettingsFormItem> itemForms = new ArrayList<PairingSettingsFormItem>();
  Border border1 = BorderFactory.createEmptyBorder(8, 8, 8, 8);
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel2 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel3 = new JPanel();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  
  /**
   * The current GUI choices are applied before automatic pairing so the settings reflect them. A
   * failure there is logged and ignored, the automatic setup still runs, and setup then rebuilds
   * the rows from the new pairing.
   */
  private JButton automaticPairingButton = new JButton(new AbstractAction(getMessage("automatickeParovani")){

		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				//aplikace aktualnich hodnot pouze pro ucel tvorby nastaveni
				PairingSettingsForm.this.apply();
			}
			catch (Exception ex) {
				System.err.println("Doslo k vyjimce pri aplikovani zmen. To by nemelo nicemu vadit.");
				ex.printStackTrace();
			}
			getDtsSettings().getPairingSettings().automaticSetup();
			setup(getDtsSettings());
		}
	  
  });

  public void setup(DTSSettings dtsSettings) {
  	System.out.println("PairingSettingsForm.setup(dtsSettings)");
    // Without settings, source or target, or without their models, the method returns early and
    // leaves the previously built rows in place.
    if (dtsSettings == null || dtsSettings.getSource() == null || dtsSettings.getTarget() == null)
      return;
    setSourceModel(dtsSettings.getSource().getSourceModel());
    setTargetModel(dtsSettings.getTarget().getTargetModel());
    if (getSourceModel() == null || getTargetModel() == null) {
      System.err.println("PairingSettingsForm.setup(DTSSettings) - nemam zdrojovy nebo cilovy model. konec.");
      return;
    }
    // A fresh panel is built on each call and swapped into the scroll pane, so the old rows are
    // discarded along with the cleared itemForms list.
    VerticalFlowLayout vertical = new VerticalFlowLayout(0, 0, 0, true, false);
    JPanel pomPanel = new JPanel(vertical);
    pomPanel.setBackground(Color.WHITE);
    itemForms.clear();
    for (int i = 0; i < getTargetModel().getColumnCount(); i++) {
      // Hidden columns get no row, but each row keeps the target column index i, so pairing
      // entries stay addressed by column position. For example, with column 1 hidden, the rows
      // refer to entries 0 and 2.
      if (getTargetModel().getColumn(i).isWizardVisible()) {
        PairingSettingsFormItem pom = new PairingSettingsFormItem(getTargetModel().getColumn(i),
          getSourceModel(), i);
        pom.setup(dtsSettings);
        itemForms.add(pom);
        pomPanel.add(pom);
      }
    }    
    mainScrollPanel.setViewportView(pomPanel);
  
  }
  
  @Override
  public boolean apply() throws Exception {
  	// Nothing is written when verification fails; otherwise every row stores its selection in the
  	// pairing entry for its column.
  	if (!verify()){
  		return false;
  	}
  	for (int i=0;i<itemForms.size();i++){
  		itemForms.get(i).put(getDtsSettings());
  	}
  	return true;
  }

  public IDTSSourceModel getSourceModel() {
    return sourceModel;
  }

  public void setSourceModel(IDTSSourceModel sourceModel) {
    this.sourceModel = sourceModel;
  }

  public IDTSTargetModel getTargetModel() {
    return targetModel;
  }

  public void setTargetModel(IDTSTargetModel targetModel) {
    this.targetModel = targetModel;
  }

	/**
	 * Rebuilds the rows from the current settings on every entry and reports the step as ready
	 * without calling the base implementation.
	 */
	public boolean stepBecomingVisible(int prev) throws Exception {
		setup(getDtsSettings());
		return true;
	}

	public boolean verify() throws Exception {
		return super.verify();
	}
	
	/**
	 * Keys are prefixed with "PairingSettingsForm.", e.g. "name" is looked up as
	 * "PairingSettingsForm.name".
	 */
	private static String getMessage(String code){
		return SpostI18nMessage.getInstance().getMessage("PairingSettingsForm."+code);
	}
}
