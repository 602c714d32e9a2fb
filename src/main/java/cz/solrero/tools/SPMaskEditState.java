/*
 * Models one position of an input mask as a node in a chain of states: each node accepts
 * characters by a class code or by an explicit set, rewrites an accepted character through its
 * processors and links to successors. getState builds a node or a whole chain from one mask token,
 * and getSucc picks the successor for a typed character, so a caller walks the chain one character
 * at a time.
 */
package cz.solrero.tools;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Objekt udrzuje stav editace jednoho znaku po zpracovani vstupu znaku rozhranim
 * SPMaskFormatter. Vyhodnocuje znaky, ktere jsou pro dalsi stav akceptovany a
 * dedi tyto vlastnosti i do vlastnich potomku.
 *
 *
 */
public class SPMaskEditState  implements Cloneable {
  /**
   * Character class code, taking the ACS_ values below; ACS_UNDEFINED leaves the check to
   * acceptChars.
   */
  int accpetCharSet = ACS_UNDEFINED;
  public static int ACS_UNDEFINED = 0;
  public static int ACS_NUMBER = 1;

  public static int ACS_ALPHANUM =2;
  public static int ACS_HEXA = 3;
  public static int ACS_LETTER = 4;

  /**
   * Explicit accepted characters; null accepts any character when no class is set.
   */
  String acceptChars = null;
  ArrayList processors = new ArrayList();
  int priorita = 0;
  private boolean addSuccesor = true;

  public ArrayList successors = new ArrayList();
  private char incomingCharacter = '\0';


  public SPMaskEditState() {
  }

  public void addProcessor(SPMaskEditStateProcessor proc) {
    if (!processors.contains(proc)) {
      this.processors.add(proc);
    }
  }

  public void removeProcessor(SPMaskEditStateProcessor proc) {
    this.processors.remove(proc);
  }

  public boolean isAddSuccesor() {
    return addSuccesor;
  }

  public char getIncomingCharacter() {
    return incomingCharacter;
  }

  public static SPMaskEditState getState(String vstup) {
    SPMaskEditState mes = new SPMaskEditState();

    // A token such as _$N,2,4$ yields a chain of four digit states, the first two with addSuccesor
    // false and the last two true; a part after a third comma is matched but not used, and a token
    // that does not match leaves a state that accepts anything.
    if (vstup.length() != 1) {
      // je to format, ktery ma tvar pro 4 cifry: _$N,4,4$
      Pattern p = Pattern.compile("_\\$(.),(\\d+),(\\d+)(,(.*))?\\$");
      Matcher m = p.matcher(vstup);
      if (m.matches()) {
        mes.priorita = 1;

        mes.setAcceptChars(m.group(1));
        int minimalniPocet = Integer.parseInt(m.group(2));
        int maximalniPocet = Integer.parseInt(m.group(3));
        if (minimalniPocet>1 && maximalniPocet !=1) {
          mes.setAddSuccesor(false);
        } else {
          mes.setAddSuccesor(true);
        }
        SPMaskEditState pred = mes;
        for (int i = 1; i < maximalniPocet; i++) {
          // clone copies only the accepted characters and priority, so each copy starts without
          // successors; the processors are copied here so case conversion applies to every state
          // of the chain.
          SPMaskEditState succ = (SPMaskEditState) mes.clone();
          succ.processors.addAll(mes.processors);
          pred.successors.add(succ);

          if (minimalniPocet>i && maximalniPocet !=i) {
            // jsme uprostred slozane struktury
            succ.setAddSuccesor(false);
          } else {
            succ.setAddSuccesor(true);
          }
          pred = succ;
        }
      }
    } else  if (!vstup.equals("_")) {
      mes.acceptChars = vstup;
    }

    return mes;
  }

  /**
   * Maps a token letter to a class and, for U, l, x and X, adds a case processor; an unknown
   * letter changes nothing, and a comma admits both comma and dot through acceptChars.
   */
  protected void setAcceptChars(String command) {
    if (command.equals("N")) {
      accpetCharSet =  ACS_NUMBER;
    } else if (command.equals("H")) {
      accpetCharSet = ACS_HEXA;
    } else if (command.equals("U")) {
      accpetCharSet = ACS_LETTER;
      this.addProcessor(SPMaskEditStateProcessorFactory.upperCase());
    } else if (command.equals("l")) {
      accpetCharSet = ACS_LETTER;
      this.addProcessor(SPMaskEditStateProcessorFactory.lowerCase());
    } else if (command.equals("A")) {
      accpetCharSet = ACS_ALPHANUM;
    } else if (command.equals("x")) {
      accpetCharSet = ACS_ALPHANUM;
      this.addProcessor(SPMaskEditStateProcessorFactory.lowerCase());
    } else if (command.equals("X")) {
      accpetCharSet = ACS_ALPHANUM;
      this.addProcessor(SPMaskEditStateProcessorFactory.upperCase());
    } else if (command.equals("L")) {
      accpetCharSet = ACS_LETTER;
    }

    if (command.equals(",")) acceptChars=",.";

  }

  public void setAddSuccesor(boolean addSuccesor) {
    this.addSuccesor = addSuccesor;
  }

  public void setIncomingCharacter(char incomingCharacter) {
      this.incomingCharacter = incomingCharacter;
  }

  public boolean acceptChar(char znak) {
    // A known class decides alone; the Character methods count any Unicode letter or digit, so
    // accented letters pass L, and hex accepts a to f in either case.
    if (accpetCharSet != ACS_UNDEFINED) {
      if (accpetCharSet == ACS_NUMBER) {
        return Character.isDigit(znak);
      } else if (accpetCharSet == ACS_LETTER) {
        return Character.isLetter(znak);
      } else if (accpetCharSet == ACS_ALPHANUM) {
        return Character.isLetterOrDigit(znak);
      } else if (accpetCharSet == ACS_HEXA) {
        return Character.isDigit(znak)
         || Character.toLowerCase(znak) == 'a'
         || Character.toLowerCase(znak) == 'b'
         || Character.toLowerCase(znak) == 'c'
         || Character.toLowerCase(znak) == 'd'
         || Character.toLowerCase(znak) == 'e'
         || Character.toLowerCase(znak) == 'f';
      }
    }

    if (acceptChars==null) return true;

    return acceptChars.indexOf(znak)>= 0;
  }

  public char zpracujZnak(char znak) {
    // Processors run in the order they were added, each taking the previous one's result.
    for (int i=0;i<this.processors.size();i++) {
      znak = ((SPMaskEditStateProcessor) processors.get(i)).zpracujZnak(znak);
    }
    return znak;
  }

  public SPMaskEditState getSucc(char znak) {
    // The first successor in list order that accepts the character wins; priorita is not
    // consulted.
    for (int i=0;i<this.successors.size();i++) {
      if (((SPMaskEditState) successors.get(i)).acceptChar(znak)) {
        return (SPMaskEditState) successors.get(i);
      }
    }
    return null;
  }

  /**
   * The copy gets no successors, processors, addSuccesor setting or incoming character, so
   * addSuccesor falls back to true.
   */
  @Override
  public Object clone() {
    SPMaskEditState mes = new SPMaskEditState();
    mes.acceptChars = this.acceptChars;
    mes.accpetCharSet = this.accpetCharSet;
    mes.priorita = this.priorita;

    return mes;
  }

  @Override
  public String toString() {
    String navrat = "["+accpetCharSet + ","+acceptChars + "]"+" => {";
    for (int i=0;i<this.successors.size();i++){
      navrat = navrat + ((SPMaskEditState)successors.get(i)).toString();
    }
    navrat = navrat + "}";
    return navrat;
  }
  
}
