/*
 * Alert kinds expose a title and an icon, each as an int.
 */
package hk.teldato.swedawatch.database.model;

public interface AlertKind {

	public int getTitle();

	public int getIcon();
}
