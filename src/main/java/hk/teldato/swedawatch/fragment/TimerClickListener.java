/*
 * Steps the self-timer through three settings. The tag index advances modulo 3, picks the icon and
 * the seconds, and is stored back on the button. Example: tag 2 wraps to 0, giving 0 seconds.
 */
package hk.teldato.swedawatch.fragment;

import android.view.View;
import android.widget.Button;

class TimerClickListener
    implements android.view.View.OnClickListener
{

    TimerClickListener(final CameraFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        Button button = (Button)v;
        int tag = ((Integer)v.getTag()).intValue();
        tag = (tag + 1) % 3;
        button.setBackgroundResource(owner.timerIconIds[tag]);
        button.setTag(Integer.valueOf(tag));
        owner.timerSeconds = owner.timerSecondValues[tag];
    }

    final CameraFragment owner;
}
