/*
 * Binds the SDK to a remote service in another app over AIDL, registers callbacks with it, and
 * replays state after the binding drops. connect() schedules a bind on the main Handler, and
 * connectWithRetry() launches the host activity and binds, reporting code 3 to the listener after
 * three failed attempts. Once bound, onServiceConnected registers either the account and pay
 * callbacks (server version below 600) or the IClient callback. If a disconnect was seen, it then
 * sends a reconnect command, a login-restore command and any pending command. Results arriving on
 * binder threads are mostly posted to the main Handler before reaching SdkManager.
 */
package com.vivo.unionsdk.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.meta.PluginRegistry;
import com.vivo.sdkplugin.meta.RequestParams;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.login.SdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import app.codec.ByteCodec;
import app.codec.StringDecryptor;

/**
 * 远程服务连接器
 * 负责与远程服务建立连接并传递消息
 */
public class RemoteServiceConnector extends BaseConnector {

	/**
	 * 宿主Activity是否已启动
	 */
	private boolean activityStarted = false;
	
	/**
	 * 服务端版本号
	 */
	private int serverVersion = 0;
	
	/**
	 * 服务端服务.
	 */
	private ExecuteServiceAIDL executeService;
	
	/**
	 * 是否需要重新连接？服务断开后置为true，</br>
	 * 新建连接时需要恢复登录状态并重新发送待发命令
	 */
	private boolean reconnectNeeded = false;
	
	/**
	 * 待发命令
	 */
	private BaseCommand pendingCommand = null;
	
	/**
	 * 正在重试的连接次数
	 */
	private int retryCount;
	
	/**
	 * 主线程Handler，用于在主线程执行Runnable.
	 */
	private Handler mainHandler;
	
	/**
	 * serverVersion decides which registration path onServiceConnected takes, and the Handler
	 * built on ctx's main looper runs every later post and the delayed bind on the UI thread.
	 */
	public RemoteServiceConnector(Context ctx, String appId, int sdkVersion,
			int serverVersion, ConnectListener listener) {
		super(ctx, appId, sdkVersion, listener);
		this.serverVersion = serverVersion;
		mainHandler = new Handler(ctx.getMainLooper());
	}

	/**
	 * 是否服务端版本号低于620.
	 */
	public boolean isServerVersionBelow620() {
		return serverVersion < 620;
	}
	
	public int getServerVersion() {
		return serverVersion;
	}
	
	/**
	 * 是否服务端版本号低于600.
	 */
	public boolean isServerVersionBelow600() {
		return serverVersion < 600;
	}
	
	public ExecuteServiceAIDL getExecuteService() {
		return executeService;
	}
	
	@Override
	public void connect() {
		LOG.init(LOG.LopPrefix.SDKTOAPK);
		// When this check is false the host activity is launched up front, and startHostActivity
		// sets activityStarted so the first retry does not launch it again.
		if (!Helpers.isVivoMobile()) {
			startHostActivity(); // 启动宿主Activity.
		}
		
		/**
		 * 延时后绑定服务，如果绑定失败，尝试重连.
		 */
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				boolean connected = doBindService();
				LOG.i(StringDecryptor.decode(new byte[]{}, 189), ByteCodec.decode(new byte[]{}, 5) + serverVersion
						+ StringDecryptor.decode(new byte[]{}, 188)
						+ connected);
				// The failed delayed bind is followed by up to three more attempts:
				// connectWithRetry raises retryCount to 1, 2 and 3, then reports 3 and resets the
				// count to 0.
				if (!connected && retryCount < 3) {
					connectWithRetry();
				}
			}
		}, 100);
	}

	public void sendCommand(BaseCommand command) {
		LOG.i(StringDecryptor.decode(new byte[]{}, 13), StringDecryptor.decode(new byte[]{}, 190) + command);
		// Only one command slot exists, so a second call before a replay overwrites the first. The
		// command is sent only from onServiceConnected when reconnectNeeded is true; otherwise it
		// stays stored.
		pendingCommand = command;
		
		connectWithRetry();
	}
	
	public void registerWithServer(int sdkVersion){
		try {
			// After a disconnect executeService is null, so the call below throws; the catch logs
			// the exception and nothing is retried.
			this.sdkVersion = sdkVersion;
			executeService.registerClient(this.clientCallback, context
					.getPackageName(), this.appId, this.sdkVersion,
					ConnectManager.SDK_VERSION); // 注册时同时把sdk版本号也传递了
		} catch (Exception e) {
			LOG.e(ByteCodec.decode(new byte[]{}, 56), new StringBuilder()
					.append(ByteCodec.decode(new byte[]{}, 54)).append(e).toString());
		}
	}
	
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder iService) {
			executeService = ExecuteServiceAIDL.Stub.asInterface(iService);
			try {
				// Below 600, registration passes the package name, the three callback stubs and
				// the current screen orientation. Otherwise it calls registerClient and then
				// registerProcessDeath with a fresh Binder token.
				if (serverVersion < 600) {
					// 注册账号与支付回调
					executeService
							.registerCallBack(
									context.getPackageName(),
									accountCallBack,
									payAndRechargeCallBack,
									context.getResources().getConfiguration().orientation,
									singlePayCallBack);
				} else {
					executeService.registerClient(clientCallback, context
							.getPackageName(), appId, sdkVersion,
							ConnectManager.SDK_VERSION); // 注册时同时把sdk版本号也传递了
					executeService.registerProcessDeath(new Binder(), context.getPackageName());
				}
			} catch (RemoteException e) {
				String msg = ByteCodec.decode(new byte[]{}, 207)
						+ activityStarted + ByteCodec.decode(new byte[]{}, 52) + retryCount;
				LOG.e(StringDecryptor.decode(new byte[]{}, 24), msg);
				// A RemoteException triggers a new bind attempt and returns before the replay
				// steps, leaving reconnectNeeded and pendingCommand unchanged.
				connectWithRetry(); // 发生RemoteException,重试连接.
				e.printStackTrace();
				return;
			}
			String msg = ByteCodec.decode(new byte[]{}, 33)
					+ reconnectNeeded;
			LOG.i(StringDecryptor.decode(new byte[]{}, 180), msg);
			// 如果不需要重新连接，则直接通知连接成功并返回
			if (!reconnectNeeded) {
				// On a first connection the listener gets 0. After a disconnect the listener is
				// not called again and the replay below runs instead.
				listener.onConnectResult(0);
				return;
			}
			
			// 1.发送ClientReconnectRemoteCommand，通知服务端客户端已重连
			CommandClient
					.getInstance()
					.sendCommandToServer(context.getPackageName(),
							new ClientReconnectRemoteCommand());
			
			// 2.发送RestoreLoginStateCommand，恢复登录之前的状态
			RequestParams params = PluginRegistry.getInstance()
					.getPluginByPackage(context.getPackageName());
			// The restore command is sent only if the registry holds params for this package.
			// Parent params are attached only when params.isValid() and the parent package is also
			// registered.
			if (params != null) {
				msg = ByteCodec.decode(new byte[]{}, 61)
						+ params.getDisplayName();
				LOG.d(ByteCodec.decode(new byte[]{}, 185), msg);
				RestoreLoginStateCommand rsc = new RestoreLoginStateCommand();
				rsc.setCommandPrams(params);
				if (params.isValid()) {
					RequestParams parentParam = PluginRegistry.getInstance()
							.getPlugin(params.getParentPackage());
					if (parentParam != null) {
						msg = ByteCodec.decode(new byte[]{}, 143)
								+ parentParam.getDisplayName();
						LOG.d(StringDecryptor.decode(new byte[]{}, 180), msg);
						rsc.addParentParam(parentParam);
					}
				}
				CommandClient.getInstance().sendCommandToServer(
						context.getPackageName(), rsc);
			}
			
			// 3.发送未发送的command
			if (pendingCommand != null) {
				// Clearing the slot after sending keeps a later reconnection from replaying the
				// same command.
				CommandClient.getInstance().sendCommandToServer(context.getPackageName(), pendingCommand);
				pendingCommand = null;
			}
			
			// Resetting the flag sends the next onServiceConnected without an intervening
			// disconnect down the short path that only notifies the listener.
			reconnectNeeded = false;
		}

		/**
		 * 断开连接，更新状态.
		 */
		@Override
		public void onServiceDisconnected(ComponentName name) {
			LOG.i(StringDecryptor.decode(new byte[]{}, 177), ByteCodec.decode(new byte[]{}, 197) + name);
			// With the service nulled, registerWithServer fails into its catch until a rebind, and
			// reconnectNeeded makes the next connection replay state.
			executeService = null;
			reconnectNeeded = true;
			
			SdkManager.getInstance().checkPendingOrders();
		}
	};
	
	private IClient clientCallback = new IClient.Stub() {

		@Override
		public void doCommandCallback(final int commandId, final String json) {
			// Unlike the other callbacks, server commands go to CommandClient directly on the
			// binder thread, without posting to the main Handler.
			CommandClient.getInstance().onReceiveServerCommand(commandId, json, true);
		}
	};
	
	private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {
		
		@Override
		public void loginResult(final String openId, final String userName, final String authToken) {
			LOG.i(ByteCodec.decode(new byte[]{}, 245), StringDecryptor.decode(new byte[]{}, 45));
			// The login result is packed on the binder thread; registration in PluginRegistry and
			// the login itself run later on the main thread, in that order.
			final RequestParams params = new RequestParams();
			params.setOpenId(openId);
			params.setUserName(userName);
			params.setAuthToken(authToken);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					PluginRegistry.getInstance().register(context.getPackageName(), params, null);
					SdkManager.getInstance().login(params);
				}
			});
		}

		@Override
		public void updateCancel() {
			LOG.i(ByteCodec.decode(new byte[]{}, 47), ByteCodec.decode(new byte[]{}, 129));
			mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					// updateCancel and loginCancel both end in onLoginCancel and differ only in
					// the string they pass.
					SdkManager.getInstance().onLoginCancel(StringDecryptor.decode(new byte[]{}, 124));
				}
			});
		}
		
		@Override
		public void loginCancel() {
			LOG.i(ByteCodec.decode(new byte[]{}, 103), StringDecryptor.decode(new byte[]{}, 20));
			mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					SdkManager.getInstance().onLoginCancel(StringDecryptor.decode(new byte[]{}, 138));
				}
			});
		}
	};
	
	private IPayAndRechargeCallBack payAndRechargeCallBack = new IPayAndRechargeCallBack.Stub() {
		
		@Override
		public void payResult(final String transNo, final boolean success, final String msg,
				final String param1, final String param2) {
			LOG.i(StringDecryptor.decode(new byte[]{}, 219), ByteCodec.decode(new byte[]{}, 72) + transNo
					+ ByteCodec.decode(new byte[]{}, 158) + msg);
			mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					OrderResultInfo resultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
					// Three outcomes: success goes to onPaySuccess; a failure whose msg equals a
					// fixed decoded string goes to onPayFailed; any other failure passes msg to
					// onPayResult.
					if (success) {
						SdkManager.getInstance().onPaySuccess(resultInfo, false);
					} else if (ByteCodec.decode(new byte[]{}, 57).equals(msg)){
						SdkManager.getInstance().onPayFailed(resultInfo, false, false);
					} else {
						SdkManager.getInstance().onPayResult(resultInfo, msg, false);
					}
				}
			});
		}
		
		@Override
		public void rechargeResult(final String transNo, final boolean success, final String msg,
				String param1, String param2) {
			LOG.i(ByteCodec.decode(new byte[]{}, 171), StringDecryptor.decode(new byte[]{}, 251) + msg);
			mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					// Same three-way mapping as payResult, but each branch builds its own
					// OrderResultInfo.
					if (success) {
						SdkManager.getInstance().onPaySuccess(new OrderResultInfo.Builder().transNo(transNo).build(), false);
					} else if (ByteCodec.decode(new byte[]{}, 145).equals(msg)){
						SdkManager.getInstance().onPayFailed(new OrderResultInfo.Builder().transNo(transNo).build(), false, false);
					} else {
						SdkManager.getInstance().onPayResult(new OrderResultInfo.Builder().transNo(transNo).build(), msg, false);
					}
				}
			});
		}
	};
	
	private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {

		@Override
		public void payResult(final String transNo, final boolean success, final String msg, String param1, String param2) {
			LOG.i(StringDecryptor.decode(new byte[]{}, 53), ByteCodec.decode(new byte[]{}, 9) + transNo
					+ ByteCodec.decode(new byte[]{}, 101) + msg);
			mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					OrderResultInfo resultInfo = new OrderResultInfo.Builder().transNo(transNo).build();
					// Same mapping again, with a different fixed string for the onPayFailed case.
					if (success) {
						SdkManager.getInstance().onPaySuccess(resultInfo, false);
					} else if (StringDecryptor.decode(new byte[]{}, 2).equals(msg)){
						SdkManager.getInstance().onPayFailed(resultInfo, false, false);
					} else {
						SdkManager.getInstance().onPayResult(resultInfo, msg, false);
					}
				}
			});
		}
	};
	/**
	 * 连接服务.
	 */
	private boolean doBindService() {
		// Package and explicit component pin the bind to one service. bindService's boolean only
		// says whether binding was started; the actual connection arrives later through
		// serviceConnection.
		Intent intent = new Intent(ByteCodec.decode(new byte[]{}, 152));
		intent.setPackage(StringDecryptor.decode(new byte[]{}, 232));
		intent.setComponent(new ComponentName(ByteCodec.decode(new byte[]{}, 69),
				ByteCodec.decode(new byte[]{}, 231)));
		boolean isSucceedBind = context.bindService(intent,
				serviceConnection, Context.BIND_AUTO_CREATE);
		return isSucceedBind;
	}
	
	/**
	 * 绑定服务，失败时重试，最多3次.
	 */
	private void connectWithRetry() {
		// The host activity is launched before an attempt unless already launched. Both exits
		// reset activityStarted, so the next connectWithRetry launches it again.
		if (!activityStarted) {
			startHostActivity();
		}
		retryCount++;
		if (doBindService()) { // bind service success.
			activityStarted = false;
			retryCount = 0;
			return;
		}
		// Recursion depth is bounded because every call raises retryCount and the else branch
		// stops at 3.
		if (retryCount < 3) {
			connectWithRetry();
		} else { // 连接服务重试3次仍失败，认为连接失败
			activityStarted = false;
			retryCount = 0;
			if (listener != null) {
				listener.onConnectResult(3);
			}
		}
	}
	
	/**
	 * 启动服务端主界面，激活apk.
	 */
	private void startHostActivity() {
		// Any exception from startActivity, such as an absent component, is logged and leaves
		// activityStarted false. NEW_TASK is needed because context need not be an Activity.
		try {
			Intent intent = new Intent();
			ComponentName cn = new ComponentName(StringDecryptor.decode(new byte[]{}, 100),
					StringDecryptor.decode(new byte[]{}, 230));
			intent.setComponent(cn);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			activityStarted = true;
		} catch (Exception e) {
			LOG.e(StringDecryptor.decode(new byte[]{}, 152), StringDecryptor.decode(new byte[]{}, 149));
		}
	}
}
