package cz.solrero.postoffice;

import cz.solrero.db.search.AbstractSearchForm;
import cz.solrero.db.ui.DBTextField;
import cz.solrero.db.ui.EditValueChangedEvent;
import cz.solrero.db.ui.EditValueChangedListener;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPanel;

public class TemplateSearchPanel extends JPanel{
    AbstractSearchForm searchForm;
    /**
     * Nastaví SearchForm, která obsluhuje tento panel
     * @param searchForm
     */
    public void setSearchForm(AbstractSearchForm searchForm){
        this.searchForm=searchForm;
    }

    /**
     * Přístup k nastavenému searchForm
     * @return
     */
    public AbstractSearchForm getSearchForm(){
        return searchForm;
    }
    
    /**
     * Konstruktor nastavující vyhledavací form
     * @param searchForm
     */
    public TemplateSearchPanel(AbstractSearchForm searchForm){
        this.searchForm=searchForm;
    }
    
    /**
     * Defaultní konstruktor
     */
    public TemplateSearchPanel() {
    }

    /**
     *  Všem DBTextField (klíčům mapy) přidá posluchače, který při změně hodnoty
     *  doplní prázdné párové pole
     * @param komponenty
     */
    public void pridejPosluchace(HashMap komponenty){
      // The map keys are the source fields and the values their paired fields; every key gets its
      // own listener instance.
      Iterator i=komponenty.keySet().iterator();
      while (i.hasNext()){
          ((DBTextField)i.next()).addEditValueChangedListener(new MyEditValueChangedListener());
      }  
    }

    private class MyEditValueChangedListener implements EditValueChangedListener{
        public void valueChanged(EditValueChangedEvent evt){
            // Copies the new value into the paired field only when the source has a value and the
            // pair is still empty, so a value already in the pair is never overwritten.
            if (evt!=null)
              if ( ((DBTextField)evt.getSource()).getValue() != null  &&  
                   ((DBTextField)getSearchForm().getParovaciPole().get(evt.getSource())).getValue()==null ) {
                 ((DBTextField)getSearchForm().getParovaciPole().get(evt.getSource())).setValue(  ((DBTextField)evt.getSource()).getValue()   );
           }

       
        }
    }
}
