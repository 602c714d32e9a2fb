/*
 * Builds a detail form for one incoming-mail record using fixed pixel positions. Each DBTextField
 * or DBCheckBox is given a label, bounds and a column name, then added to the content pane
 * together with a sender address preview. Last, the named fields are matched to columns of the
 * incoming-mail data source. The constructor runs jbInit once, and every field name must be set
 * before setRespectiveColumnsFromFieldNames runs at its end.
 */
package cz.solrero.postoffice.korespondence.zasilky.dosla;

import cz.solrero.adresar.ui.PreviewAddressPanel;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.DBCheckBox;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.PostOfficeDataSource;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class DoslaZasilkaDetail extends TemplForm {
	JLabel jLabel1 = new JLabel();
	DBTextField popisField = new DBTextField();
	JLabel zpravaLabel = new JLabel();
	JLabel prideleneLabel = new JLabel();
	DBTextField zpravaField = new DBTextField();
	DBTextField prideleneField = new DBTextField();
	JLabel znackaLabel = new JLabel();
	DBTextField znackaField = new DBTextField();
	DBCheckBox predanoCheck = new DBCheckBox();
	JLabel vyriditDoLabel = new JLabel();
	DBTextField vyriditDoField = new DBTextField();
	JLabel vyrizenoDneLabel = new JLabel();
	DBTextField vyrizenoDneField = new DBTextField();
	DBCheckBox vyrizenoCheck = new DBCheckBox();
	JLabel strediskoLabel = new JLabel();
	DBTextField strediskoField = new DBTextField();
	JLabel druhZasilkyLabel = new JLabel();
	DBTextField druhZasilkyField = new DBTextField();

	/**
	 * Created in jbInit rather than here because it needs the data source and a column prefix; it
	 * stays null if jbInit fails before reaching it.
	 */
	PreviewAddressPanel nahledOdesilatel = null;

	JLabel vyridilLabel = new JLabel();
	DBTextField vyridilField = new DBTextField();

	public DoslaZasilkaDetail() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rows sit 23 pixels apart (y = 10, 33, 56, up to 171), with labels near x 7 and fields at x
	 * 108. A 305-wide field ends at 413, leaving a 17-pixel gap before the preview panel at x 430.
	 */
	private void jbInit() throws Exception {

		jLabel1.setText("Popis zásilky");
		jLabel1.setBounds(new Rectangle(7, 12, 113, 15));
		popisField.setText("");
		popisField.setFieldName("P000_POZNAMKA");
		popisField.setBounds(new Rectangle(108, 10, 305, 20));
		strediskoLabel.setText("Středisko");
		strediskoLabel.setBounds(new Rectangle(7, 35, 100, 15));
		strediskoField.setText("");
		strediskoField.setFieldName("P002_ID_DOSLAKOMU");
		strediskoField.setBounds(new Rectangle(108, 33, 305, 20));
		zpravaLabel.setText("Zpráva pro příjemce");
		zpravaLabel.setBounds(new Rectangle(7, 58, 115, 15));
		zpravaField.setText("");
		zpravaField.setFieldName("P000_ZPRAVA_PRO_PRIJEMCE");
		zpravaField.setBounds(new Rectangle(108, 56, 305, 20));
		prideleneLabel.setToolTipText("");
		prideleneLabel.setText("Jednací číslo");
		prideleneLabel.setBounds(new Rectangle(7, 81, 110, 15));
		prideleneField.setText("");
		prideleneField.setFieldName("P000_PRIDELENE_CISLO");
		// The Jednací číslo field and Značka share one row: 108 + 75 = 183 ends before the Značka
		// label at 194, whose field starts at 238 and also ends at 413 (238 + 175).
		prideleneField.setBounds(new Rectangle(108, 79, 75, 20));
		znackaLabel.setText("Značka");
		znackaLabel.setBounds(new Rectangle(194, 81, 54, 15));
		znackaField.setText("");
		znackaField.setFieldName("P000_ZNACKA");
		znackaField.setBounds(new Rectangle(238, 79, 175, 20));
		predanoCheck.setActionCommand("predanoKVyrizeni");
		// LEADING puts the caption before the box; both checkboxes are 141 wide at x 3, one row
		// apart (y 103 and 126).
		predanoCheck.setHorizontalTextPosition(SwingConstants.LEADING);
		predanoCheck.setText("Předáno k vyřízení   ");
		predanoCheck.setFieldName("P000_PREDANO_K_VYRIZENI");
		predanoCheck.setBounds(new Rectangle(3, 103, 141, 23));
		vyriditDoLabel.setText("Vyřídit do");
		vyriditDoLabel.setBounds(new Rectangle(184, 104, 58, 15));
		vyriditDoField.setText("");
		vyriditDoField.setFieldName("P000_VYRIDIT_DO");
		vyriditDoField.setDisableReturningToDataSource(false);
		vyriditDoField.setBounds(new Rectangle(238, 102, 92, 20));
		vyrizenoCheck.setHorizontalTextPosition(SwingConstants.LEADING);
		vyrizenoCheck.setText("Vyřízeno                   ");
		vyrizenoCheck.setFieldName("P000_VYRIZENO");
		vyrizenoCheck.setBounds(new Rectangle(3, 126, 141, 23));
		vyrizenoDneLabel.setText("Vyřízeno dne");
		vyrizenoDneLabel.setBounds(new Rectangle(167, 127, 90, 15));
		vyrizenoDneField.setText("");
		vyrizenoDneField.setFieldName("P000_VYRIZENO_DNE");
		vyrizenoDneField.setDisableReturningToDataSource(false);
		vyrizenoDneField.setBounds(new Rectangle(238, 125, 92, 20));
		vyridilLabel.setText("Vyřídil");
		vyridilLabel.setBounds(new Rectangle(201, 150, 60, 15));
		vyridilField.setText("");
		vyridilField.setFieldName("P000_VYRIDIL");
		vyridilField.setDisableReturningToDataSource(false);
		vyridilField.setBounds(new Rectangle(238, 148, 175, 20));
		druhZasilkyLabel.setText("Druh zásilky");
		druhZasilkyLabel.setBounds(new Rectangle(6, 173, 116, 15));
		druhZasilkyField.setText("");
		druhZasilkyField.setFieldName("P913_ID");
		druhZasilkyField.setBounds(new Rectangle(108, 171, 305, 20));

		// The form itself is capped at 1500 by 150. The content pane separately asks for 700 by
		// 200, which covers the bottom row ending at y 191 and the preview ending at x 690 (430 +
		// 260).
		this.setMaximumSize(new Dimension(1500, 150));
		this.setPreferredSize(new Dimension(1500, 150));
		this.setMinimumSize(new Dimension(18, 100));
		// The preview gets the same incoming-mail data source the fields are matched against, plus
		// the P000_OD_ prefix.
		nahledOdesilatel = new PreviewAddressPanel(PostOfficeDataSource
				.postovniZasilkyDosla(), "P000_OD_", "");

		nahledOdesilatel.setBounds(new Rectangle(430, 1, 260, 120));
		nahledOdesilatel.setPanelTitle("Náhled adresy - odesílatel");
		// A null layout makes the setBounds calls the only positioning; with a layout manager
		// those bounds would be overridden.
		this.getContentPane().setLayout(null);
		this.getContentPane().add(zpravaLabel, null);
		this.getContentPane().add(popisField, null);
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(zpravaField, null);
		this.getContentPane().add(prideleneLabel, null);
		this.getContentPane().add(znackaField, null);
		this.getContentPane().add(znackaLabel, null);
		this.getContentPane().add(prideleneField, null);
		this.getContentPane().add(predanoCheck, null);
		this.getContentPane().add(vyriditDoField, null);
		this.getContentPane().add(vyriditDoLabel, null);
		this.getContentPane().add(vyridilField, null);
		this.getContentPane().add(vyridilLabel, null);
		this.getContentPane().add(vyrizenoDneField, null);
		this.getContentPane().add(vyrizenoDneLabel, null);
		this.getContentPane().add(strediskoField, null);
		this.getContentPane().add(strediskoLabel, null);
		this.getContentPane().add(vyrizenoCheck, null);
		this.getContentPane().add(druhZasilkyField, null);
		this.getContentPane().add(druhZasilkyLabel, null);
		this.getContentPane().add(nahledOdesilatel, null);
		this.getContentPane().setPreferredSize(new Dimension(700, 200));

		// Runs last, after every field has its name, so each can be matched to a column of the
		// incoming-mail data source.
		setRespectiveColumnsFromFieldNames(PostOfficeDataSource
				.postovniZasilkyDosla());
	}
}
