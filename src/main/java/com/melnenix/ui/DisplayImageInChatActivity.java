/*
 * Shows one image inside a remote-control session with a friend, together with a text and voice
 * chat panel and buttons for swapping control rights and changing the cover settings. onCreate
 * injects dependencies and parses the comma-separated "imageUrl" extra into an ImageOrder. It then
 * starts or announces the session, and only after that builds the views. Session changes arrive as
 * EventBus GeneralMessage events, and most on-screen updates are funnelled through the single
 * Handler by message code. The shared fields hostId, monitorEnabled and requestPending decide
 * which head picture, setting-button state and cover are shown. onDestroy unregisters everything
 * and, unless the settings screen is being opened, stops control and sends the closing image
 * message.
 */
package com.melnenix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscription;
import rx.functions.Action1;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.ControlMessages;
import com.melnenix.Control.ControlService;
import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.View.CoverView;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.ImageOrder;
import com.melnenix.Control.model.NamePayload;
import com.melnenix.Control.model.TagPayload;
import com.melnenix.Control.model.TaggedValue;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.adapter.ChoiceAdapter;
import com.melnenix.common.AppUtils;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GeneralMessage;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.VnetMediaPlayer;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ControlStreams;
import com.melnenix.service.CoreService;
import com.melnenix.view.UILApplication;
import com.melnenix.widget.AudioCircleAnim;
import com.garretor.melnenix.R;
import com.garretor.vnetlib.audio.AudioEncoder;
import com.garretor.vnetlib.audio.AudioRecorder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * All clickable views registered in initViews share the single onClick switch below, keyed by view
 * id.
 */
public class DisplayImageInChatActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout recordPopupLayout;
    ControlSession controlRequest;
    RelativeLayout titleLayout;
    FriendInfo friendInfo;
    /**
     * Built in initFromIntent from the parsed extra. initViews reads its describe and audioUrl
     * fields for the ControlCell, and startControlSession passes it to
     * ControlMessages.startControl.
     */
    ImageOrder controlParams;
    /**
     * The raw "imageUrl" extra, kept unparsed because it is appended to the open, close and
     * request messages sent to the friend.
     */
    String imageUrlParam;
    ImageView sendButton;
    Subscription subscription;
    @Inject
    ControlStreams dataService;
    /**
     * Registered only in startControl, and only when controlType != 0, so onEventMainThread
     * receives nothing for a non-control image.
     */
    private EventBus eventBus = ControlService.getEventBus();
    private VnetMediaPlayer mediaPlayer = null;
    private String logTag = "ControlledActivity";
    /**
     * True while the record button replaces the text field. dispatchTouchEvent handles the
     * press-to-record gesture only while this is set.
     */
    private boolean voiceInputActive = false;
    List<ImageInfoExt> imageList = new ArrayList<>();
    /**
     * True while the pointer is over voiceRecordLayout and the cancel image and text are shown. It
     * also stops code 8198 from resizing the circle.
     */
    private boolean cancelHighlighted = false;
    boolean voiceMode = true;
    boolean chatListVisible = true;
    boolean recordCancelled = false;
    protected boolean recording = false;
    /**
     * 1 when idle and 2 while the record button is held, so each ACTION_UP is paired with exactly
     * one earlier ACTION_DOWN that started recording.
     */
    int recordState = 1;
    /**
     * Second field of the extra. A value of 0 makes startControl, syncDisplaySize and stopControl
     * do nothing. startControl overwrites it with 10 when the current user is the host or the
     * friend is unknown.
     */
    int controlType = 0;
    long secondaryId = 0;
    long friendId = 0;
    long sessionTime = 0;
    String imageName = "";
    /**
     * Static, so every instance shares it. initFromIntent first resets it to 0 and then sets it
     * from the first field of the extra.
     */
    public static long imageId = 0;
    private String displayName;
    /**
     * Fourth field of the extra. It is compared with getCurrentUserId() throughout to choose
     * between host and non-host behaviour.
     */
    private long hostId = -1;
    private boolean pendingState = false;
    /**
     * Cached cover settings, taken from ControlService when the activity is constructed and
     * replaced from the saved bundle on recreation. syncDisplaySize compares them with
     * ControlService to detect changes made on the settings screen.
     */
    int displaySize = ControlService.getDisplaySize();
    int displayShape = ControlService.getDisplayShape();
    int displayWindow = ControlService.getDisplayWindow();
    /**
     * Set true by setControlMode and false by stopControl. It is saved as "IN_CONTROL" and selects
     * the branch taken in requestRightChange.
     */
    private boolean requestPending = false;
    /**
     * Flipped by exchangeRight and overwritten by the ExchangeQuickControlRight event. Together
     * with hostId it picks the head picture, the setting-button state and whether the cover is
     * shown.
     */
    private boolean monitorEnabled = true;
    LinearLayout bottomLayout;
    private ImageView headIconBgView;
    private TextView controllingMessage;
    private FrameLayout controlCellContainer;
    private ControlCell controlCell;
    private View shutdownView;
    private DisplayImageOptions imageOptions;
    private ChoiceAdapter chatAdapter;
    private ListView chatListView;
    ApplicationComponent appComponent;
    @Inject
    WatchManager controlManager;
    private LinearLayout chatLayout;
    private ImageView exchangeButton;
    /**
     * Backing list of chatAdapter, newest message first because code 1017 inserts with addFirst.
     */
    private LinkedList<String> chatMessages;
    private ImageView settingButton;
    private ImageView secretButton;
    private TextView voiceRecordRemain;
    private AudioCircleAnim audioCircleAnim;
    private ImageView recordButton;
    private LinearLayout voiceRecordLayout;
    private RelativeLayout chatInputLayout;
    private EditText inputText;
    private long lastTime = -1;
    private ImageView userHeadView;
    /**
     * Keeps the parsed type for choosing secret-button icons, since startControl may change
     * controlType.
     */
    private int savedControlType = 0;
    private InputMethodManager inputMethodManager;
    private AudioRecorder audioRecorder;
    boolean iconToggled = true;
    /**
     * Written by resolveHeadPicUrl. A value of 0 makes loadHeadImage show the default icon even
     * when a URL exists.
     */
    private long headPicId = -1;
    private BroadcastReceiver controlReceiver;
    /**
     * Set just before the settings screen starts and cleared in onResume. onDestroy checks it to
     * skip stopping control.
     */
    private boolean openingSettings = false;
    private boolean controlActive = true;

    /**
     * Countdown images indexed by the step in message 8197: step 0 shows num_9 and step 8 shows
     * num_1. Step 9 never indexes the array because it ends recording first.
     */
    private int[] numberDrawables = new int[]{R.drawable.num_9, R.drawable.num_8,
            R.drawable.num_7,
            R.drawable.num_6,
            R.drawable.num_5,
            R.drawable.num_4,
            R.drawable.num_3,
            R.drawable.num_2,
            R.drawable.num_1};
    /**
     * Set by the QuickController event and cleared by QuickControlled. stopControl uses it to
     * choose resetControl or stopControl.
     */
    private boolean quickControlMode = false;

    /**
     * Created in a field initializer, so it runs on the thread that constructs the activity.
     * Recorder callbacks and events post here so their view updates happen on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int n;
            switch (msg.what) {
                case 1012:
                    // Code 1012 carries the RecordResult posted by audioListener.onComplete.
                    AudioRecorder.RecordResult result = (AudioRecorder.RecordResult) msg.obj;

                    // Recordings shorter than 1.5 s are dropped with a toast. For example, a 1200
                    // ms result is never sent.
                    if (result.durationMillis < 1500) {
                        Toast.makeText(DisplayImageInChatActivity.this, R.string.activity_chat_spleed_time_short, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (result.outputPath != null && !result.outputPath.equals("")) {
                        ControlMessages.sendVoice(result.outputPath);
                    }
                    break;
                case 8197:
                    // Step 9 ends recording. The first 8197 message is posted 50 s after the press
                    // with step 0, and each step adds 1 s, so step 9 arrives at about 59 s and
                    // caps a voice message there.
                    if (msg.arg1 == 9) {
                        recordButton.setImageResource(R.drawable.record_btn_speak_normal);
                        findViewById(R.id.quick_control_record_popup).setVisibility(View.GONE);
                        recordCancelled = false;
                        recordState = 1;
                        stopVoiceRecording();
                        return;
                    }


                    // Step 0 switches the label to the remaining-time text and sets recording,
                    // which stops 8198 from changing the circle radius.
                    if (msg.arg1 == 0) {
                        voiceRecordRemain.setText(getString(R.string.remain));
                        recording = true;
                        audioCircleAnim.showImageResource(numberDrawables[0]);
                    } else if (msg.arg1 > 0) {
                        audioCircleAnim.showImageResource(numberDrawables[msg.arg1]);
                    }

                    // count down once a second
                    Message msgDelay = new Message();
                    msgDelay.what = 8197;
                    msgDelay.arg1 = msg.arg1 + 1;

                    // Re-posts itself every second until arg1 reaches 9 or stopVoiceRecording removes
                    // pending 8197 messages.
                    handler.sendMessageDelayed(msgDelay, 1000);
                    break;

                // Code 1013 refreshes everything that depends on hostId and monitorEnabled: the
                // setting button, the pushed cover settings and the head picture.
                case 1013:
                    updateSettingButton();
                    pushDisplayIfNeeded();
                    loadHeadImage(resolveHeadPicUrl(), userHeadView);
                    break;
                // Code 1014 toggles the exchange icon and re-posts itself every 500 ms, giving a
                // blink that runs until code 1015 removes the pending 1014.
                case 1014: {
                    toggleIconAnimation();
                    handler.sendEmptyMessageDelayed(1014, 500);
                }
                break;
                // Code 1015 stops the blink and leaves the icon visible.
                case 1015: {
                    exchangeButton.setImageResource(R.drawable.change01);
                    handler.removeMessages(1014);
                }
                break;
                // Code 1016 re-enables the secret button. It is posted 21 s after a request and
                // removed early when ExchangeQuickControlRight arrives.
                case 1016: {
                    updateSecretButton(savedControlType, true);

                }
                break;

                // Code 1017 adds a chat line at the top. The chat panel is revealed on the first
                // line only when the user has not hidden it.
                case 1017:
                    if (chatMessages.size() == 0 && chatListVisible) {
                        chatLayout.setVisibility(View.VISIBLE);
                    }
                    chatMessages.addFirst((String) msg.obj);
                    chatAdapter.notifyDataSetChanged();
                    break;
                // Code 4120 hides the soft keyboard. The InputMethodManager is fetched lazily on
                // first use.
                case 4120:
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    }
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                    }
                    break;
                // Code 8198 scales arg1 down by 35 with a floor of 20. For example, 1400 gives a
                // radius of 40, while 350 gives 10 and is raised to 20.
                case 8198:
                    if (!cancelHighlighted && !recording) {
                        n = msg.arg1 / 35;
                        n = n < 20 ? 20 : n;
                        audioCircleAnim.setCircleRadius(n);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    boolean recordingStarted = false;

    /**
     * For the host the button is always disabled and shows the "_other" icon variant. For anyone
     * else, active chooses between the enabled "_1" icon and the "_disable" icon.
     */
    private void updateSecretButton(int type, boolean active) {
        boolean isOtherController = false;
        if (hostId == getCurrentUserId()) {
            isOtherController = true;
            secretButton.setEnabled(false);
        } else {
            secretButton.setEnabled(active);
        }

        // Only types 100, 20, 10 and 80 have icons; any other type leaves the current image
        // unchanged.
        switch (type) {
            case 100:
                if (isOtherController) {
                    secretButton.setImageResource(R.drawable.see_nothing_other);
                } else {
                    if (active) {
                        secretButton.setImageResource(R.drawable.see_nothing_1);
                    } else {
                        secretButton.setImageResource(R.drawable.see_nothing_disable);
                    }
                }

                break;

            case 20:
                if (isOtherController) {
                    secretButton.setImageResource(R.drawable.see_all_other);
                } else {
                    if (active) {
                        secretButton.setImageResource(R.drawable.see_all_1);
                    } else {
                        secretButton.setImageResource(R.drawable.see_all_disable);
                    }
                }

                break;
            case 10:
                if (isOtherController) {
                    secretButton.setImageResource(R.drawable.see_local_all_other);
                } else {
                    if (active) {
                        secretButton.setImageResource(R.drawable.see_local_all_1);
                    } else {
                        secretButton.setImageResource(R.drawable.see_local_all_disable);
                    }
                }

                break;
            case 80:
                if (isOtherController) {
                    secretButton.setImageResource(R.drawable.see_local_other);
                } else {
                    if (active) {
                        secretButton.setImageResource(R.drawable.see_local_1);
                    } else {
                        secretButton.setImageResource(R.drawable.see_local_disable);
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Must run before initViews because it sets controlType, controlParams, displayName and
     * secondaryId, all of which the views are built from.
     */
    private void initFromIntent(Bundle savedInstanceState) {
        imageId = 0;
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_stub)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        Intent intent = getIntent();
        imageUrlParam = intent.getStringExtra("imageUrl");

        friendId = intent.getLongExtra("friend", -1);
        // The extra needs five numeric fields each followed by a comma, then the name. For
        // example, "12,10,300,7,8,cat" gives imageId 12, type 10, sessionTime 300, hostId 7 and
        // secondaryId 8. A non-numeric field makes parseLong or parseInt throw.
        String[] arr = imageUrlParam.split(",");
        imageId = Long.parseLong(arr[0]);

        displayName = AppUtils.getImageUrl(Long.parseLong(arr[0]));
        controlType = Integer.parseInt(arr[1]);
        savedControlType = controlType;
        sessionTime = Long.parseLong(arr[2]);
        hostId = Long.parseLong(arr[3]);
        secondaryId = Long.parseLong(arr[4]);
        // the name is everything after the fifth comma
        imageName = imageUrlParam.substring(arr[0].length()
                + arr[1].length() + arr[2].length() + arr[3].length() + 5 + arr[4].length());

        controlParams = new ImageOrder(imageId, ControlService.stateCode | ControlService.mode, controlType, imageName, AppUtils.getAudioDownloadUrl(sessionTime), secondaryId);
        friendInfo = DataProvider.getInstance().getFriendById(friendId);
        if (controlParams == null) {
            this.finish();
            return;
        }
        // The quality is set before startControl so that any session started there uses it.
        ControlService.setQuality(50);
        startControl(savedInstanceState);
    }

    /**
     * Falls back to the default avatar when the URL is null or headPicId is 0, so
     * resolveHeadPicUrl must run first to set headPicId.
     */
    private void loadHeadImage(String pic_url_small, ImageView userHeadView) {
        if (pic_url_small != null && headPicId != 0) {
            ImageLoader.getInstance().displayImage(pic_url_small, userHeadView, null, null);
        } else {
            userHeadView.setImageResource(R.drawable.user_48);
        }

    }

    /**
     * One entry point serves both the send button and local notices. It hides the keyboard, uses
     * empty text to toggle between typing and voice input, and otherwise echoes the line locally
     * and optionally sends it to the friend.
     */
    private void sendMessage(String message, boolean sendMessage) {
        handler.sendEmptyMessage(4120);
        if (!message.isEmpty()) {
            voiceMode = false;
        }
        // Reached only with empty text while in typing mode, so the button switches to voice input
        // instead of sending.
        if (voiceMode) {
            setVoiceInputMode(true);
            return;
        }

        // Empty text while voice input is showing switches back to the text field.
        if (voiceInputActive && message.isEmpty()) {
            setVoiceInputMode(false);
            return;
        }

        String text = message;
        if (text == null || text.equals("")) {
            return;
        }

        String name2 = UILApplication.getCurrentUser().getNickName();

        // A null, empty or "null"-ending nickname becomes a single space so the label never shows
        // "null".
        name2 = (name2 == null || name2.equals("") || name2.endsWith("null")) ? " " : name2;
        message = AppUtils.buildHtmlLabel(name2, ": " + text);

        // The line is shown locally through code 1017 whether or not it is sent, so the false case
        // is only a local notice.
        Message message2 = new Message();
        message2.what = 1017;
        message2.obj = message;
        handler.sendMessage(message2);
        inputText.setText("");

        if (sendMessage) {
            ControlMessages.sendControlText(message);
        }
    }

    /**
     * Shows the controlling UI. The host gets the exchange button with settings disabled and no
     * cover, while the other side gets settings, the cover and the secret button, and CoreService
     * is marked as in control.
     */
    private void setControlMode(boolean isHost) {
        controlActive = true;
        requestPending = true;
        userHeadView.setVisibility(View.VISIBLE);
        headIconBgView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        if (chatListVisible && chatMessages.size() > 0) {
            chatLayout.setVisibility(View.VISIBLE);
        }

        loadHeadImage(resolveHeadPicUrl(), userHeadView);
        // lastType is set to ControlService.statusCodeF whichever side this user is on.
        ControlService.lastType = ControlService.statusCodeF;
        if (isHost) {
            exchangeButton.setVisibility(View.VISIBLE);
            settingButton.setEnabled(false);
            settingButton.setImageResource(R.drawable.set02);
            controlCell.setCoverVisible(false);

        } else {
            exchangeButton.setVisibility(View.GONE);
            settingButton.setEnabled(true);
            settingButton.setImageResource(R.drawable.ic_setting);
            controlCell.setCoverVisible(true);
            updateSecretButton(savedControlType, true);

            CoreService.setControlState(true);
        }
    }

    public static long getCurrentUserId() {
        return UILApplication.getCurrentUserId();
    }

    /**
     * Builds the ControlCell from the parsed fields, looks up the views, wires the click listeners
     * and the text watcher, and applies the initial visibility. restoreState must come last
     * because it uses controlCell and the other views.
     */
    private void initViews(Bundle savedInstanceState) {
        controlCellContainer = (FrameLayout) findViewById(R.id.control_cell);
        // The description and audio URL come from controlParams, so initFromIntent must already
        // have run.
        controlCell = new ControlCell(this, null, null, controlType, true, controlParams.describe, displayName, controlParams.audioUrl, secondaryId);
        controlCell.setMode(ControlCell.MODE_TWO);
        // A cover image is loaded only when the fifth field is positive.
        if (secondaryId > 0) {
            controlCell.setCoverUrl(AppUtils.getImageUrl(secondaryId));
        }

        controlCellContainer.addView(controlCell);
        titleLayout = (RelativeLayout) findViewById(R.id.quick_controll_title);
        settingButton = (ImageView) findViewById(R.id.setting_button);
        exchangeButton = (ImageView) findViewById(R.id.exchange_control);
        userHeadView = (ImageView) findViewById(R.id.controller_userhead);
        shutdownView = findViewById(R.id.shutdown_controlling);
        headIconBgView = (ImageView) findViewById(R.id.headicon_bg);
        secretButton = (ImageView) findViewById(R.id.secret_button);
        bottomLayout = (LinearLayout) findViewById(R.id.rl_bottom);
        recordPopupLayout = (LinearLayout) findViewById(R.id.quick_control_record_popup);
        inputText = (EditText) findViewById(R.id.et_input);
        chatInputLayout = (RelativeLayout) findViewById(R.id.chat_input_layout);
        recordButton = (ImageView) findViewById(R.id.btn_rcd);
        audioCircleAnim = (AudioCircleAnim) findViewById(R.id.iv_upload);
        voiceRecordRemain = (TextView) findViewById(R.id.voice_rcd_rem);

        controllingMessage = (TextView) findViewById(R.id.controlling_mes1);
        sendButton = (ImageView) findViewById(R.id.btn_send);
        chatLayout = (LinearLayout) findViewById(R.id.conntrol_chat_layout);
        chatLayout.setVisibility(View.GONE);
        chatListView = (ListView) findViewById(R.id.conntrol_chat_listview);
        chatMessages = new LinkedList<String>();
        chatAdapter = new ChoiceAdapter(this, chatMessages);
        voiceRecordLayout = (LinearLayout) findViewById(R.id.voice_rcd_layout);

        chatListView.setAdapter(chatAdapter);
        settingButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        findViewById(R.id.btn_send_image).setOnClickListener(this);
        chatLayout.setVisibility(View.INVISIBLE);
        recordPopupLayout.setOnClickListener(this);
        secretButton.setOnClickListener(this);
        shutdownView.setOnClickListener(this);
        setupTextWatcher();
        updateViewVisibility();
        restoreState(savedInstanceState);
    }

    /**
     * true shows the record button in place of the text input and enables the touch gesture; false
     * restores the text input and the voice icon.
     */
    private void setVoiceInputMode(boolean keyboardVisible) {
        if (keyboardVisible) {
            sendButton.setImageResource(R.drawable.chat_input_nor_btn);
            chatInputLayout.setVisibility(View.GONE);
            recordButton.setVisibility(View.VISIBLE);
            voiceMode = false;
            voiceInputActive = true;
            return;
        }
        sendButton.setImageResource(R.drawable.voice_rcding_btn);
        chatInputLayout.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.GONE);
        voiceMode = true;
        voiceInputActive = false;
    }

    /**
     * Does nothing when controlType is 0. Otherwise it registers for broadcasts and events, then
     * either announces the image ("true,6") as host or for an unknown friend, or, as a guest,
     * restores the cover settings after recreation or starts a session and sends the announcement
     * with the full extra.
     */
    private void startControl(Bundle savedInstanceState) {
        if (controlType != 0) {
            registerControlReceiver();
            eventBus.register(this);

            // On this path controlType becomes 10, which initViews then passes to the ControlCell.
            if (hostId == getCurrentUserId() || friendInfo == null) {
                controlType = 10;
                ControlMessages.sendImageMessage(friendId, imageId, "true,6");
            } else {

                // On recreation the cached cover settings come from the bundle, so syncDisplaySize
                // can detect changes made while the activity was gone.
                if (savedInstanceState != null) {
                    displaySize = savedInstanceState.getInt("SIZE");
                    displayShape = savedInstanceState.getInt("SHAPE");
                    displayWindow = savedInstanceState.getInt("WINDOW");
                    syncDisplaySize();
                } else {
                    startControlIfShared(friendInfo, imageId);
                    ControlMessages.sendImageMessage(friendId, imageId, "true,6," + imageUrlParam);
                }
            }
        }
    }

    /**
     * Re-enters control mode after recreation when "IN_CONTROL" was saved as true, reapplying the
     * cover settings and posting 1013 to refresh the dependent views.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            boolean controlling = savedInstanceState.getBoolean("IN_CONTROL");
            monitorEnabled = savedInstanceState.getBoolean("MONITOR_STATUS");
            if (controlling) {
                // Host status is recomputed from the current user's id.
                setControlMode(hostId == UILApplication.getCurrentUser().getId());
                CoverView.setShapeConfig(displaySize, displayShape, displayWindow);
                controlCell.setCoverVisible(true);
                handler.sendEmptyMessage(1013);
            }

        }
    }

    /**
     * Must run first in onCreate so the injected controlManager exists before startControl can
     * call startControlSession.
     */
    private void initInjection() {
        appComponent = UILApplication.from(this).getAppComponent();
        appComponent.inject(this);
    }

    /**
     * onTextChanged stores the latest text, and afterTextChanged uses it to switch the button
     * between send and voice and to set voiceMode accordingly.
     */
    private void setupTextWatcher() {
        inputText.addTextChangedListener(new TextWatcher() {
            private CharSequence s;

            @Override
            public void afterTextChanged(Editable s) {
                if (this.s.length() > 0) {
                    sendButton.setImageResource(R.drawable.chat_send_nor_btn);
                    voiceMode = false;
                } else {
                    voiceMode = true;
                    sendButton.setImageResource(R.drawable.voice_rcding_btn);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.s = s;
            }
        });
    }

    /**
     * Resets to the idle, non-controlling layout. The title shows for control images, and the
     * secret button is enabled only for a non-host viewing a control image.
     */
    private void updateViewVisibility() {
        if (controlType > 0) {
            titleLayout.setVisibility(View.VISIBLE);
        }
        chatLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.GONE);
        userHeadView.setVisibility(View.GONE);
        headIconBgView.setVisibility(View.GONE);
        settingButton.setVisibility(View.VISIBLE);
        settingButton.setEnabled(true);
        settingButton.setImageResource(R.drawable.ic_setting);
        if (hostId != getCurrentUserId() && controlType > 0) {
            exchangeButton.setVisibility(View.GONE);
            updateSecretButton(savedControlType, true);
        } else {
            exchangeButton.setVisibility(View.GONE);
            updateSecretButton(savedControlType, false);

        }
    }

    /**
     * A broadcast with "open" true starts the session for a non-host with a known friend, using
     * the static imageId. startControlIfShared only proceeds if that id is pending.
     */
    private void registerControlReceiver() {
        controlReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, android.content.Intent intent) {
                Boolean open = intent.getBooleanExtra("open", false);
                long imagaid = intent.getLongExtra("imageid", -1);
                if (open && hostId != getCurrentUserId() && friendInfo != null) {
                    startControlIfShared(friendInfo, imageId);
                }

            }
        };
        IntentFilter filter = new IntentFilter("melnenix.qucick.control.parter.action");
        registerReceiver(controlReceiver, filter);
    }

    /**
     * Flips monitorEnabled and sends the new value with id -1L. The cover is shown when monitoring
     * is off. Codes 1015 and 1013 stop the blink and refresh the dependent views, and a chat
     * notice goes to both sides.
     */
    private void exchangeRight() {
        monitorEnabled = !monitorEnabled;
        ControlMessages.sendImageMessage(friendId, -1L, monitorEnabled + "");
        controlCell.setCoverVisible(!monitorEnabled);
        handler.sendEmptyMessage(1015);
        handler.sendEmptyMessage(1013);
        sendMessage(getString(R.string.right_changed), true);

    }

    /**
     * With control already active, it sends the negated monitorEnabled with id -4L plus a chat
     * notice. Otherwise it sends the "true,3," request with the full extra. Either way the secret
     * button stays disabled until 1016 fires 21 s later.
     */
    private void requestRightChange() {
        if (requestPending) {
            ControlMessages.sendImageMessage(friendId, -4L, !monitorEnabled + "");
            sendMessage(getString(R.string.request_change_right), true);
            updateSecretButton(savedControlType, false);
            handler.sendEmptyMessageDelayed(1016, 21 * 1000);
        } else {
            updateSecretButton(savedControlType, false);
            handler.sendEmptyMessageDelayed(1016, 21 * 1000);
            ControlMessages.sendImageMessage(friendId, imageId, "true,3," + imageUrlParam);
            Toast.makeText(this, R.string.has_send_request_quick_control, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies any changed cover setting from ControlService and, if at least one changed, sends
     * "size,shape,window" with id -3L and applies it locally. For example, cached 2,1,0 against
     * service 3,1,0 sends "3,1,0".
     */
    private void syncDisplaySize() {
        if (controlType != 0) {
            boolean notify = false;
            if (displaySize != ControlService.getDisplaySize()) {
                displaySize = ControlService.getDisplaySize();
                notify = true;
            }
            if (displayShape != ControlService.getDisplayShape()) {
                displayShape = ControlService.getDisplayShape();
                notify = true;
            }
            if (displayWindow != ControlService.getDisplayWindow()) {
                displayWindow = ControlService.getDisplayWindow();
                notify = true;
            }
            if (notify == true) {
                ControlMessages.sendImageMessage(friendId, -3L, displaySize + "," + displayShape + "," + displayWindow);
                CoverView.setShapeConfig(displaySize, displayShape, displayWindow);
            }
        }
    }

    /**
     * Shows the friend's picture on a white background when host with monitoring on, or non-host
     * with monitoring off. In every other case it shows the current user's picture on blue. Both
     * branches record headPicId for loadHeadImage, and the friend branches need friendInfo to be
     * non-null.
     */
    private String resolveHeadPicUrl() {
        if (getCurrentUserId() == hostId && monitorEnabled) {
            long headPic = friendInfo.getHeadPic();
            String headPicURLSmall = friendInfo.getHeadPicURL();
            headPicId = headPic;

            headIconBgView.setImageResource(R.drawable.white);
            return headPicURLSmall;
        } else if (getCurrentUserId() != hostId && !monitorEnabled) {
            long headPic = friendInfo.getHeadPic();
            String headPicURLSmall = friendInfo.getHeadPicURL();
            headPicId = headPic;
            headIconBgView.setImageResource(R.drawable.white);
            return headPicURLSmall;
        } else {
            long headPic = UILApplication.getCurrentUser().getHeadPic();
            String headPicURLSmall = UILApplication.getCurrentUser().getHeadPicURL();
            headPicId = headPic;
            headIconBgView.setImageResource(R.drawable.blue);
            return headPicURLSmall;
        }
    }

    /**
     * Runs in exactly the cases where resolveHeadPicUrl shows the current user's own picture. That
     * side sends its cover settings with id -3L and applies them locally.
     */
    private void pushDisplayIfNeeded() {
        if ((hostId == getCurrentUserId() && !monitorEnabled)
                || (hostId != getCurrentUserId() && monitorEnabled)) {
            ControlMessages.sendImageMessage(friendInfo.getFriend(), -3L, displaySize + "," + displayShape + "," + displayWindow);
            CoverView.setShapeConfig(displaySize, displayShape, displayWindow);
        }
    }

    /**
     * Restores the defaults (monitoring on, no pending control, auto mode, mode 1, CoreService
     * off) before ending control through the call that matches quickControlMode.
     */
    private void stopControl() {
        if (controlType != 0) {
            monitorEnabled = true;
            requestPending = false;
            ControlService.setAutoMode(true);
            ControlService.mode = 1;
            CoreService.setControlState(false);
            if (quickControlMode) {
                ControlMessages.resetControl();
            } else {
                ControlMessages.stopControl();
            }

        }
    }

    public void closeActivity() {
        this.finish();
    }

    /**
     * Starts a session only if ControlService lists this image id as pending.
     */
    protected void startControlIfShared(FriendInfo share, long image) {
        if (ControlService.pendingIds.contains(image)) {
            startControlSession(share, true);
        }
    }

    /**
     * Creates a request entry in controlManager and starts control with a single TaggedValue for
     * the friend. Any value emitted on the entry's countSubject closes the activity, and onDestroy
     * closes the subscription.
     */
    protected void startControlSession(FriendInfo friendInfo, boolean shareStorage) {
        ControlService.lastType = 36;
        ControlService.sync.setUserId(getCurrentUserId());
        long createRequest = controlManager.createRequest();
        controlRequest = controlManager.getEntryById(createRequest);
        controlRequest.active = shareStorage;
        List<TaggedValue> friends = new ArrayList<TaggedValue>();
        friends.add(new TaggedValue(3, friendInfo.getFriend(),
                true, friendInfo));
        ControlMessages.startControl(friends, friendInfo.getFriend(), controlParams, shareStorage);
        subscription = controlRequest.countSubject.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                closeOnResult(count);
            }

            public void closeOnResult(Integer count) {
                closeActivity();
            }
        });
    }

    /**
     * The host can use settings only while monitoring is off, and a non-host only while it is on.
     * This is the same condition under which pushDisplayIfNeeded sends.
     */
    protected void updateSettingButton() {
        boolean isEnable = true;
        if (hostId == getCurrentUserId()) {
            if (!monitorEnabled) {
                isEnable = true;
            } else {
                isEnable = false;
            }
        } else {
            isEnable = monitorEnabled;
        }
        settingButton.setEnabled(isEnable);
        if (isEnable) {
            settingButton.setImageResource(R.drawable.ic_setting);
        } else {
            settingButton.setImageResource(R.drawable.set02);
        }
    }


    /**
     * Removing pending 8197 messages stops the countdown before the recorder is stopped, so no
     * later step can fire for a finished recording.
     */
    protected void stopVoiceRecording() {
        handler.removeMessages(8197);
        audioRecorder.stopRecording();
    }


    /**
     * Intercepts touches only while voice input is active. A press on the record button starts
     * recording, and release ends it, cancelling if the finger is inside voiceRecordLayout. Moving
     * in and out of that layout toggles the cancel hint. The event is always passed on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (voiceInputActive) {
            int[] recordLocation = new int[2];
            recordButton.getLocationInWindow(recordLocation);
            int recordTop = recordLocation[1];
            int recordLeft = recordLocation[0];

            int[] layoutLocation = new int[2];
            int width = recordButton.getWidth();
            voiceRecordLayout.getLocationInWindow(layoutLocation);
            int layoutTop = layoutLocation[1];
            int layoutLeft = layoutLocation[0];

            // recordState 1 prevents a second press from starting another recording.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && recordState == 1) {
                recordCancelled = false;

                // The hit test checks the horizontal span and that the touch is below the button's
                // top edge.
                if (ev.getY() > recordTop && ev.getX() > recordLeft && ev.getX() < recordLeft + width) {
                    audioCircleAnim.reset();
                    // The countdown messages begin 50 s after the press.
                    int delay = 50 * 1000;
                    Message msgDelay = new Message();
                    msgDelay.what = 8197;
                    msgDelay.arg1 = 0;
                    handler.sendMessageDelayed(msgDelay, delay);
                    recordButton.setImageResource(R.drawable.record_btn_speak_pressed);
                    recordPopupLayout.setVisibility(View.VISIBLE);
                    startVoiceRecord();
                    recordState = 2;
                }


            } else if (ev.getAction() == MotionEvent.ACTION_UP && recordState == 2) {
                recordButton.setImageResource(R.drawable.record_btn_speak_normal);
                recordPopupLayout.setVisibility(View.GONE);

                // releasing inside the record layout cancels the voice message
                if (ev.getY() >= layoutTop
                        && ev.getY() <= layoutTop + voiceRecordLayout.getHeight()
                        && ev.getX() >= layoutLeft
                        && ev.getX() <= (layoutLeft + voiceRecordLayout.getWidth())) {
                    recordCancelled = true;
                } else {
                    recordCancelled = false;
                }

                // Setting the state back to 1 before stopping lets the next press start a new
                // recording.
                recordState = 1;
                stopVoiceRecording();

            }

            // This runs for every event, including moves, so the cancel hint follows the finger
            // while the button is held.
            if (ev.getY() >= layoutTop
                    && ev.getY() <= layoutTop + voiceRecordLayout.getHeight()
                    && ev.getX() >= layoutLeft
                    && ev.getX() <= (layoutLeft + voiceRecordLayout.getWidth())) {
                if (!cancelHighlighted) {
                    cancelHighlighted = true;
                    audioCircleAnim.showImageResource(R.drawable.chat_record_del);
                    voiceRecordRemain.setText(getString(R.string.activity_chat_cancel_send));
                    voiceRecordRemain.setTextColor(0xff960014);
                }
            } else if (cancelHighlighted) {
                cancelHighlighted = false;
                audioCircleAnim.reset();
                voiceRecordRemain.setText(getString(R.string.activity_chat_please_speak));
                voiceRecordRemain.setTextColor(0xff919191);
            }

            if (ev.getY() < recordTop) {
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * A fresh AudioRecorder is created for each press, and stopVoiceRecording stops that instance.
     */
    protected void startVoiceRecord() {
        audioCircleAnim.reset();
        audioRecorder = new AudioRecorder();
        audioRecorder.setListener(audioListener);
        audioRecorder.start();
    }

    /**
     * Only onComplete is used; a result recorded while recordCancelled is true is discarded.
     */
    private AudioRecorder.RecorderListener audioListener = new AudioRecorder.RecorderListener() {
        @Override
        public void onLevel(int level) {
        }

        @Override
        public void onError(String error) {
        }

        @Override
        public void onComplete(AudioRecorder.RecordResult result) {
            // recordCancelled is set on ACTION_UP before stopVoiceRecording, so a release over the
            // cancel area drops the result.
            if (recordCancelled) {
                return;
            }

            Message msg = new Message();
            msg.obj = result;
            msg.what = 1012;
            handler.sendMessage(msg);
        }
    };

    /**
     * Alternates the exchange icon between its image and a transparent color on each 1014 tick.
     */
    protected void toggleIconAnimation() {
        if (exchangeButton != null) {
            if (iconToggled) {
                exchangeButton.setImageResource(R.drawable.change01);
            } else {
                exchangeButton.setImageResource(R.color.transparentex_color);

            }

            iconToggled = !iconToggled;
        }

    }


    /**
     * Removes this activity's request entry, if one was created, from controlManager.
     */
    public void releaseControl() {
        if (controlRequest != null) {
            controlManager.removeEntry(controlRequest);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseControl();
    }

    /**
     * btn_send_image toggles the chat panel rather than sending an image.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_send_image:
                chatListVisible = !chatListVisible;
                if (chatListVisible) {
                    chatLayout.setVisibility(View.VISIBLE);
                } else {
                    chatLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.btn_send:
                String text = inputText.getText().toString();
                sendMessage(text, true);
                break;

            case R.id.shutdown_controlling:
                this.finish();
                break;

            case R.id.setting_button:
                // Marks that settings are opening so onDestroy skips stopping control. onResume
                // clears the mark and applies any new cover settings.
                openingSettings = true;
                Intent intent = new Intent(DisplayImageInChatActivity.this, SettingYqkEx.class);
                startActivity(intent);
                break;

            case R.id.secret_button:
                requestRightChange();
                break;

            case R.id.exchange_control:
                exchangeButton.setImageResource(R.drawable.change01);
                exchangeRight();
                break;
        }
    }

    /**
     * Order matters: injection, window flags, layout, then intent parsing (which may start
     * control) and finally the views, which depend on the parsed fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInjection();
        Window window = getWindow();
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and the screen
        // stays on during the session.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.quick_controll_layout);
        initFromIntent(savedInstanceState);
        initViews(savedInstanceState);
    }

    /**
     * Unregistering happens only for control images, matching registration in startControl. The
     * closing message mirrors the opening one: the full extra for a guest and the short form for
     * the host.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ControlProtocol.closeQuietly(subscription);
        if (controlType > 0) {
            unregisterReceiver(controlReceiver);
            eventBus.unregister(this);
            // Opening the settings screen keeps the session and the peer state unchanged.
            if (openingSettings) {
                return;
            }
            stopControl();
            if (hostId != getCurrentUserId()) {
                ControlMessages.sendImageMessage(friendId, imageId, "false,6," + imageUrlParam);
            } else {
                ControlMessages.sendImageMessage(friendId, imageId, "false,6");
            }
        }

        appComponent = null;
    }

    /**
     * EventBus calls this on the main thread for registered subscribers. It handles only module
     * "Control_Mod" and dispatches on the event type.
     */
    public void onEventMainThread(GeneralMessage generalMessage) {
        if ("Control_Mod".equals(generalMessage.module)) {
            String type = generalMessage.type;
            if ("ShowChatTextInfo".equals(type)) {
                TagPayload chatTextData = (TagPayload) generalMessage.obj;
                String text = chatTextData.text;
                if (text != null && !text.equals("")) {
                    Message msg = new Message();
                    msg.what = 1017;
                    msg.obj = text;
                    handler.sendMessage(msg);

                }

            } else if ("PlayChatVoiceInfo".equals(type)) {

                // A voice note is played only when no AudioEncoder is already running, and a
                // non-empty name also adds a local chat notice.
                String voiceName = ((NamePayload) generalMessage.obj).name;
                if (!AudioEncoder.running) {
                    new AudioEncoder(voiceName).startEncoding();
                    if (voiceName != null && !voiceName.equals("")) {
                        sendMessage(getString(R.string.control_voice_information), false);
                    }
                }
            } else if ("UNControl".equals(type)) {
                // The peer ended control, so it is stopped locally, the cover is hidden and the
                // idle layout is restored.
                controlActive = false;
                stopControl();
                controlCell.setCoverVisible(false);
                CoverView.setShapeConfig(displaySize, displayShape, displayWindow);
                updateViewVisibility();
            } else if ("QuickController".equals(type)) {
                // This side becomes the controller, so setControlMode is called with isHost true.
                quickControlMode = true;
                setControlMode(true);

            } else if ("QuickControlled".equals(type)) {
                // Before entering the controlled mode, the current cover settings are sent to the
                // friend with id -3L and applied locally.
                quickControlMode = false;
                ControlMessages.sendImageMessage(friendInfo.getFriend(), -3L, displaySize + "," + displayShape + "," + displayWindow);
                CoverView.setShapeConfig(displaySize, displayShape, displayWindow);
                setControlMode(false);
            } else if ("ExchangeQuickControlRight".equals(type)) {
                // Adopts the peer's monitor state, re-enables the secret button and cancels the
                // pending 21 s re-enable.
                monitorEnabled = (Boolean) generalMessage.obj;
                controlCell.setCoverVisible(monitorEnabled);
                updateSecretButton(savedControlType, true);
                handler.sendEmptyMessage(1013);
                handler.removeMessages(1016);
            } else if ("RejectControl".equals(type)) {

                Toast.makeText(this, R.string.reject_control, Toast.LENGTH_SHORT).show();
                updateSecretButton(savedControlType, true);
            } else if ("ChangeSecretDisplay".equals(type)) {
                // Three numeric strings are applied to the cover without updating the cached
                // fields, so syncDisplaySize can still send the local values later.
                String[] ms = (String[]) generalMessage.obj;
                int size = Integer.parseInt(ms[0]);
                int shape = Integer.parseInt(ms[1]);
                int window = Integer.parseInt(ms[2]);
                CoverView.setShapeConfig(size, shape, window);


            } else if ("RequestRight".equals(type)) {
                // Blinks the exchange icon for 20 s.
                handler.sendEmptyMessage(1014);
                handler.sendEmptyMessageDelayed(1015, 20 * 1000);
            }

        }

    }

    /**
     * Returning from settings clears openingSettings and pushes any changed cover settings, then
     * hides the keyboard.
     */
    @Override
    protected void onResume() {
        openingSettings = false;
        syncDisplaySize();
        super.onResume();
        handler.sendEmptyMessage(4120);
    }


    /**
     * startControl and restoreState read these keys back on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SIZE", displaySize);
        outState.putInt("SHAPE", displayShape);
        outState.putInt("WINDOW", displayWindow);

        // requestPending is stored as "IN_CONTROL", and restoreState uses it to re-enter control
        // mode.
        outState.putBoolean("IN_CONTROL", requestPending);
        outState.putBoolean("MONITOR_STATUS", monitorEnabled);
    }
}
