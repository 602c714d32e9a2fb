package cz.solrero.db.pridatvyberem;

import cz.solrero.db.Connection;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.db.ui.DBComplexTable;
import cz.solrero.db.ui.DBNavigationToolBar;
import cz.solrero.db.ui.DBTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Lister panel that shows a DBComplexTable with a navigation toolbar on top and Select all /
 * Unselect / Invert buttons below, and returns the selected rows read from the table's data
 * server.
 */
public class DefaultPridatVyberemLister extends PridatVyberemLister
{
				// objekt tabulky
				private DBComplexTable dBComplexTable = null;
				
				// sql builder, ze ktereho se vytvari dataserver
				private SQLBuilder sQLBuilder = null;
				
				// dataserver
				private DBDataServer dataServer;

				// Buttons
				private JButton buttonAll = new JButton();
				private JButton buttonNone = new JButton();
				private JButton buttonInvert = new JButton();
				// panel s tlacitky pro oznaceni vysledku
				private JPanel selectPanel = new JPanel(  );

				Connection connection = null;

				/**
				 *  Nastavit dbcomplextable. Zaroven dodat i prislusnou navigacni listu - nastavi se spolu s
				 *  touto tabulkou. Nastavi se take, ze se muze vybrat vice vyberu najednou
				 *
				 *@param  dbc  tabulka, ktera se zobrazi
				 */
				public void setDBComplexTable( final DBComplexTable dbc )
				{
								this.dBComplexTable = dbc;
								final DBTable tab = dbc.getDBTable();
								// This result is discarded; the selection mode is set on the next
								// line through the same table.
								dbc.getDBTable().getSelectionModel();
								tab.setSelectionMode( javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
								dbc.getDBTable().setRowSelectionAllowed( true );
								dbc.getDBTable().setColumnSelectionAllowed( false );
								final DBNavigationToolBar dbToolbar = new DBNavigationToolBar( dbc.getDBNavigationActions() );
								dbToolbar.setFloatable( false );
								dbToolbar.viewSmall();
								// klik levym tlacitkem na navigacni listu preda focus tabulce
								dbToolbar.addMouseListener(
												new MouseAdapter()
												{
																// Only a left click moves focus to the table, so
																// keyboard navigation works right after using the
																// toolbar.
																public void mouseClicked( MouseEvent e )
																{
																				if ( e.getButton() == MouseEvent.BUTTON1 )
																				{
																								DefaultPridatVyberemLister.this.getDBComplexTable().requestFocusInWindow();
																								
																				}
																}
												}
								);
								// Clears any earlier table and toolbar, so calling this again
								// replaces the content instead of stacking a second table.
								this.removeAll(  );
								this.add( dbToolbar, BorderLayout.NORTH );
								this.add( dbc, BorderLayout.CENTER );
								this.add( selectPanel, BorderLayout.SOUTH );
								// Needed because components are swapped on a panel that may
								// already be visible; without it the layout is not recomputed.
								this.revalidate(  );
				}


				/**
				 *  Nastav oznacene radky podle pole rows a zobraz prvni z nich
				 *
				 *@param  rows  Radky tabulky, ktere maji byt oznaceny
				 */
				public void setSelectedRows( int[] rows )
				{
								Integer firstRow = null;

								// Clears the old selection before adding, so the result is exactly
								// the given rows and not a union with earlier ones.
								dBComplexTable.getDBTable().getSelectionModel().clearSelection();
								// Wrapping the adds in setValueIsAdjusting lets listeners treat
								// the loop as one change instead of one event per row.
								dBComplexTable.getDBTable().getSelectionModel().setValueIsAdjusting( true );
								for ( int i = 0; i < rows.length; i++ )
								{
												// Only the first element of the array is scrolled
												// to, not the lowest index; for rows {7, 2} row 7 is
												// shown.
												if ( firstRow == null )
												{
																firstRow = new Integer( rows[i] );
												}
												dBComplexTable.getDBTable().getSelectionModel().addSelectionInterval( rows[i], rows[i] );
								}
								dBComplexTable.getDBTable().getSelectionModel().setValueIsAdjusting( false );

								// An empty array leaves the selection empty and scrolls nothing.
								if ( firstRow != null )
								{
												// getNextVisibleColumn(-1) gives the first visible
												// column, so the first selected row is scrolled into
												// view at the left edge.
												dBComplexTable.getDBTable().makeCellVisible( firstRow , dBComplexTable.getDBTable().getNextVisibleColumn( -1 ) );
								}
				}


				/**
				 *  Nastav oznacene radky podle oznacenych radku tabulky zadane jako parametr
				 *
				 *@param  dbc  dbcomplextable, z jejiz tabulky se berou oznacene radky
				 */
				public void setSelectedRows( cz.solrero.db.ui.DBComplexTable dbc )
				{
								setSelectedRows( dbc.getDBTable() );

				}


				/**
				 *  Nastav oznacene radky podle oznacenych radku zadane tabulky
				 *
				 *@param  dbt  tabulka, jejiz dataserver musi byt DBDataServer
				 */
				public void setSelectedRows( DBTable dbt )
				{
								// kopie sql builderu zadane tabulky bez podminky WHERE
								final DBDataServer dbs =  new DBDataServer( (SQLBuilder) ((DBDataServer) dbt.getDataSource().getDataServer()).getSqlBuilder().clone() );
								// Dropping the WHERE part means this table shows all rows of the
								// source query, not just its filtered subset.
								dbs.getSqlBuilder().setWherePart( "" );
								try
								{
												dbs.getDataSource().reopen();
								}
								catch ( Exception ex )
								{
								}
								// Each record selected in dbt is looked up by its values in this
								// unfiltered copy, where the same record sits at another row index.
								dBComplexTable.getDBTable().getDataSource().setDataServer( dbs );
								final int[] rows = dbt.getSelectedRows();
								for ( int i = 0; i < rows.length; i++ )
								{
												final Object[] record = dbt.getDataSource().getDataServer().get( rows[i] );
												rows[i] = -1;
												for ( int j = 0; j < dbs.size() && rows[i] < 0; j++ )
												{
																if ( Arrays.equals( record, dbs.get( j ) ) )
																{
																				rows[i] = j;
																}
												}
								}
								setSelectedRows( rows );
				}


				/**
				 *  Vytvori a otevre dataserver z tohoto sql builderu a pripojeni a zobrazi ho v tabulce
				 *
				 *@param  sQLBuilder  sql builder
				 *@param  con         pripojeni k databazi
				 */
				public void setSQLBuilder( SQLBuilder sQLBuilder , Connection con )
				{
								try
								{
												connection = con;
												this.sQLBuilder = sQLBuilder;
												// The server is opened before it is shown; if open
												// fails nothing is shown and the error is only
												// printed.
												final DBDataServer server = new DBDataServer();
												server.setConnection( con );
												server.setSqlBuilder( sQLBuilder );
												server.open();

												setDataServer( server );
								}
								catch ( Exception ex )
								{
												ex.printStackTrace(  );
								}
				}




				/**
				 *  Nastavuje potrebny DataSource, aby byla otevrena odpovidajici db. Z DataSource se vytvori vzdycky
				 *  complex tabulka
				 *
				 *@param  ds  DataSource pro databazi, ktera ma byt otevrena
				 */
				public void setDataSource( DataSource ds )
				{
								try
								{
												// This local name hides the field; the field is set
												// only through setDBComplexTable.
												final DBComplexTable dBComplexTable = new DBComplexTable();
												dBComplexTable.setDataSource( ds );

												setDBComplexTable( dBComplexTable );

								}

								catch ( Exception ex )
								{
												ex.printStackTrace(  );
								}
				}


				/**
				 *  Nastavuje potrebny dataserver, aby byla otevrena odpovidajici db. Zdrojem k tomu je dataserver
				 *
				 *@param  dataServer	dataserver, ktery se pouzije
				 */
				public void setDataServer( DBDataServer dataServer )
				{
								setDataSource( dataServer.getDataSource(  ) );
				}


				/**
				 *  Zjisti vybrane radky tabulky.
				 *
				 *@return    List s daty vybranych radku z dataserveru
				 */
				@Override
				public ArrayList getSelectedRows()
				{
								// With no table set, an empty list is returned, so the dialog sees
								// zero selected rows instead of failing.
								if ( dBComplexTable == null )
								{
												return new ArrayList();
								}
								int[ ] rows = dBComplexTable.getDBTable().getSelectedRows();

								ArrayList returnRows = new ArrayList();
								for ( int i = 0; i < rows.length; i++ )
								{
												// Selected view indices are passed straight to the
												// data server, so each entry is the data server's
												// record at that index.
												returnRows.add( dBComplexTable.getDataSource().getDataServer().get( rows[i] ) );
								}

								return returnRows;
				}


				/**
				 *  Vraci zobrazenou tabulku
				 */
				public DBComplexTable getDBComplexTable(  )
				{
								return dBComplexTable;
				}


				/**
				 *  Initialization code
				 */
				public DefaultPridatVyberemLister(  )
				{
								try
								{
												// The parent constructor has already run jbInit;
												// this call runs it a second time and sets the same
												// border, layout and minimum size again.
												super.jbInit(  );
												 
												//buttony pro oznaceni vysledku
												buttonAll.setText( "Vybrat vše" );
												buttonAll.setMargin( new Insets( 2, 6, 2, 6 ) );
												buttonNone.setText( "Odznačit" );
												buttonNone.setMargin( new Insets( 2, 6, 2, 6 ) );
												buttonInvert.setText( "Doplněk" );
												buttonInvert.setMargin( new Insets( 2, 6, 2, 6 ) );

												final FlowLayout f = new FlowLayout();
												f.setAlignment( FlowLayout.LEFT );
												f.setHgap( 2 );
												f.setVgap( 2 );
												selectPanel.setLayout( f );
												selectPanel.add( buttonAll );
												selectPanel.add( buttonNone );
												selectPanel.add( buttonInvert );

												buttonAll.addActionListener(
																new ActionListener()
																{
																				public void actionPerformed( ActionEvent e )
																				{
																								selectAll(  );
																				}
																}
												);

												buttonNone.addActionListener(
																new ActionListener()
																{
																				public void actionPerformed( ActionEvent e )
																				{
																								selectNone(  );
																				}
																}
												);

												buttonInvert.addActionListener(
																new ActionListener()
																{
																				public void actionPerformed( ActionEvent e )
																				{
																								selectInvert(  );
																				}
																}
												);
								}
								catch ( Exception ex )
								{
												ex.printStackTrace(  );
								}
				}


				/**
				 *  Oznaci vsechny radky v tabulce
				 */
				public void selectAll()
				{
								// With zero rows the interval is (0, -1).
								dBComplexTable.getDBTable().getSelectionModel().setSelectionInterval( 0,
																												dBComplexTable.getDBTable().getRowCount() - 1 );
				}


				/**
				 *  Zrusi oznaceni vsech radku tabulky
				 */
				public void selectNone()
				{
								dBComplexTable.getDBTable().getSelectionModel().clearSelection();
				}


				/**
				 *  Prohodi oznaceni kazdeho radku - oznacenym zrusi oznaceni, neoznacene oznaci
				 */
				public void selectInvert()
				{
								// Each row is toggled on its own, so each change fires its own
								// selection event.
								for ( int i = 0; i < dBComplexTable.getDBTable().getRowCount(); i++ )
								{
												if ( dBComplexTable.getDBTable().getSelectionModel().isSelectedIndex( i ) )
												{
																dBComplexTable.getDBTable().getSelectionModel().removeSelectionInterval( i, i );
												}
												else
												{
																dBComplexTable.getDBTable().getSelectionModel().addSelectionInterval( i, i );
												}
								}
				}
}
