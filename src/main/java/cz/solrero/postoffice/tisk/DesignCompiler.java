/*
 * Command-line tool that compiles JasperReports design files into compiled report files. It first
 * builds a list of template base names, either the built-in default or the lines of a list file.
 * For each name it loads inputDir/name.xml, or name.jrxml when no .xml file exists, and writes the
 * compiled report to outputDir/name.class. A failure on one template is printed and the loop moves
 * on to the next.
 */
package cz.solrero.postoffice.tisk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

public class DesignCompiler
{
  public DesignCompiler()
  {
  }

  public static void main( String[] args )
  {
    String inputDir = "tisk/";
    String outputDir = "/Volumes/SanDisk/workspace/pm/Postmistr/bin/resource/tisk/";
    String formsListFile = null;
    // args[0] is not read: the second, third and fourth arguments override the input directory,
    // output directory and list file, and directories must end with a separator because paths are
    // built by concatenation.
    if ( args.length >= 2 ) inputDir = args[ 1 ];
    if ( args.length >= 3 ) outputDir = args[ 2 ];
    if ( args.length >= 4 ) formsListFile = args[ 3 ];
    System.out.println( "DesignCompiler.main() " + inputDir + " " + outputDir + " " + formsListFile );

    String[] templates =

    new String[]
     {
     "balik_UNIVERSAL_A6"
    };

    try
    {
      if ( formsListFile != null )
      {
        ArrayList list = new ArrayList();
        BufferedReader bis = new BufferedReader( new FileReader( formsListFile ) );
        String line = bis.readLine();
        while ( line != null )
        {
          if ( !line.startsWith( "###" ) )
            list.add( line );
          line = bis.readLine();
        }
        // The default array is replaced only after the whole file is read, so a read error leaves
        // the single built-in template; lines starting with ### are skipped as comments.
        templates = ( String[] ) list.toArray( new String[ 0 ] );
      }
    }
    catch ( Exception ex )
    {
      ex.printStackTrace();
    }
    for ( int i = 0; i < templates.length; i++ )
    {
      System.out.println( "DesignCompiler.main() Templete " + i + " : " + templates[ i ] );
    }

    for ( int i = 0; i < templates.length; i++ )
    {
      if ( templates[ i ] != null && !templates[ i ].equals( "" ) )
      {
        System.out.println( "Template: " + templates[ i ] );
        File f = new File( outputDir + templates[ i ] + ".class" );
        // The old output is deleted before compiling, so a template that fails to load or verify
        // leaves no stale compiled file behind.
        f.delete();
        try
        {
          File xmlFile = new File( inputDir + templates[ i ] + ".xml" );
          File jrxmlFile = new File( inputDir + templates[ i ] + ".jrxml" );
          JasperDesign design;
          if ( xmlFile.isFile() )
            design = JRXmlLoader.load( xmlFile );
          else
            design = JRXmlLoader.load( jrxmlFile );

          JasperCompileManager.verifyDesign( design );
          f.createNewFile();
          FileOutputStream out = new FileOutputStream( f );
          JasperCompileManager.compileReportToStream( design, out );
          out.close();
        }
        catch ( Exception ex )
        {
          ex.printStackTrace();
        }
      }
    }
  }
}
