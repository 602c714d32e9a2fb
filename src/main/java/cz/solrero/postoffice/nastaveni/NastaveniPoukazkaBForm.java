/*
 * Edits the settings for type B vouchers: a contract number text field, five option checkboxes and
 * three radio buttons that choose how the addressee is specified. It uses absolute positioning
 * driven by a NullLayoutUtil cursor. All controls share the DataSource passed to the constructor.
 * The text field is bound to P812_SMLOUVA, and each radio button click writes its code into
 * P812_SPEC_ADR.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.DataSource;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.tools.NullLayoutUtil;
import cz.solrero.ui.SPBorderFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class NastaveniPoukazkaBForm extends TemplForm{

  private DBCheckBox cryptaCHB = new DBCheckBox();
  private DBCheckBox pruvodkaCHB = new DBCheckBox();
  private DBCheckBox prikazCHB = new DBCheckBox();
  private DBCheckBox nezadavatPoleCHB = new DBCheckBox();
  private DBCheckBox specifikaceCHB = new DBCheckBox();
	private JLabel cisloSmlouvyL = new JLabel("Číslo smlouvy pro podej poukázek B");
	private DBTextField cisloSmlouvy = new DBTextField();
	private ValueJRadioButton adresatAuto = new ValueJRadioButton("Určit automaticky (RČ nebo datum narození)","AUTO");
	private ValueJRadioButton adresatRC = new ValueJRadioButton("Vždy rodné číslo","RC");
	private ValueJRadioButton adresatNarozeni = new ValueJRadioButton("Vždy datum narození","NAR");
	private ButtonGroup adresatgroup = new ButtonGroup();
	/**
	 * Read when the radio button listeners fire, so writes go to whatever source this field holds
	 * at click time.
	 */
	private DataSource dataSource;



  public NastaveniPoukazkaBForm( DataSource dataSource) {
  	this.dataSource = dataSource;
  	// initialize must run before initializeUI so that the controls are bound to the data source
  	// before they are placed.
  	initialize();
  	initializeUI();


  }

  private void initialize(){
  	this.cryptaCHB.setDataSource(dataSource);
  	this.pruvodkaCHB.setDataSource(dataSource);
  	this.prikazCHB.setDataSource(dataSource);
  	this.nezadavatPoleCHB.setDataSource(dataSource);
  	this.specifikaceCHB.setDataSource(dataSource);
  	this.cisloSmlouvy.setDataSourceField(dataSource,"P812_SMLOUVA");
  }
  private void initializeUI(){
  	NullLayoutUtil nullLayoutUtil = new NullLayoutUtil(10,10,180,21);
  	// With a null layout, every component below gets its position only from setBounds, so a
  	// component without bounds stays invisible.
  	getContentPane().setLayout(null);

  	cisloSmlouvyL.setBounds(nullLayoutUtil.nextRectangleVertical());
  	add(cisloSmlouvyL);

  	// The checkboxes use a wider rectangle than the contract label because their texts are longer.
  	nullLayoutUtil.setWidth(217);
  	cryptaCHB.setText("Šifrovat programem Crypta");
  	cryptaCHB.setBounds(nullLayoutUtil.actualRectangle());
  	add(cryptaCHB);

  	pruvodkaCHB.setText("Náhled před tiskem průvodky k souboru");
  	pruvodkaCHB.setBounds(nullLayoutUtil.nextRectangleVertical());
  	add(pruvodkaCHB);

 	 	prikazCHB.setText("Náhled před tiskem příkazu k úhradě");
  	prikazCHB.setBounds(nullLayoutUtil.nextRectangleVertical());
  	add(prikazCHB);

  	nezadavatPoleCHB.setText("Nezadávat pole VS, SS a KS u poukázek");
  	nezadavatPoleCHB.setBounds(nullLayoutUtil.nextRectangleVertical());
  	add(nezadavatPoleCHB);

  	specifikaceCHB.setText("Předávat specifikaci adresáta v souboru");
  	specifikaceCHB.setBounds(nullLayoutUtil.nextRectangleVertical());
  	add(specifikaceCHB);

  	//pridani panelu pro nastaveni atributu specifikace adresata
  	nullLayoutUtil.setX(cryptaCHB.getX());
  	nullLayoutUtil.moveHorizontal();
  	nullLayoutUtil.setY(cryptaCHB.getY()+9);
  	JPanel specifikacePanel = specifikaceAdresataPanel();
  	nullLayoutUtil.setWidth(250);
  	// The height is the bottom of the last checkbox minus the top of the second one, so the
  	// panel's frame spans the rows from pruvodkaCHB down to specifikaceCHB.
  	nullLayoutUtil.setHeight(specifikaceCHB.getY()+specifikaceCHB.getHeight()-pruvodkaCHB.getY());
		specifikacePanel.setBounds(nullLayoutUtil.nextRectangleVertical());
		add(specifikacePanel);

  	nullLayoutUtil.setWidth(87);

  	// The contract number field sits on the label's row, just right of the label: the label's x
  	// plus its width plus the default gap, with the label's y and height.
  	nullLayoutUtil.setX(cisloSmlouvyL.getX()+cisloSmlouvyL.getWidth()+nullLayoutUtil.getDefaultVerticalGab());
  	nullLayoutUtil.setY(cisloSmlouvyL.getY());
  	nullLayoutUtil.setHeight(cisloSmlouvyL.getHeight());
  	cisloSmlouvy.setBounds(nullLayoutUtil.nextRectangleVertical());
  	add(cisloSmlouvy);
  }
  private JPanel specifikaceAdresataPanel(){
  	// The ButtonGroup makes the three choices mutually exclusive; adding them in this order also
  	// sets their top-to-bottom order below.
  	adresatgroup.add(adresatAuto);
  	adresatgroup.add(adresatRC);
  	adresatgroup.add(adresatNarozeni);

  	JPanel panel = new JPanel();
  	panel.setLayout(null);
  	NullLayoutUtil nullLayoutUtilAdresat = new NullLayoutUtil(5,15,250,21);
  	panel.setBorder(SPBorderFactory.createStrokeTitled("Užívaná specifikace adresáta"));
  	// getElements returns the buttons in the order they were added, so AUTO ends up on top, then
  	// RC, then NAR, each on the next vertical rectangle.
  	Enumeration enumElement = adresatgroup.getElements();
		while(enumElement.hasMoreElements()){
			JRadioButton element = (JRadioButton) enumElement.nextElement();
			element.setBounds(nullLayoutUtilAdresat.nextRectangleVertical());
			element.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					System.err.println("Zmena hodnoty: "+e.getSource().getClass());
					// The cast holds because the group contains only ValueJRadioButton instances.
					// The stored value is the button's code, for example "RC", not its visible
					// text.
					dataSource.setActualValue(((ValueJRadioButton)e.getSource()).getKod(),"P812_SPEC_ADR");
				}
			});
			panel.add(element);
		}
  	return panel;
  }
  /**
   * Pairs a radio button's visible text with the short code that is written to the data source
   * when it is selected.
   */
  class ValueJRadioButton extends JRadioButton{

  	private String kod;

		public String getKod() {
			return kod;
		}

		public void setKod(String kod) {
			this.kod = kod;
		}

		public ValueJRadioButton(String text, String kod) {
			super(text);
			this.kod = kod;

		}

  }


  }
