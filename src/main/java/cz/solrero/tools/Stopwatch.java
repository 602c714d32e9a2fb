/*
 * Two independent static timers for ad-hoc profiling: start and stop keep start times in
 * milliseconds per key and print to standard output, while addItem and writeItemTime keep Calendar
 * instants per name and print whole elapsed seconds to standard error. The no-argument variants
 * use one shared default key.
 */
package cz.solrero.tools;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Stopwatch {

  /**
   * Name to the Calendar captured by addItem, read by writeItemTime.
   */
  private static Map item = new HashMap();

  /**
   * Key to start time in epoch milliseconds; an entry lives from start until stop removes it.
   */
  protected static HashMap mereni = new HashMap();
  static long simpleTimerMilis;

  private static final String NO_EXISTS_LABEL = "neexistuje";
  private static final String PROFILER_LABEL = "Profiler: ";
  private static final String SECOND_LABEL = "s";
  private static final String GAB_LABEL = " ";
  private static final int SECOND = 1000;
  private static final String DEFAULT_KEY = "default_key";

  /**
   * Zahaji mereni pod zadanym klicem
   */
  public static void start( Object key )
  {
    // Starting an existing key again overwrites its earlier start time.
    Long now = new Long( System.currentTimeMillis());
    mereni.put( key, now );
    System.out.println( "     * * * * * * Mereni " + key + " zahajeno * * * * * *" );

  }

  public static void start( )
  {
    start( DEFAULT_KEY );
  }
  /**
   * Ukonci mereni pod vychozim klicem
   */
  public static void stop( )
  {
    stop( DEFAULT_KEY );
  }

  /**
   * Looks up the item map under the default key, which start() does not fill, so it prints the
   * missing label unless addItem was called with that key.
   */
  public static void writeItemTime( )
  {
    writeItemTime( DEFAULT_KEY );
  }

  /**
   * Ukonci mereni, vypise uplynuly cas a vrati ho v milisekundach (-1, pokud mereni neexistuje)
   */
  public static long stop( Object key )
  {
    long now = System.currentTimeMillis();

    Long startLong = (Long) mereni.get( key );
    if ( startLong != null )
    {
      long startTime = startLong.longValue();

      // Worked example: 125250 ms gives milis 250, then 125 s, sec 5 and 2 minutes, printed as "2m
      // 5s 250ms"; zero minute or second parts are dropped, so 60000 ms prints "1m 0ms".
      long delay = now - startTime;
      long navrat = delay;

      int milis = ((int) delay) % 1000;
      delay = delay / 1000;
      int sec = ((int) delay) % 60;
      delay = delay / 60;

      String time = ( delay > 0 ?  ( delay + "m ") : "" )
                    + ( sec > 0 ? ( sec + "s " ) : ""   )
                    + milis + "ms" ;

      System.out.println( "     *** *** *** Mereni " + key + " zabralo: " + time + " *** *** ***" );

      // After removal, a second stop for the same key reports it as not recorded and returns -1.
      mereni.remove( key );
      return navrat;
    }
    else
    {
      System.out.println( "     !!! !!! !!! Mereni " + key + " neni evidovano !!! !!! !!!" );
      return -1;
    }
  }


  public static final void addItem(String name) {
    System.err.println(PROFILER_LABEL + name + GAB_LABEL);
    // Adding the same name again restarts its measurement.
    item.put(name, Calendar.getInstance());
  }

  private static final String getFormatedTime(String name) {
    if (item.get(name) == null) {
      return NO_EXISTS_LABEL;
    }

    // Integer division truncates to whole seconds, e.g. 2999 ms prints "2s"; the entry is kept, so
    // repeated calls measure from the same addItem.
    return ( (getLongTime(Calendar.getInstance()) - getLongTime( (Calendar)item.get(name)))/SECOND) + SECOND_LABEL;
  }

  private static final long getLongTime(Calendar calendar) {
    return calendar.getTime().getTime();
  }

  public static final void writeItemTime(String name) {
    System.err.println(PROFILER_LABEL + name + GAB_LABEL + getFormatedTime(name));
  }
}
