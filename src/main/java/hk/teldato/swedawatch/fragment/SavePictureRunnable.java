package hk.teldato.swedawatch.fragment;

import android.content.ContentValues;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import hk.teldato.swedawatch.StringResources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

/**
 * Saves one JPEG off the UI thread. A MediaStore row is inserted first with its orientation, then
 * the bytes are written through the returned Uri; a row whose bytes fail is removed. Synchronizing
 * on the fragment makes back-to-back saves run one at a time.
 */
class SavePictureRunnable implements Runnable {
	final CameraPictureCallback owner;
	final byte[] jpegData;
	SavePictureRunnable (CameraPictureCallback outer, byte[] data)
	{
		super();
		this.owner = outer;
		this.jpegData = data;
	}
	@Override
	public void run()
	{
		synchronized(this.owner.owner)
		{
			ContentValues values = new ContentValues();
			values.put("mime_type", "image/jpg");
			values.put("datetaken", Long.valueOf(new Date().getTime()));

			// Must match the orientation-hint table in captureOrRecord. While deviceOrientation is
			// 0, no orientation is stored.
			switch(this.owner.owner.deviceOrientation)
			{
			case 1:
				values.put("orientation", Integer.valueOf(180));
				break;
			case 2:
				values.put("orientation", Integer.valueOf(0));
				break;
			case 3:
				if (this.owner.owner.cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT)
					values.put("orientation", Integer.valueOf(90));
				else
					values.put("orientation", Integer.valueOf(270));
				break;
			case 4:
				if (this.owner.owner.cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT)
					values.put("orientation", Integer.valueOf(90));
				else
					values.put("orientation", Integer.valueOf(270));
				break;
			default:
				break;
			}

			Uri uri = this.owner.owner.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			try
			{
				OutputStream outputstream = this.owner.owner.activity.getContentResolver().openOutputStream(uri);
				try
				{
					outputstream.write(this.jpegData);
				}
				finally
				{
					outputstream.close();
				}
				// The user is told of the capture once the picture is saved.
				this.owner.owner.activity.runOnUiThread(() -> Toast.makeText(this.owner.owner.activity, this.owner.owner.activity.getString(StringResources.captured), Toast.LENGTH_SHORT).show());
				// Posted only after the stream has been closed without error; the path lookup needs
				// the background handler's looper.
				this.owner.owner.handler.post(new PictureSavedRunnable(this, uri));
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
				// The row holds no picture, so it is removed.
				this.owner.owner.activity.getContentResolver().delete(uri, null, null);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				this.owner.owner.activity.getContentResolver().delete(uri, null, null);
			}
		}
	}
}
