/*
 * Two alternating looks for alarm-list cells, each pairing a colour resource for the letter
 * background with a drawable resource for the content background, both handed out unchanged
 * through the CellStyle getters.
 */
package hk.teldato.swedawatch.view.alarmlist;

import hk.teldato.swedawatch.ColorResources;
import hk.teldato.swedawatch.DrawableResources;

/**
 * The two looks the alarm list alternates between.
 */
public enum AlarmCellStyle implements CellStyle {
  style1(ColorResources.alarm_list_style1_shortexp, DrawableResources.list_style_1),
  style2(ColorResources.alarm_list_style2_shortexp, DrawableResources.list_style_2);

  private final int letterBackground;
  private final int contentBackground;

  AlarmCellStyle(int letterBackground, int contentBackground) {
    this.letterBackground = letterBackground;
    this.contentBackground = contentBackground;
  }

  @Override
  public int getLetterBackground() {
    return letterBackground;
  }

  @Override
  public int getContentBackground() {
    return contentBackground;
  }
}
