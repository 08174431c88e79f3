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
  public SettingTing(Context paramContext)
  {
    super(paramContext);
  }

  public SettingTing(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.setting_ting, paramViewGroup, false);
    ImageView localImageView = (ImageView)localView.findViewById(R.id.iv_set_ting_pic);
    // The QR content is the server base URL, then "Q/", then the encoded current user id.
    String str = AppConfig.ServerAddress.baseUrl + "Q/" + IdEncoder.encode(UILApplication.getCurrentUserId());
    try
    {
      // The size argument is 200. On WriterException the image is left empty and the page still
      // shows.
      localImageView.setImageBitmap(QrCodeEncoder.encode(str, 200));
    }
    catch (WriterException localWriterException)
    {
      localWriterException.printStackTrace();
    }
    return localView;
  }

  public void setup()
  {
  }
}
