/*
 * Opens the instruction page for a tapped help image by adding an InstructionFragment on top of
 * the help screen, with a back stack entry. It blocks further taps on that image for 100 ms.
 */
package hk.teldato.swedawatch.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.fragment.InstructionFragment;

final class HelpImageClickListener implements View.OnClickListener {

    final HelpPagerAdapter adapter;
    /**
     * Pager index, used as an ordinal into InstructionFragment.InstructionInfoType, so the help
     * pages must follow that enum's order.
     */
    final int position;

    HelpImageClickListener(HelpPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        /* Disable clicking for a short time. */
        view.setClickable(false);

        /* Start the instruction fragment. */
        adapter.helpActivity.getSupportFragmentManager()
            .beginTransaction()
                .add(IdResources.FrameContainer, InstructionFragment.newInstance(
                        InstructionFragment.InstructionInfoType.values()[position]))
                .addToBackStack("")
            .commit();

        /* Re-enable clicking. */
        Handler handler = new Handler(Looper.getMainLooper());
        // ClickableResetRunnable restores clickability, so a quick double tap cannot add two
        // fragments.
        handler.postDelayed(new ClickableResetRunnable(this, view), 100);
    }
}
