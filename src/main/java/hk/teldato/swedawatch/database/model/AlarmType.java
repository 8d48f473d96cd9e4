/*
 * The three alarm kinds; the type column stores their ordinals.
 */
package hk.teldato.swedawatch.database.model;

public enum AlarmType {

	Schedule("S"), Timer("T"), Daily("D");

	public String label;

	AlarmType(String label) {
		this.label = label;
	}
}
