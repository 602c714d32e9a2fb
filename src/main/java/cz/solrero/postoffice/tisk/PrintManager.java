/*
 * Modal print dialog that shows the reports available from a PrintCore as a tree beside a
 * description panel, with Print, Cancel and an options button. The constructor lays out the fixed
 * components through jbInit. The tree shows Swing's sample model until setPrintCore installs the
 * icon renderer and rebuilds the model from the core. Print and Cancel reach ok and cancel of the
 * dialog base class through two small listener classes.
 */
package cz.solrero.postoffice.tisk;

import cz.solrero.appmanager.AppManager;
import cz.solrero.tools.SPConfigure;
import cz.solrero.ui.CenterDialog;
import cz.solrero.ui.SPBorderFactory;
import cz.solrero.ui.SPSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.border.Border;

public class PrintManager
    extends CenterDialog
{
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel2 = new JPanel();
  SPSplitPane sPSplitPane1 = new SPSplitPane();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  Border border1;
  JPanel jPanel4 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel5 = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JPanel jPanel6 = new JPanel();
  FlowLayout flowLayout3 = new FlowLayout();
  JButton jButton4 = new JButton();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel7 = new JPanel();
  JLabel jLabel2 = new JLabel();
  BorderLayout borderLayout5 = new BorderLayout();
  Border border2;
  Border border3;
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JPanel jPanel8 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  BorderLayout borderLayout6 = new BorderLayout();
  JPanel jPanel9 = new JPanel();
  BorderLayout borderLayout7 = new BorderLayout();
  JLabel jLabel5 = new JLabel();
  Border border4;
  Border border5;
  JTree jTree1 = new JTree();
  /**
   * Source of the tree contents; it stays null until setPrintCore, and while it is null
   * initFromPrintCore does nothing.
   */
  private PrintCore printCore;
  Border border6;

  public void setPrintCore( PrintCore printCore )
  {
    // Stored before initialising because initFromPrintCore reads it through getPrintCore; calling
    // again replaces the renderer and rebuilds the whole model.
    this.printCore = printCore;
    initFromPrintCore();
  }

  void initFromPrintCore()
  {
    if ( getPrintCore() == null )
      return;
    // nastavit ikony
    jTree1.setCellRenderer( new IconTreeCellRenderer() );
    // A null centre id is passed, so the core's form query receives null; DefaultPrintCore ignores
    // that argument anyway.
    jTree1.setModel( getPrintCore().getTreeModel( null ) );
  }

  public PrintCore getPrintCore()
  {
    return printCore;
  }

  public PrintManager()
  {
    // Owned by the application frame with the title Tisk; modality is also set explicitly in
    // jbInit.
    super( AppManager.getAppManager().getAppFrame(), "Tisk", true,
           CenterDialog.NONE );

    try
    {
      // Layout errors are printed rather than thrown, so the dialog is still created, possibly
      // incomplete.
      jbInit();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }

  private void jbInit()
      throws Exception
  {
    border6 = BorderFactory.createEmptyBorder( 5, 0, 0, 0 );
    // Fixed size of 500 by 450; setResizable(false) below stops the user from changing it.
    this.setSize( 500, 450 );
    border1 = BorderFactory.createEmptyBorder();
    border2 = BorderFactory.createEmptyBorder( 1, 1, 1, 1 );
    border3 = BorderFactory.createEmptyBorder( 3, 5, 1, 5 );
    border4 = BorderFactory.createEmptyBorder( 4, 0, 2, 2 );
    border5 = BorderFactory.createEmptyBorder( 0, 5, 0, 0 );
    this.setModal( true );
    this.setResizable( false );
    this.getContentPane().setLayout( borderLayout1 );
    jLabel1.setFont( new java.awt.Font( "Dialog", java.awt.Font.BOLD, 11 ) );
    jLabel1.setText( "Tisk" );
    jLabel1.setBounds( new Rectangle( 63, 12, 177, 15 ) );
    // Null layout: the header icon and both labels are placed by their absolute bounds, inside a
    // white band 60 pixels high.
    jPanel1.setLayout( null );
    jPanel2.setLayout( borderLayout2 );
    sPSplitPane1.setBorder( border1 );
    jPanel4.setLayout( borderLayout3 );
    jPanel5.setLayout( flowLayout2 );
    // Alignment 2 is FlowLayout.RIGHT, so Print and Cancel sit at the right edge.
    flowLayout2.setAlignment( 2 );
    flowLayout2.setHgap( 5 );
    jButton1.setPreferredSize( new Dimension( 70, 25 ) );
    jButton1.setText( "Storno" );
    jButton1.addActionListener( new PrintManager_jButton1_actionAdapter( this ) );
    // Style 1 is Font.BOLD; the font name and size come from the application configuration, with
    // the size defaulting to 11.
    jButton2.setFont( new java.awt.Font( SPConfigure.getConfig().get( "window.fontName" ),
        1, SPConfigure.getConfig().getInt( "window.fontSize", 11 ) ) );
    jButton2.setPreferredSize( new Dimension( 70, 25 ) );
    jButton2.setText( "Tisk" );
    jButton2.addActionListener( new PrintManager_jButton2_actionAdapter( this ) );
    jPanel6.setLayout( flowLayout3 );
    // Alignment 0 is FlowLayout.LEFT, placing the options button at the left.
    flowLayout3.setAlignment( 0 );
    jButton4.setText( "Mo\u017enosti" );
    jPanel3.setLayout( borderLayout4 );
    jPanel1.setBorder( SPBorderFactory.createBottomEtched( this ) );
    jLabel2.setBorder( BorderFactory.createCompoundBorder( SPBorderFactory.
        createThinLowered(), BorderFactory.createEmptyBorder( 1, 4, 1, 1 ) ) );
    jLabel2.setText( "Popis sestavy" );
    jPanel7.setLayout( borderLayout5 );
    jPanel7.setBorder( border3 );
    jPanel1.setBackground( Color.white );
    jPanel1.setOpaque( true );
    jPanel1.setPreferredSize( new Dimension( 129, 60 ) );
    jLabel3.setBounds( new Rectangle( 63, 30, 177, 15 ) );
    jLabel3.setText( "Pr\u016fvodce tiskov\u00fdmi sestavami" );
    jLabel4.setText( "" );
    jLabel4.setBounds( new Rectangle( 12, 8, 44, 44 ) );
    // Loaded from the classpath; if the resource is missing, getResource returns null and the
    // ImageIcon constructor throws, which aborts the rest of jbInit.
    jLabel4.setIcon( new ImageIcon( this.getClass().getResource(
        "/resource/img/print32.png" ) ) );
    jScrollPane1.setBorder( SPBorderFactory.createThinLowered() );
    jPanel8.setLayout( borderLayout6 );
    jPanel9.setLayout( borderLayout7 );
    jLabel5.setBorder( border4 );
    jLabel5.setText( "Dostupn\u00e9 sestavy" );
    jPanel2.setBorder( border5 );
    jPanel8.setBorder( border6 );
    getContentPane().add( jPanel1, BorderLayout.NORTH );
    jPanel1.add( jLabel4, null );
    jPanel1.add( jLabel1, null );
    jPanel1.add( jLabel3, null );
    getContentPane().add( jPanel2, BorderLayout.CENTER );
    jPanel2.add( sPSplitPane1, BorderLayout.CENTER );
    // The tree panel is added under "left" and the description panel under "right", and the
    // divider is placed 180 pixels in below.
    sPSplitPane1.add( jPanel3, "right" );
    sPSplitPane1.add( jPanel8, "left" );
    jPanel8.add( jScrollPane1, BorderLayout.CENTER );
    jScrollPane1.getViewport().add( jTree1, null );
    jPanel8.add( jPanel9, BorderLayout.NORTH );
    getContentPane().add( jPanel4, BorderLayout.SOUTH );
    jPanel4.add( jPanel5, BorderLayout.EAST );
    jPanel5.add( jButton2, null );
    jPanel5.add( jButton1, null );
    jPanel4.add( jPanel6, BorderLayout.CENTER );
    jPanel6.add( jButton4, null );
    jPanel4.add( jPanel7, BorderLayout.NORTH );
    jPanel7.add( jLabel2, BorderLayout.CENTER );
    sPSplitPane1.setDividerLocation(180);
    // Hiding the empty root makes the report types the top-level nodes, and root handles keep them
    // expandable.
    jTree1.setRootVisible( false );
    jTree1.setShowsRootHandles( true );
    try
    {
      jButton4.setIcon( new ImageIcon( "/resource/img/arrow_down1.png" ) );
    }
    catch ( Exception ex )
    {}
  }

  void jButton1_actionPerformed( ActionEvent e )
  {
    // Delegates to the base dialog's cancel; the Print handler below delegates to ok in the same
    // way.
    this.cancel();
  }

  void jButton2_actionPerformed( ActionEvent e )
  {
    this.ok();
  }
}
