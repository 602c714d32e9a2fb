package cz.solrero.postoffice;

import cz.solrero.application.DefaultApp;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ResourceBundle;

/**
 * <p> Šablona panelu pro vyhledávací panely
 * nastavuje layout a velikost komponent
 *  </p>
 */
public abstract class TemplateSearchPanelTable  extends TemplateSearchPanel{

  /**
   * výška komponent
   */
  public static final int HEIGHT_KOMPONENT=23;

  /**
   * výchozí počet sloupců
   */
  private static final int DEFAULT_COLUMNS=2;

  /**
   * výchozí horizontální vzdálenost
   */
  private static final int DEFAULT_HGAB=6;

  /**
   * výchozí vertikální vzdálenost
   */
  private static final int DEFAULT_VGAB=5;

  /**
   * výchozí šířka panelu
   */
  private static final int DEFAULT_WIDTH_PANE=200;

  /**
   * název resource bundle
   */
  private String RESOURCE_NAME="resource.txt.stringsWin";
  /**
   * počet sloupců a řádků v gridu
   */
  int columns,rows;


  /**
   * horizontální a vertikální mezery
   */
  int hgab,vgab;
  /**
   * layout panelu
   */
  GridLayout gridLayout=new GridLayout();
  int widthPanel, heightPanel;
  Dimension sizePanel;
  /**
  * Resource pro jazyk
  */
  protected ResourceBundle resource=ResourceBundle.getBundle(RESOURCE_NAME);


  private Connection connection;

  //************************************************************************************
  //************************ konstruktory **********************************************
  /**
   * Konstruktor panelu, vytvoří panel podle daných parametrů
   * @param rows int počet řádků
   */
  public TemplateSearchPanelTable(int rows){
    // Delegates with 2 columns, 6 px horizontal and 5 px vertical gaps and a width of 200 px.
    this(DEFAULT_COLUMNS,rows,DEFAULT_HGAB,DEFAULT_VGAB,DEFAULT_WIDTH_PANE);
  }

  /**
   * Konstruktor panelu, vytvoří panel podle daných parametrů
   * @param columns int sloupců v gridu
   * @param rows int řádků v gridu
   */
  public TemplateSearchPanelTable(int columns,int rows){
    this(columns,rows,DEFAULT_HGAB,DEFAULT_VGAB,DEFAULT_WIDTH_PANE);
  }


  /**
   * Konstruktor panelu, vytvoří panel podle daných parametrů
   * @param columns int sloupců v gridu
   * @param rows int řádků v gridu
   * @param hgab int horizontální mezery
   * @param vgab int vertikální mezery
   * @param widthPanel int šířka panelu
   */
  public TemplateSearchPanelTable(int columns,int rows,int hgab, int vgab,int widthPanel){
    super();
    this.columns=columns;
    this.rows=rows;
    this.hgab=hgab;
    this.vgab=vgab;
    this.widthPanel=widthPanel;
    // Replaces the layout created at field initialisation so that it uses the given rows, columns
    // and gaps.
    gridLayout=new GridLayout(rows,columns,hgab,vgab);
    setLayout(gridLayout);
    // The same size is used as preferred, minimum and maximum, so the panel keeps a fixed size
    // whatever the parent layout offers.
    sizePanel=new Dimension(widthPanel,getHeightPanel(rows,vgab));
    setPreferredSize(sizePanel);
    setMinimumSize(sizePanel);
    setMaximumSize(sizePanel);
    // The connection is fetched once, when the panel is built, and stays the same for its whole
    // lifetime.
    connection=DefaultApp.getConn().getLowConnection();


  }

  /**
   * Vrací počet sloupců panelu
   * @return int
   */
  public int getColumns(){
    return columns;
  }

  /**
   * Vrací počet řádků panelu
   * @return int
   */
  public int getRows(){
    return rows;
  }

  /**
   * Vrací layout panelu
   * @return GridLayout
   */
  public GridLayout getGridLayout(){
    return gridLayout;
  }

  /**
   * Vrací vertikální mezeru panelu
   * @return int vgab
   */
  public int getVgab(){
    return vgab;
  }

  /**
   * Vrací horizontální mezeru panelu
   * @return int hgab
   */
  public int getHgab(){
    return hgab;
  }

  /**
   * Vrací resourceBundle
   * @return
   */
  public ResourceBundle getResource(){
      return resource;
  }

  /**
   * Vrací výchozí připojení
   * @return
   */
  public Connection getConnection(){
      return connection;
  }


  //************************************************************************************
  //************************ Metody pro komunikaci s parentem                          *

  /**
   * Vrací výšku panelu pro daný počet řádků a daný vertikální odstup v pixelech
   * @param rows int počet řádků
   * @param vgab int výška vertikální mezery
   * @return int výška panelu
   */
  public int getHeightPanel(int rows, int vgab){
    // Component heights plus the gaps between rows; for example 3 rows with a 5 px gap give 3*23 +
    // 2*5 = 79 px. With 0 rows the result is negative (-vgab).
    return rows*HEIGHT_KOMPONENT+(rows-1)*vgab;
  }

  /* vraci sebe */
  public TemplateSearchPanelTable getTemplate(){
      return this;
  }
}
