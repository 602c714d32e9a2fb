package cz.solrero.postoffice.exporty;

/**
 * Trida pro test uzivatelskeho zruseni dialogu
 * 
 */
class CancelException extends Exception {

}
