/*
 * Runs on the decode thread, taking camera preview frames, rotating them and passing them to
 * ZbarManager with the activity's crop rectangle. A result is reported to the capture handler as
 * decode_succeeded, after the cropped code image is saved as a JPEG. No result sends
 * decode_failed.
 */
package com.melnenix.qr.decode;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melnenix.qr.CaptureActivity;
import com.melnenix.qr.image.CroppedImageData;
import com.garretor.melnenix.R;
import com.zbar.lib.ZbarManager;

import java.io.File;
import java.io.FileOutputStream;

final class DecodeHandler extends Handler {

	CaptureActivity activity = null;

	DecodeHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			// arg1 and arg2 are read as the frame width and height.
			decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case R.id.quit:
			Looper.myLooper().quit();
			break;
		}
	}


	private void decodeFrame(byte[] data, int width, int height) {
		// Rotate the frame by 90 degrees
		byte[] rotatedData = new byte[data.length];
		// Source pixel (x, y) lands at row x, column height-y-1 of the rotated image; for a 4x2
		// frame, (0,0) goes to index 0*2+2-0-1 = 1 and (3,1) to 3*2+2-1-1 = 6. Only the first
		// width*height bytes are written.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++)
				rotatedData[x * height + height - y - 1] = data[x + y * width];
		}
		// The rotated frame has swapped dimensions
		int tmp = width;
		width = height;
		height = tmp;
		data = rotatedData;

		ZbarManager manager = new ZbarManager();
		String result = manager.decode(data, width, height, true,
				activity.getCropLeft(),
				activity.getCropTop(), activity.getCropWidth(),
				activity.getCropHeight());
		if (result != null) {
			// The image is saved only while the preview is running, and it is cut from the rotated
			// frame with the same crop rectangle given to the decoder.
			if (activity.isPreviewStarted()) {
				CroppedImageData croppedData = new CroppedImageData(data, width, height,
						activity.getCropLeft(),
						activity.getCropTop(), activity
								.getCropWidth(), activity.getCropHeight(),
						false);
				// 保存二维码
				int[] pixels = croppedData.getPixels();
				int cropWidth = croppedData.getWidth();
				Bitmap bitmap = Bitmap.createBitmap(pixels, 0, cropWidth, cropWidth,
						croppedData.getHeight(), Bitmap.Config.ARGB_8888);
				try{
			        String path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/Qrcode/";
			        File dirFile2=new File(path);
			        if(!dirFile2.exists()){
			         dirFile2.mkdirs();
			        }
			        // Any earlier Qrcode.jpg is deleted and recreated, so only the latest scan is
			        // kept; failures are printed and do not stop the result message.
			        File myCaptureFile2 = new File(path+"Qrcode.jpg");
			        if(myCaptureFile2.exists())
			         myCaptureFile2.delete(); 
			           myCaptureFile2.createNewFile();
			        FileOutputStream bos = new FileOutputStream(myCaptureFile2);
			        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);    
			        bos.flush();    
			        bos.close();   
			       }catch(Exception e){
			        e.printStackTrace();
			    }
				
			}
			// If the capture handler is null, the result is dropped with no reply.
			if (activity.getCaptureHandler() != null) {
				Message m = new Message();
				m.obj = result;
				m.what = R.id.decode_succeeded;
				activity.getCaptureHandler().sendMessage(m);
			}
		} else {
			if (activity.getCaptureHandler() != null) {
				activity.getCaptureHandler().sendEmptyMessage(
						R.id.decode_failed);
			}
		}
	}

}
