/*
 * Shows seven day checkboxes and converts their states to and from an EnumSet of Weekday. init
 * inflates the layout and stores the boxes in Sunday-to-Saturday order. Both getCheckedWeekDays
 * and setCheckedWeekDays index that array by Weekday ordinal, so the mapping holds only if Weekday
 * declares its constants in the same order.
 */
package hk.teldato.swedawatch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.database.model.Weekday;

import java.util.EnumSet;

public class AlarmSettingWeekDayCell extends RelativeLayout {

	public AlarmSettingWeekDayCell(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AlarmSettingWeekDayCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AlarmSettingWeekDayCell(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		inflate(context, LayoutResources.cell_alarm_setting_weekday, this);
		dayCheckBoxes = new CheckBox[]{
				findCheckBox(IdResources.CheckBox_Sun),
				findCheckBox(IdResources.CheckBox_Mon),
				findCheckBox(IdResources.CheckBox_Tue),
				findCheckBox(IdResources.CheckBox_Wed),
				findCheckBox(IdResources.CheckBox_Thur),
				findCheckBox(IdResources.CheckBox_Fri),
				findCheckBox(IdResources.CheckBox_Sat)
		};
	}
	
	private CheckBox findCheckBox(int id) {
		return (CheckBox)findViewById(id);
	}
	
	/**
	 * Builds a fresh set, so a row with nothing checked yields an empty set rather than null.
	 */
	public EnumSet<Weekday> getCheckedWeekDays() {
		EnumSet<Weekday> ret = EnumSet.noneOf(Weekday.class);
		for(Weekday wd : Weekday.values()) {
			if(dayCheckBoxes[wd.ordinal()].isChecked()) {
				ret.add(wd);
			}
		}
		return ret;
	}
	
	/**
	 * Every box is cleared first, so days absent from the set end up unchecked, and an empty set
	 * unchecks all seven.
	 */
	public void setCheckedWeekDays(EnumSet<Weekday> checked) {
		for(CheckBox cb : dayCheckBoxes) {
			cb.setChecked(false);
		}
		for(Weekday wd : checked) {
			dayCheckBoxes[wd.ordinal()].setChecked(true);
		}
	}
	
	CheckBox[] dayCheckBoxes;

}
