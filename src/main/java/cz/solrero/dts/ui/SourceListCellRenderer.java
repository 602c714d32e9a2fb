/*
 * Draws each DTSSettings entry of a JList as a panel with a fixed icon on the left and three
 * stacked labels: the bold display name, the display name of its source and its short description.
 * One instance serves every cell. getListCellRendererComponent refills and restyles that same
 * panel and returns it, so anything the method does not set again keeps its value from the
 * previous cell.
 */
package cz.solrero.dts.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

import cz.solrero.dts.DTSSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class SourceListCellRenderer extends JPanel implements ListCellRenderer {
  /**
   * Used only for a selected cell that also has focus: the look-and-feel focus border wrapped
   * around 1/3 pixels of padding, while blurredBorder is plain 2/4 padding for every other cell.
   */
  Border focusedBorder = BorderFactory.createCompoundBorder( UIManager.getBorder("List.focusCellHighlightBorder"),BorderFactory.createEmptyBorder(1, 3, 1, 3));
  Border blurredBorder = BorderFactory.createEmptyBorder(2,4,2,4);

  public SourceListCellRenderer() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }


  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
     if(value instanceof DTSSettings){
       DTSSettings dtss = (DTSSettings)value;
       setNazev(dtss.getDisplayName());
       setTyp(dtss.getSource()!=null ? dtss.getSource().getDisplayName() : null);
       setPopis(dtss.getDescriptionShort());
     }
     // The panel is opaque only when selected, so unselected cells paint no background and the
     // list's own shows through; the active colour is set only on the selected path.
     setOpaque(isSelected);
     if(isSelected){
       this.setBackground(getBackgroundActive());
     }

     setBorder(isSelected && cellHasFocus ? focusedBorder : blurredBorder);

     // Selected cells get white text on the dark active background; otherwise the name is black
     // and the type and description are gray.
     Color dimmedTextColor = isSelected ? Color.white : Color.gray;
     Color normalTextColor = isSelected ? Color.white : Color.black;

     jLabel1.setForeground(normalTextColor);
     jLabel2.setForeground(dimmedTextColor);
     jLabel3.setForeground(dimmedTextColor);
     return this;
  }


  private void jbInit() throws Exception {
    // backgroundActive has no initializer, so its colour is set here; the field initializers
    // further down have already run when the constructor calls this method, and border1 is
    // replaced with 2-pixel padding.
    setBackgroundActive(new Color(50, 60, 100));
    border1 = BorderFactory.createEmptyBorder(2,2,2,2);
    setLayout(borderLayout1);
    jPanel1.setLayout(verticalFlowLayout1);
    verticalFlowLayout1.setHgap(0);
    verticalFlowLayout1.setVgap(1);
    jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
    jLabel1.setText("jLabel1");
    jLabel2.setForeground(Color.gray);
    jLabel2.setText("jLabel2");
    jLabel3.setForeground(Color.gray);
    jLabel3.setText("jLabel3");

    jPanel1.setBorder(border1);
    jPanel1.setOpaque(false);
    setOpaque(false);
    jPanel2.setLayout(borderLayout2);
    jPanel2.setBorder(border2);
    jPanel2.setOpaque(false);
    add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jLabel1);
    jPanel1.add(jLabel2);
    
    
    jPanel1.add(jLabel3);
    add(jPanel2, BorderLayout.WEST);
    jPanel2.add(jLabel4,  BorderLayout.NORTH);
    jLabel4.setIcon(new ImageIcon(getClass().getResource("/resource/img/idtssource_default.png")));
  }


  public void setNazev(String nazev){
    jLabel1.setText(nazev);
  }

  public void setTyp(String typ){
    jLabel2.setText(typ);
    // The type and description labels are hidden when their text is null, for example for a
    // DTSSettings with no source.
    jLabel2.setVisible(typ!=null);
  }
  
  public void setPopis(String popis){
    jLabel3.setText(popis);
    jLabel3.setVisible(popis!=null);
  }

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  Border border1 = BorderFactory.createEmptyBorder(3,3,3,3);
  private Color backgroundActive;
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabel4 = new JLabel();
  Border border2 = BorderFactory.createEmptyBorder(3,0,0,3);

  public void setBackgroundActive(Color backgroundActive) {
    this.backgroundActive = backgroundActive;
  }

  public Color getBackgroundActive() {
    return backgroundActive;
  }



}
