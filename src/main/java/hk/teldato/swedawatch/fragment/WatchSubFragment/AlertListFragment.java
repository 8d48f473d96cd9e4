/*
 * Shows the stored alerts in a list, with a header offering delete-all and a two-way sort, and
 * lets a long press delete a single alert. createContentView builds the AlertListAdapter and fills
 * it from Alert.findAll. Each later bulk change (delete all, or a sort choice) swaps in a freshly
 * queried list through setAlerts, which also tells the ListView to redraw. A single-row delete
 * edits the adapter's list in place and removes the record through ModelStore. Rows alternate
 * between two background drawables supplied by the AlertListStyle enum, and every resume writes
 * zero under the unread-alert preference key.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.AlertKind;
import hk.teldato.swedawatch.database.model.ModelStore;
import hk.teldato.swedawatch.fragment.WatchFragment;
import hk.teldato.swedawatch.model.SWPreferences;

import java.util.Calendar;
import java.util.List;

public class AlertListFragment extends WatchSubFragment {
    /**
     * Created in createContentView and used by the header's dialog handlers, so delete-all and
     * sort act on the same list the ListView shows.
     */
    AlertListAdapter adapter;

    @Override
    protected final int getTitleBackground() {
        return Color.GRAY;
    }

    @Override
    protected final String getTitle() {
        return null;
    }

    @Override
    protected final View createContentView() {
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(getActivity(),
                LayoutResources.fragment_alert_list, null);
        WatchFragment.subScreenShown = 5;


        adapter = new AlertListAdapter();
        // setAlerts must run before setAdapter, because getCount dereferences the list and the
        // list stays null until setAlerts assigns it.
        adapter.setAlerts(Alert.findAll());

        final ListView listView = (ListView) relativeLayout
                .findViewById(IdResources.List);
        listView.setAdapter(adapter);

        return relativeLayout;
    }

    @Override
    protected final View createTitleBarView(final LayoutInflater inflater) {
        View header = inflater.inflate(
                LayoutResources.cell_alert_list_header, null);

        final Button deleteButton = (Button) header
                .findViewById(IdResources.Button_Delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button deletes; cancel is given a null listener, so it just
                // dismisses the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(StringResources.msg_delete_all_alerts))
                        .setNegativeButton(StringResources.cancel, null)
                        .setPositiveButton(StringResources.yes,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Alert.deleteAll();
                                        // Requerying through setAlerts replaces the list reference
                                        // and triggers the redraw, so the emptied store is
                                        // reflected at once.
                                        adapter.setAlerts(Alert.findAll());
                                    }
                                })
                        .create().show();
            }
        });

        final Button sortButton = (Button) header
                .findViewById(IdResources.Button_Sort);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(StringResources.alertlist))
                        .setItems(new CharSequence[]{getString(StringResources.bydate),
                                getString(StringResources.bygroup)}, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The index follows the item array: 0 is the by-date entry, which
                                // reloads with findAll, and any other index (only 1 exists here)
                                // reloads with findAllByType.
                                if (which == 0) {
                                    adapter.setAlerts(Alert.findAll());
                                } else {
                                    adapter.setAlerts(Alert.findAllByType());
                                }
                            }

                        })
                        .create().show();
            }
        });

        return header;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the value under the unread-alert key is 0 whenever this list
        // comes to the front.
        SWPreferences.getInstance().putLong(
                "SP_KEY_UNREAD_ALERT", 0L);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Never queries the store itself; it only shows the list it is handed, so each refresh goes
     * through setAlerts.
     */
    class AlertListAdapter extends BaseAdapter {
        List<Alert> alerts;

        private AlertListAdapter() {
        }

        /**
         * Replaces the whole list and notifies the attached ListView; this is the only place the
         * field is assigned.
         */
        final public void setAlerts(List<Alert> alerts) {
            this.alerts = alerts;
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return alerts.size();
        }

        @Override
        public Object getItem(int position) {
            return alerts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated only when none is handed back, so everything
            // below must reset every field and listener, since a reused row still holds the
            // previous alert's state.
            if (convertView == null) {
                convertView = View.inflate(AlertListFragment.this
                        .getActivity(), LayoutResources.cell_alert_list, null);
            }
            // Even positions get style1 and odd positions get style2, so rows 0, 1, 2 show style1,
            // style2, style1; it is set on every call because a recycled view may carry the other
            // background.
            if (position % 2 == 0) {
                convertView.setBackgroundResource(AlertListStyle.style1.getBackgroundResource());
            } else {
                convertView.setBackgroundResource(AlertListStyle.style2.getBackgroundResource());
            }

            final TextView titleView = (TextView) convertView
                    .findViewById(IdResources.Title);
            final TextView dateView = (TextView) convertView
                    .findViewById(IdResources.Description);
            final ImageView imageView = (ImageView) convertView
                    .findViewById(IdResources.Icon);
            final Alert alert = (Alert)getItem(position);
            final AlertKind alertKind = alert.getKind();
            convertView.setLongClickable(true);
            // Replaces any listener left from the row's previous binding; the handler captures
            // this row's position and alert at bind time.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {

                // Gives a 25 ms vibration as feedback, then asks for confirmation before anything
                // is deleted.
                @Override
                public boolean onLongClick(View v) {
                    ((Vibrator) SWPreferences.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(25);
                    AlertDialog.Builder builder = new AlertDialog.Builder(AlertListFragment.this.getActivity());
                    builder.setTitle(StringResources.msg_delete_alert);
                    builder.setPositiveButton(StringResources.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the entry from the in-memory list by the captured position
                            // and deletes the stored record, then redraws without requerying the
                            // store.
                            AlertListFragment.this.adapter.alerts.remove(position);
                            ModelStore.delete("alert", alert);
                            AlertListAdapter.this.notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton(StringResources.cancel, null);
                    builder.create().show();
                    return false;
                }});

            titleView.setText(alertKind.getTitle());
            Calendar calendar = alert.getDate();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            final int date = calendar.get(Calendar.DATE);
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int year = calendar.get(Calendar.YEAR);
            // The time is zero-padded, while day, month and year are not; Calendar months count
            // from 0, hence the +1. For example, 9:05 on day 3 of month index 0 prints "09:05
            // 3-1-" followed by the year.
            dateView.setText(String.format("%02d", hour) + ":" + String.format("%02d", min)
                    + " " + date + "-" + month + "-" + year);


            imageView.setImageResource(alertKind.getIcon());

            return convertView;
        }
    }

    /**
     * Each constant supplies its own drawable through a constant-specific body that implements
     * _AlertListStyle.
     */
    enum AlertListStyle implements _AlertListStyle {
        style1 {
            @Override
            public final int getBackgroundResource() {
                return DrawableResources.list_style_1;
            }
        },
        style2 {
            @Override
            public final int getBackgroundResource() {
                return DrawableResources.list_style_2;
            }
        };
    }

    interface _AlertListStyle {
        int getBackgroundResource();
    }
}
