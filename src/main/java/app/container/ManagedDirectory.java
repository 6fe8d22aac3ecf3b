/*
 * Holds an optional text label that can be read, set or cleared.
 */
package app.container;

public interface ManagedDirectory {

	String getLabel();

	void setLabel(String label);

	void clearLabel();
}
