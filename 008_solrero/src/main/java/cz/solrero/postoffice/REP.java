package cz.solrero.postoffice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

public class REP
{

	/**
	 * The name is built from the current milliseconds plus a random number from 0 to 9999, so two
	 * calls in the same millisecond are unlikely to collide. Returns null if mkdir fails,
	 * including when the directory already exists.
	 */
	public static File createTempDir()
	{
	  String tmpDir = System.getProperty("java.io.tmpdir");

    String dirName = "PO"+Calendar.getInstance().getTimeInMillis()+'x'+((int)(Math.random()*10000));
    File dir = new File(tmpDir,dirName);
    boolean dirCreated = dir.mkdir();
    if(!dirCreated)
    {
      System.err.println("Chyba pri vytvareni docasneho adresare");
      return null;
    }
    return dir;
	}



  /**
   * Copies byte by byte without a buffer and leaves source open. If anything fails, it returns
   * null and the stream fw stays unclosed.
   */
  public static File placeDataIntoFile(File dir,InputStream source, String name)
  {
    File f = new File(dir,name);
    int r;
    try
    {
      FileOutputStream fw = new FileOutputStream(f);
      while((r=source.read())>=0)
      {
        fw.write(r);
      }
      fw.flush();
      fw.close();
      return f;
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
      return null;
    }
  }
	
}
