/*
 * Swing panel that shows five label and field pairs in a five-row, two-column grid and binds the
 * amount and the three symbol fields to columns of one data source. The constructor builds the
 * layout first and binds afterwards. The poukazka field gets a pick list instead of a column
 * binding.
 */
package cz.solrero.postoffice.korespondence.poukazka.ui;

import cz.solrero.db.DataSource;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaPickListFactory;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaType;
import cz.solrero.ui.SPBorderFactory;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.text.NumberFormatter;

public class ZakladniUdajeForm extends JPanel {
	
	private TitledBorder border;
	
	private JLabel priceL = new JLabel("Částka");
	private JLabel poukazkaL = new JLabel("Poukázka");
	private JLabel varSymbolL = new JLabel("Var. symbol");
	private JLabel konsSymbolL = new JLabel("Konst. symbol");
	private JLabel specSymbolL = new JLabel("Spec. symbol");
	
	
	/**
	 * NumberFormatter makes this field format and parse its text as a number, unlike the other
	 * plain fields.
	 */
	private DBTextField price = new DBTextField(new NumberFormatter());
	private DBTextField poukazka = new DBTextField();
	private DBTextField varSymbol = new DBTextField();
	private DBTextField konsSymbol = new DBTextField();
	private DBTextField specSymbol = new DBTextField();
	
	private DataSource dataSource = null;
	
	
	
	public ZakladniUdajeForm(DataSource dataSource) {
		this.dataSource = dataSource;
	
		initializeUI();
		setDataSource();
	}
	
	private void setDataSource() {
		price.setDataSourceField(dataSource, "P000_CASTKA");	
		// Pick list of poukázka kinds for PoukazkaType.UNKNOWN; this field is bound to no column.
		poukazka.setPickList(PoukazkaPickListFactory.poukazkaDruh(PoukazkaType.UNKNOWN));
		varSymbol.setDataSourceField(dataSource, "P000_VS");
		konsSymbol.setDataSourceField(dataSource, "P000_KS");
		specSymbol.setDataSourceField(dataSource, "P000_SS");		
	}
	
	private void initializeUI() {
		border = SPBorderFactory.createStrokeTitled("Doplňkové informace");
		setBorder(border);
		// Five rows by two columns with 3-pixel gaps; cells fill row by row, so each label must be
		// added just before its field.
		setLayout(new GridLayout(5, 2, 3, 3));
		add(priceL);
		add(price);
		add(poukazkaL);
		add(poukazka);
		add(varSymbolL);
		add(varSymbol);
		add(konsSymbolL);
		add(konsSymbol);
		add(specSymbolL);
		add(specSymbol);
	}
	
}
