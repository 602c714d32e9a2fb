/*
 * Holds the updater's settings: proxy details, whether updating runs, the download location and
 * the version of each installed application, all read from a key=value properties file. The
 * constructor calls read, which first runs initValues. initValues sets defaults and looks up the
 * client number. If the properties file is missing, it either switches to a path named in
 * config.properties, exits, or creates the file from whichever known executable sits in the
 * working directory. read then fills the fields from the file, save writes them back, and
 * getUpdaterURL joins location and versions into a query URL.
 */
package cz.solrero.updater;

import cz.solrero.aktkod.ACodeSpec;
import cz.solrero.aktkod.dao.AktKodService;
import cz.solrero.tools.FileParser;
import cz.solrero.ui.CustomDialog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpdateSettings {




    /**
     * Marker stored in clientId when no activation code could be loaded; getUpdaterURL then leaves
     * the client parameter out.
     */
    private static final int NO_CLIENT_ID = -1;

    public static final String EVROFIN= "podatelnaEvrofin";
    private static final String EVROFIN_EXE="evrofin_ne_akt.exe";




    public static final String DEFAULT_UPDATER_LOCATION = "http://updater.vendor.example/";
    public static final String POSTMISTR_UPDATER_LOCATION = "http://partner.example/updater";

    public static final String EVROFIN_UPDATER_LOCATION = "http://gate.vendor.example/netbox_root/update";

    private static final String CLIENT_ID_KEY = "klientId";

    /**
     * Set in initValues from the activation code's user number, or NO_CLIENT_ID on any failure.
     */
    private long clientId;


	int proxyPort;
	String proxyAdress,proxyName,proxyPasswd;

	/**
	 * Only written into a newly created file; read takes the location from the file into
	 * downloadLocation instead.
	 */
	private String updaterLocation = DEFAULT_UPDATER_LOCATION;
	boolean runUpdate;
	boolean useProxy;
	boolean autProxy;
	String downloadLocation;
	String application;
	String applicationExecutable;
	String readFile;
	File dir;
	String pathApp;
	String useApp;
	String DBVersionDS;

	/**
	 * Maps each key listed under "applications" to its current version, or 0 when the file has no
	 * version line for it.
	 */
	HashMap<String,Integer> applicationVersions = new HashMap<String,Integer>();


	/**
	 * Not final and shared by all instances: initValues replaces it with the path from
	 * config.properties, so every later read and save uses that file.
	 */
	static String FILE_NAME = "updater.properties";

	/**
	 * Any exception while loading the activation code, including a missing code, falls back to
	 * NO_CLIENT_ID.
	 */
	private void initValues(){

            try {
                ACodeSpec activationCode = AktKodService.aktKodDAO().loadAppCode();
                clientId = activationCode.getUserNumber();
            }
            catch (Exception ex){
                clientId = NO_CLIENT_ID;
            }

	  proxyPort=0;
	  proxyAdress="";

	  runUpdate=true;
	  useProxy=false;autProxy=false;
      proxyName="";proxyPasswd=" ";

      try {

		  // When the file already exists nothing more is done here; read parses it afterwards.
		  File f=new File(FILE_NAME);
		  if (!f.exists()){

			  String updaterFile=null;
			  try {

				  FileParser config=new FileParser("config.properties");
				  // A missing or unreadable config.properties is ignored and the default file name
				  // is kept.
				  updaterFile=getValue(config.getRepository(),"updateLocation");

				  if (updaterFile!=null){
					  f=new File(updaterFile);
					  if (f.exists()) {
						  // Returns without creating a file, so read opens the redirected file
						  // instead.
						  FILE_NAME=updaterFile;
						  return;
					  }

				  }
			  } catch (Exception noConfigFile){}


			  // When the updater is set not to create the file, a missing file ends the process
			  // after the error dialog.
			  if (Update.getDontCreateUpdaterFile()){
				  Update.stopProgressDialog();
				  CustomDialog.show(null, "Konfigura\u010dn\u00ed soubor "+FILE_NAME+" nebyl nalezen.\n"+
								  "Aktualiza\u010dn\u00ed program bude ukon\u010den.",new String[]{"Dokon\u010dit"},"Chyba");
				  System.exit(0);
			  }

			  f.createNewFile();
			  System.out.println("Soubor "+FILE_NAME+" byl vytvo\u0159en.");

                          String userdir = System.getProperty("user.dir");
                          dir = new File(userdir);

                          // listFiles gives null when the working directory cannot be listed; that
                          // becomes an IOException caught at the end of this method.
                          File files[] = dir.listFiles();
                          if (files == null) {
                              throw new IOException("not a valid directory");
                          }

                          // A bundler or postoffice match stops the scan, but a postmistr match
                          // keeps scanning. So a later evrofin_ne_akt.exe in the listing overrides
                          // both the application and the location. Example: a listing of
                          // postmistr.exe then evrofin_ne_akt.exe ends with useApp EVROFIN and
                          // EVROFIN_UPDATER_LOCATION.
                          for (int i = 0; i < files.length; i++) {
                                String findApp;
                                if (files[i].getName().equalsIgnoreCase("bundler.exe")){
                                    findApp = files[i].getName();
                                    useApp = "bundler";
                                    pathApp = findApp;
                                    break;
                                } else if (files[i].getName().equalsIgnoreCase("postoffice.exe")){
                                    findApp = files[i].getName();
                                    useApp = "postoffice";
                                    pathApp = findApp;
                                    break;
                                } else if (files[i].getName().equalsIgnoreCase("postmistr.exe")){
                                    findApp = files[i].getName();
                                    useApp = "postmistr";
                                    pathApp = findApp;
                                    updaterLocation = POSTMISTR_UPDATER_LOCATION;
                                }
                                if(files[i].getName().equalsIgnoreCase(EVROFIN_EXE)){
                                    findApp = files[i].getName();
                                    useApp = EVROFIN;
                                    pathApp = findApp;
                                    updaterLocation = EVROFIN_UPDATER_LOCATION;
                                }
                          }


                          BufferedWriter cf=new BufferedWriter(new FileWriter(f));

			  // HashMap order decides the line order in the file. Flags are written as "A" or "N".
			  // If no known executable was found, useApp and pathApp are null and their lines get
			  // the text "null" through string concatenation.
			  Map<String, String> map = new HashMap<String, String>();
			  map.put("proxy.adress",proxyAdress);
			  map.put("proxy.port",Integer.toString( proxyPort ));
			  map.put("proxy.enabled", useProxy ?  "A" : "N");
			  map.put("autentifikace.enabled", autProxy ?  "A" : "N");
			  map.put("proxy.login",proxyName);
			  map.put("proxy.passwd",proxyPasswd);
			  map.put("updater.enabled", runUpdate ? "A" : "N");
			  map.put("applications", useApp);
			  map.put("updater.location", updaterLocation);
                          map.put("application.exe", pathApp);


		      for (Map.Entry<String,String> entry : map.entrySet()) {
				String toWrite="";
				toWrite= entry.getKey() +"="+entry.getValue();

				cf.write(toWrite,0,toWrite.length());
				cf.newLine();

		     }
				cf.flush();
				cf.close();


		  }
      }catch (IOException e) {
		  e.printStackTrace();
	  }
	}


	/**
	 * Loads the settings at once, so a new instance already reflects the file.
	 */
	public UpdateSettings(){
		read();
    }


	/**
	 * Starts from initValues defaults, so a key absent from the file keeps its default value.
	 */
	public void read(){
        initValues();
		File f=new File(FILE_NAME);
		// When the file is still absent, the defaults are set again and nothing is read.
		if (!f.exists()) {
			initValues();
			return;
		}

		try {
			FileParser locationFile=new FileParser(FILE_NAME);
		    Map config=locationFile.getRepository();

            setProxyAdress(getValue(config,"proxy.adress"));
			setProxyName(getValue(config,"proxy.login"));
			setProxyPasswd(getValue(config,"proxy.passwd"));
			String port=getValue(config,"proxy.port");
			setDBVersionDS(getValue(config, "application.current.DS.DB"));

			// A non-numeric or missing port throws NumberFormatException (new Integer(null) does
			// too), which leaves proxyPort at 0 from initValues.
			try{
				proxyPort=new Integer(port);
			}catch (NumberFormatException ex){ex.printStackTrace();}
			// Each flag is true only for the exact value "A"; any other value or a missing key
			// gives false.
			runUpdate="A".equals(getValue(config,"updater.enabled"));

			useProxy="A".equals(getValue(config,"proxy.enabled"));
			autProxy="A".equals(getValue(config,"autentifikace.enabled"));

			if (getValue(config,"updater.location")!=null)
				downloadLocation=getValue(config,"updater.location");

			// Keys are separated by semicolons, e.g. "DS;bundler" gives two keys. A missing key
			// makes app null, and the NullPointerException from split goes to the outer handler,
			// so the executable and application fields are not set.
			String app=getValue(config,"applications");
			String[] appKeys = app.split(";");

            if (appKeys == null) return;

			for (int i=0;i<appKeys.length;i++){
				try{

		            int currentVersion=0;
					// Example: "application.current.DS=12" stores DS→12; a non-numeric version
					// skips only that key.
					String ver = getValue(config,"application.current."+appKeys[i]);
					if (ver!=null)
						currentVersion = new Integer(ver);

					applicationVersions.put(appKeys[i],currentVersion);
				}catch (NumberFormatException ex){ex.printStackTrace();}
			}
			applicationExecutable=getValue(config,"application.exe");

			if (app!=null) application = app;


		}catch(Exception e){ e.printStackTrace();}

	}



	// Each parsed entry is a list; its third element holds the value.
	private String getValue(Map config,String key){
     Object value;

	 value=config.get(key);

	 // A missing key gives null, which callers treat as unset.
	 if (value==null) return null;

	 return  (String) ((List)config.get(key)).get(2);
	}

	/**
	 * Each key already in the file keeps its stored value, except the proxy and flag keys, which
	 * take the current field values. The file is parsed before FileWriter truncates it; opening
	 * the writer first would empty the file before it is read.
	 */
	public void save() throws IOException {
	   File f=new File(FILE_NAME);

	   if (!f.exists())
			   f.createNewFile();

	   try {
		  Object key;
		  boolean isProxyLogin=false,isProxyPasswd=false,isProxyAdress=false,isProxyPort=false;
		  FileParser locationFile=new FileParser(FILE_NAME);

		  Map config=locationFile.getRepository();

		  BufferedWriter cf=new BufferedWriter(new FileWriter(f));

		  Iterator iter=config.keySet().iterator();

	      while (iter.hasNext()){

			  String toWrite;
			  key=iter.next();

			  if (key.equals("proxy.adress")){
				  toWrite="proxy.adress=" + this.proxyAdress;
				  isProxyAdress=true;
			  }
			  else if (key.equals("proxy.port")){
				 toWrite="proxy.port=" + Integer.toString( this.proxyPort );
				 isProxyPort=true;
			  }
			  else if (key.equals("proxy.login")){
				 toWrite="proxy.login=" + this.proxyName;
				 isProxyLogin=true;
			  }
			  else if (key.equals("proxy.passwd")){
				 toWrite="proxy.passwd=" + this.proxyPasswd;
				 isProxyPasswd=true;
			  }
			  else if (key.equals("proxy.enabled")){
				 toWrite="proxy.enabled="+ (useProxy ?  "A" : "N");
              }
			  else if (key.equals("autentifikace.enabled")){
 				 toWrite="autentifikace.enabled="+ (autProxy ?  "A" : "N");
              }
			  else if (key.equals("updater.enabled")){
				 toWrite="updater.enabled="+ (runUpdate ? "A" : "N");}
			  else{
				  // Every other entry is copied unchanged, using the third list element as its
				  // value, e.g. updater.location and the application.current versions.
				  toWrite= key +"="+((ArrayList)config.get(key)).get(2);
	          }

		      cf.write(toWrite,0,toWrite.length());
			  cf.newLine();

	      }

		  // Proxy keys that are not yet in the file are appended, with a null field written as the
		  // text "null". proxy.enabled, autentifikace.enabled and updater.enabled are not appended
		  // when absent.
		  if (isProxyAdress==false){

			  if (getProxyAdress()==null)
				cf.write("proxy.adress=" + "null",0,("proxy.adress="+"null").length());
			  else 	cf.write("proxy.adress=" + getProxyAdress(),0,("proxy.adress="+getProxyAdress()).length());

			  cf.newLine();
			 }

		  if (isProxyPort==false){
			 cf.write("proxy.port=" + Integer.toString( getProxyPort() ),0,("proxy.port="+Integer.toString( getProxyPort() )).length());
			 cf.newLine();
			 }

		  if (isProxyLogin==false){

			 if (getProxyName()==null)
				cf.write("proxy.login=" + "null",0,"proxy.login=".length()+"null".length());
			 else	cf.write("proxy.login=" + getProxyName(),0,("proxy.login="+getProxyName()).length());

			 cf.newLine();
		  }

		  if (isProxyPasswd==false){

			 if (getProxyPasswd()==null)
				cf.write("proxy.passwd=" + "null",0,("proxy.passwd="+"null").length());
			 else 	cf.write("proxy.passwd=" + getProxyPasswd(),0,("proxy.passwd="+getProxyPasswd()).length());

			 cf.newLine();
		  }

				cf.flush();
				cf.close();

		 }catch (Exception e) {  e.printStackTrace();  }

	}

	public String getProxyAdress(){return proxyAdress;}
	public String getProxyName(){return proxyName;}
	public String getProxyPasswd(){return proxyPasswd;}
	public void setProxyAdress(String proxyAdress){this.proxyAdress = proxyAdress;}
	public void setProxyName(String proxyName){this.proxyName = proxyName;}
	public void setProxyPasswd(String proxyPasswd){this.proxyPasswd = proxyPasswd;}
	public int getProxyPort(){return proxyPort;}
	public void setProxyPort(int proxyPort){this.proxyPort = proxyPort;}
	public boolean isRunUpdate(){return runUpdate;}
	public void setRunUpdate(boolean runUpdate){this.runUpdate = runUpdate;}
	public boolean isUseProxy(){return useProxy;}
	public boolean isAutProxy(){return autProxy;}
	public void setUseProxy(boolean useProxy){this.useProxy = useProxy;}
	public void setAutProxy(boolean autProxy){this.autProxy = autProxy;}

	/**
	 * Returns null when proxy use is off or the address cannot be built. For example, a port
	 * outside 0–65535 makes InetSocketAddress throw IllegalArgumentException.
	 */
	public Proxy getProxy(){
		if (!useProxy) return null;

		try {
			InetSocketAddress adress;

			adress = new InetSocketAddress(getProxyAdress(),getProxyPort());
			Proxy p = new Proxy(Proxy.Type.HTTP,adress);

			return p;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Builds a proxy from the given address and port, but is still gated on the stored useProxy
	 * flag.
	 */
	public Proxy testProxy(String testAdresa, int testPort){
		if (!useProxy) return null;

		try {
			InetSocketAddress adress;

			adress = new InetSocketAddress(testAdresa,testPort);
			Proxy p = new Proxy(Proxy.Type.HTTP,adress);

			return p;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Gated on the passed flag rather than the stored one, so the result does not depend on the
	 * saved settings.
	 */
	public Proxy otestovatProxy(String testAdresa, int testPort, boolean testUseProxy){
		if (!testUseProxy) return null;

		try {
			InetSocketAddress adress;

			adress = new InetSocketAddress(testAdresa,testPort);
			Proxy p = new Proxy(Proxy.Type.HTTP,adress);

			return p;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Keys come in HashMap order, so the order of applications in the URL is unspecified.
	 */
	public String[] getApplications(){
		Set<String> keys= applicationVersions.keySet();
		return keys.toArray(new String[0]);
	}

	public Integer getCurrentVersion(Object appKey){
		return applicationVersions.get(appKey);
	}

	public String getDownloadLocation() {
		return downloadLocation;
	}

	public String getApplicationExecutable() {
		return applicationExecutable;
	}

	public String getUpdaterURL(){

    	String url = getDownloadLocation();
		String[] applications=getApplications();

		if (applications==null) return null;

		for (int i=0;i<applications.length;i++){
			if (i==0)
				url+="?";
			else url+="&";

			url += "app["+applications[i]+"]="+getCurrentVersion(applications[i]);

            if (clientId != NO_CLIENT_ID) url+= "&"+CLIENT_ID_KEY+"="+clientId;
			// dbn is added only right after the DS application's entry.
			if ("DS".equals(applications[i])){
				url += "&dbn=" + getDBVersionDS();
			}
		}
		System.out.println("UpdateSettings.getUpdaterURL() "+url);
		return url;
	}

	public String getDBVersionDS() {
		return DBVersionDS;
	}

	public void setDBVersionDS(String DBversionDS) {
		this.DBVersionDS = DBversionDS;
	}


}
