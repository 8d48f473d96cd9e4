/*
 * Declares a final class with no fields, methods or constructors.
 */
package hk.teldato.swedawatch.view.alarmlist;

public final class AlarmCellUtils {}
