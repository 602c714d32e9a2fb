package cz.solrero.db.pridatvyberem;

import cz.solrero.db.Connection;
import cz.solrero.db.DataSource;
import cz.solrero.db.EditModeModel;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 *  Dialog pro pridani radku vybranych v listerech pomoci sablon SQL prikazu
 */
public class PridatVyberem extends CenterDialog
{
				/**
				 * Dialog that runs each SQL template once for every merged row chosen in the
				 * lister tabs, then reopens the target data sources.
				 */
				JPanel panel1 = new JPanel();
				BorderLayout borderLayout1 = new BorderLayout();
				String [] sqlTemplate = null;
				Connection connection = null;
				FlowLayout flowLayout1 = new FlowLayout();
				JTabbedPane tabs = new JTabbedPane();
				private ArrayList targetDataSources = new ArrayList();



				/**
				 *  Konstruktor
				 *
				 *@param  frame  parent frame
				 *@param  title  titulek dialogu
				 *@param  modal  modalni dialog
				 */
				public PridatVyberem( Frame frame, String title, boolean modal )
				{
								// The fourth argument is passed to CenterDialog as it stands.
								super( frame, title, modal, CenterDialog.TRANSFER + CenterDialog.CLOSE );

								try
								{
												jbInit();
								}
								catch ( Exception ex )
								{
												ex.printStackTrace();
								}
				}

				
				/**
				 *  Constructs
				 */
				public PridatVyberem()
				{
								this( null, "Přidat výběrem", true );
				}

	
				/**
				 *Konstruktor parametrem je parent frame
				 *
				 *@param  frame  parent frame
				 */
				public PridatVyberem( Frame frame )
				{
								this( frame, "Přidat výběrem", true );
				}

	
				/**
				 *Konstruktor s parent frame a titulkem
				 *
				 *@param  frame  parent frame
				 *@param  title  titulek dialogu
				 */
				public PridatVyberem( Frame frame, String title )
				{
								this( frame, title, true );
				}
				
	
				// ---------------------------------------------------
				// Nastavovací metody a funkce

				/**
				 *  Nastavení šablony SQL příkazu
				 *
				 *@param  sqlTemplate  šablona, {n} se nahradí hodnotou n-tého sloupce
				 */
				public void setSqlTemplate(String sqlTemplate)
				{
								this.sqlTemplate = new String[] {sqlTemplate};
				}


				/**
				 *  Nastavení šablon SQL příkazů
				 *
				 *@param  sqlTemplate  šablony, {n} se nahradí hodnotou n-tého sloupce
				 */
				public void setSqlTemplate(String [] sqlTemplate)
				{
								this.sqlTemplate = sqlTemplate;
				}


				/**
				 *  Nastaví připojení, přes které se provádějí SQL příkazy
				 *
				 *@param  c  připojení k databázi
				 */
				public void setConnection(Connection c)
				{
								this.connection = c;
				}


				/**
				 *  Nastaví datasource, který se po vložení znovu otevře, aby se v něm obsah aktualizoval
				 *
				 *@param  targetDataSource  cílový datasource
				 */
				public void setTargetDataSource(DataSource targetDataSource)
				{
								addTargetDataSource( targetDataSource );
				}


				/**
				 *  Přidá datasource, který se po vložení znovu otevře, aby se v něm obsah aktualizoval
				 *
				 *@param  targetDataSource  cílový datasource
				 */
				public void addTargetDataSource(DataSource targetDataSource)
				{
								targetDataSources.add( targetDataSource );
				}



				// ---------------------------------------------------
				// Ziskavaci metody a funkce


				/**
				 *  Poskytuje šablony
				 *
				 *@return    pole šablon
				 */
				public String [] getSqlTemplate()
				{
								return sqlTemplate;
				}


				/**
				 *  Poskytuje šablonu s daným indexem
				 *
				 *@return    šablona
				 */
				public String getSqlTemplate( int i )
				{
								return sqlTemplate[ i ];
				}



				/**
				 *  Poskytuje připojení
				 *
				 *@return    připojení
				 */
				public Connection getConnection()
				{
								return connection;
				}


				/**
				 *  Poskytuje první cílový datasource
				 *
				 *@return    datasource
				 */
				public DataSource getTargetDataSource()
				{
								// Throws IndexOutOfBoundsException if no target was added.
								return (DataSource) targetDataSources.get( 0 );
				}


				// ---------------------------------------------------
				// Funkce pro uložení obsahu do dat

				/**
				 *  Uložení obsahu do dat
				 *
				 *@return    false, pokud se nepodařilo ukončit editaci, provést některý příkaz nebo znovu otevřít cílový datasource
				 */
				@Override
				public boolean apply()
				{
								// bez connection se nic neuklada
								if ( connection == null )
								{
                                                                // With no connection the dialog reports success and
                                                                // stays open; nothing is run.
                                                                return true;
                                                }

								// test na to, jestli zadna komponenta nedrzi dataset v editacnim ani
								// insertacnim modu
								if ( ! EditModeModel.questionFinishEditMode() )
								{
												return false;
								}

								ArrayList rows = getMergedRows();
								String sqlQuery = null;
								boolean provedeno = true;

								// pro kazdy radek provede vsechny sablony

								for ( int i = 0; i < rows.size(); i++  )
								{
												// sqlTemplate is not null-checked; if rows are
												// selected and no template was set, this throws.
												for ( int j = 0; j < sqlTemplate.length; j++ )
												{
																try
																{
																				// Each statement is tried on its own: a failing row
																				// or template is shown and skipped, and the rest
																				// still run.
																				sqlQuery = createSqlQuery( (ArrayList) rows.get( i ) , getSqlTemplate( j ) );
																				System.out.println( "sqlQuery = " + sqlQuery );
																				connection.executeSQL( sqlQuery );
																}
																catch ( Exception ex )
																{
																				SPDialog.exception( ex );
																				provedeno = false;
																}
												}
								}

								// The dialog is disposed before the reopen, so a reopen failure
								// returns false after the window is already gone.
								this.dispose();

				Iterator iter = targetDataSources.iterator();
				while( iter.hasNext() )
				{
								DataSource ds = (DataSource) iter.next();
								if ( ds != null )
								{
																try
																{
																				ds.reopen();
																}
																catch ( Exception ex1 )
																{
																				SPDialog.exception( ex1 );
																				return false;
																}
								}
								
				}
								return provedeno;
				}

				/**
				 *  Složí vybrané řádky ze všech listerů do jednoho pole. Počet řádků je dán listerem s nejvíce
				 *  vybranými řádky; kratším listerům se opakuje jejich poslední řádek. Hodnoty se slučují podle
				 *  pozice sloupce, hodnota jiná než null z pozdějšího listeru přepíše dřívější.
				 *
				 *@return    pole řádků, kde každá položka je seznam hodnot ve sloupcích
				 */
				private ArrayList getMergedRows()
				{
							// The row count is the largest count among the tabs; a tab with zero
							// selected rows adds nothing to merged rows.
							int totalRows = 0;
							for ( int i = 0; i < tabs.getTabCount(); i++ )
							{
								if ( tabs.getComponentAt( i ) instanceof PridatVyberemLister )
								{
									PridatVyberemLister l = (PridatVyberemLister) tabs.getComponentAt( i );
									// The first call loads the lister's selection and caches it,
									// so later changes in the table are not seen.
									if ( l.getSelectedRowsCount() > totalRows )
									{
										totalRows = l.getSelectedRowsCount();
									}
								}
							}

							ArrayList mergedRows = new ArrayList();

							for ( int i = 0; i < totalRows; i++ )
							{
										ArrayList mergedOneRow = new ArrayList();
										for ( int j = 0; j < tabs.getTabCount(); j++ )
										{
											if ( tabs.getComponentAt( j ) instanceof PridatVyberemLister )
											{
												PridatVyberemLister l = (PridatVyberemLister) tabs.getComponentAt( j );
												try
												{
													ArrayList rowJ = new ArrayList();
													if ( i < l.getSelectedRowsCount() )
													{
														rowJ = l.getSelectedRow( i );
													}
													else
													{
														try
														{
															// Shorter listers repeat their last row. With 3 rows
															// in tab A and 1 in tab B, rows 1 and 2 both reuse
															// B's only row.
															rowJ = l.getSelectedRow( l.getSelectedRowsCount() - 1 );
														}
														catch ( Exception ex1 )
														{
														}
													}

													for ( int k = 0; k < mergedOneRow.size(); k ++  )
													{
														// A shorter rowJ throws here, and the catch below
														// skips that lister's values for this merged row.
														if ( rowJ.get( k ) != null )
														{
																mergedOneRow.set( k, rowJ.get( k ) );
														}
													}
													// Columns past the current width are added from this
													// lister, so the merged row becomes as wide as the
													// widest lister seen.
													for (  int k = mergedOneRow.size(); k < rowJ.size(); k ++  )
													{
														mergedOneRow.add( rowJ.get( k ) );
													}
												}
												catch ( Exception ex )
												{
												}
											}
										}
										mergedRows.add( mergedOneRow );
							}

							return mergedRows;
				}

	
				private String createSqlQuery(  ArrayList row, String template )
				{
								String partialQuery = template;
								if ( partialQuery == null )
								{
                                                return null;
								}
								for ( int i = 0; i < row.size(); i++)
								{
                                                // Placeholders are numbered from 0 by column
                                                // position; quoteReplacement keeps $ and \ in values
                                                // from being read as group references.
                                                partialQuery = partialQuery.replaceAll( "\\{" + i + "\\}", Matcher.quoteReplacement( sqlValue( row.get( i ) ) ) );
								}

								String completeQuery = partialQuery;
								// Any {n} with no matching column becomes NULL. For a 2-column
								// row, "{0},{5}" gives "'a',NULL".
								completeQuery = completeQuery.replaceAll( "\\{\\d+\\}", sqlValue( null ) );

								return completeQuery;
				}


				/**
				 *  Vytvoří z dané hodnoty řetězec pro vložení do query: čísla beze změny,
				 *  ostatní v apostrofech, null jako NULL
				 *
				 *@param  val	hodnota
				 *@return    textová reprezentace hodnoty pro sql
				 */
				private String sqlValue( Object val )
				{
								if (val == null)
								{
                                                return "NULL";
                                }
                                
								// Only Float, Integer and Double are left unquoted; Long,
								// BigDecimal and other numbers are quoted as text.
								if (   ( val instanceof Float )
									||     ( val instanceof Integer )
									||     ( val instanceof Double )
									)
								{
                                                return val.toString();
                                }
                                
								// Single quotes are doubled so a value like O'Neil becomes
								// 'O''Neil' and stays one literal.
								return  "'" + val.toString().replace( "'", "''" ) + "'";
				}


				/**
				 *  Nastaví velikost dialogu a zobrazí ho
				 */
				@Override
				public void show(  )
				{
								// The fixed size is set on every show, and the dialog cannot be
								// resized.
								this.setSize( 700, 450 );
								this.setResizable( false );
								super.show(  );
				}


				/**
				 *  Přidá lister jako záložku s daným titulkem
				 *
				 *@param  l              lister
				 *@param  listerCaption  titulek záložky
				 */
				public void addLister( PridatVyberemLister l , String listerCaption )
				{
								tabs.add( l, listerCaption );
				}


				/**
				 *  Přidá lister jako záložku s titulkem listeru
				 *
				 *@param  l  lister
				 */
				public void addLister( PridatVyberemLister l )
				{
								tabs.add( l, l.getCaption()  );
				}

	
				// Inicializace
	
				private void jbInit() throws Exception
				{
								this.panel1.setLayout( this.borderLayout1 );
								this.panel1.setPreferredSize( new Dimension( 450, 400 ) );
								flowLayout1.setAlignment( FlowLayout.RIGHT );
								this.getContentPane().add( this.panel1 );
								this.panel1.add( this.tabs, BorderLayout.CENTER );
				}
}
