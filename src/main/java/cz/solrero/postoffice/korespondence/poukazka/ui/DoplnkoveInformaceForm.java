/*
 * Swing panel titled "Doplňkové informace" that places five labelled text fields at fixed pixel
 * positions and binds four of them to columns of otherDS. The constructor stores both data
 * sources, builds the layout and only then binds, so the fields exist before they are bound. The
 * max-price field is made read-only and gets no column binding here.
 */
package cz.solrero.postoffice.korespondence.poukazka.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.ui.SPBorderFactory;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class DoplnkoveInformaceForm extends JPanel {
	
	private DataSource maxCastkaDS;
	private DataSource otherDS;
	
	private TitledBorder border;
	
	private JLabel maxPriceL = new JLabel("Max. částka");
	private JLabel priceL = new JLabel("Cena služby");
	private JLabel purposeL = new JLabel("Účel platby");
	private JLabel noticeL = new JLabel("Zpráva pro příjemce");
	private JLabel strediskoL = new JLabel("Středisko");
	
	private DBTextField maxPrice = new DBTextField();
	private DBTextField price = new DBTextField();
	private DBTextField purpose = new DBTextField();
	private DBTextField notice = new DBTextField();
	private DBTextField stredisko = new DBTextField();
	
	
	public DoplnkoveInformaceForm(DataSource maxCastkaDS, DataSource otherDS) {
		super();
		this.maxCastkaDS = maxCastkaDS; 
		this.otherDS = otherDS;
		
		initializeUI();
		setDataSource();
	}
	
	private void setDataSource() {
		// Not bound in this method, so its text is not loaded from otherDS here.
		maxPrice.setEditable(false);
		price.setDataSourceField(otherDS, "P000_CASTKA");		
		purpose.setDataSourceField(otherDS, "P000_UCEL_PLATBY");
		notice.setDataSourceField(otherDS, "P000_ZPRAVA_PRO_PRIJEMCE");
		stredisko.setDataSourceField(otherDS, "P002_ID");
	}
	
	private void initializeUI() {
		// With a null layout each child needs explicit bounds; a component added without setBounds
		// would have zero size and not show.
		setLayout(null);
		border = SPBorderFactory.createStrokeTitled("Doplňkové informace");
		setBorder(border);
		// Labels sit at x=10 and x=135 and fields at x=73 and x=240, on rows y=15, 39 and 63, 24
		// pixels apart.
		maxPriceL.setBounds(new Rectangle(10, 15, 65, 21));
		add(maxPriceL);
		maxPrice.setBounds(new Rectangle(73, 15, 55, 21));
		add(maxPrice);
		priceL.setBounds(new Rectangle(10, 39, 65, 21));
		add(priceL);
		price.setBounds(new Rectangle(73, 39, 55, 21));
		add(price);
		purposeL.setBounds(new Rectangle(135, 15, 65, 21));
		add(purposeL);
		purpose.setBounds(new Rectangle(240, 15, 119, 21));
		add(purpose);
		noticeL.setBounds(new Rectangle(135, 39, 110, 21));
		add(noticeL);
		notice.setBounds(new Rectangle(240, 39, 119, 21));
		add(notice);
		strediskoL.setBounds(new Rectangle(10, 63, 110, 21));
		add(strediskoL);
		// Spans 286 pixels from x=73 to x=359, the same right edge as the purpose and notice
		// fields (240+119).
		stredisko.setBounds(new Rectangle(73, 63, 286, 21));
		add(stredisko);
	}
	
}
