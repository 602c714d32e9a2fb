package cz.solrero.debug;

import cz.solrero.application.DefaultApp;
import cz.solrero.db.ui.DBTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultFocusManager;
import javax.swing.Timer;

public class Debugger {
  /** Úroveň ladění */
  static private int debugLevel = 0;
  /** Počítadlo pro číslování výpisů */
  static private int debugCounter = 1;

  /** časovač */
  private static Timer debugTimer =
      new Timer(3000,new ActionListener(){
    public void actionPerformed(ActionEvent e){
      System.out.println("----------------------------- "+Debugger.getDebugCounterNext()+" ---------------" +" QueryCount:" + DefaultApp.debugSQLCount+ " ---- " + DefaultFocusManager.getCurrentManager().getFocusOwner());
      if(DefaultFocusManager.getCurrentManager().getFocusOwner() instanceof DBTextField){
        // The cast value is not used; the branch only has an effect if the cast throws.
        DBTextField tf = (DBTextField)DefaultFocusManager.getCurrentManager().getFocusOwner();
      }

    }
  });

  /**
   * Vrátí další číslovací číslo
   * @return int
   */
  public static int getDebugCounterNext(){
    // Post-increment: the first call returns 1, the next 2, and so on; there is no
    // synchronization, so calls from several threads may repeat or skip numbers.
    return debugCounter++;
  }

  public static Timer getDebugTimer(){
    return debugTimer;
  }

  /**
   * Nastaví úroveň ladění
   * @param newLevel int
   */
  public static void setDebugLevel(int newLevel){
    debugLevel = newLevel;
  }

  /**
   * Vrací úroveň ladění
   * @return Úroveň ladění
   */
  public static int getDebugLevel(){
    return debugLevel;
  }

  /**
   * Jestli je povolm ladicí výpis
   * @return boolean
   */
  public static boolean isDebug(){
    // Any positive level counts as debugging, matching the default minLevel of 1 used by
    // print(String).
    return getDebugLevel() > 0;
  }

  /**
   * Vypíše na console řetězec, pokud je povolen ladicí výpis dané úrovně
   * @param message java.lang.String
   * @param minLevel int
   */
  public static void print(String message, int minLevel){
    // Level 0 disables everything except messages with minLevel 0 or below; a higher level also
    // prints every lower-level message.
    if(getDebugLevel() >= minLevel)
      System.out.println(message);
  }

  /**
   * Vypíše na console řetězec
   * @param message java.lang.String
   */
  public static void print(String message){
    Debugger.print(message, 1);
  }

  /**
   * Vypíše info o tom, kdo volal danou metodu
   */
  public static void printCaller(String message,int stackLength){
    if(message != null) System.out.println(message + " | called by ...");
    try{
      throw new Exception();
    }catch(Exception ex){
      // Index 0 of the stack trace is this method itself, so the loop starts at 1 and caps at
      // length-1 to stay inside the array; stackLength 3 prints at most the three nearest callers.
      for (int i=1;i <= Math.min(stackLength,ex.getStackTrace().length-1);i++){
        System.out.println("       "+ex.getStackTrace()[i].toString());
      }
    }
  }

  /**
   * Vypíše info o tom, kdo volal danou metodu
   */
  public static void printCaller(String message,int stackStart, int stackEnd){
    if(message != null) System.out.println(message + " | called by ...");
    try{
      throw new Exception();
    }catch(Exception ex){
      // Unlike the other overloads, stackStart is taken as given, so 0 includes this method
      // itself; a start past the cap prints nothing, and a negative start throws
      // ArrayIndexOutOfBoundsException.
      for (int i=stackStart;i <= Math.min(stackEnd,ex.getStackTrace().length-1);i++){
          System.out.println("       "+ex.getStackTrace()[i].toString());
      }
    }
  }

  /**
   * Vypíše info o tom, kdo volal danou metodu
   */
  public static void printCaller(String message){
    // Fixed depth of 25 frames; use the other overloads when more or fewer are needed.
    int stackLength = 25;
    if(message != null) System.out.println(message + " | called by ...");
    try{
      throw new Exception();
    }catch(Exception ex){
      for (int i=1;i <= Math.min(stackLength,ex.getStackTrace().length-1);i++){
        System.out.println("       "+ex.getStackTrace()[i].toString());
      }
    }
  }
  
  /**
   * Vypíše info o tom, kdo volal danou metodu
   */
  public static void printCaller(){
    int stackLength = 25;
    try{
      throw new Exception();
    }catch(Exception ex){
      for (int i=1;i <= Math.min(stackLength,ex.getStackTrace().length-1);i++){
        System.out.println("       "+ex.getStackTrace()[i].toString());
      }
    }
  }

  /**
   * Vypíše objekt na console pokud je povolen ladicí výpis dané úrovně
   * @param obj java.lang.Object
   * @param minLevel int
   */
  public static void print(Object obj, int minLevel){
    // A null object prints nothing here, while the one-argument overload reports null on
    // System.err.
    if(obj == null) return;
    Debugger.print(obj.toString(), minLevel);
  }

  /**
   * Vypíše objekt na console
   * @param obj java.lang.Object
   */
  public static void print(Object obj){
    if(obj == null){
      System.err.println("Objekt je null"); return;
    }
    Debugger.print(obj.toString());
  }

}
