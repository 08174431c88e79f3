/*
 * Settings page that shows a QR code for the current user. It joins the configured server base
 * URL, "Q/" and the user id encoded by IdEncoder, encodes that text into a bitmap, and places the
 * bitmap in the page's image view.
 */
package com.melnenix.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.melnenix.fregment.AppConfig;
import com.melnenix.qr.encoding.QrCodeEncoder;
import com.melnenix.view.UILApplication;
import com.garretor.codec.IdEncoder;
import com.garretor.melnenix.R;

public class SettingTing extends SettingFrameBase
{
  public SettingTing()
  {
  }

  public SettingTing(Context context)
  {
    super(context);
  }

  public SettingTing(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.setting_ting, container, false);
    ImageView qrImage = (ImageView)view.findViewById(R.id.iv_set_ting_pic);
    String qrContent = AppConfig.ServerAddress.baseUrl + "Q/" + IdEncoder.encode(UILApplication.getCurrentUserId());
    try
    {
      qrImage.setImageBitmap(QrCodeEncoder.encode(qrContent, 200));
    }
    catch (WriterException e)
    {
      // If encoding fails, the stack trace is printed and the image view keeps whatever the layout
      // gave it.
      e.printStackTrace();
    }
    return view;
  }

  public void setup()
  {
  }
}
