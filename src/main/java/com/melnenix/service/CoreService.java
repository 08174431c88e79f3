/*
 * Long-running Android service that keeps one MINA socket connection to the configured server
 * alive, logs in over it and routes incoming protobuf messages. Connectivity callbacks enable or
 * disable the inner StateMachine. When connecting is allowed, it waits on a main-thread
 * CountDownTimer and then starts a ConnectThread, which blocks for the whole life of the session.
 * SocketHandler reports session events back through setSocketState, which picks the next state, so
 * closes and failures loop back into another timed attempt. The handler's numbered messages drive
 * login, forced logout and the relogin prompt, and the static fields let other classes read the
 * state and send through the shared session.
 */
package com.melnenix.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.a.a.client.HttpClient2;
import com.app.imageloader.FormRequest;
import com.melnenix.Control.ControlService;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.PhoneInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.login.Login;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.util.ConnectivityNotifier;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;
import com.garretor.protobuf.SocketMessage;
import com.garretor.protobuf.SocketMessage.BaseSocketProtoBuf;
import com.garretor.protobuf.SocketMessage.ControlMessage;
import com.garretor.socket.codec.KeepAliveHandler;
import com.garretor.socket.codec.ProtocolCodec;

import de.greenrobot.event.EventBus;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class CoreService extends Service{
	/**
	 * Set in onCreate. SocketHandler reaches the service's handler and eventBus through it, so it
	 * must be set before a session opens.
	 */
	public static CoreService instance;
	public static Context serviceContext;
	public static int socketPort = AppConfig.ServerAddress.serverPort;
	private String serverHost = AppConfig.ServerAddress.serverIp;
	public static SocketHandler socketHandler;
	private static NioSocketConnector connector;
	private static ConnectThread connectThread = null;
	private static boolean controlActive = false;
	/**
	 * Stays -1 until setControlId is called; buildLoginMessage sends whatever value it holds at
	 * that moment.
	 */
	private static long controlId = -1;
	public static boolean firstStart = true;
	
	static Integer errorCount = 0;
	/**
	 * Holds the last value passed to setSocketState. It starts at 5, which is not the id of any
	 * registered state.
	 */
	private static Integer socketState = 5;
	private AlertDialog.Builder dialogBuilder;
	private android.app.AlertDialog dialog;
	
	public static void setControlId(long id){
		controlId = id;
	}
	
	public static void setControlState(boolean active){
		controlActive = active;
	}
	
	/**
	 * Delegates to the shared session. It returns false, without queuing, when there is no
	 * session, the message is null, sending is blocked or the session is closing.
	 */
	public static boolean sendMessage(BaseSocketProtoBuf buf){
		return SocketHandler.send(buf);
	}
	
	public static boolean isControlActive(){
		return controlActive;
	}
	
	public static long getControlId(){
		return controlId;
	}
	
	public static int getSocketState(){
		return socketState;
	}
	

	/**
	 * Builds the command 1 login frame from the AppPrefs credentials, the current control id and
	 * the MAC address as a string. Because of the "" + concatenation, a null address is sent as
	 * "null".
	 */
	private BaseSocketProtoBuf buildLoginMessage(){
		BaseSocketProtoBuf.Builder builder = BaseSocketProtoBuf.newBuilder();
		builder.setCmd(1);
		ControlMessage.Builder controlBuilder = ControlMessage.newBuilder();
		controlBuilder.setId(getControlId());
		SocketMessage.Login.Builder login = SocketMessage.Login.newBuilder();
			login.setLoginName(AppPrefs.getUsername());
			login.setPwd(AppPrefs.getDecryptedPassword(this));
		builder.setLoginObj(login);
		builder.setControlMessage(controlBuilder);
		builder.setObjStr("" + PhoneInfo.getPhoneMacAddress(this));
		return builder.build();
	}
	
	// 连接状态机，状态以数字编号登记
	class StateMachine {
		/**
		 * Keyed by State.getId(): 0 idle, 1 connect, 2 wait, 4 ready, 6 login. transitionTo looks
		 * ids up here, so only these five ids map to a state.
		 */
		HashMap<Integer, State> states = new HashMap<Integer, State>();
		/**
		 * Counts the connect threads started. Only whether it is nonzero matters, since that
		 * switches getRetryDelay from 0 to 2 seconds.
		 */
		long retryCount = 0;
		boolean enabled = false;
		/**
		 * Set by suspend and cleared only by initStates. After stop, no later event starts a
		 * connection until start runs again.
		 */
		boolean suspended = false;
		State currentState;

		private void registerState(State state) {
			states.put(state.getId(), state);
		}

		/**
		 * Runs onExit of the old state, then onActivate of the new one. A request for the current
		 * id does nothing, which keeps ConnectState.onEnter from re-entering itself. It is reached
		 * from the main thread and, through setSocketState, from MINA and connect threads.
		 */
		private void transitionTo(int stateId) {
			if (stateId == currentState.getId())
				return;
			currentState.onExit();
			currentState = findState(stateId);
			currentState.onActivate();
			Logger.infoWithTag("Socket", "stateMachine toState: " + currentState);
		}

		private State findState(int stateId) {
			return states.get(stateId);
		}

		private State connectState;
		private State waitState;
		private State idleState;
		private State readyState;
		private State loginState;

		private void initStates() {

			connectState = new ConnectState();
			waitState = new WaitState();
			idleState = new IdleState();
			readyState = new ReadyState();
			loginState = new LoginState();
			
			registerState(connectState);
			registerState(waitState);
			registerState(idleState);
			registerState(readyState);
			registerState(loginState);

			// onActivate is not called here, so start alone does not connect. The first attempt
			// comes from an enabled change or a state change.
			currentState = connectState;

			this.enabled = true;
			this.suspended = false;
		}

		private void tryConnect() {
			if (canConnect()) {
				// Moves to WaitState (id 2), whose timer then starts the thread. Nothing happens
				// while the machine is disabled or suspended.
				transitionTo(2);
			}
		}

		/**
		 * Blocks further connects, then calls the current state's onEnter. In IdleState, where a
		 * session is open, this closes the socket; in the other states it has no lasting effect.
		 */
		public void suspend() {
			suspended = true;
			currentState.onEnter();
		}

		public void changeState(int socketState) {
			transitionTo(socketState);
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
			currentState.onEnabledChange(enabled);
		}

		public void start() {
			initStates();
		}

		public void stop() {
			this.suspend();
		}

		public abstract class State {
			public abstract int getId();
			public abstract void onEnter();
			public abstract void onEnabledChange(boolean enabled);
			public abstract void onActivate();
			public abstract void onExit();
		}

		public class IdleState extends State {

			@Override
			public int getId() {
				return 0;
			}

			@Override
			public void onEnter() {
				closeSocket();
			}

			@Override
			public void onEnabledChange(boolean enabled) {

			}

			@Override
			public void onActivate() {
			}

			@Override
			public void onExit() {

			}

		}

		public class WaitState extends State {
			/**
			 * Recreated on each activation and cancelled in onExit, so leaving the wait state
			 * before the timer fires drops the pending connect.
			 */
			CountDownTimer timer;

			@Override
			public int getId() {
				return 2;
			}

			@Override
			public void onEnter() {
				
			}

			@Override
			public void onEnabledChange(boolean enabled) {
				
			}

			@Override
			public void onActivate() {
				
				// Posted to the main thread because CountDownTimer needs a Looper thread, and
				// activation can arrive from a MINA or connect thread.
				MainThreadExecutor.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						long delay = getRetryDelay();
						if (timer != null) {
							timer.cancel();
							timer = null;
						}
						// Example: on the first attempt retryCount is 0, so the timer is built
						// with 0 ms and onFinish fires almost at once. Later attempts wait 2000
						// ms.
						timer = new CountDownTimer(delay * 1000, 1000) {

							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {
								// If connecting is no longer allowed, the machine falls back to
								// ConnectState, where an enabled change starts the cycle again.
								if (!startConnectThread()) {
									transitionTo(1);
								}
							}

						};

						timer.start();
					}
				});
			}

			@Override
			public void onExit() {

				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			}
		}

		public class ConnectState extends State {

			@Override
			public int getId() {
				return 1;
			}

			@Override
			public void onEnter() {
				// Requests its own id, which transitionTo ignores, so suspend leaves this state
				// unchanged.
				transitionTo(1);
			}

			@Override
			public void onEnabledChange(boolean enabled) {
				if (enabled) {
					tryConnect();
				}
			}

			@Override
			public void onActivate() {
				// Reached from setSocketState(1) when a session closes; the next attempt is
				// scheduled through WaitState.
				tryConnect();
			}

			@Override
			public void onExit() {

			}
		}

		public class ReadyState extends State {

			@Override
			public int getId() {
				return 4;
			}

			@Override
			public void onEnter() {

			}

			@Override
			public void onEnabledChange(boolean enabled) {
				if (enabled) {
					tryConnect();
				}
			}

			@Override
			public void onActivate() {
				// Reached from setSocketState(4) after exceptionCaught; the retry goes through
				// WaitState.
				tryConnect();
			}

			@Override
			public void onExit() {
				
			}
		}
		
		public class LoginState extends State{
			@Override
			public int getId() {
				return 6;
			}

			@Override
			public void onEnter() {

			}

			@Override
			public void onEnabledChange(boolean enabled) {
				if (enabled) {
					tryConnect();
				}
			}

			@Override
			public void onActivate() {
				// Reached from setSocketState(6) when ConnectThread fails to open a session; the
				// retry goes through WaitState.
				tryConnect();
			}

			@Override
			public void onExit() {
				
			}
		}
		
		// 重连等待秒数：首次立即连接，之后等待2秒
		long getRetryDelay(){
			return retryCount != 0 ? 2 : 0;
		}

		public boolean startConnectThread() {
			if (canConnect()) {
				// The thread is kept in the static connectThread so that handler case 4 can
				// interrupt it. retryCount increases even if the thread returns early, as it does
				// for a guest user.
				connectThread = new ConnectThread();
				connectThread.start();
				retryCount++;
				return true;
			} else {
				return false;
			}
		}

		boolean canConnect() {
			return enabled && !suspended;
		}

		public void closeSocket() {
			CoreService.this.closeSession();
		}
	}

	/**
	 * Makes one connection attempt, then blocks until that session closes, so there is one thread
	 * per attempt. For guest users it returns without connecting or changing state.
	 */
	private class ConnectThread extends Thread {

		@Override
		public void run() {
			if (AppPrefs.isGuestUser()) {
				return;
			}
			// The connector is built only when none is usable, so the codec and heartbeat filters
			// are added once. It takes the socketHandler value current at that moment, which
			// onStartCommand sets.
			if (connector == null || connector.isDisposing() || connector.isDisposed()) {
				connector = new NioSocketConnector();

				connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new ProtocolCodec()));
				connector.setConnectTimeoutMillis(10000);
				connector.setHandler(socketHandler);
				KeepAliveMessageFactory heartBeatFactory = new KeepAliveHandler();
				KeepAliveFilter heartBeat = new KeepAliveFilter(heartBeatFactory, IdleStatus.BOTH_IDLE);
				// BOTH_IDLE pings when neither side has traffic. With forwardEvent false, idle
				// events do not reach SocketHandler.sessionIdle.
				heartBeat.setForwardEvent(false);
				heartBeat.setRequestTimeout(30);
				// An unanswered ping after 30 s raises an exception. SocketHandler.exceptionCaught
				// matches its message to choose the backoff retry.
				heartBeat.setRequestTimeoutHandler(KeepAliveRequestTimeoutHandler.EXCEPTION);
				connector.getFilterChain().addLast("heartbeat", heartBeat);
			}

			ConnectFuture future = connector.connect(new InetSocketAddress(serverHost, socketPort));
			try {
				// A failed connect shows up either as a null session or in the catch block. Both
				// report state 6, so LoginState schedules another attempt.
				future.awaitUninterruptibly();
				IoSession session = future.getSession();
				if (session == null) {
					setSocketState(6);
					return;
				}
				// Keeps this thread alive until the session closes. Reconnects are driven by
				// SocketHandler callbacks, not by this return.
				session.getCloseFuture().awaitUninterruptibly();
			} catch (Exception e) {
				errorCount = 0;
				Logger.error("++++++++++++网络连接失败+++++++++++++++");
				e.printStackTrace();
				setSocketState(6);
			}
			errorCount = 0;
		}
	}

	StateMachine stateMachine = new StateMachine();

	void init() {
		stateMachine.start();
		ConnectivityNotifier.getInstance().addListener(connectivityListener);

	}
	
	/**
	 * Single path from SocketHandler and ConnectThread into the state machine. It records the
	 * value, broadcasts it through StatusDispatcher, then moves to the state with the same id (0
	 * idle, 1 connect, 4 ready, 6 login).
	 */
	public void setSocketState(int state){
		Logger.info("setSocketState: " + state);
		socketState = state;
		StatusDispatcher.getInstance().notifyStatus(state);
		stateMachine.changeState(state);
	}
	
	ConnectivityNotifier.ConnectivityListener connectivityListener = new ConnectivityNotifier.ConnectivityListener() {
		@Override
		public void onConnectivityChanged(boolean connected) {
			CoreService.this.onConnectivityChanged(connected);
		}
	};

	/**
	 * Connectivity on enables connecting and, in the Connect, Ready or Login state, starts an
	 * attempt at once. Connectivity off only clears the flag and leaves any open session to its
	 * own timeouts.
	 */
	public void onConnectivityChanged(boolean connected) {
		stateMachine.setEnabled(connected);
	}
	
	private void showPrompt(String message){
		// The dialog is built and shown only on the first call. While dialogBuilder is set, later
		// calls show nothing and their message is ignored.
		if(dialogBuilder == null){
			dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setCancelable(false);
			dialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
					}
					// Returning false leaves key handling to the dialog. Since the dialog is not
					// cancelable, Back does not dismiss it.
					return false;
				}
			});
			dialogBuilder.setIcon(android.R.drawable.ic_popup_reminder)
			.setTitle(getString(R.string.prompt))
			.setMessage(message);
			dialog = dialogBuilder.create();
			// A system alert window type lets the dialog appear from a service, which has no
			// activity window to attach to.
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.show();
		}
	}
	
	Timer timer = new Timer();
	public void showUnloginDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(getString(R.string.unlogin_dialog_title));
		builder.setMessage(getString(R.string.unlogin_dialog_content));
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK routes to case 2, the forced logout.
				handler.sendEmptyMessage(2);
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();	
	}
	
	/**
	 * Created while the service object is built on the main thread, so every case runs there,
	 * including requests posted from MINA threads.
	 */
	public Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1://会话已打开，发送登录消息
				// the login answer unblocks sending (SocketCommandHandler) after this block however fast it comes
				synchronized (SocketHandler.class) {
					SocketHandler.sendBlocked = false;
					SocketHandler.send(buildLoginMessage());
					SocketHandler.sendBlocked = true;
				}
				break;
			case 2://强制退出
				logout();
				break;
			// Stops reconnects (suspend) and interrupts the connect thread first. It then asks the
			// user only when this app is in front; otherwise it logs out at once.
			case 4://断开连接并退出登录
				CoreService.this.closeSession();
				CoreService.this.stopSocket();
				if(connectThread != null){
					connectThread.interrupt();
				}
				errorCount = 0;
				if(AppUtils.isMelnenixTopActivity(CoreService.this)){
					showUnloginDialog();
				}else{
					handler.sendEmptyMessage(2);
				}
				break;
			case 7:
				Logger.info("++++++++CHECKNETWORK++++++++");
				break;
			case 8:
				showPrompt(getResources().getString(R.string.is_relogin_prompt_text));
				// After 3000 ms, on the Timer thread, this turns off auto-login, broadcasts the
				// quit action handled by quitReceiver and opens Login in a new task.
				timer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						AppPrefs.setAutoLogin(false);
						sendBroadcast(new Intent("ACTION_APP_QUIT"));
						if(dialog != null){
							dialog.dismiss();
						}
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
						intent.setClass(CoreService.this, Login.class);
						startActivity(intent);
					}
				}, 3000);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	/**
	 * Always clears cached data. Only when the app is in front does it also disable auto-login and
	 * restart the login screen in a fresh task. The state machine is suspended before the service
	 * stops itself.
	 */
	public void logout(){
		DataProvider.getInstance().reset();
		if(AppUtils.isMelnenixTopActivity(this)){
			AppPrefs.setAutoLogin(false);
			Intent activateIntent = new Intent("garretor.vnet.melnenix.login");
			activateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(activateIntent);
		}
		stopSocket();
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	ConnectivityChangeReceiver connectivityReceiver;

	/**
	 * Registers the quit and connectivity receivers, then a private EventBus that carries socket
	 * messages to onEventBackgroundThread. Only after that does it start the state machine and the
	 * connectivity listener.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		serviceContext = this;
		Logger.info("Start CoreService");
		
		IntentFilter quitFilter = new IntentFilter();
		quitFilter.addAction("ACTION_APP_QUIT");
		registerReceiver(quitReceiver, quitFilter);
		connectivityReceiver = new ConnectivityChangeReceiver();
		IntentFilter connectivityFilter = new IntentFilter();
		connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(connectivityReceiver, connectivityFilter);

		eventBus = new EventBus();
		eventBus.register(this);

		init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		eventBus.unregister(this);

		// Disposing the connector makes ConnectThread build a new one the next time it runs.
		if (connector != null) {
			connector.dispose();
		}

		unregisterReceiver(quitReceiver);
		unregisterReceiver(connectivityReceiver);
		stopSocket();
		
		EventBus.getDefault().unregister(this);
		stopService(new Intent("garretor.vnet.control.service.action").setClass(this, ControlService.class));
		if (timer != null) {
			timer.cancel();
		}
		ConnectivityNotifier.getInstance().removeListener(connectivityListener);
	}


    public EventBus eventBus;
    
	/**
	 * EventBus calls this on a background thread for each frame SocketHandler posts to the private
	 * bus. Frames that SocketCommandHandler does not consume are passed on to the default bus for
	 * other subscribers.
	 */
	public void onEventBackgroundThread(BaseSocketProtoBuf msg) {
		if (!SocketCommandHandler.handleMessage(msg)) {
			EventBus.getDefault().post(msg);
		}
	}

	private BroadcastReceiver quitReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        // Stops reconnects, sends the exit request to the server without waiting for a reply,
	        // then stops the service.
	        if (action.equals("ACTION_APP_QUIT")) {
	        	stopSocket();
	            FormRequest exitRequest =  new FormRequest(AppConfig.ServerAddress.baseUrl + "user/userExit.do", null, null);
	            HttpClient2.getInstance().addRequest(exitRequest);
	            stopSelf();
	        }
		}
	};

	/**
	 * Suspends the state machine. This stops future connects, and it closes the socket only when
	 * the machine is in IdleState.
	 */
	public void stopSocket() {
		stateMachine.stop();
	}
	
	public void closeSession() {
		SocketHandler.closeSession();
	}

	/**
	 * Runs on every start and replaces socketHandler. For an initialized app it starts
	 * ControlService for a signed-in user and closes the session for a guest; for an uninitialized
	 * app it stops ControlService. START_STICKY asks the system to recreate the service after it
	 * is killed.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		socketHandler = new SocketHandler(this);
		if (UILApplication.initialized) {
			Logger.error("+_++onStartCommand+++++");
			if (AppPrefs.isGuestUser()) {
				closeSession();
			} else {
				firstStart = true;
				DataProvider.getInstance(UILApplication.getAppContext());
				Intent controlService = new Intent("garretor.vnet.control.service.action");
				controlService.setClass(this, ControlService.class);
	            startService(controlService);
			}
		}else{
			stopService(new Intent("garretor.vnet.control.service.action").setClass(this, ControlService.class));
		}
		
		
		return START_STICKY;
	}
	
}
