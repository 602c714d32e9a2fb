package cz.solrero.db.pridatvyberem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 *  Panel, ze ktereho se vybiraji radky pro PridatVyberem
 */
public abstract class PridatVyberemLister extends JPanel
{
				BorderLayout borderLayout1 = new BorderLayout();

				/**
				 * Cache filled on first use by getSelectedRowsCount or getSelectedRow; it is never
				 * reset here.
				 */
				ArrayList selectedRows = null;


				private String caption;

				/**
				 *  Nastavi titulek listeru
				 *
				 *@param  caption  The new caption value
				 */
				public void setCaption( String caption )
				{
								this.caption = caption;
				}


				/**
				 *  Create a new instance of PridatVyberemLister
				 */
				public PridatVyberemLister()
				{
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
				 *  Inicializace panelu
				 *
				 *@exception  Exception  Vyvolava vyjimku pri chybne inicializaci
				 */
				void jbInit() throws Exception
				{
								this.setBorder( null );
								this.setLayout( this.borderLayout1 );
								this.setMinimumSize( new Dimension( 400, 300 ) );
				}


				/**
				 *  Zjisti vybrane radky
				 *
				 *@return    seznam vybranych radku
				 */
				public abstract ArrayList getSelectedRows();


				/**
				 *  Vraci titulek listeru
				 *
				 *@return    titulek
				 */
				public String getCaption()
				{
								return caption;
				}

				/**
				 *  Pocet vybranych radku; vybrane radky se nactou pri prvnim volani
				 *
				 *@return    pocet vybranych radku
				 */
				public int getSelectedRowsCount()
				{
								if ( selectedRows == null )
								{
												selectedRows = getSelectedRows();
								}
								// A subclass may return null, which counts as no selection.
								if ( selectedRows == null )
								{
												return 0;
								}
								return selectedRows.size();
				}

				/**
				 *  Vraci vybrany radek s danym indexem
				 *
				 *@param	rowIndex	index vybraneho radku
				 *@return    hodnoty radku
				 */
				public ArrayList getSelectedRow( int rowIndex )
				{
								if ( selectedRows == null )
								{
												selectedRows = getSelectedRows();
								}
								if ( selectedRows == null )
								{
												return null;
								}
								// Throws IndexOutOfBoundsException for an index past the cached
								// count; PridatVyberem catches it.
								return (ArrayList) selectedRows.get( rowIndex );
				}
}
