package cz.solrero.postoffice.datoveschranky;

import cz.solrero.db.DataSource;

import java.io.File;
import java.util.HashMap;

public class DatovaSchrankaExportImport {
	private String login;
	private String password;
	private String id;
	private String strediskoName;
	
	/**
	 * Odkud se mají nahrávat konfigurační soubory do aplikace 
	 */
	private String confSendFile;

	
	/**
	 * Kam se mají stahovat data z datových schránek
	 */
	private String downloadDir;
	
	
	/**
	 * @return the strediskoName
	 */
	public String getStrediskoName() {
		return strediskoName;
	}
	
	/**
	 * @param strediskoName the strediskoName to set
	 */
	public void setStrediskoName(String strediskoName) {
		this.strediskoName = strediskoName;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param name the id to set
	 */
	public void setId(String name) {
		this.id = name;
	}
	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}
	/**
	 * @param login the login to set
	 */
	public void setLogin(String login) {
		this.login = login;
	}
	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param heslo the password to set
	 */
	public void setPassword(String heslo) {
		this.password = heslo;
	}
	/**
	 * @return the exportDir
	 */
	public String getConfSendFile() {
		return confSendFile;
	}
	/**
	 * @param exportDir the exportDir to set
	 */
	public void setConfSendFile(String exportDir) {
		this.confSendFile = exportDir;
	}
	/**
	 * @return the importDir
	 */
	public String getDownloadDir() {
		return downloadDir;
	}
	/**
	 * @param importDir the importDir to set
	 */
	public void setDownloadDir(String importDir) {
		this.downloadDir = importDir;
	}
	
	/**
	 * Checks the configuration file path itself, not the directory that holds it.
	 */
	public boolean canReadImportFile(){
		if (getConfSendFile() == null) return false;
		
		File file = new File(getConfSendFile());
		return file.canRead();
	}
	
	/**
	 * Returns the parent directory of the configuration file, or null if there is no path or the
	 * path has no parent, as with a bare file name.
	 */
	public File getConfigSendDir(){
		if (getConfSendFile() == null) return null;
		File file = new File(getConfSendFile());
		String parentPath = file.getParent();

		if (parentPath == null) return null;

		return new File(parentPath);
	}
	
	public boolean existsImportDir(){
		File pom = getConfigSendDir();
		if (pom == null) return false;
		
		return pom.exists();
	}
	
	/**
	 * The download directory comes from P018_IMPORT_DIR, so "export" in this name refers to that
	 * download target.
	 */
	public boolean canWriteExportDir(){
		if (getDownloadDir() == null) return false;
		File file = new File(getDownloadDir());
		
		
		return file.canWrite();
	}
	
	public boolean existsExportDir(){
		if (getDownloadDir() == null) return false;
		File file = new File(getDownloadDir());
		return file.exists();
	}
	
	
	/**
	 * Only login, password and id are required; the directories are checked by the methods above.
	 */
	public boolean isAllDataOK(){
		if (login == null || password == null || id == null) return false;
		
		return true;
	}
	
	
	
	/**
	 * Directory columns cross over: P018_IMPORT_DIR becomes downloadDir and P018_EXPORT_DIR
	 * becomes confSendFile. The id comes from P018_NAZEV.
	 */
	public static DatovaSchrankaExportImport createFromDatasource(DataSource ds, int rowIndex){
		HashMap<Object, String> strediskaName = DataveSchrankyService.getStrediskaName();
		
		DatovaSchrankaExportImport datovaSchranka = new DatovaSchrankaExportImport();
		
		datovaSchranka.setLogin(ds.getValueAtS(rowIndex, "P018_LOGIN"));
		datovaSchranka.setPassword(ds.getValueAtS(rowIndex, "P018_HESLO"));
		System.out.println("DatovaSchrankaExportImport.createFromDatasource()"+ ds.getValueAtS(rowIndex, "P018_IMPORT_DIR"));
		datovaSchranka.setDownloadDir(ds.getValueAtS(rowIndex, "P018_IMPORT_DIR"));
		datovaSchranka.setConfSendFile(ds.getValueAtS(rowIndex, "P018_EXPORT_DIR"));
		datovaSchranka.setId(ds.getValueAtS(rowIndex, "P018_NAZEV"));
		// If the centre ID is unknown, the centre name is null.
		datovaSchranka.setStrediskoName(strediskaName.get(ds.getValueAt(rowIndex, "P018_P002_ID")));
		
		return datovaSchranka;
		
	}
	
}
