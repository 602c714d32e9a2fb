/*
 * Builds a single-row voucher settings page with an income voucher panel, an expense voucher panel
 * and the type B voucher form. setPrijmovePanel first fills two in-memory template sources with
 * ID/NAZEV rows taken from the voucher kind list, split by P910_TYP. It then binds both checkbox
 * panels to the per-centre voucher code list, linking template column ID to P910_ID and taking the
 * checked state from P810_AKTIVNI. The DataSource and stredisko flag given to the constructor are
 * only stored.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.db.Column;
import cz.solrero.db.DataSource;
import cz.solrero.db.SimpleDataServer;
import cz.solrero.db.template.TemplForm;
import cz.solrero.db.ui.CheckBoxPanel;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaDataSourceFactory;
import cz.solrero.postoffice.korespondence.poukazka.model.PoukazkaType;
import cz.solrero.ui.SPBorderFactory;

import java.awt.GridLayout;

/**
 * Voucher settings page: one row holding the income and expense voucher types and the B voucher
 * settings form.
 */
public class NastaveniPoukazkaForm extends TemplForm {

    /**
     * Each SimpleDataServer holds the template rows that its DataSource wraps. The income pair and
     * the expense pair are filled separately.
     */
    SimpleDataServer prijmoveServer = new SimpleDataServer();
    DataSource prijmoveDSVzor = new DataSource(prijmoveServer);

    SimpleDataServer vydejoveServer = new SimpleDataServer();
    DataSource vydejoveDSVzor = new DataSource(vydejoveServer);

	private boolean stredisko = false;
    private DataSource dataSource = null;
    private CheckBoxPanel prijmovePanel = new CheckBoxPanel();
    private CheckBoxPanel vydajovePanel = new CheckBoxPanel();
    private NastaveniPoukazkaBForm nastaveniPoukazkaBForm;

	public NastaveniPoukazkaForm( DataSource ds )
	{
		this( ds, false );
	}
	
	public NastaveniPoukazkaForm( DataSource ds, boolean stredisko )
	{
		setDataSource( ds );
		this.stredisko = stredisko;
		
		try {
			initUI();
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	private void initUI()
	{

		// The B form gets its own data source from the factory, independent of the one passed to
		// this form.
		nastaveniPoukazkaBForm = new NastaveniPoukazkaBForm(PoukazkaDataSourceFactory.nastaveniPoukazkaBDataSource(false));


		setCaption( "Typy poukázek" );

		// One row with 10-pixel gaps; the income and expense panels come first
		// and the last cell takes nastaveniPoukazkaBForm.
		getContentPane().setLayout( new GridLayout( 1, 2, 10, 10 ) );

		// Runs before the panels are added, so both are fully configured by the time the grid
		// shows them.
		setPrijmovePanel();

		getContentPane().add( prijmovePanel );
		getContentPane().add( vydajovePanel );
		getContentPane().add( nastaveniPoukazkaBForm );
		
		setOpaque( false );
	}


	private void setPrijmovePanel()
	{
		// Each server is linked to its wrapping DataSource before columns and rows are added.
		prijmoveServer.setDataSource(prijmoveDSVzor);

		vydejoveServer.setDataSource(vydejoveDSVzor);


		// Both templates get columns ID and NAZEV in this order, which matches the two-element row
		// arrays added below.
		Column col;
		col = new Column();
		col.setColumnName("ID");
		vydejoveDSVzor.addColumn(col);
		col = new Column();
		col.setColumnName("NAZEV");
		vydejoveDSVzor.addColumn(col);

		col = new Column();
		col.setColumnName("ID");
		prijmoveDSVzor.addColumn(col);
		col = new Column();
		col.setColumnName("NAZEV");
		prijmoveDSVzor.addColumn(col);

		DataSource ds = PoukazkaDataSourceFactory.poukazkaDruhDataSource(true,PoukazkaType.UNKNOWN);

		// A row is sorted only by its P910_TYP. The PRIJMOVA code goes to the income template, the
		// VYDAJOVA code goes to the expense template, and a null or any other code goes to
		// neither.
		for(int i=0;i<ds.getRowCount();i++)
		{

			if (ds.getValueAt(i,"P910_TYP")!=null && ds.getValueAt(i,"P910_TYP").equals(PoukazkaType.PRIJMOVA.getKod()))
			{
				prijmoveServer.add(new Object[]{ds.getValueAt(i,"P910_ID"),(String)ds.getValueAt(i,"P910_POUKAZKA")});
			}
			else
			{
				if (ds.getValueAt(i,"P910_TYP")!=null && ds.getValueAt(i,"P910_TYP").equals(PoukazkaType.VYDAJOVA.getKod()))
				{
					vydejoveServer.add(new Object[]{ds.getValueAt(i,"P910_ID"),(String)ds.getValueAt(i,"P910_POUKAZKA")});
				}

			}
		}

		// A single manager instance is shared by both panels.
		ButtonCHBManager extMan = new ButtonCHBManager();

		prijmovePanel.setExtensionManager( extMan );
		prijmovePanel.setColumnWidth( 150 );
		prijmovePanel.setBorder( SPBorderFactory.createStrokeTitled("Příjmové poukázky") );
		prijmovePanel.setOpaque( false );
		prijmovePanel.setCaptionsColumnName( "NAZEV" );
		prijmovePanel.setValuesColumnName( "P810_AKTIVNI" );

		prijmovePanel.setDataSource( PoukazkaDataSourceFactory.ciselnikPoukazekProStrediskoDataSource() );

		// Links template column ID to P910_ID of the bound source, so each template row matches
		// the code-list row with that voucher id.
		prijmovePanel.setPropojeni("ID","P910_ID" );
		prijmovePanel.setVzorovyDataSource(prijmoveDSVzor);



		vydajovePanel.setExtensionManager( extMan );
		vydajovePanel.setColumnWidth( 150 );
		vydajovePanel.setBorder( SPBorderFactory.createStrokeTitled("Výdajové poukázky") );
		vydajovePanel.setOpaque( false );
		vydajovePanel.setCaptionsColumnName( "NAZEV" );
		vydajovePanel.setValuesColumnName( "P810_AKTIVNI" );

		vydajovePanel.setDataSource( PoukazkaDataSourceFactory.ciselnikPoukazekProStrediskoDataSource() );

		vydajovePanel.setPropojeni("ID","P910_ID" );
		vydajovePanel.setVzorovyDataSource(vydejoveDSVzor);

	}

	/**
	 * Only stores the reference. initUI does not read it.
	 */
	public void setDataSource( DataSource dataSource )
	{
		this.dataSource = dataSource;
	}

	public DataSource getDataSource()
	{
		return dataSource;
	}
}
