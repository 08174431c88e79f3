/*
 * Nickname editing screen that prefills the current user's nickname, checks that the field is not
 * empty, and posts the new name to user/editUserInfo.do through HttpClient2. Network callbacks
 * post to a Handler. On savedCode it updates the in-memory user, the shared subject, the group
 * member profile and the matching friend record, then returns the name as the NICKNAME result and
 * finishes. On errorCode it shows a toast. While isSaving is set, touches and key presses are
 * swallowed; the flag is cleared only on error, because success finishes the activity.
 */
package com.melnenix.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.UserInfo;
import com.melnenix.ui.BaseActivity;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class SettingEditActivity extends BaseActivity
  implements View.OnClickListener
{
  private final int savedCode = 1;
  private final int errorCode = 2;
  private Button saveButton;
  private TextView titleView;
  private Context context;
  private String nickname;
  private boolean isSaving = false;
  private EditText nicknameEdit = null;
  /**
   * Captured when the activity object is built and used only to prefill the field; the save path
   * calls UILApplication.getCurrentUser() again.
   */
  private UserInfo currentUser = UILApplication.getCurrentUser();
  /**
   * Created while the activity is constructed on the main thread, so messages posted from the
   * request callbacks are handled on that thread and may touch views.
   */
  Handler handler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case savedCode:
        UILApplication.getCurrentUser().setNickName(SettingEditActivity.this.nickname);
        UILApplication.from(SettingEditActivity.this).stringSubject.onNext(SettingEditActivity.this.nickname);
        GroupPepoleInfo member = new GroupPepoleInfo();
        member.setId(UILApplication.getCurrentUser().getId());
        member.setNickName(SettingEditActivity.this.nickname);
        // Only the id and nickname are filled in on this new GroupPepoleInfo before it is passed
        // to updateGroupPeopleProfile.
        DataProvider.getInstance().updateGroupPeopleProfile(member);
        FriendInfo friend = new FriendInfo();
        // The user's own id is looked up among friends; nothing is updated when no such record
        // exists.
        friend = DataProvider.getInstance().getFriendById(UILApplication.getCurrentUser().getId());
        if (friend != null)
        {
          friend.setNickName(SettingEditActivity.this.nickname);
          DataProvider.getInstance().updateFriend(friend);
        }
        Intent intent = new Intent();
        intent.putExtra("NICKNAME", SettingEditActivity.this.nickname);
        // The caller receives the new name under the NICKNAME extra with RESULT_OK.
        SettingEditActivity.this.setResult(RESULT_OK, intent);
        SettingEditActivity.this.finish();
        break;
      case errorCode:
        Toast.makeText(SettingEditActivity.this.context, (String)msg.obj, Toast.LENGTH_SHORT).show();
        break;
      }
    }
  };

  /**
   * Returns "" for null or empty input and returns the string unchanged otherwise. Surrounding
   * spaces are kept, so " ab " is sent as is.
   */
  private String trimNickname(String name)
  {
    int i = 0;
    if ((name == null) || (name.isEmpty()))
      i = 1;
    if (i == 1)
      return "";
    return name;
  }

  private void initViews()
  {
    this.titleView = ((TextView)findViewById(R.id.tv_set_head_title));
    this.titleView.setText(getString(R.string.set_edit_nick_title));
    findViewById(R.id.actionbar_menu_back).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SettingEditActivity.this.finish();
      }
    });
    this.nicknameEdit = ((EditText)findViewById(R.id.edit_set_edit));
    this.nicknameEdit.setText(this.currentUser.getNickName());
    // Places the cursor after the prefilled text.
    this.nicknameEdit.setSelection(this.nicknameEdit.getText().length());
    this.saveButton = ((Button)findViewById(R.id.save));
    this.saveButton.setVisibility(View.VISIBLE);
    this.saveButton.setText(getString(R.string.save_to_my_account));
    this.saveButton.setOnClickListener(this);
    findViewById(R.id.actionbar_menu_back).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SettingEditActivity.this.finish();
      }
    });
  }

  private void submitNickname(String name)
  {
    // Set before the request is queued, so no further taps or key presses get through while it is
    // pending.
    this.isSaving = true;
    Map<String, String> params = new HashMap<>();
    params.put("nickName", trimNickname(name));
    JsonResponseListener<Void> listener = new JsonResponseListener<Void>(null)
    {
      public void onError(ApiError error, Object tag)
      {
        Message msg = new Message();
        msg.what = errorCode;
        SettingEditActivity.this.isSaving = false;
        // For a server error code, the response body bytes are decoded as UTF-8 and shown.
        // Otherwise a generic connection message is used.
        if (AppUtils.isServerErrorCode(error.getNetWorkCode()))
          msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
        else
          msg.obj = SettingEditActivity.this.getResources().getString(R.string.server_connect_error);
        SettingEditActivity.this.handler.sendMessage(msg);
      }

      public void onSuccess(String jsonString, Object tag)
      {
        super.onSuccess(jsonString, tag);
      }

      public void onSuccess(Void result, Object tag)
      {
        SettingEditActivity.this.handler.sendEmptyMessage(savedCode);
      }
    };
    ApiRequest request = new ApiRequest("user/editUserInfo.do", params, listener, null);
    HttpClient2.getInstance().enqueue(request);
  }

  public void validateAndSubmit()
  {
    this.nickname = this.nicknameEdit.getText().toString();
    // Both checks reject only an empty string; a name made only of spaces passes.
    if ((this.nickname.length() < 1) || (this.nickname.isEmpty()))
    {
      Toast.makeText(this.context, getString(R.string.nickname_not_empty), Toast.LENGTH_SHORT).show();
      return;
    }
    submitNickname(this.nickname);
  }

  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    // Returning true consumes the event, which blocks every touch while a save is pending.
    if (this.isSaving)
      return true;
    return super.dispatchTouchEvent(ev);
  }

  public void onClick(View v)
  {
    // Only the save button falls out of the switch to validateAndSubmit; any other id returns.
    switch (v.getId())
    {
    default:
      return;
    case R.id.save:
    }
    validateAndSubmit();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting_edit_alias);
    // The toasts in validateAndSubmit and in the handler use this field.
    this.context = this;
    initViews();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back and all other keys are ignored while saving.
    if (this.isSaving)
      return true;
    return super.onKeyDown(keyCode, event);
  }
}
