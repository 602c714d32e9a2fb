/*
 * Renders PrintCore tree nodes with their own icon, their name and a description tooltip, bold for
 * report types and plain for individual reports. Nodes holding any other user object keep the
 * superclass's default rendering.
 */
package cz.solrero.postoffice.tisk;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class IconTreeCellRenderer extends DefaultTreeCellRenderer
{
  public Component getTreeCellRendererComponent( JTree tree, Object value,
      boolean sel, boolean expanded, boolean leaf, int row,
      boolean hasFocus )
  {
    super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );
    // Assumes every node is a DefaultMutableTreeNode, as built by PrintCore.getTreeModel; any
    // other node type throws ClassCastException.
    Object userObject = ( ( DefaultMutableTreeNode ) value ).getUserObject();
    System.out.println( "ja jsem icon renderer " + userObject );
    if ( userObject instanceof PrintCore.Sestava )
    {
      System.out.println( "ano jsem" );
      PrintCore.Sestava item = ( PrintCore.Sestava ) userObject;
      setIcon( item.getIcon() );
      if ( userObject instanceof PrintCore.TypSestavy )
        setFont( new Font( getFont().getName(), Font.BOLD, getFont().getSize() ) );
      else
        setFont( new Font( getFont().getName(), Font.PLAIN, getFont().getSize() ) );
      // Clearing the disabled icon lets a disabled tree derive it from the report's icon instead
      // of the default leaf or folder icon chosen by the superclass.
      setDisabledIcon( null );
      setText( item.getNazev() );
      setToolTipText( item.getPopis() );
    }
    return this;
  }
}
