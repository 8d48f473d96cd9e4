package hk.teldato.swedawatch.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class HelpPagerAdapter extends android.support.v4.view.PagerAdapter {

    final SWHelpActivity helpActivity;

    HelpPagerAdapter(SWHelpActivity activity) {
        helpActivity = activity;
    }

    /* Page count. */
    @Override
    public final int getCount() {
        // iconIds is indexed by the same positions, so it needs at least indicators.length
        // entries.
        return helpActivity.indicators.length;
    }

    /* Creates the page at the given position. */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        final ImageView imageView = new ImageView(helpActivity);

        /* Load bitmap from resource. */
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decodes at half width and half height, which is a quarter of the pixels. For example, a
        // 1080x1920 image becomes 540x960.
        opts.inSampleSize = 2;
        final Bitmap bitmap = BitmapFactory.decodeResource(
                helpActivity.getResources(), helpActivity.iconIds[position].intValue(), opts);
        imageView.setImageBitmap(bitmap);

        /* Add the on-click listener. */
        imageView.setOnClickListener(new HelpImageClickListener(this, position));

        /* Add the view to the screen. */
        container.addView(imageView);

        return imageView;
    }

    /* Removes a page. */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object view) {

        /* Recycle the bitmap used in this ImageView. */
        ImageView imageView = (ImageView) view;
        // The drawable is the BitmapDrawable made by setImageBitmap in instantiateItem. Each
        // page decodes its own bitmap, so recycling it affects no other page.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        bitmap.recycle();

        /* Remove the view. */
        container.removeView(imageView);
    }

    /* Whether the page view belongs to the given object. */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are identified by their view, since instantiateItem returns the ImageView
        // itself.
        return view == object;
    }
}
