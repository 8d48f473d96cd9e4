/*
 * Builds a settings row that shows a title plus either a checkbox or a content text. The XML
 * constructors read the title and the checkbox flag from styled attributes before calling init.
 * init inflates the row layout, sets the title and makes one of the two widgets visible. Callers
 * then fill the row through setContent, setChecked and setCheckable.
 */
package hk.teldato.swedawatch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.Styleable;

public class AlarmSettingCell extends RelativeLayout {
	
	/**
	 * With no attributes the title stays empty and the checkbox flag stays false, so init shows
	 * the content text.
	 */
	public AlarmSettingCell(Context context) {
		super(context);
		init(context);
	}
	
	public AlarmSettingCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 0 is read as the title and index 1 as the checkbox flag, and both are set before
		// init because init reads them.
		TypedArray arr = context.obtainStyledAttributes(attrs, Styleable.AlarmSettingCell);
		title = arr.getString(0);
		showCheckBox = arr.getBoolean(1, false);
		arr.recycle();
		
		init(context);
	}
	
	public AlarmSettingCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray arr = context.obtainStyledAttributes(attrs, Styleable.AlarmSettingCell);
		title = arr.getString(0);
		showCheckBox = arr.getBoolean(1, false);
		arr.recycle();
		
		init(context);
	}

	private void init(Context context) {
		inflate(context, LayoutResources.cell_alarm_setting, this);
		titleView = (TextView)findViewById(IdResources.Text_Title);
		titleView.setText(title);
		contentView = (TextView)findViewById(IdResources.Text_Content);
		checkBox = (CheckBox)findViewById(IdResources.CheckBox);
		
		// Only the chosen widget is made visible; the other keeps the visibility that the inflated
		// layout gives it.
		if(showCheckBox) {
			checkBox.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.VISIBLE);
		}
	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * Controls only whether the checkbox reacts to clicks, since init alone fixes its visibility.
	 */
	public void setCheckable(boolean clickable) {
		checkBox.setClickable(clickable);
	}
	
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}
	
	public void setContent(String content) {
		contentView.setText(content);
	}
	
	String title = "";
	TextView titleView;
	boolean showCheckBox = false;
	public CheckBox checkBox;
	TextView contentView;
}
