/*
 * Runs one picker round trip: onCreate sends the request at once, and onActivityResult fills the
 * static fields before it starts the editor, so the editor sees the new photo when it is created.
 */
package welvator.meninsuit.camera.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;

/**
 * Start screen. Asks for a photo, keeps it in image and imgUri for Men_Suit_Activity, which reads
 * both as its base photo, opens the editor and finishes. A cancelled picker opens nothing.
 */
public class Man_Suit_Image extends Activity {
	private static final int PICK_IMAGE = 1;

	public static Bitmap image;
	public static Uri imgUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
		pickIntent.setType("image/*");
		startActivityForResult(pickIntent, PICK_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, a cancel or missing data skips straight to finish, so this
		// screen always closes.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
			imgUri = data.getData();
			// A failed open or decode is only printed; the editor still starts, with image null or
			// unchanged.
			try {
				InputStream in = getContentResolver().openInputStream(imgUri);
				image = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivity(new Intent(this, Men_Suit_Activity.class));
		}
		finish();
	}
}
