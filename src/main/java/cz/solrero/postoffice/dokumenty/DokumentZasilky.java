/*
 * Holds one document's metadata and content and moves it between a DataSource row of P600_*
 * columns, local files and viewers. readFromDataSource builds an instance from a row and remembers
 * that source. putSelfToDataSource writes the fields back and then the content, and
 * removeSelfFromDataSource deletes the row found by id. fetchData loads content lazily from a
 * local file, the P600_DATA column or DokservAPI, and the show and save methods call it before
 * using the bytes.
 */
package cz.solrero.postoffice.dokumenty;

import cz.solrero.appmanager.AppManager;
import cz.solrero.db.DataSource;
import cz.solrero.integ.dokserv.DokservAPI;
import cz.solrero.postoffice.PostOfficeDataSource;
import cz.solrero.tools.SPConfigure;
import cz.solrero.tools.SPFile;
import cz.solrero.ui.SPDialog;
import cz.solrero.viewer.Viewer;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class DokumentZasilky {

    private Integer id;
    private String nazev;
    private String typ;
    /**
     * Size in bytes, taken from the file length, the byte count of a read stream, or
     * P600_VELIKOST.
     */
    private long velikost;
    private Date datvy;
    /**
     * When set, fetchData can fall back to DokservAPI for the content, and showSystem refuses to
     * open the document.
     */
    private Integer dokpid;
    private byte[] data;
    private boolean primary;
    private Integer korespId;
    private DataSource masterSource;
    /**
     * show and showSystem open this file directly; fetchData and putSelfToDataSource use it only
     * while data is null.
     */
    private File dataInFile;
    private InputStream dataInStream;
    private Icon iconData;
    private boolean visible = true;
    
    /**
     * Shared by all instances and created on the first getFileChooser call; setDataInFile uses it
     * to get a file's system icon.
     */
    static JFileChooser dummyChooser = null; 
    
    public static JFileChooser getFileChooser() {
        if (dummyChooser == null)
            dummyChooser = new JFileChooser();
        return dummyChooser;
    }
    
    /**
     * @return Returns the primary.
     */
    public boolean isPrimary() {
        return primary;
    }

    /**
     * @return Returns the data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * @return Returns the dokpid.
     */
    public Integer getDokpid() {
        return dokpid;
    }

    /**
     * @return Returns the datvy.
     */
    public Date getDatvy() {
        return datvy;
    }

    /**
     * @return Returns the velikost.
     */
    public long getVelikost() {
        return velikost;
    }

    /**
     * @return Returns the typ.
     */
    public String getTyp() {
        return typ;
    }

    /**
     * @return Returns the nazev.
     */
    public String getNazev() {
        return nazev;
    }

    /**
     * @param id The id to set.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param primary The primary to set.
     */
    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /**
     * @param data The data to set.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * @param dokpid The dokpid to set.
     */
    public void setDokpid(Integer dokpid) {
        this.dokpid = dokpid;
    }

    /**
     * @param datvy The datvy to set.
     */
    public void setDatvy(Date datvy) {
        this.datvy = datvy;
    }

    /**
     * @param velikost The velikost to set.
     */
    public void setVelikost(long velikost) {
        this.velikost = velikost;
    }

    /**
     * @param typ The typ to set.
     */
    public void setTyp(String typ) {
        this.typ = typ;
    }

    /**
     * @param nazev The nazev to set.
     */
    public void setNazev(String nazev) {
        this.nazev = nazev;
    }
    /**
     * @param korespId The korespId to set.
     */
    public void setKorespId(Integer korespId) {
        this.korespId = korespId;
    }
    /**
     * @param masterSource The masterSource to set.
     */
    public void setMasterSource(DataSource masterSource) {
        this.masterSource = masterSource;
    }
    /**
     * @param dataInFile The dataInFile to set.
     */
    public void setDataInFile(File dataInFile) {
        // The file must not be null, since its length and name are read. The size is the length at
        // this moment, so later changes to the file don't update it.
        this.dataInFile = dataInFile;
        setIconData(getFileChooser().getIcon(dataInFile));
        setVelikost(dataInFile.length());
        setNazev(dataInFile.getName());
        setTyp(SPFile.getGenericExtension(dataInFile.getName()));
    }
    /**
     * Reads the whole stream into the document data and sets its size.
     */
    public void setDataInStream(InputStream inputStream) throws IOException {
        // Reads in 1024-byte chunks until read returns -1, without closing the stream, which the
        // caller owns. Example: a 2500-byte stream is read as 1024, 1024 and 452 bytes, giving
        // data of length 2500 and velikost 2500.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int read;
        while ((read = inputStream.read(buf)) > 0) {
            out.write(buf, 0, read);
        }
        byte bytes[] = out.toByteArray();
        setData(bytes);
        setVelikost(bytes.length);
    }
    
    /**
     * @param iconData The iconData to set.
     */
    public void setIconData(Icon iconData) {
        this.iconData = iconData;
    }
    /**
     * @param visible The visible to set.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    /**
     * @return Returns the id.
     */
    public Integer getId() {
        return id;
    }
    /**
     * @return Returns the korespId.
     */
    public Integer getKorespId() {
        return korespId;
    }
    /**
     * @return Returns the masterSource.
     */
    public DataSource getMasterSource() {
        return masterSource;
    }
    /**
     * @return Returns the dataInFile.
     */
    public File getDataInFile() {
        return dataInFile;
    }
    /**
     * @return Returns the iconData.
     */
    public Icon getIconData() {
        return iconData;
    }
    
    /**
     * @return Returns the visible.
     */
    public boolean isVisible() {
        return visible;
    }
    /**
     * Does nothing without a master source. Otherwise it tries to move the source to the row with
     * this document's P600_ID and writes to whatever row is then current.
     */
    public void putSelfToDataSource() {
        if (getMasterSource() == null) 
            return;
        getMasterSource().setActualRow ("P600_ID", getId());
        putSelfToDataSource (getMasterSource(), getMasterSource().getCurrentRow());
    }
    
    public void putSelfToDataSource (DataSource ds, int row) {
        try {
            // Column writes are grouped between startUpdateLater and commitUpdateLater. Any
            // exception in them is only printed, and the id and content steps below still run.
            ds.startUpdateLater();
            ds.setValueAt (getKorespId(), row, "P000_ID");
            ds.setValueAt (getNazev(), row, "P600_NAZEV");
            ds.setValueAt (getTyp(), row, "P600_TYP");
            ds.setValueAt (new Long(getVelikost()), row, "P600_VELIKOST");
            // datvy must be set: a null date throws here, the catch prints it, and the later
            // columns and the commit are skipped.
            ds.setValueAt (new Timestamp(getDatvy().getTime()), row, "P600_DATVY");
            ds.setValueAt (getDokpid(), row, "P600_DOKPID");
            // Booleans are stored as A for true and N for false; readFromDataSource reads them
            // back.
            ds.setValueAt (isPrimary()?"A":"N", row, "P600_PRIMARY");
            ds.setValueAt (isVisible()?"A":"N", row, "P600_VISIBLE");
            if (getIconData() instanceof ImageIcon) {
                try {
                    if (getIconData() != null) {
                    }
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }
            ds.commitUpdateLater();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A document without an id takes the row's P600_ID as read after the commit; the content
        // step below is keyed by it.
        if (getId() == null) {
            setId ((Integer)ds.getValueAt (row, "P600_ID"));
        }
        // Bytes in memory take precedence over the file. File content goes to P600_DATA as an open
        // FileInputStream that this method does not close.
        if (getData() != null) {
            DataSource dss = PostOfficeDataSource.dokumentZasilkyDataInit(getId());
            dss.setValueAt (getData(), 0, "P600_DATA");
        } else if (getDataInFile() != null) {
            try {
                DataSource dss = PostOfficeDataSource.dokumentZasilkyDataInit(getId());
                FileInputStream f = new FileInputStream(getDataInFile());
                dss.setValueAt (f, 0, "P600_DATA");
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    public static DokumentZasilky readFromDataSource(DataSource ds, int row) {
        DokumentZasilky tmp = new DokumentZasilky();
        System.out.println("reading DokumentZasilky at row "+row);
        tmp.setMasterSource (ds);
        tmp.setId ((Integer)ds.getValueAt(row,"P600_ID"));
        tmp.setKorespId ((Integer)ds.getValueAt(row,"P000_ID"));
        tmp.setNazev ((String)ds.getValueAt(row,"P600_NAZEV"));
        tmp.setTyp ((String)ds.getValueAt(row,"P600_TYP"));
        // The stored size is cast to Integer and widened to long, with 0 when the column is null.
        tmp.setVelikost ((ds.getValueAt(row,"P600_VELIKOST") != null)?(Integer)ds.getValueAt(row,"P600_VELIKOST"):0L);
        tmp.setNazev ((String)ds.getValueAt(row,"P600_NAZEV"));
        tmp.setDatvy ((Date)ds.getValueAt(row,"P600_DATVY"));
        tmp.setDokpid ((Integer)ds.getValueAt(row,"P600_DOKPID"));
        // primary is true only for A; visible is true for A or a null column. So a row with
        // PRIMARY and VISIBLE both null reads as primary false, visible true.
        tmp.setPrimary ((ds.getValueAt(row,"P600_PRIMARY") != null) && ((String)ds.getValueAt(row,"P600_PRIMARY")).equals("A"));
        tmp.setVisible (!(ds.getValueAt(row,"P600_VISIBLE") != null) || ((String)ds.getValueAt(row,"P600_VISIBLE")).equals("A"));
        // Icon bytes are decoded by ImageIcon; the content itself is left for fetchData.
        if (ds.getValueAt(row,"P600_IKONA") != null) {
            System.out.println("neprazdna ikona!!!!");
            tmp.setIconData (new ImageIcon((byte[])ds.getValueAt(row,"P600_IKONA")));
        }
        
        return tmp;
    }

    public int removeSelfFromDataSource() {
        return removeSelfFromDataSource (getMasterSource());
    }
    
    /**
     * Returns the deleted row index, or -1 when the source is null, no row has this id, or delete
     * returns false. If delete throws, the exception is printed and the found row index is still
     * returned.
     */
    public int removeSelfFromDataSource(DataSource ds) {
        int row = -1;
        if (ds != null)
	        if (ds.setActualRow("P600_ID", getId())){
	            row = ds.getCurrentRow();
	            try {
	                if (!ds.delete(new int[]{row})) {
	                    row = -1;
	                }
	            } catch (Exception ex) {
	                ex.printStackTrace();
	            }	            
	        }	
        return row;
    }

    public void show(){
    	
    }
    
    public void showSystem(){
    	// Documents with a dokpid get a warning before any file or fetch is tried. Otherwise a
    	// local file is opened directly and fetched bytes are passed with typ; when nothing was
    	// fetched, an information message appears instead.
    	if (getDokpid() != null) {
    		SPDialog.messageStr("Tento typ dokumentu nelze v počítači zobrazit.", JOptionPane.WARNING_MESSAGE);
    		return;
    	}
    	if (getDataInFile() != null) {
    		Viewer.openSystem(getDataInFile());
    	} else {
    		fetchData();
    		if (getData() == null) {
    			SPDialog.messageStr("Dokument je prázdný.", JOptionPane.INFORMATION_MESSAGE);
    			return;
    		}
        	Viewer.openSystem(getData(), getTyp());
    	}
    }

    /**
     * Zobrazi dokument v danem prohlizeci: soubor primo, jinak nactena data podle typu.
     */
    public void show(Viewer viewer){
    	if (viewer == null) {
    		return;
    	}
    	if (getDataInFile() != null) {
    		viewer.open(new SPFile(getDataInFile().getAbsolutePath()));
    		return;
    	}
    	// Without a file, content is fetched first; if none is found, the viewer opens its default
    	// content rather than showing a message.
    	fetchData();
    	if (getData() != null) {
    		viewer.open(getData(), getTyp(), getNazev());
    	} else {
    		viewer.openDefault();
    	}
    }

    /**
     * Nacte obsah dokumentu, neni-li jeste v pameti: ze souboru, z databaze (P600_DATA)
     * a u dokumentu z dokumentoveho serveru (dokpid) z jeho obsahu. Chyba se jen vypise
     * a data zustanou null.
     */
    public void fetchData(){
    	// Cached bytes end the method at once, so content loads at most once while data stays
    	// non-null; setData(null) makes the next call load again.
    	if (getData() != null) {
    		return;
    	}
    	try {
    		// A local file wins and returns right after reading, so the database and DokservAPI
    		// are not consulted.
    		if (getDataInFile() != null) {
    			InputStream in = new FileInputStream(getDataInFile());
    			try {
    				setDataInStream(in);
    			} finally {
    				in.close();
    			}
    			return;
    		}
    		if (getId() != null) {
    			DataSource dss = PostOfficeDataSource.dokumentZasilkyDataInit(getId());
    			// A null or empty result leaves o null; only byte[] and InputStream values are
    			// taken, and any other type leaves data null.
    			Object o = (dss != null && dss.getRowCount() > 0) ? dss.getValueAt(0, "P600_DATA") : null;
    			if (o instanceof byte[]) {
    				setData((byte[]) o);
    			} else if (o instanceof InputStream) {
    				setDataInStream((InputStream) o);
    			}
    		}
    		// DokservAPI is asked only when the steps above gave nothing and the document has a
    		// dokpid; this also covers documents with no id.
    		if (getData() == null && getDokpid() != null) {
    			byte[] obsah = DokservAPI.getObsahDokumentu(getDokpid());
    			if (obsah != null) {
    				setData(obsah);
    			}
    		}
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }

    public static DokumentListCellRenderer createListCellRenderer() {
        return new DokumentListCellRenderer();
    }
    
    /**
     * Opens in the directory stored under dokumenty.lastSaveDir and proposes the document's name.
     * The dialog reappears each time save returns false, until a save succeeds or the user
     * cancels.
     */
    public void saveAs(Component parentComponent) {
        JFileChooser fch = new JFileChooser();
        String adresar = SPConfigure.getConfig().get("dokumenty.lastSaveDir");
        if (adresar != null) {
            fch.setCurrentDirectory(new File(adresar));
        }
        fch.setDialogTitle("Uložit dokument jako...");
        fch.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fch.setMultiSelectionEnabled(false);
        fch.setSelectedFile(new File(getNazev()));
        boolean cancelled = false;
        do {
	        int retValue = fch.showSaveDialog(parentComponent);
	        cancelled = !(retValue == JFileChooser.APPROVE_OPTION);
        } while (!cancelled && !save(fch.getSelectedFile(), true));    	
        // Only a successful save stores the chooser's directory for the next call.
        if (!cancelled) {
        	SPConfigure.getConfig().set("dokumenty.lastSaveDir", fch.getCurrentDirectory().getAbsolutePath());        	
        }
    }
    
    public boolean save(File destination, boolean askOverwrite) {
    	// A directory or an existing read-only file is rejected with a warning; a destination that
    	// does not exist yet passes this check.
    	if (destination.isDirectory() || (destination.exists() && !destination.canWrite())) {
    		SPDialog.messageStr("Zvolený cílový soubor není platný.", JOptionPane.WARNING_MESSAGE);
    		return false;
    	}
    	// Only the answer Ano (YES) overwrites the file; Ne or closing the dialog stops the save.
    	if (askOverwrite && 
    			(destination.exists() && 
    					(SPDialog.confirmStr(AppManager.getAppManager().getAppFrame(), 
    							"Cílový objekt již existuje.\nPřepsat?", "Otázka", "YES NO", JOptionPane.QUESTION_MESSAGE) != SPDialog.YES)))
    		return false;
    	try {
            // Data is fetched before the output file is opened, so saving onto the file it comes
            // from keeps its content; an existing file is still truncated if the write then fails.
            fetchData();
            FileOutputStream fo = new FileOutputStream(destination);
            // When fetchData found no content, write gets null and throws, and the catch turns
            // that into false.
            fo.write(getData());
            fo.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }    	
    }
}
