/*
 * Holds the table colors for the current user, keyed by names such as selectedRowBG, and stores
 * user choices in P060NBAREV. getInstance creates one shared instance on first use. Its
 * constructor fills the static default and description maps and then loads the user's saved rows
 * into colorMapping. getColor checks the user map before the defaults. setColor and
 * resetToDefaults change the database and the in-memory map together.
 */
package cz.solrero.postoffice.nastaveni;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.DBDataServer;
import cz.solrero.db.DataSource;
import cz.solrero.db.SQLBuilder;
import cz.solrero.postoffice.PostOfficeCustomizations;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

public class KorespColorScheme {

      /**
       * Key to Color for this user, filled from P060NBAREV rows; it takes precedence over
       * defaultColorMapping.
       */
      HashMap<String, Object> colorMapping = new HashMap<String, Object>();
      Integer userId = null;
      SQLBuilder sqlBuilder = SQLBuilder.createBuilder(DefaultApp.getDbType());

      /**
       * Static, so every construction writes the same defaults and descriptions into it again.
       */
      static HashMap<String, Object> defaultColorMapping = new HashMap<String, Object>();
      static HashMap<String, Object> colorMappingDescription = new HashMap<String, Object>();

      //private variables for singleton design pattern
      static KorespColorScheme currentUserInstance = null;

      /**
       * Ordered list of the configurable keys; six extra keys are added only when a customization
       * flag is set at class load.
       */
      public static ArrayList<String> keys = new ArrayList<String>();

      static{
        keys.add("selectedCellFG");
        keys.add("selectedCellBG");
        keys.add("selectedRowFG");
        keys.add("selectedRowBG");
        keys.add("uzavrenyZaznamFG");
        keys.add("vplacenaDobirkaFG");
        keys.add("nevplacenaDobirkaFG");
        keys.add("dorucenaFG");
        keys.add("dorucenaBG");
        keys.add("naCesteBG");
        keys.add("naCesteDlouhoBG");
        keys.add("ulozenaBG");
        keys.add("ulozenaDlouhoBG");
        keys.add("ztracenaBG");
        keys.add("vracenaBG");
        keys.add("neodbytnaBG");
        if (PostOfficeCustomizations.isTrineckeZelezarny()){
          keys.add("prichSoukrZadana");
          keys.add("prichSoukrOdbavena");
          keys.add("prichSoukrPredana");
          keys.add("prichOtevrenaZadana");
          keys.add("prichOtevrenaOdbavena");
          keys.add("prichOtevrenaPredana");
        }
      }

      public KorespColorScheme() {
        initDefaults();
        initUser();
      }

      public static KorespColorScheme getInstance(){
        if (currentUserInstance == null)
          currentUserInstance = new KorespColorScheme();
        return currentUserInstance;
      }

    /**
     * Keys mapped to null have no built-in color, so getColor returns null for them unless the
     * user saved one.
     */
    protected void initDefaults(){

      defaultColorMapping.put("selectedRowBG",new Color(215, 215, 230));
      defaultColorMapping.put("selectedRowFG",Color.BLACK);
      defaultColorMapping.put("uzavrenyZaznamFG",new Color(125,125,125));
      defaultColorMapping.put("selectedCellFG",Color.WHITE);
      defaultColorMapping.put("selectedCellBG",new Color( 43,  60,  93));
      defaultColorMapping.put("vplacenaDobirkaFG",null);
      defaultColorMapping.put("nevplacenaDobirkaFG",null);
      defaultColorMapping.put("dorucenaFG",null);
      defaultColorMapping.put("dorucenaBG",null);
      defaultColorMapping.put("naCesteBG",null);
      defaultColorMapping.put("naCesteDlouhoBG",null);
      defaultColorMapping.put("ulozenaBG",null);
      defaultColorMapping.put("ulozenaDlouhoBG",null);
      defaultColorMapping.put("ztracenaBG",null);
      defaultColorMapping.put("vracenaBG",null);
      defaultColorMapping.put("neodbytnaBG",null);

      colorMappingDescription.put("selectedRowBG","Označený řádek - pozadí");
      colorMappingDescription.put("selectedRowFG","Označený řádek - text");
      colorMappingDescription.put("selectedCellBG","Aktuální buňka - pozadí");
      colorMappingDescription.put("selectedCellFG","Aktuální buňka - text");
      colorMappingDescription.put("uzavrenyZaznamFG","Uzavřený záznam");
      colorMappingDescription.put("vplacenaDobirkaFG","Uhrazená dobírka");
      colorMappingDescription.put("nevplacenaDobirkaFG","Neuhrazená dobírka");
      colorMappingDescription.put("dorucenaFG","Doručená zásilka - text");
      colorMappingDescription.put("dorucenaBG","Doručená zásilka - pozadí");
      colorMappingDescription.put("naCesteBG","Zásilka na cestě - pozadí");
      colorMappingDescription.put("naCesteDlouhoBG","Zásilka na cestě příliš dlouho - pozadí");
      colorMappingDescription.put("ulozenaBG","Uložená zásilka - pozadí");
      colorMappingDescription.put("ulozenaDlouhoBG","Zásilka uložená příliš dlouho - pozadí");
      colorMappingDescription.put("ztracenaBG","Ztracená zásilka - pozadí");
      colorMappingDescription.put("vracenaBG","Vrácená zásilka - pozadí");
      colorMappingDescription.put("neodbytnaBG","Neodbytná zásilka - pozadí");
      if (PostOfficeCustomizations.isTrineckeZelezarny()){
        colorMappingDescription.put("prichSoukrZadana","Příchozí soukromá zásilka ve stavu zadaná");
        colorMappingDescription.put("prichSoukrOdbavena","Příchozí soukromá zásilka ve stavu odbavena");
        colorMappingDescription.put("prichSoukrPredana","Příchozí soukromá zásilka ve stavu předaná středisku");
        colorMappingDescription.put("prichOtevrenaZadana","Příchozí otevřená zásilka ve stavu zadaná");
        colorMappingDescription.put("prichOtevrenaOdbavena","Příchozí otevřená zásilka ve stavu odbavena");
        colorMappingDescription.put("prichOtevrenaPredana","Příchozí otevřená zásilka ve stavu předaná středisku");
      }
    }

    /**
     * The user id comes from the application's user info and must be a Number. If the query fails
     * to open, the stack trace is printed and the loop reads whatever the data source holds.
     */
    protected void initUser(){
        userId = ((Number)DefaultApp.getUserInfo().get("id")).intValue();
        System.out.println("User je :"+userId );
        DBDataServer server = new DBDataServer("*","P060NBAREV",
        SQLBuilder.getWherePair("G001_ID",userId),"","");
        try{
          server.open();
        }catch(Exception ex){ex.printStackTrace();}
        DataSource ds = server.getDataSource();
        for (int i=0;i<ds.getRowCount();i++){
          Number r = (Number)ds.getValueAt(i,"P060_RED");
          Number g = (Number)ds.getValueAt(i,"P060_GREEN");
          Number b = (Number)ds.getValueAt(i,"P060_BLUE");
          String key = (String)ds.getValueAt(i,"P060_KOD");
          // A missing component becomes 255; for example, red 10 with green and blue null gives
          // Color(10,255,255).
          if (r == null)
           r =  Integer.valueOf(255);
          if (g == null)
           g = Integer.valueOf(255);
          if (b == null)
           b = Integer.valueOf(255);
          colorMapping.put(key,new Color(r.intValue(),g.intValue(),b.intValue()));
        }
    }

    /**
     * Returns the user's color if there is one, otherwise the default. For example, dorucenaBG
     * with no saved row returns null, and callers must handle that.
     */
    public Color getColor(String key){
      Object o = colorMapping.get(key);
      if (o == null)
        o = defaultColorMapping.get(key);
      return (Color)o;
    }

    /**
     * A non-null color is inserted when the map has no entry for the key and updated otherwise. A
     * null color deletes the user's row for that key. SQL errors are only printed, and the map is
     * changed either way.
     */
    public void setColor(String key,Color color){
      String update;
      if (color != null){
        if (colorMapping.get(key) == null){
          // sql insert
          Integer id = DefaultApp.getConn().genId("SEQ_P060NBAREV_P060_ID");
          update = sqlBuilder.buildInsert("P060NBAREV",
                           new String[]{"P060_ID","P060_KOD","G001_ID",
                                        "P060_RED","P060_GREEN","P060_BLUE"},
                           new Object[]{id,key,userId,Integer.valueOf(color.getRed()),
                                        Integer.valueOf(color.getGreen()),Integer.valueOf(color.getBlue())});
          try{
            DefaultApp.getConn().executeSQL(update);
          }catch(Exception se){se.printStackTrace();}
        }else{
          update = sqlBuilder.buildUpdate("P060NBAREV",
                           new String[]{"P060_RED","P060_GREEN","P060_BLUE"},
                           new Object[]{Integer.valueOf(color.getRed()),
                                        Integer.valueOf(color.getGreen()),Integer.valueOf(color.getBlue())},
                           new String[]{"P060_KOD","G001_ID"},
                           new Object[]{key,userId});
          try{
            DefaultApp.getConn().executeSQL(update);
          }catch(Exception se){se.printStackTrace();}
        }
      }else{
        if (key != null){
          update = sqlBuilder.buildDelete("P060NBAREV",new String[]{"P060_KOD","G001_ID"},
          new Object[]{key,userId});
          try{
            DefaultApp.getConn().executeSQL(update);
          }catch(Exception se){se.printStackTrace();}
        }
      }

      // Keeps the map matched to the database: a deleted key is removed, so getColor falls back to
      // the default.
      if (key != null && color == null)
        colorMapping.remove(key);
      else
        colorMapping.put(key,color);

    }

    /**
     * Clears the in-memory overrides first, then deletes every row for this user; if the delete
     * fails, only the stack trace is printed and the defaults stay in effect until the next load.
     */
    public void resetToDefaults(){

      colorMapping = new HashMap<String, Object>();
      String delete = sqlBuilder.buildDelete("P060NBAREV",new String[]{"G001_ID"},
      new Object[]{userId});
      try{
        DefaultApp.getConn().executeSQL(delete);
      }catch(Exception se){
        se.printStackTrace();
      }
    }

}
