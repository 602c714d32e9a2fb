/*
 * Asks whether a destination file should be overwritten by a source file, showing the name,
 * location and modification time of each in two absolutely positioned panels. The outcome is
 * stored in returnFile for the caller to read after this modal dialog closes. Yes stores the
 * destination; no, cancel and close store null. Transfer opens a RenameDialog and, on OK, stores a
 * file with the new name in the destination's folder. Both constructors run jbInit before
 * setSource and setDest, because jbInit clears the labels that those setters fill.
 */
package cz.solrero.tools;

import cz.solrero.appmanager.AppManager;
import cz.solrero.ui.CenterDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Dialog, který rozhoduje o přepsání souboru. Při požadavku na přejmenování
 * otevře <code>RenameDialog</code>.
 */
public class ReplaceDialog extends CenterDialog {

     private static final String winTitle = "Přepsat soubor";
     /**
      * Passed to CenterDialog as its fourth constructor argument; getButton(TRANSFER) in jbInit depends
      * on the button created from this value.
      */
     private static final int buttony = CANCEL + TRANSFER + YES + NO;

     JPanel jPanel1 = new JPanel();
     JLabel jLabel4 = new JLabel();
     JLabel jLabel2 = new JLabel();
     JLabel jLabel1 = new JLabel();
     /**
      * Labels without the suffix 1 describe the destination and live in jPanel1; labels ending in
      * 1 describe the source and live in jPanel2.
      */
     JLabel fileSizeL = new JLabel();
     JLabel origLocationL = new JLabel();
     JLabel fileNameL = new JLabel();

     /** Zdrojový soubor */
     private File source;
     /** Cílový soubor, (TO JE TEN, JEŽTO POŽADUJE PŘEPSÁNÍ) */
     private File dest;
     JLabel jLabel7 = new JLabel();
     JLabel jLabel8 = new JLabel();
     JLabel jLabel5 = new JLabel();
     JLabel modifiedL = new JLabel();
     JLabel jLabel6 = new JLabel();
     JPanel jPanel2 = new JPanel();
     JLabel jLabel3 = new JLabel();
     JLabel jLabel9 = new JLabel();
     JLabel fileSizeL1 = new JLabel();
     JLabel origLocationL1 = new JLabel();
     JLabel fileNameL1 = new JLabel();
     JLabel modifiedL1 = new JLabel();
     JLabel jLabel10 = new JLabel();


     /** Výsledný soubor. Pokud je <code>null</code>, je předán výstup žádost ke zrušení */
     private File returnFile;

     public File getDest() {
          return dest;
     }

     public void setSource(File source) {
          this.source = source;
          // Fills only the source labels, taking the bare name after the last path separator; for
          // a missing file lastModified gives 0, which is formatted as the epoch in the default
          // locale and time zone.
          fileNameL1.setText(source.getAbsolutePath().substring(source.getAbsolutePath().lastIndexOf(File.separator)+1, source.getAbsolutePath().length()));
          origLocationL1.setText(source.getAbsolutePath());
          origLocationL1.setToolTipText(source.getAbsolutePath());
          modifiedL1.setText(DateFormat.getDateTimeInstance().format(new Date(source.lastModified())));
     }

     public void setDest(File dest) {
          this.dest = dest;
          // Mirrors setSource but writes to the destination labels in the upper panel.
          fileNameL.setText(dest.getAbsolutePath().substring(dest.getAbsolutePath().lastIndexOf(File.separator)+1, dest.getAbsolutePath().length()));
          origLocationL.setText(dest.getAbsolutePath());
          origLocationL.setToolTipText(dest.getAbsolutePath());
          modifiedL.setText(DateFormat.getDateTimeInstance().format(new Date(dest.lastModified())));
     }

     public void setReturnFile(File returnFile) {
          this.returnFile = returnFile;
     }

     public File getSource() {
          return source;
     }

     public File getReturnFile() {
          return returnFile;
     }

     public ReplaceDialog(File source, File dest) {
          super(AppManager.getAppManager().getAppFrame(),
          winTitle, true,
          buttony
          );

          try {
               jbInit();
          } catch(Exception e) {
               e.printStackTrace();
          }
          // Must follow jbInit, which sets these labels to empty text and would otherwise erase
          // the values set here.
          setSource(source);
          setDest(dest);
     }

     public ReplaceDialog(Frame f, File source, File dest) {
          super(f, winTitle, true,
          buttony
          );
          try {
               jbInit();
          } catch(Exception e) {
               e.printStackTrace();
          }
          setSource(source);
          setDest(dest);
     }

     /**
      * With null layouts every component is placed by fixed bounds. jLabel8 at y=7 sits above the
      * destination panel at y=23, and jLabel7 at y=105 sits between it and the source panel at
      * y=123. Read top to bottom, they say "overwrite" the upper file "with" the lower one.
      */
     private void jbInit() throws Exception {
          this.getContentPane().setLayout(null);
          jPanel1.setBounds(new Rectangle(4, 23, 465, 76));
          jPanel1.setLayout(null);
          jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
          jLabel4.setText("Umístění:");
          jLabel4.setBounds(new Rectangle(24, 35, 64, 22));
          jLabel2.setBounds(new Rectangle(24, 18, 64, 22));
          jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
          jLabel2.setText("Velikost:");
          jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
          jLabel1.setText("Změněno:");
          jLabel1.setBounds(new Rectangle(24, 53, 64, 22));
          fileSizeL.setText("");
          fileSizeL.setBounds(new Rectangle(94, 20, 236, 18));
          origLocationL.setBounds(new Rectangle(94, 37, 362, 18));
          origLocationL.setText("");
          fileNameL.setBounds(new Rectangle(94, 2, 324, 18));
          jLabel7.setText("souborem...");
          jLabel7.setBounds(new Rectangle(13, 105, 63, 15));
          jLabel8.setBounds(new Rectangle(13, 7, 63, 15));
          jLabel8.setText("Přepsat...");
          jLabel5.setBounds(new Rectangle(24, 0, 64, 22));
          jLabel5.setText("Název:");
          jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
          modifiedL.setText("");
          modifiedL.setBounds(new Rectangle(94, 55, 362, 18));
          jLabel6.setBounds(new Rectangle(24, 35, 64, 22));
          jLabel6.setText("Umístění:");
          jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
          jPanel2.setLayout(null);
          jPanel2.setBounds(new Rectangle(4, 123, 465, 76));
          jLabel3.setBounds(new Rectangle(24, 18, 64, 22));
          jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
          jLabel3.setText("Velikost:");
          jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
          jLabel9.setText("Změněno:");
          jLabel9.setBounds(new Rectangle(24, 53, 64, 22));
          fileSizeL1.setText("");
          fileSizeL1.setBounds(new Rectangle(94, 20, 236, 18));
          origLocationL1.setBounds(new Rectangle(94, 37, 362, 18));
          origLocationL1.setText("");
          fileNameL1.setBounds(new Rectangle(94, 2, 324, 18));
          modifiedL1.setText("");
          modifiedL1.setBounds(new Rectangle(94, 55, 362, 18));
          jLabel10.setBounds(new Rectangle(24, 0, 64, 22));
          jLabel10.setText("Název:");
          jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
          jPanel1.add(jLabel1, null);
          jPanel1.add(modifiedL, null);
          jPanel1.add(jLabel5, null);
          jPanel1.add(fileNameL, null);
          jPanel1.add(jLabel2, null);
          jPanel1.add(fileSizeL, null);
          jPanel1.add(jLabel4, null);
          jPanel1.add(origLocationL, null);
          this.getContentPane().add(jPanel2, null);
          jPanel2.add(jLabel9, null);
          jPanel2.add(modifiedL1, null);
          jPanel2.add(jLabel10, null);
          jPanel2.add(fileNameL1, null);
          jPanel2.add(jLabel3, null);
          jPanel2.add(fileSizeL1, null);
          jPanel2.add(jLabel6, null);
          jPanel2.add(origLocationL1, null);

          // Two one-pixel top lines, dark gray over white, separate the button panel from the file
          // details.
          this.getButtonPanel().setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.gray.darker()), BorderFactory.createMatteBorder(1, 0, 0, 0, Color.white)));
          // The TRANSFER button of CenterDialog is relabelled as Rename, with no icon and a fixed width.
          this.getButton(TRANSFER).setText("Přejmenovat");
          this.getButton(TRANSFER).setIcon(null);
          this.getButton(TRANSFER).setPreferredSize(new Dimension(90,24));
          this.getContentPane().add(jLabel8, null);
          this.getContentPane().add(jLabel7, null);
          this.getContentPane().add(jPanel1, null);
     }

     /**
      * Clearing returnFile before disposing tells the caller not to write; close and no both route
      * through here, so all three give null.
      */
     public void cancel() {
          setReturnFile(null);
          this.dispose();
     }

     public void close() {
         cancel();
     }

     public void yes() {
          // The destination itself is returned, so the caller goes on to overwrite the existing
          // file.
          setReturnFile(dest);
          this.dispose();
     }

     public void no() {
          cancel();
    }

     /** Při přejmenování vyskočí okno RenameDialog */
    public void transfer() {
         // Opens a modal rename dialog for the source file. On OK the file of the new name in the
         // destination's folder is returned and this dialog closes; on cancel it stays open.
         RenameDialog rd = new RenameDialog();
         // The rename field is prefilled with the source's name, not the destination's.
         rd.setFile(source);
         rd.show();
         if (rd.getReturnValue() == OK) {
              // The new name is placed in the destination's folder, e.g. dest /d/x.txt with typed
              // name y.txt gives /d/y.txt. If the user cancels, nothing is stored and this dialog
              // stays open for another choice.
              setReturnFile(new File(dest.getParentFile(), rd.getFileName()));
              this.dispose();
         }
    }
}
