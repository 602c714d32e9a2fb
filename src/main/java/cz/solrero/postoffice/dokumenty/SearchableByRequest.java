/*
 * Empty marker interface accepted by one SearchDialog constructor.
 */
package cz.solrero.postoffice.dokumenty;

public interface SearchableByRequest {
}
