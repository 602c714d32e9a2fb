/*
 * Models downloadable update packages and drives the updater program around them. main reads the
 * command-line mode, doUpdate fetches the update list from the configured server, and the program
 * then either shows the selection dialog or starts the application. Every Update is built through
 * create, which also registers it in three static registries: an ordered list, a lookup by id and
 * the highest version per type. Selecting an update reaches other updates through the id lookup:
 * its dependencies get counted automatic selection, and the updates it replaces get counted
 * obsolescence. installUpdates then downloads and runs each selected package that is neither
 * installed nor obsolete, on a background thread.
 */
package cz.solrero.updater;

import cz.solrero.application.DefaultApp;
import cz.solrero.tools.ProgressDialog;
import cz.solrero.ui.CustomDialog;
import cz.solrero.ui.SPDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

/**
 * Datova trida reprezentujici jednu aktualizaci.
 */
public class Update {

	String name;
    /**
     * Run mode taken from the command line by main, such as "set", "DS" or "now". It stays empty
     * when no argument is given, and it steers runApp, doUpdate and the end of installUpdates.
     */
    static String parametr = "";
    String description;   //strucny popis aktualizacniho balicku
    long size;            //velikost v bytech
    int verze;            //verze aktualizace; vyssi verze stejneho typu je novejsi
    String type;          //typ aplikace, ktere se aktualizace tyka
    int downloaded = -1;  //pocet downloadovanych bytu (-1 znamena, ze aktualizace neni stazena)
    Icon icon;
    boolean toInstall = false;	//nastavuje, zda aktualizace je vybrana k instalaci
    boolean toInstallAuto = false;	//nastavuje, zda aktualizace je vybrana k instalaci automaticky (protoze jina aktualizace zavisi na teto)
    boolean installed = false;	//Indikuje, zda aktualizace je nainstalovana.
    boolean obsolete = false; //indikuje, zda je aktualizace nahrazena jinou vybranou aktualizaci
    String sourceURL;  //umisteni zdrojoveho souboru na serveru

    int requestedDependingUpdates = 0; //pocet vybranych aktualizaci, ktere na teto zavisi
    int requestedSupersedingUpdates = 0; //pocet vybranych aktualizaci, ktere tuto nahrazuji

    Object id;
    private List dependingOn = new ArrayList();   //zavislost teto aktualizace na mnozine jinych identifikovanych objektem
    private List replaces = new ArrayList();    //zastupuje aktualizace identifikovane v mnozine objektem
    /**
     * Created only in main. setProgressDialog, stopProgressDialog and doUpdate all use it, so main
     * must run first or those calls throw NullPointerException.
     */
    private static ProgressDialog progressDialog;
    private static boolean dontCreateUpdaterFile = false;
    
    Set<ChangeListener> changeListeners = new HashSet<ChangeListener>();

    /**
     * These registries are static and shared by every instance, and only create fills them.
     * installUpdates walks updates in insertion order. A second update with the same id replaces
     * the first in updateMap, though both stay in updates.
     */
    static List<Update> updates = new ArrayList<Update>();
    static Map<Object, Update> updateMap = new HashMap<Object, Update>();  //klicem je identifikator aktualizace
    static Map<Object, Update> updateVerzeMap = new HashMap<Object, Update>();  //klicem je typ, hodnotou aktualizace s nejvyssi verzi
    
    public final static int TYPE_POSTOFFICE = 0;
    public final static int TYPE_CHECKPSC = 1;
    public final static int TYPE_ADRESAR = 2;
    public final static int TYPE_PODATELNA = 3;
    public final static int TYPE_KALKULATOR = 4;
    public final static int TYPE_BUNDLER = 5;


	/**
	 * Registers the new update, then keeps the highest version per type. For example, type
	 * "postoffice" with versions 3 and then 5 maps to the version 5 update. A later update that is
	 * also version 5 does not displace it, because only a strictly greater version wins.
	 */
	public static Update create(Object id, String updateName, String updateDescription, int updateSize, int updateVerze, String type,
                                List replacing, List dependingOn, String sourceURL) {
		Update update = new Update(id, updateName, updateDescription, updateSize, updateVerze,
				type, dependingOn, replacing, sourceURL);
		updates.add(update);
		updateMap.put(id, update);
		if (updateVerzeMap.get(type) == null) {
			updateVerzeMap.put(type, update);
		}
		else if (updateVerze > updateVerzeMap.get(type).getVerze()) {
			updateVerzeMap.put(type, update);
		}

		return update;
	}

	/**
	 * Picks an icon from the type string. Any type not listed, or a null type, leaves the icon
	 * null, and several types share the same image.
	 */
	private Update(Object ident, String updateName, String updateDescription, int updateSize, int updateVerze, String type,
                   List dependingOn, List replacing, String sourceURL) {
		ImageIcon icon = null;
        //Podle typu updatu zkusime najit ikonku
        if (null != type) {
			if (type.equals("postoffice") ) {
				icon = new ImageIcon(cz.solrero.updater.Update.class.getResource("/resource/img/AAPO48.png"));
			}
			else if (type.equals("podatelnaEvrofin")) {
		          icon = new ImageIcon(cz.solrero.updater.Update.class.getResource("/resource/img/96_typyzasilek.png"));
			}
			else if (type.equals("kalkulator")) {
		          icon = new ImageIcon(cz.solrero.updater.Update.class.getResource("/resource/img/96_typyzasilek.png"));
			}
			else if (type.equals("checkpsc")) {
		          icon = new ImageIcon(cz.solrero.updater.Update.class.getResource("/resource/img/AACheckPSC48.png"));
			}
			else if (type.equals("adresar")) {
		          icon = new ImageIcon(cz.solrero.updater.Update.class.getResource("/resource/img/96_typyzasilek.png"));
			}
			else if (type.equals("bundler")) {
		          icon = new ImageIcon(cz.solrero.updater.Update.class.getResource("/resource/img/AABundler48.png"));
			}
			else if (type.equals("postmistr")) {
		          icon = new ImageIcon(cz.solrero.updater.Update.class.getResource("/resource/img/AAPostmistr48.png"));
			}
		}
		// Each setter called here fires fireUpdateChanged, but the listener set is still empty
		// during construction, so nobody is notified.
		initFromParams(ident, updateName, updateDescription, updateSize, updateVerze, type, icon, dependingOn, replacing, sourceURL);

    }

   private void initFromParams(Object ident, String updateName, String updateDescription, int updateSize,
                               int updateVerze, String updateType, ImageIcon updateIcon, List dependingOnList, List replacing, String sourceURL) {

    setName(updateName);
    setType(updateType);
    setDescription(updateDescription);
    setSize(updateSize);
    setVerze(updateVerze);
    setIcon(updateIcon);
    setId(ident);
    setDependingOn(dependingOnList);
    setReplacing(replacing);
    setSourceURL(sourceURL);  //url na stazeni

  }

	private void setReplacing(List replacing) {
		this.replaces = replacing;
	}

	private void setSourceURL(String url) {
		sourceURL = url;
	}

	private void setDependingOn(List dependingOn) {
		this.dependingOn = dependingOn;
	}

	private void setId(Object ident) {
		this.id = ident;
	}

	public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        fireUpdateChanged(false);
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        fireUpdateChanged(false);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        fireUpdateChanged(false);
    }

    public void setType(String type) {
      this.type = type;
      fireUpdateChanged(false);
      
    }

    public long getSize() {
        return size;
    }
    
    public String getType() {
        return type;
    }

    public int getVerze() {
        return verze;
    }

    public void setSize(long size) {
        this.size = size;
        fireUpdateChanged(false);
    }

    public void setVerze(int verze) {
    	this.verze = verze;
    	fireUpdateChanged(false);
    }
    
    
    public boolean isToInstall() {
        return toInstall;
    }


	/**
	 * Cascades before storing the flag. Dependencies get one automatic-selection request each, and
	 * replaced updates get one obsolescence request each. Passing false withdraws those requests,
	 * so the counters on the other updates stay balanced only when true and false calls come in
	 * pairs.
	 */
	public void setToInstall(boolean toInstall) {
       requestInstallDependencies(toInstall);
       requestlNotInstallObsoletes(toInstall);
       this.toInstall = toInstall;
       fireUpdateChanged(false);
    }

	/**
	 * Ids that findUpdate cannot resolve are skipped. Each resolved dependency's setToInstallAuto
	 * cascades further, so selection spreads through the whole dependency chain.
	 */
	private void requestInstallDependencies(boolean toInstall) {
		if (dependingOn != null) {
       		Iterator iter = dependingOn.iterator();
    		while (iter.hasNext()) {
            	Object ident = iter.next();
     			Update upd = findUpdate(ident);
				if (upd != null) {
		          upd.setToInstallAuto(toInstall);
				}
    		}
		}

	}

	/**
	 * Marks or unmarks, through the counter in setObsolete, each update that this one replaces.
	 * The effect continues down the replacement chain.
	 */
	private void requestlNotInstallObsoletes(boolean obsol) {
		if (replaces != null) {
       		Iterator iter = replaces.iterator();
    		while (iter.hasNext()) {
            	Object ident = iter.next();
     			Update upd = findUpdate(ident);
				if (upd != null) {
		          upd.setObsolete(obsol);
				}
    		}
		}

	}



	public List getDependingOn() {
		return dependingOn;
	}

	public void addChangeListener(ChangeListener listener) {
    	changeListeners.add(listener);
    }

	/**
	 * Builds a separate event for each listener. downloadStarted is true only from the first
	 * setDownloaded call; all other changes send false.
	 */
	public void fireUpdateChanged(boolean downloadStarted) {
		Iterator<ChangeListener> iter = changeListeners.iterator();
		while (iter.hasNext()) {
			ChangeListener listener = iter.next();
			listener.updateChanged(new ChangeListener.UpdateEvent(this, downloadStarted));
		}
	}


	public static Update findUpdate(Object id) {
		  Update update = updateMap.get(id);
		  return update;
	}

 // stav instalovana / neinstalovana aktualizace na strane klienta
	public boolean isInstalled() {
		return installed;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	public Object getId() {
		return id;
	}

	public boolean isToInstallAuto() {
		return toInstallAuto;
	}

	/**
	 * A reference count of the selected updates that depend on this one. Two dependents selecting
	 * it give a count of 2, and the flag clears only when both withdraw and the count returns to
	 * zero. The request is always passed on to this update's own dependencies, whether or not the
	 * flag changed.
	 */
	public void setToInstallAuto(boolean toInstallAuto) {
		if (toInstallAuto) {
          requestedDependingUpdates += 1;
          this.toInstallAuto = true;
        } else {
              requestedDependingUpdates -= 1;
              if (requestedDependingUpdates == 0) {
                this.toInstallAuto = false;
              }
          }
        requestInstallDependencies(toInstallAuto);
		fireUpdateChanged(false);
	}

	public boolean isObsolete() {
		return obsolete;
	}

	/**
	 * Works the same way as setToInstallAuto. It counts the selected updates that replace this
	 * one, and obsolescence lifts only when the last of them is deselected.
	 */
	public void setObsolete(boolean obsolete) {
		if (obsolete) {
          requestedSupersedingUpdates += 1;
          this.obsolete = true;
        } else {
              requestedSupersedingUpdates -= 1;
              if (requestedSupersedingUpdates == 0) {
                this.obsolete = false;
              }
        }
        requestlNotInstallObsoletes(obsolete);
		fireUpdateChanged(false);
	}

	public int getDownloaded() {
		return downloaded;
	}


	/**
	 * Downloads and installs on a new thread, so the caller returns at once. The single
	 * IOException handler wraps the whole loop, so a failed download or launch stops all remaining
	 * updates. After the loop, the dialog is always closed: with false in DS mode after a
	 * completion message, and with true otherwise.
	 */
	public static void installUpdates(final UpdateDialog dialog) {
    	Thread t = new Thread(new Runnable() {
        public void run() {

			  try {

			  UpdateSettings settings = new UpdateSettings();
    		    for (Update update : updates) {
    		    	// An update is installed if it was selected by hand or pulled in as a
    		    	// dependency. It is skipped if it is already installed or superseded by
    		    	// another selected update.
    		    	if ((update.isToInstall() || update.isToInstallAuto() ) && ! update.isInstalled() && ! update.isObsolete() ) {
    		         URL url = update.getSourceURL();
    		         // The temporary file takes the last path segment of the source URL, placed in
    		         // the system temp directory.
    		         File f =new File (url.getFile());
                      String tmp = System.getProperty("java.io.tmpdir").toLowerCase();
    		         File exe=new File(tmp + f.getName());
    		         System.out.println(exe);
    		         Proxy p = settings.getProxy();
    		         URLConnection con = p != null ? url.openConnection(p) : url.openConnection();
    		          
    		         UpdateSettings us = new UpdateSettings();
    		         String login = us.getProxyName();
    		         String passwd = us.getProxyPasswd();
    		         // Basic proxy credentials are sent as "name:password" in Base64. The header
    		         // is set whether or not a proxy is configured.
    		         con.setRequestProperty("Proxy-Authorization", "Basic " +  
    		                                Base64.getMimeEncoder(76, System.lineSeparator().getBytes()).encodeToString((login + ":" + passwd).getBytes()));
    		         
    		         con.connect();
    		            
    		         // getContentLength returns -1 when the server does not report a length, so
    		         // max keeps the declared size. For example, declared 1500 and reported 2048
    		         // gives 2048.
    		         update.setSize(Math.max(con.getContentLength(),update.getSize()));
    		            // download the file
  	                InputStream input = new BufferedInputStream(con.getInputStream());
    		            OutputStream output = new BufferedOutputStream(new FileOutputStream(exe));

    		            byte data[] = new byte[1024];
    		            int readBytes = 0;
    		            // read returns -1 at end of stream. Each chunk first updates the download
    		            // counter, which notifies listeners, and then goes to the file.
    		            while ((readBytes = input.read(data)) >= 0) {
    		            	// The first call moves downloaded away from its initial -1, which
    		            	// makes setDownloaded fire the download-started event.
    		            	update.setDownloaded(update.getDownloaded() + readBytes);
    		                output.write(data, 0, readBytes);
    		            }

    		            output.flush();
    		            output.close();

			              String OS = System.getProperty("os.name").toLowerCase();

                      Process process;

			              // Systems whose name contains "windows 9" run the downloaded file
			              // directly. All others run it through cmd.exe /C.
			              if (OS.indexOf("windows 9") > -1) 
			              {
				       	
			              process = (Runtime.getRuntime()).exec(exe.getAbsolutePath()); 
			              } 
			              else 
			              {		  
			              process = (Runtime.getRuntime()).exec(new String [] {"cmd.exe", "/E:1900", "/C", exe.getAbsolutePath()}  , null, null);
    		      		
			              }				

                       try {
		                 // Waits for the installer to finish before deleting it and moving to the
		                 // next update. An interruption is only printed, and the file is deleted
		                 // anyway.
		                 process.waitFor();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

	                   exe.delete(); 
			             
    		         
    		    	}
    		    }
			  } catch (IOException e) {
				  e.printStackTrace();
				  SPDialog.messageStr("Došlo k chybě při stahování aktualizace.\n\n" + e.toString(), SPDialog.ERROR_MESSAGE);
					
				}

                  // v rezimu DS se aplikace po aktualizaci nespousti
                if (parametr.equalsIgnoreCase("DS")) {
                    CustomDialog.show(null, "Vaše aplikace byla aktualizována.", new String[] {"Dokončit"});
        			  dialog.close(false);
                }
                else {
                    dialog.close(true);
                }
        }
      });
      t.start();

	}

	/**
	 * Returns null both when no URL is set and when the string cannot be parsed as a URL.
	 */
	public URL getSourceURL() {
        if ( sourceURL == null) {
            return null;
        }
        try {
            return new URL(sourceURL);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The old value decides the event. Only the change away from the initial negative value
	 * reports a started download.
	 */
	public void setDownloaded(int downloaded) {
      int old = this.downloaded;
      this.downloaded = downloaded;
      if (old < 0) {
    	  fireUpdateChanged(true);  
      }
      else {
    	  fireUpdateChanged(false);
      }
	}


	/**
	 * The progress dialog is created before anything else, because later steps report into it.
	 */
	public static void main(String args[]) {

        DefaultApp.makeAppLookNice();

        progressDialog = new ProgressDialog();
        progressDialog.setTitle("Získávání informací o aktualizacích");
        progressDialog.setMinimum(0);
        progressDialog.setShowCancelButton(false);
        progressDialog.start();
        setProgressDialog(5, "Inicializace");
        
        if (args.length >= 1) {
	         parametr = args[0];
        }
        
        // "-nuf" turns off updater-file creation, and the next argument becomes the mode. For
        // example, {"-nuf", "DS"} gives mode "DS". With "-nuf" alone, the mode stays "-nuf" and
        // falls through to the normal update path.
        if (parametr.equals("-nuf")) {
        	dontCreateUpdaterFile = true;
        	if (args.length >= 2 && parametr.equals("-nuf")) {
        		parametr = args[1];	
        	}
        }
        
        UpdateSettings settings = null;
        UpdateDialog dlg = null;
        
        //Nastaveni nastaveni
        try {
        	settings = new UpdateSettings();
        	dlg = new UpdateDialog();
        	dlg.setStartApp(true);
        	dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        	
        } catch (Exception e) {
        	// If the dialog was never created, or it does not start the application, the program
        	// shows an error and exits. Otherwise execution continues past this point.
        	stopProgressDialog();
      	  if (dlg == null || ! dlg.isStartApp() ) {
      		  System.err.println("Vynimka pri vytvarani nastaveni:" + e.getMessage());
      		  CustomDialog.show(null, "Bohužel se nepodařilo získat nastavení potřebná pro spušténí "
      				  + "Aktualizačního programu.\n Program bude ukončen.", new String[] {"OK"}, "Chyba");
          	 System.exit(0);
      	  }	 
        }
                
        setProgressDialog(20, "Zpracování parametrů");
        
        
        // The "set" mode only opens the settings dialog and then exits; no update check is made.
        if (parametr.equals("set")) {
        	stopProgressDialog();
        	new UpdateSettingsDialog(dlg, true).setVisible(true);
        	System.exit(0);
        }
        else if (parametr.equalsIgnoreCase("DS")) {
          // In DS mode the updater never starts the application, and closing the dialog ends the
          // program.
          dlg.setStartApp(false);
          dlg.setDefaultCloseOperation(JDialog.EXIT_ON_CLOSE);
          try {	
          doUpdate(settings, dlg);
          }
          catch (Exception e) {
        	  //po selhani updatu ukazujeme nastaveni
        	  stopProgressDialog();
        	  // After a failed first attempt, the settings dialog is shown. The update is then
        	  // retried once with a newly built UpdateSettings, and the program exits if the retry
        	  // fails.
        	  e.printStackTrace();
                SPDialog.messageStr("Spojeni nebylo naváváno zkontrolujte nastavení.");
        	  new UpdateSettingsDialog(dlg, true).setVisible(true);
        	  try {
              UpdateSettings settings1 = new UpdateSettings();	
      		    doUpdate(settings1, dlg);
        	  }
        	  catch (Exception ex) {
        		  ex.printStackTrace();
        		  System.exit(0);
        	  }
            
          }
          
        }
        else if (!settings.isRunUpdate() && ! parametr.equalsIgnoreCase("now")) {
           stopProgressDialog();
           //updatovani nebylo povoleno = tzn. pouze spustim jadro
           String exe = settings.applicationExecutable;
          runApp(exe);
        }
        else {
           // povoleno update
    		   try {
    			   doUpdate(settings, dlg);
           }
           catch (Exception e) {
			stopProgressDialog();
				e.printStackTrace();
                SPDialog.messageStr("Spojeni nebylo naváváno zkontrolujte nastavení.");
          	  new UpdateSettingsDialog(dlg, true).setVisible(true);
          	  try {
                UpdateSettings settings1 = new UpdateSettings();	
        		    doUpdate(settings1, dlg);
          	  }
          	  catch (Exception ex) {
        		  ex.printStackTrace();
        		  // After the retry fails too, the application is started anyway before exiting.
        		  String exe = settings.applicationExecutable;
        	       runApp(exe);
        		  System.exit(0);
          	  }
		    }
        }
  }

  /**
   * Order matters here. The server list is read, updates not available for this activation code
   * are reported, and versions already installed are filtered out. Only then is the dialog filled.
   * progressDialog must already exist.
   */
  public static void doUpdate(UpdateSettings settings, UpdateDialog dlg) throws MalformedURLException, IOException {
		       URL url = new URL(settings.getUpdaterURL());

		       Proxy p = settings.getProxy();
		       URLConnection con = p != null ? url.openConnection(p) : url.openConnection();

		       setProgressDialog(50, "Získání připojení");
		       UpdateSettings us = new UpdateSettings();
		       String login = us.getProxyName();
		       String passwd = us.getProxyPasswd();
		       con.setRequestProperty("Proxy-Authorization", "Basic " +  
		                              Base64.getMimeEncoder(76, System.lineSeparator().getBytes()).encodeToString((login + ":" + passwd).getBytes()));
		       
		       con.connect();
		       
		       setProgressDialog(70, "Připojeno k serveru");

		       UpdateXMLReader updateReader = new UpdateXMLReader(con.getInputStream());
		       checkUnavailableUpdates(updateReader);
		       List<Update> list = updateReader.getAvailableUpdates();
		       oznacNainstalovane(list, settings);
		       
		       // With nothing to offer, DS mode exits after a message. In "now" mode, runApp does
		       // nothing, so the program only reports the current version and exits without
		       // starting the application.
		       if (list.isEmpty()) {
				     //neexistuji zadne aktualizace
			      stopProgressDialog();
			      if (parametr.equalsIgnoreCase("DS")) {
		              CustomDialog.show(null, "Žádné aktualizace nejsou dostupné.", new String[] {"Dokončit"});
		              System.exit(0);
			      }
			      if (parametr.equalsIgnoreCase("now")) {
                     SPDialog.messageStr("Nainstalovana verze je aktuální");
			      }
			      String exe = settings.applicationExecutable;
			      runApp(exe);
				      System.exit(0);	
		       }

           dlg.setUpdates(list);
           dlg.setSettings(settings);
           setProgressDialog(99, "Updater úspěšně spuštěn");
           progressDialog.setVal(progressDialog.getVal() + 1);
           stopProgressDialog();
            dlg.setVisible(true);
            
            try {
            	 // Preselects the newest update of each type, which cascades to its dependencies
            	 // and replaced updates. Keys are the type strings stored by create. Updates
            	 // marked installed stay in this map, but installUpdates skips them.
            	 Iterator iter = updateVerzeMap.keySet().iterator();
                 while ( iter.hasNext() ) {
              	   String key = (String) iter.next();
              	   if (updateVerzeMap.get(key) != null) {
              		   updateVerzeMap.get(key).setToInstall(true);
              	   }
                 }
            }
            catch (Exception e) {
            	System.err.println("Chyba v nastaveni automaticke detekce nejnovejsi verze");
            }
	}


	/**
	 * Seznam z mistniho umisteni (slozka, staticky soubor) server nefiltruje podle verzi v dotazu:
	 * aktualizace, jejiz verze neni vyssi nez nainstalovana verze jejiho typu (application.current.typ),
	 * se oznaci jako nainstalovana a ze seznamu nabizenych se vyradi.
	 */
	static void oznacNainstalovane(List<Update> list, UpdateSettings settings) {
		// The removal goes through the iterator so the list can be changed during the loop. For
		// example, with current version 4, version 4 is marked installed and removed, version 5
		// stays, and a type with no recorded version is always kept.
		Iterator<Update> iter = list.iterator();
		while (iter.hasNext()) {
			Update update = iter.next();
			Integer current = settings.getCurrentVersion(update.getType());
			if (current != null && update.getVerze() <= current.intValue()) {
				update.setInstalled(true);
				iter.remove();
			}
		}
	}

	/**
	 * Only informs the user; the update flow continues with the available updates.
	 */
	private static void checkUnavailableUpdates(UpdateXMLReader updateReader) {
		if (updateReader.getUnavailableUpdates().size() > 0) {
            CustomDialog.show(null, "Existující aktualizace bohužel nejsou pro Váš aktivační kód dostupné.", new String[] {"Dokončit"});
        }

	}



	/**
	 * Does nothing in "now" mode. Otherwise it runs the executable with its own directory as the
	 * working directory, cut at the last slash or backslash. For example, "C:\app\run.exe" runs in
	 * "C:\app". Launch errors are only printed.
	 */
	public static void runApp(String exe) {
	 	if (!parametr.equalsIgnoreCase("now")) {	
		File f = new File(exe);
		exe = f.getAbsolutePath();
		int endPath = Math.max(exe.lastIndexOf('\\'), exe.lastIndexOf('/'));
		String pathApp = exe.substring(0, endPath);
		try{
			System.out.println("Update.main(args) Going to execute: " + exe);
            String OS = System.getProperty("os.name").toLowerCase();
            if (OS.indexOf("windows 9") > -1) 
            {
	       	
	       
	         // Systems whose name contains "windows 9" launch through command.com. All others run
	         // the executable directly.
	         Runtime.getRuntime().exec(new String [] {"command.com", "/E:1900", "/C", exe} , null, new File(pathApp));
             } 
            else 
            {		  
			  
              Runtime.getRuntime().exec(exe, null, new File(pathApp));

            }		
    	    
	  }
	  catch ( Exception ex ){
		  ex.printStackTrace();
		  System.err.println("Nepodařilo se úspěšně spustit aplikaci."+ ex.toString());
	  }
	 }	

	}
	
	private static void setProgressDialog(int Value, String message) {
		progressDialog.setVal(Value);
		progressDialog.setNote(message);
	}
	
	public static boolean getDontCreateUpdaterFile() {
		return dontCreateUpdaterFile;
	}
	
	public static void stopProgressDialog() {
		progressDialog.stop();
	}
}
