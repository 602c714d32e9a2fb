/*
 * Base for building the print dialog's tree of reports: report types are read from the P930TYPTISK
 * table, and a subclass supplies the reports available under each type. Both kinds of entry share
 * the Sestava item class, whose name, description and icon the tree renderer shows. getTreeModel
 * calls getTypy and then calls getAvailableForms once for each type id.
 */
package cz.solrero.postoffice.tisk;

import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;

import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

public abstract class PrintCore
{
  /**
   * Inner non-static classes, so items can only be created through a PrintCore instance, as
   * subclasses do.
   */
  public abstract class Sestava
  {
    private Integer id;
    private String nazev;
    private String popis;
    private String ikona;
    private Icon icon;

    public String getIkona()
    {
      return ikona;
    }

    public String getPopis()
    {
      return popis;
    }

    public String getNazev()
    {
      return nazev;
    }

    public void setId( Integer id )
    {
      this.id = id;
    }

    public void setIkona( String ikona )
    {
      this.ikona = ikona;
      if ( ikona != null )
        try
        {
          // Loads the icon from the classpath under /resource/img/; a missing resource or a load
          // failure is swallowed, leaving the previous Icon in place while ikona already holds the
          // new name.
          icon = new ImageIcon( getClass().getResource( "/resource/img/" + ikona ) );
        }
        catch ( Exception ex )
        {
        }
    }

    public Icon getIcon()
    {
      return icon;
    }

    public void setPopis( String popis )
    {
      this.popis = popis;
    }

    public void setNazev( String nazev )
    {
      this.nazev = nazev;
    }

    public Integer getId()
    {
      return id;
    }
  }

  public class TypSestavy
      extends Sestava
  {
    public TypSestavy()
    {
    }

  }

  public class TiskovaSestava
      extends Sestava
  {
    public TiskovaSestava()
    {
    }
  }

  public abstract ArrayList getAvailableForms( Integer p002id, Integer p930_id );

  /**
   * The root carries no user object, each type node holds a TypSestavy with its forms as leaf
   * children, and a type with no forms still gets its node; p002id is passed through unchanged.
   */
  public TreeModel getTreeModel( Integer p002id )
  {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    DefaultTreeModel mod = new DefaultTreeModel( root );
    ArrayList typy = getTypy();
    for ( int i = 0; i < typy.size(); i++ )
    {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode();
      root.add( node );
      node.setUserObject( typy.get( i ) );
      ArrayList sestavy = getAvailableForms( p002id, ( ( Sestava ) typy.get( i ) ).getId() );
      for ( int j = 0; j < sestavy.size(); j++ )
      {
        DefaultMutableTreeNode node2 = new DefaultMutableTreeNode();
        node2.setUserObject( sestavy.get( j ) );
        node.add( node2 );
      }
    }
    return mod;
  }

  public static TreeCellRenderer getTreeCellRenderer()
  {
    return new IconTreeCellRenderer();
  }

  public DataSource createTypyDataSource()
  {
    DBDataServer server = new DBDataServer( SQLBuilder.createBuilder( "*",
        "P930TYPTISK", "", "", "P930_ID" ) );
    DataSource ds = server.getDataSource();
    try
    {
      ds.open();
    }
    catch ( Exception ex )
    {
      ex.printStackTrace();
      // Returns null when the query fails to open, which getTypy treats as having no types.
      return null;
    }
    return ds;
  }

  public ArrayList getTypy()
  {
    DataSource ds = createTypyDataSource();
    ArrayList typy = new ArrayList();
    // Returns an empty list if createTypyDataSource returned null.
    if ( ds == null )
      return typy;
    for ( int i = 0; i < ds.getRowCount(); i++ )
    {
      TypSestavy tmp = new TypSestavy();
      tmp.setId( ( Integer ) ds.getValueAt( i, "P930_ID" ) );
      tmp.setNazev( ( String ) ds.getValueAt( i, "P930_NAZEV" ) );
      tmp.setPopis( ( String ) ds.getValueAt( i, "P930_POPIS" ) );
      tmp.setIkona( ( String ) ds.getValueAt( i, "P930_IKONA" ) );
      typy.add( tmp );
    }
    return typy;
  }
}
