/*
 * Builds the address-book search panel: eighteen DBTextFields with sixteen labels, placed in seven
 * rows by a SpringLayout. It also provides getters that return what the user typed. The
 * constructor passes the search form to the superclass, creates the formatted fields, fixes the
 * panel size and then calls jbInit, which adds every component and pins each edge with a
 * constraint. Rows one to three put each label 15 pixels above its field. From row four on, each
 * label sits beside its field on the same line. Each getter reads one field's current value and
 * returns it as text or as a Date.
 */
package cz.solrero.postoffice.adresar.search;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.search.AbstractSearchForm;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.postoffice.TemplateSearchPanel;

import java.awt.Dimension;
import java.sql.Connection;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.SpringLayout;
import javax.swing.text.DateFormatter;
import javax.swing.text.MaskFormatter;

/**
 * Search panel with the address book fields (name, titles, address,
 * bank account, IČO, DIČ) laid out by a SpringLayout.
 */

public class AdresarSearchPanelLeftDo extends TemplateSearchPanel {
  int VER_GAB_PANE = 2;   //vertikální okraj pane
  int HOR_GAB_PANE = 2;   //horizontální okraj pane
  int VER_GAB_COMP = 27;   //vertikální okraj mezi komponentami
  int HOR_GAB_COMP = 5;   //horizont.okraj mezi komponentami
  int WIDTH_TEXTFIELD = 90; //šířka textfieldu
  int  SIRKATEXTFIELD = 21;  //výška textfield
  int VER_GAB_LT = 15;//vertikální mezera label- texfield;

  /**
   * Loaded once per class, when the class is first used. If the bundle cannot be found, getBundle
   * throws and the class fails to initialise, so no panel can be built.
   */
  static ResourceBundle res = ResourceBundle.getBundle("resource.txt.stringsWin");
  SpringLayout sl = new SpringLayout();
  Connection connection = DefaultApp.getConn().getLowConnection();
  DBTextField naz1;
  JLabel naz1L = new JLabel(res.getString("searchJmeno"));
  DBTextField naz2;
  JLabel naz2L = new JLabel(res.getString("edit.N001_NAZ2"));
  DBTextField titP;
  JLabel titPL = new JLabel(res.getString("edit.TITUL"));
  DBTextField titZ;
  /**
   * Uses the same key as titPL, so the titles before and after the name show the same label text.
   */
  JLabel titZL = new JLabel(res.getString("edit.TITUL"));
  DBTextField oslov;
  JLabel oslovL = new JLabel(res.getString("edit.N001_OSLOV"));
  DBTextField rcis;
  JLabel rcisL = new JLabel(res.getString("edit.N001_RCIS"));
  DBTextField datumNarozeni;
  JLabel  datumNarozeniL = new JLabel(res.getString("edit.DATUMNAROZENI"));
  DBTextField prezdivka;
  JLabel prezdivkaL = new JLabel(res.getString("edit.PREZDIVKA"));
  DBTextField ulice;
  JLabel uliceL = new JLabel(res.getString("edit.N001_ULICE"));
  DBTextField cisO;
  JLabel cisOL = new JLabel(res.getString("edit.N001_CISO"));
  DBTextField cisP;
  JLabel cisPL = new JLabel(res.getString("edit.N001_CISP"));
  DBTextField mesto;
  JLabel mestoL = new JLabel(res.getString("edit.N001_MESTO"));
  /**
   * psc has no label of its own. The layout puts it right after mesto, so it shares the city
   * label.
   */
  DBTextField psc;
  DBTextField ico;
  JLabel icoL = new JLabel(res.getString("edit.N001_ICO"));
  DBTextField dic;
  JLabel dicL = new JLabel(res.getString("edit.N001_DIC"));
  DBTextField ucet;
  JLabel ucetL = new JLabel(res.getString("edit.N001_UCET"));
  /**
   * banka has no label either. It is placed right after ucet in the account row.
   */
  DBTextField banka;
  DBTextField bankaNazev;
  JLabel bankaNazevL = new JLabel(res.getString("edit.N001_BANKA"));

  /**
   * construct panel
   */

  public AdresarSearchPanelLeftDo(AbstractSearchForm searchForm) {
    setSearchForm(searchForm);  //předá se nadtřídě
    try {
      // With MaskFormatter, each '*' accepts any one character, so the number of asterisks sets
      // the field length: 20 here, 6 for the titles, 11 for rcis. A bad mask throws
      // ParseException. The fields after it then stay null, and jbInit, which uses every field,
      // fails as well; both errors are only printed.
      naz1 = new DBTextField(new MaskFormatter("********************"));
      naz2	= new DBTextField(new MaskFormatter("********************"));
      titP= new DBTextField(new MaskFormatter("******"));
      titZ= new DBTextField(new MaskFormatter("******"));
      oslov= new DBTextField(new MaskFormatter("********************"));
      rcis= new DBTextField(new MaskFormatter("***********"));
      // A DateFormatter built with no arguments uses the default locale's date format, so this
      // field's value is a Date, which getDatumNarozeni casts.
      datumNarozeni= new DBTextField(new DateFormatter());
      prezdivka= new DBTextField(new MaskFormatter("********************"));
      ulice= new DBTextField(new MaskFormatter("********************"));
      cisO= new DBTextField(new MaskFormatter("*****"));
      cisP= new DBTextField(new MaskFormatter("********************"));
      mesto= new DBTextField(new MaskFormatter("********************"));
      psc= new DBTextField(new MaskFormatter("******"));
      ico= new DBTextField(new MaskFormatter("*********"));
      dic= new DBTextField(new MaskFormatter("**********"));
      ucet= new DBTextField(new MaskFormatter("********************"));
      banka= new DBTextField(new MaskFormatter("********************"));
      bankaNazev= new DBTextField(new MaskFormatter("********************"));
    }
    catch (ParseException ex) {
      ex.printStackTrace();
    }
		       // No constraint ties the panel's own EAST or SOUTH edge to a child, so SpringLayout
		       // cannot work out the panel size from its contents; this fixed size sets it. The
		       // last row starts at y 199 with 21-pixel fields, so it ends at 220, inside the 300.
		       setPreferredSize( new Dimension( 320, 300 ) ); //zvětšení panelu
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }//construct

  private void jbInit() throws Exception {
    // add the visible items
    this.setLayout(sl);
    // Components are added as label and field pairs. Their positions come only from the
    // constraints below, not from the order they are added. A preferred size set after add, as for
    // ulice, works the same way, because the layout reads sizes each time it lays out.
    this.add(oslovL);
    oslov.setPreferredSize(new Dimension(50,SIRKATEXTFIELD));
    this.add(oslov,null);
    this.add(prezdivkaL);
    prezdivka.setPreferredSize(new Dimension(100,SIRKATEXTFIELD));
    this.add(prezdivka, null);
    this.add(titPL);
    titP.setPreferredSize(new Dimension(40,SIRKATEXTFIELD));
    this.add(titP, null);
    this.add(naz1L);
    naz1.setPreferredSize(new Dimension(75,SIRKATEXTFIELD));
    this.add(naz1, null);
    this.add(naz2L);
    naz2.setPreferredSize(new Dimension(75,SIRKATEXTFIELD));
    this.add(naz2, null);
    this.add(titZL);
    titZ.setPreferredSize(new Dimension(40,SIRKATEXTFIELD));
    this.add(titZ, null);
    this.add(rcisL);
    rcis.setPreferredSize(new Dimension(80,SIRKATEXTFIELD));
    this.add(rcis, null);
    this.add(datumNarozeniL);
    datumNarozeni.setPreferredSize(new Dimension(75,SIRKATEXTFIELD));
    this.add(datumNarozeni, null);
    this.add(uliceL);
    this.add(ulice, null);
    ulice.setPreferredSize(new Dimension(100,SIRKATEXTFIELD));
    this.add(cisOL);
    cisO.setPreferredSize(new Dimension(40,SIRKATEXTFIELD));
    this.add(cisO, null);
    this.add(cisPL);
    cisP.setPreferredSize(new Dimension(40,SIRKATEXTFIELD));
    this.add(cisP, null);
    this.add(mestoL);
    // mestoL is the only label given a width. ulice, mesto and ucet all start at its east edge, so
    // this 35 sets that column: 2 + 35 puts those fields at x 37.
    mestoL.setPreferredSize(new Dimension(35,SIRKATEXTFIELD));
    this.add(mesto, null);
    mesto.setPreferredSize(new Dimension(100,SIRKATEXTFIELD));
    psc.setPreferredSize(new Dimension(43,SIRKATEXTFIELD));
    this.add(psc, null);
    this.add(icoL);
    this.add(ico, null);
    ico.setPreferredSize(new Dimension(72,SIRKATEXTFIELD));
    this.add(dicL);
    this.add(dic, null);
    dic.setPreferredSize(new Dimension(92,SIRKATEXTFIELD));
    this.add(ucetL);
    this.add(ucet, null);
    ucet.setPreferredSize(new Dimension(100,SIRKATEXTFIELD));
    this.add(bankaNazevL);
    this.add(bankaNazev, null);
		    bankaNazev.setPreferredSize(new Dimension(100,SIRKATEXTFIELD));
    banka.setPreferredSize(new Dimension(60,SIRKATEXTFIELD));
    this.add(banka, null);
    // layout constraints for the visible items
    sl.putConstraint(SpringLayout.NORTH,
      oslovL,
      VER_GAB_PANE,
      SpringLayout.NORTH,
      this);
    // Row one: the label's top is 2 pixels below the panel's top, and the field's top is 15 below
    // the label's, at y 17. This puts the field under its label.
    sl.putConstraint(SpringLayout.WEST,
      oslovL,
      HOR_GAB_PANE,
      SpringLayout.WEST,
      this);
    sl.putConstraint(SpringLayout.NORTH,
      oslov,
      VER_GAB_LT,
      SpringLayout.NORTH,
      oslovL);
    sl.putConstraint(SpringLayout.WEST,
      oslov,
      HOR_GAB_PANE,
      SpringLayout.WEST,
      this);
    //>>-----------------------------------------------PREZDIVKA
    sl.putConstraint(SpringLayout.NORTH,
      prezdivkaL,
      VER_GAB_PANE,
      SpringLayout.NORTH,
      this);
    // prezdivka's column starts 5 pixels past oslov's east edge. oslov runs from 2 to 52, so the
    // label and the field both start at x 57.
    sl.putConstraint(SpringLayout.WEST,
      prezdivkaL,
      HOR_GAB_COMP,
      SpringLayout.EAST,
      oslov);
     sl.putConstraint(SpringLayout.NORTH,
      prezdivka,
      VER_GAB_LT,
      SpringLayout.NORTH,
      prezdivkaL);
    sl.putConstraint(SpringLayout.WEST,
      prezdivka,
      HOR_GAB_COMP,
      SpringLayout.EAST,
      oslov);
    //>>-----------------------------------------------TITP
    sl.putConstraint(SpringLayout.NORTH,
      titPL,
      VER_GAB_COMP+10,
      SpringLayout.NORTH,
      oslovL);
    // Row two is 37 (27 + 10) below row one. All four of its labels measure from oslovL, so they
    // sit at y 39 and their fields at y 54.
    sl.putConstraint(SpringLayout.WEST,
     titPL,
      HOR_GAB_PANE,
      SpringLayout.WEST,
      this);
    sl.putConstraint(SpringLayout.NORTH,
      titP,
      VER_GAB_LT,
      SpringLayout.NORTH,
      titPL);
    sl.putConstraint(SpringLayout.WEST,
      titP,
      HOR_GAB_PANE,
      SpringLayout.WEST,
      this);
    //>>------------------------------------------------NAZ1-FILED
    sl.putConstraint(SpringLayout.NORTH,
      naz1L,
      VER_GAB_COMP+10,
      SpringLayout.NORTH,
      oslovL);
    // The columns in row two follow one another. titP spans 2 to 42, so naz1 starts at 47 and ends
    // at 122, and naz2 starts at 127 and ends at 202.
    sl.putConstraint(SpringLayout.WEST,
      naz1L,
      HOR_GAB_COMP,
      SpringLayout.EAST,
      titP);
     sl.putConstraint(SpringLayout.NORTH,
      naz1,
      VER_GAB_LT,
      SpringLayout.NORTH,
      naz1L);
    sl.putConstraint(SpringLayout.WEST,
      naz1,
      HOR_GAB_COMP,
      SpringLayout.EAST,
      titP);
    //>>-----------------------------------------------NAZ2-FILED
      sl.putConstraint(SpringLayout.NORTH,
      naz2L,
      VER_GAB_COMP+10,
      SpringLayout.NORTH,
      oslovL);
    sl.putConstraint(SpringLayout.WEST,
      naz2L,
      HOR_GAB_COMP,
      SpringLayout.EAST,
      naz1);
    sl.putConstraint(SpringLayout.NORTH,
      naz2,
      VER_GAB_LT,
      SpringLayout.NORTH,
      naz2L);
    sl.putConstraint(SpringLayout.WEST,
      naz2,
      HOR_GAB_COMP,
      SpringLayout.EAST,
      naz1);
    //>>-----------------------------------------------TITZ
    sl.putConstraint(SpringLayout.NORTH,
      titZL,
      VER_GAB_COMP+10,
      SpringLayout.NORTH,
      oslovL);
    // titZ is only 2 pixels from naz2, not 5, because it uses the pane gap. It starts at x 204.
    sl.putConstraint(SpringLayout.WEST,
      titZL,
      HOR_GAB_PANE,
      SpringLayout.EAST,
      naz2);
     sl.putConstraint(SpringLayout.NORTH,
      titZ,
      VER_GAB_LT,
      SpringLayout.NORTH,
      titZL);
    sl.putConstraint(SpringLayout.WEST,
      titZ,
      HOR_GAB_PANE,
      SpringLayout.EAST,
      naz2);
    //>>------------------------------------------------RCIS-FILED
    sl.putConstraint(SpringLayout.NORTH,
     rcisL,
      VER_GAB_COMP+10,
      SpringLayout.NORTH,
      titPL);
    // Row three measures from titPL, again 37 further down. Its labels sit at y 76 and rcis and
    // datumNarozeni at y 91; datumNarozeni starts at 87, 5 past rcis's east edge at 82.
    sl.putConstraint(SpringLayout.WEST,
     rcisL,
      HOR_GAB_PANE,
      SpringLayout.WEST,
      this);
     sl.putConstraint(SpringLayout.NORTH,
     rcis,
      VER_GAB_LT,
      SpringLayout.NORTH,
      rcisL);
    sl.putConstraint(SpringLayout.WEST,
      rcis,
      HOR_GAB_PANE,
      SpringLayout.WEST,
     this);
    //>>-----------------------------------------------DATUMARO-FILED
    sl.putConstraint(SpringLayout.NORTH,
      datumNarozeniL,
      VER_GAB_COMP+10,
      SpringLayout.NORTH,
      titPL);
    sl.putConstraint(SpringLayout.WEST,
      datumNarozeniL,
      HOR_GAB_COMP,
      SpringLayout.EAST,
      rcis);
    sl.putConstraint(SpringLayout.NORTH,
      datumNarozeni,
      VER_GAB_LT,
      SpringLayout.NORTH,
      datumNarozeniL);
    sl.putConstraint(SpringLayout.WEST,
      datumNarozeni,
      HOR_GAB_COMP,
      SpringLayout.EAST,
      rcis);
    //>>------------------------------------------------ULICE-FILED
    sl.putConstraint(SpringLayout.NORTH,
      uliceL,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      datumNarozeni);
    // From row four on, each label and its field share the same top, 27 below the row above: here
    // 91 + 27 = 118. The ulice constraint uses mestoL, which is only pinned further down.
    // SpringLayout works out springs when it lays out, so the order of putConstraint calls does
    // not change the result.
    sl.putConstraint(SpringLayout.WEST,
      uliceL,
      HOR_GAB_PANE,
      SpringLayout.WEST,
      this);
    sl.putConstraint(SpringLayout.NORTH,
      ulice,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      datumNarozeni);
    sl.putConstraint(SpringLayout.WEST,
      ulice,
      HOR_GAB_COMP-5,
      SpringLayout.EAST,
      mestoL);
    //>>-----------------------------------------------CISO-FILED
     sl.putConstraint(SpringLayout.NORTH,
      cisOL,
      VER_GAB_COMP+3,
      SpringLayout.NORTH,
      datumNarozeni);
    // The number labels sit 3 pixels lower, at 121, so their text lines up with the fields. cisOL
    // is measured from mesto in the row below; mesto and ulice both start at 37 and are 100 wide,
    // so x 142 falls 5 past either one.
    sl.putConstraint(SpringLayout.WEST,
      cisOL,
      5,
      SpringLayout.EAST,
      mesto);
    sl.putConstraint(SpringLayout.NORTH,
      cisO,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      datumNarozeni);
    // HOR_GAB_COMP - 5 is 0, so cisO touches its label's east edge. The same is true for cisP, and
    // for ulice, mesto and ucet against mestoL.
    sl.putConstraint(SpringLayout.WEST,
      cisO,
      HOR_GAB_COMP-5,
      SpringLayout.EAST,
      cisOL);
     //>>-----------------------------------------------MESTO, PSC
     sl.putConstraint(SpringLayout.NORTH,
      mestoL,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      uliceL);
    // Row five is 27 below uliceL, at y 145.
    sl.putConstraint(SpringLayout.WEST,
      mestoL,
      HOR_GAB_PANE,
      SpringLayout.WEST,
     this);
    sl.putConstraint(SpringLayout.NORTH,
      mesto,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      uliceL);
    sl.putConstraint(SpringLayout.WEST,
      mesto,
      HOR_GAB_COMP-5,
      SpringLayout.EAST,
      mestoL);
    sl.putConstraint(SpringLayout.NORTH,
     psc,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      uliceL);
    // psc starts 3 pixels past mesto's east edge at 137, so it runs from 140 to 183.
    sl.putConstraint(SpringLayout.WEST,
     psc,
      3,
      SpringLayout.EAST,
      mesto);
    //>>-----------------------------------------------CISP-FILED
    sl.putConstraint(SpringLayout.NORTH,
      cisPL,
      VER_GAB_COMP+3,
      SpringLayout.NORTH,
      datumNarozeni);
    sl.putConstraint(SpringLayout.WEST,
      cisPL,
      HOR_GAB_COMP,
      SpringLayout.EAST,
      cisO);
    sl.putConstraint(SpringLayout.NORTH,
      cisP,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      datumNarozeni);
    sl.putConstraint(SpringLayout.WEST,
      cisP,
      HOR_GAB_COMP-5,
      SpringLayout.EAST,
      cisPL);
    //>>-----------------------------------------------UCET
    sl.putConstraint(SpringLayout.NORTH,
     ucetL,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      mesto);
    // Row six is 27 below mesto, at y 172.
    sl.putConstraint(SpringLayout.WEST,
     ucetL,
      HOR_GAB_PANE,
      SpringLayout.WEST,
      this);
    sl.putConstraint(SpringLayout.NORTH,
     ucet,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      mesto);
    sl.putConstraint(SpringLayout.WEST,
      ucet,
      HOR_GAB_COMP-5,
      SpringLayout.EAST,
      mestoL);
    //>>-----------------------------------------------BANKA
    sl.putConstraint(SpringLayout.NORTH,
      banka,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      mesto);
    // banka starts 2 past ucet's east edge at 137, so it runs from 139 to 199. icoL then starts 3
    // further on, at 202, and ico starts 2 past icoL.
    sl.putConstraint(SpringLayout.WEST,
      banka,
      2,
      SpringLayout.EAST,
      ucet);
    sl.putConstraint(SpringLayout.NORTH,
      icoL,
      VER_GAB_COMP+3,
      SpringLayout.NORTH,
      mesto);
    sl.putConstraint(SpringLayout.WEST,
      icoL,
      HOR_GAB_PANE+1,
      SpringLayout.EAST,
      banka);
    sl.putConstraint(SpringLayout.NORTH,
      ico,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      mesto);
    sl.putConstraint(SpringLayout.WEST,
      ico,
      2,
      SpringLayout.EAST,
      icoL);
    //>>-----------------------------------------------NAZEV BANKY
    sl.putConstraint(SpringLayout.NORTH,
     bankaNazevL,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      ucetL);
    // Row seven is 27 below ucetL, at y 199. bankaNazev is placed against its own label rather
    // than mestoL, so its left edge depends on how wide that label's text is.
    sl.putConstraint(SpringLayout.WEST,
      bankaNazevL,
      HOR_GAB_PANE,
      SpringLayout.WEST,
           this);
     sl.putConstraint(SpringLayout.NORTH,
      bankaNazev,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      ucetL);
    sl.putConstraint(SpringLayout.WEST,
      bankaNazev,
      HOR_GAB_COMP-5,
      SpringLayout.EAST,
     bankaNazevL);
     //-->----------------------------------------------------dic
     sl.putConstraint(SpringLayout.NORTH,
      dicL,
      VER_GAB_COMP+3,
      SpringLayout.NORTH,
      ucetL);
    // dicL starts 3 past bankaNazev's east edge and, like icoL, sits 3 lower than the row. dic
    // starts 2 past dicL.
    sl.putConstraint(SpringLayout.WEST,
      dicL,
      HOR_GAB_PANE+1,
      SpringLayout.EAST,
     bankaNazev);
    sl.putConstraint(SpringLayout.NORTH,
      dic,
      VER_GAB_COMP,
      SpringLayout.NORTH,
      ucetL);
    sl.putConstraint(SpringLayout.WEST,
      dic,
      2,
      SpringLayout.EAST,
      dicL);
  }//jb

  //--------> getters of the entered values <----------------------------

  public String getOsloveni(){
    // Each text getter works the same way: an empty (null) value gives "", and any other value is
    // turned into a string and trimmed, so " Praha " becomes "Praha". Callers therefore never get
    // null from these getters.
    if (oslov.getValue() == null)
      return "";
    return oslov.getValue().toString().trim();
  }
  public String getPrezdivka(){
    if (prezdivka.getValue() == null)
      return "";
    return prezdivka.getValue().toString().trim();
  }
  public String getTitulPredJmenem(){
    if (titP.getValue() == null)
      return "";
    return titP.getValue().toString().trim();
}
  public String getTitulZaJmenem(){
    if (titZ.getValue() == null)
      return "";
      return titZ.getValue().toString().trim();
}
  public String getNaz1(){
    if (naz1.getValue() == null)
      return "";
    return naz1.getValue().toString().trim();
  }
  public String getNaz2(){
    if (naz2.getValue() == null)
      return "";
    return naz2.getValue().toString().trim();
  }
  /**
   * Reads rcis.
   */
  public String getRC(){
    if (rcis.getValue() == null)
      return "";
    return rcis.getValue().toString().trim();
  }
  /**
   * Unlike the text getters, this one returns null when no date has been entered. The cast works
   * because the field's DateFormatter produces a Date.
   */
  public Date getDatumNarozeni(){
    return (Date)datumNarozeni.getValue();

  }
  public String getUlice(){
    if (ulice.getValue() == null)
      return "";
    return ulice.getValue().toString().trim();
  }
  public String getCisloOrientacni(){
    if (cisO.getValue() == null)
      return "";
    return cisO.getValue().toString().trim();
  }
  public String getCisloPopisny(){
    if (cisP.getValue() == null)
      return "";
    return cisP.getValue().toString().trim();

  }
  public String getMesto(){
    if (mesto.getValue() == null)
      return "";
    return mesto.getValue().toString().trim();
  }
  public String getPSC(){
    if (psc.getValue() == null)
      return "";
      return psc.getValue().toString().trim();
}
  /**
   * Reads bankaNazev, while getKodBanky reads banka.
   */
  public String getNazevBanky(){
    if (bankaNazev.getValue() == null)
      return "";
    return bankaNazev.getValue().toString().trim();
  }
  public String getCisloUctu(){
    if (ucet.getValue() == null)
      return "";
    return ucet.getValue().toString().trim();
  }
  public String getKodBanky(){
    if (banka.getValue() == null)
      return "";
    return banka.getValue().toString().trim();
}
  public String getICO(){
    if (ico.getValue() == null)
      return "";
    return ico.getValue().toString().trim();
  }
  public String getDIC(){
    if (dic.getValue() == null)
      return "";
    return dic.getValue().toString().trim();
  }

}
