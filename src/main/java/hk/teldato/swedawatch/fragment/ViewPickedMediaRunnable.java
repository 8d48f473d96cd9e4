/*
 * Opens a picked item in a viewer the user chooses. The Uri's file path is resolved on the
 * background handler. A path containing .jpg or .jpeg (case-sensitive) is sent as an image and any
 * other path as video, through an ACTION_VIEW chooser. A null path opens nothing.
 */
package hk.teldato.swedawatch.fragment;

import android.content.Intent;
import android.net.Uri;

class ViewPickedMediaRunnable implements Runnable {
	final CameraFragment owner;
	final Uri uri;
	ViewPickedMediaRunnable (CameraFragment fragment, Uri uri)
	{
		super();
		this.owner = fragment;
		this.uri = uri;
	}
	@Override
	public void run()
	{
        String filePath = CameraFragment.getFilePath(owner, this.uri);
        if(filePath != null)
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (!filePath.contains(".jpg") && !filePath.contains(".jpeg"))
            {
            	intent.setDataAndType(this.uri, "video/*");
            }
            else
            {
            	intent.setDataAndType(this.uri, "image/*");
            }
            owner.startActivity(Intent.createChooser(intent, ""));
        }
	}
}
