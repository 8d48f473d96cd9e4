/*
 * Declares two int getters, one for a letter background and one for a content background.
 */
package hk.teldato.swedawatch.view.alarmlist;

interface CellStyle {
  public int getLetterBackground();
  public int getContentBackground();
  
}
