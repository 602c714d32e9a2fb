package cz.solrero.importy;

import cz.solrero.importy.ui.ImportSettings;

import java.util.List;

/**
 * rozhrani pro zdroj dat importu
 */
public interface ImportSource extends DataSourceSerializable{
	
	/**
	 * presune kurzor na dalsi zaznam
	 * @return false pokud uz zadne dalsi nejsou
	 */
	public boolean next();
	
	/**
	 * vraci hodnotu v danem sloupci
	 * @param colIndex index sloupce (pocita se od 0)
	 * @return hodnota v danem sloupci
	 */
	public Object getValue(int colIndex);
	
	/**
	 * vraci pocet sloupcu
	 * @return pocet sloupcu v tabulce
	 */
	public int getColumnCount();
	
    /**
     * (Re)otevre zdroj dat.
     * @throws Exception pokud nejde otevrit
     */
    public void reopen() throws Exception;
    
    /**
     * @return jmena sloupcu zdroje
     */
    public String[] getColumnNames();
    
    /**
     * vraci typ zdroje
     */
    public String getType();
    
    /**
     * zavre zdroj dat
     * @throws Exception
     */
    public void close() throws Exception;

    
    /**
     * zdroj by mel vratit zkratku obsahu, nejlepe nazev souboru
     */
    public String getShortDescription();
    
    /**
     * zdroj by mel vratit podrobny popis
     */
    public String getLongDescription();
    
    /**
     * dalsi rozsirene moznosti pro vybrany zdroj
     */
    public List<ImportSettings> getSettingsPanels();
    
    /**
     * vraci popis zdroje importu
     */
    public String getImportSourceDescription();



}
