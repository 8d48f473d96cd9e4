/*
 * Stores the field's text as the editor's name, keeping empty text as is, then refreshes the name
 * cell; the alarm itself changes only when the page is saved.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.content.DialogInterface;
import android.widget.EditText;

class DailyNameDialogListener implements DialogInterface.OnClickListener {
    final EditText editText;
    final DailyNameClickListener nameClickListener;

    DailyNameDialogListener(DailyNameClickListener nameClickListener,EditText editText) {
        this.nameClickListener = nameClickListener;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        nameClickListener.fragment.parentFragment.name = editText.getText().toString();
        nameClickListener.fragment.updateName();
    }
}
