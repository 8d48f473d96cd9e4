/*
 * Opens a rename dialog whose text field starts with the editor's current name and whose title
 * matches the name cell. OK hands the field to DailyNameDialogListener; Cancel has no listener, so
 * it only closes the dialog and leaves the name as it was.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import hk.teldato.swedawatch.StringResources;

class DailyNameClickListener implements View.OnClickListener {
    final DailyFragment fragment;

    DailyNameClickListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        EditText editText = new EditText(fragment.context);
        editText.setText(fragment.parentFragment.name);
        builder.setView(editText);
        builder.setPositiveButton(fragment.context.getString(StringResources.ok), new DailyNameDialogListener(this, editText));
        builder.setNegativeButton(fragment.context.getString(StringResources.cancel), null);
        builder.setTitle(fragment.nameCell.getTitle());
        builder.show();
    }
}
