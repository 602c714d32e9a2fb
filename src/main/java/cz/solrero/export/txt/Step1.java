/*
 * Builds the first page of the text export wizard. It offers a check box for the header line, a
 * choice of tab or semicolon as separator, and a scrollable list of column check boxes, with
 * buttons that select, clear or invert them all. The constructor lays out only the fixed controls;
 * the column boxes appear once setWizard hands over the TxtExporter, whose DataServer supplies the
 * columns. When the wizard finishes, TxtExporter reads getExportZahlavi, getSeparator and
 * getSloupce from this page, so the order of the boxes in sloupce must match the data source's
 * column order.
 */
package cz.solrero.export.txt;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.db.DBFields;
import cz.solrero.db.DataServer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/** Panel pro nastaveni parametru exportu do textoveho souboru
 */
public class Step1 extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JCheckBox exportZahlavi = new JCheckBox();
  FlowLayout flowLayout1 = new FlowLayout();
  Border border1;
  Border border2;
  TitledBorder titledBorder1;
  Border border3;
  Border border4;
  Border border5;
	private DataServer dataServer;
	private TxtExporter wizard;
	/**
	 * Holds one check box per exported column in data source order, skipping "*" columns;
	 * TxtExporter skips the same columns when it reads their selection.
	 */
	private ArrayList sloupce = new ArrayList();
  Border border6;
  JPanel jPanel3 = new JPanel();
  VerticalFlowLayout layout2 = new VerticalFlowLayout();
  JScrollPane jScrollPane1 = new JScrollPane();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  /**
   * White panel shown inside jScrollPane1; createFields adds the column check boxes to it, and
   * layout2 stacks them with no gaps.
   */
  JPanel sloupcePanel = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
	ButtonGroup buttonGroup1 = new ButtonGroup();
  /**
   * jRadioButton1 stands for tab and jRadioButton2 for semicolon; buttonGroup1 keeps one selected,
   * and getSeparator reads only jRadioButton1.
   */
  JRadioButton jRadioButton1 = new JRadioButton();
  JRadioButton jRadioButton2 = new JRadioButton();
  Border border7;
  JPanel jPanel5 = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  Border border8;
  TitledBorder titledBorder2;
  Border border9;
  JPanel jPanel6 = new JPanel();
  JButton buttonInvertovat = new JButton();
  JButton buttonOdznacit = new JButton();
  JButton buttonVsechny = new JButton();
  FlowLayout flowLayout3 = new FlowLayout();
  Border border10;
  Border border11;
  Border border12;

	/**
	 * Must be called before the page is shown, since it both stores the wizard and fills the
	 * column list from that wizard's DataServer.
	 */
	public void setWizard(TxtExporter wizard) {
		this.wizard = wizard;
		createFields();
	}

	/**
	 * Reads through the wizard, so it is only usable after setWizard.
	 */
	public DataServer getDataServer() {
		return getWizard().getDataServer();
	}

	public TxtExporter getWizard() {
		return wizard;
	}

	public ArrayList getSloupce() {
		return sloupce;
	}

	public JCheckBox getExportZahlavi() {
		return exportZahlavi;
	}

  /**
   * Any exception from jbInit is printed and swallowed, which can leave the panel only partly laid
   * out.
   */
  public Step1() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    border1 = BorderFactory.createEmptyBorder(10,10,10,10);
    border2 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    border3 = BorderFactory.createEmptyBorder(15,15,15,15);
    border5 = BorderFactory.createEmptyBorder(0,15,18,5);
    border6 = BorderFactory.createEmptyBorder(0,3,3,0);
    border7 = BorderFactory.createEmptyBorder(0,0,10,20);
    border8 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Odd\u011blova\u010d");
    border9 = BorderFactory.createEmptyBorder();
    border10 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    border11 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Odd\u011blova\u010d");
    border12 = BorderFactory.createEmptyBorder(5,0,0,0);
    this.setLayout(borderLayout1);
    this.setBackground(SystemColor.control);
    this.setOpaque(true);
    this.setPreferredSize(new Dimension(450, 300));
    // Header export starts switched on.
    exportZahlavi.setSelected(true);
    exportZahlavi.setText("Exportovat n\u00e1zvy sloupc\u016f (z\u00e1hlav\u00ed)");
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel1.setBorder(border1);
    jPanel3.setLayout(borderLayout3);
    layout2.setHgap(0);
    layout2.setVgap(0);
    jLabel1.setBorder(border6);
    jLabel1.setText("V\u00fdb\u011br sloupc\u016f pro export:");
    sloupcePanel.setBackground(Color.white);
    sloupcePanel.setBorder(null);
    sloupcePanel.setOpaque(true);
    sloupcePanel.setLayout(layout2);
    jPanel2.setBorder(border5);
    jPanel2.setLayout(borderLayout2);
    jRadioButton1.setText("tabul\u00e1tor");
    // Semicolon is the default, matching TxtExporter's initial separator value.
    jRadioButton2.setSelected(true);
    jRadioButton2.setText("st\u0159edn\u00edk");
    jPanel4.setLayout(flowLayout2);
    jPanel5.setLayout(verticalFlowLayout1);
    jPanel5.setBorder(border11);
    jPanel5.setPreferredSize(new Dimension(130, 93));
    jScrollPane1.getViewport().setBackground(Color.white);
    jScrollPane1.setBorder(border10);
    // Each scroll arrow step moves the column list by 20 pixels.
    jScrollPane1.getVerticalScrollBar().setUnitIncrement(20);
    buttonInvertovat.setMargin(new Insets(2, 4, 2, 4));
    buttonInvertovat.setText("Invertovat");
    buttonInvertovat.addActionListener(new Step1_buttonInvertovat_actionAdapter(this));
    buttonOdznacit.setMargin(new Insets(2, 4, 2, 4));
    buttonOdznacit.setText("Odzna\u010dit");
    buttonOdznacit.addActionListener(new Step1_buttonOdznacit_actionAdapter(this));
    buttonVsechny.setMargin(new Insets(2, 4, 2, 4));
    buttonVsechny.setText("V\u0161echny");
    buttonVsechny.addActionListener(new Step1_buttonVsechny_actionAdapter(this));
    jPanel6.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    flowLayout3.setHgap(0);
    jPanel4.setBorder(border12);
    this.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(exportZahlavi, null);
    this.add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jScrollPane1,  BorderLayout.CENTER);
    jPanel2.add(jLabel1,  BorderLayout.NORTH);
    jPanel2.add(jPanel6,  BorderLayout.SOUTH);
    jPanel6.add(buttonVsechny, null);
    jPanel6.add(buttonOdznacit, null);
    jPanel6.add(buttonInvertovat, null);
    jPanel3.add(jPanel4,  BorderLayout.EAST);
    jPanel4.add(jPanel5, null);
    jPanel5.add(jRadioButton2, null);
    jPanel5.add(jRadioButton1, null);
    // The column check box panel becomes the scroll pane's view, so a long column list scrolls.
    jScrollPane1.getViewport().add(sloupcePanel, null);
    buttonGroup1.add(jRadioButton2);
    buttonGroup1.add(jRadioButton1);
  }

	/**
	 * Enables Next and disables Finish, since this is the first step and the target file is still
	 * to be picked in Step2. Without a data server it stops there and makes no column boxes.
	 * Otherwise it adds one selected box per column whose caption is not "*", labelled through
	 * DBFields.getCaptionFor. For columns captioned *, A and B, two boxes are made, and
	 * TxtExporter pairs them with columns 1 and 2.
	 */
	private void createFields() {
		getWizard().setNextEnabled(true);
		getWizard().setFinishEnabled(false);

    if (getDataServer() == null) return;

		sloupce.clear();

    for (int i=0; i<getDataServer().getDataSource().getColumnCount(); i++) {
			if (getDataServer().getDataSource().getColumn(i).getCaption().equals("*")) continue;
      JCheckBox tmpch = new JCheckBox();
      tmpch.setOpaque(false);
      tmpch.setSelected(true);
			tmpch.setText(DBFields.getCaptionFor(getDataServer().getDataSource().getColumn(i).getColumnName()));
      tmpch.setBorder(null);
      sloupcePanel.add(tmpch);
			sloupce.add(tmpch);
		}

	}

  /**
   * Returns the tab character when the tab button is chosen and ";" otherwise. TxtExporter uses
   * this value both between fields and to decide which values it wraps in quotes.
   */
  public String getSeparator() {
    if (jRadioButton1.isSelected()) return "\t";
    else return ";";
  }

  /**
   * Selects every column box; with an empty list, before createFields has run, it does nothing.
   */
  void buttonVsechny_actionPerformed(ActionEvent e) {
    for (int i=0; i<sloupce.size(); i++) {
      ((JCheckBox)sloupce.get(i)).setSelected(true);
    }
  }

  /**
   * Deselects every column box, so the exporter then skips every column.
   */
  void buttonOdznacit_actionPerformed(ActionEvent e) {
    for (int i=0; i<sloupce.size(); i++) {
      ((JCheckBox)sloupce.get(i)).setSelected(false);
    }
  }

  /**
   * Flips each box on its own, so a selection with A on and B off becomes A off and B on.
   */
  void buttonInvertovat_actionPerformed(ActionEvent e) {
    for (int i=0; i<sloupce.size(); i++) {
      ((JCheckBox)sloupce.get(i)).setSelected(!((JCheckBox)sloupce.get(i)).isSelected());
    }
  }
}
