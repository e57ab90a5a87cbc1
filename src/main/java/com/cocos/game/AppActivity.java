/*
 * Hosts the Cocos game activity and connects it to a channel SDK (the com.zlxiaomi classes) and an
 * ad mediation SDK. Each lifecycle callback is forwarded to SDKWrapper and, in most cases, to the
 * channel Sdk singleton. Results from the channel SDK arrive through notifiers registered in
 * onCreate. They are turned into pipe-separated strings or argument lists and sent to script by
 * evaluating NativeAPIMrg calls on the game thread. The public methods take plain strings or JSON
 * and move their SDK work onto the UI thread. Shared state is the static _app instance, initState,
 * isIntitSdk, channelID and m_ad.
 */
package com.cocos.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.zlxiaomi.BaseCallBack;
import com.zlxiaomi.Extend;
import com.zlxiaomi.Payment;
import com.zlxiaomi.Platform;
import com.zlxiaomi.Sdk;
import com.zlxiaomi.User;
import com.zlxiaomi.entity.GameRoleInfo;
import com.zlxiaomi.entity.OrderInfo;
import com.zlxiaomi.entity.UserInfo;
import com.zlxiaomi.notifier.ExitNotifier;
import com.zlxiaomi.notifier.InitNotifier;
import com.zlxiaomi.notifier.LoginNotifier;
import com.zlxiaomi.notifier.LogoutNotifier;
import com.zlxiaomi.notifier.PayNotifier;
import com.zlxiaomi.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends CocosActivity {
	/**
	 * Assigned in onCreate and read by getAppActivity and by the notifier callbacks. It is null
	 * until the first onCreate runs.
	 */
	static AppActivity _app = null;
	/**
	 * Only this request code is acted on in onRequestPermissionsResult. Other codes are just
	 * logged.
	 */
	private static final int REQUESTCODE = 101;
	/**
	 * Filled from Extend in initSdkSuccess and 0 until then. Only the value 15 makes initAd create
	 * an ad backend.
	 */
	int channelID = 0;
	/**
	 * Time of the last back press that showed the exit toast. Because it starts at 0, the first
	 * press always shows the toast.
	 */
	long mExitTime = 0;
	boolean isLandscape = false;// 应用横竖屏
	/**
	 * 0 while init is pending or restarted, 1 after success, 2 after failure. isInitSdk returns
	 * this value.
	 */
	int initState = 0; // 初始化SDK状态
	/**
	 * Becomes true once isInitSdk is called. After that, initSdkSuccess also pushes initSdCallBack
	 * to script, so the caller learns the result whether it polls before or after init finishes.
	 */
	boolean isIntitSdk = false;
	/**
	 * The reward ad backend. It stays null unless initAd picks one, and while it is null the ad
	 * methods return 0 or false or do nothing.
	 */
	BaseAD m_ad = null;

	public static AppActivity getAppActivity(){
	    return _app;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKWrapper.shared().init(this);
		_app = this;
		Platform.getInstance().setIsLandScape(isLandscape);
		// Every notifier is registered before Sdk.onCreate runs, so any callback raised from it
		// already has a handler.
		initQkNotifiers();
		Sdk.getInstance().onCreate(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// have it to handle the intent here as well
		Sdk.getInstance().onNewIntent(intent);
		SDKWrapper.shared().onNewIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		Log.i("AppActivity","requestCode="+requestCode);
		// For REQUESTCODE the channel Sdk is initialised with the same arguments whether or not
		// the first permission was granted.
		switch (requestCode){
			case REQUESTCODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
					Sdk.getInstance().init(this, "02779761042582289507454506464175", "44342952");
				}else {
					Sdk.getInstance().init(this, "02779761042582289507454506464175", "44342952");
				}
				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKWrapper.shared().onResume();
        Sdk.getInstance().onResume(this);
	}

	/**
	 * Chooses the backend from channelID. The value 15 creates a GameADXm; any other value leaves
	 * m_ad as it was, which is null on the first call.
	 */
	private void initAd() {
		Log.i("createaRewardAd", "channelID=" + channelID);
		BaseAD _ad = null;
		if (channelID == 15) {
			_ad = new GameADXm();
		}
		if (_ad != null) {
			m_ad = _ad;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKWrapper.shared().onPause();
        Sdk.getInstance().onPause(this);
	}

	/**
	 * The back key needs two presses within 2000 ms. For example, presses at t=0 and t=1500 call
	 * exitSdk, while presses at t=0 and t=2500 only show the toast again and restamp mExitTime.
	 * Every back press returns true; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				mExitTime = System.currentTimeMillis();
			} else {
				exitSdk();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onBackPressed() {
		SDKWrapper.shared().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		SDKWrapper.shared().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		SDKWrapper.shared().onStart();
		super.onStart();
		Sdk.getInstance().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDKWrapper.shared().onRestart();
        Sdk.getInstance().onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKWrapper.shared().onStop();
        Sdk.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        Sdk.getInstance().onDestroy(this);

		// Sdk.onDestroy runs every time, but SDKWrapper is torn down only when this activity is
		// the root of its task.
		if (!isTaskRoot()) {
			return;
		}
		SDKWrapper.shared().onDestroy();
	}

	@Override
	public void onLowMemory() {
		SDKWrapper.shared().onLowMemory();
		super.onLowMemory();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		SDKWrapper.shared().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
		SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Runs on the UI thread. If the platform shows its own exit dialog, Sdk.exit is called
	 * directly. Otherwise a local confirm dialog calls Sdk.exit on OK and does nothing on cancel.
	 * A successful exit returns through the ExitNotifier to exitGame.
	 */
	public void exitSdk() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(Platform.getInstance().isShowExitDialog()){
					Sdk.getInstance().exit(getAppActivity());
					return;
				}

				new AlertDialog.Builder(AppActivity.this)
						.setTitle("退出")
						.setMessage("是否退出游戏?")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Sdk.getInstance().exit(AppActivity.this);
							}
						})
						.setNegativeButton("取消", null)
						.show();
			}
		});
	}

	public void logOff() {
		User.getInstance().logout(AppActivity.getAppActivity());
	}


	/**
	 * Defers init to the UI thread.
	 */
	public void agreementBack(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				init();
			}
		});
	}

	public void initQkNotifiers(){

		Platform.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				initSdkSuccess(true);
			}

			@Override
			public void onFailed(String code, String message) {
				initSdkSuccess(false);
			}
		});

		Platform.getInstance().setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {

				String uid = userInfo.getUID();
				String userName = userInfo.getUserName();
				String token = userInfo.getToken();
				// Fields are joined with '|' in a fixed order, for example
				// channeID=15|uid=42|nickName=Bob|token=t0. channelID is read from _app, so it is
				// 0 if login completes before initSdkSuccess has run.
				String msgText = String.format("channeID=%d|uid=%s|nickName=%s|token=%s",_app.channelID, uid, userName, token);
				loginFinish(msgText);
			}

			@Override
			public void onFailed(String code, String message) {
				Log.i("AppActivity","message="+code);
				// Failure and cancel send the same channeID prefix, followed by msgText=failed or
				// msgText=cancel in place of the user fields.
				String msgText = String.format("channeID=%d|msgText=%s",_app.channelID, "failed");
				loginFinish(msgText);
			}

			@Override
			public void onCancel() {
				String msgText = String.format("channeID=%d|msgText=%s",_app.channelID, "cancel");
				loginFinish(msgText);
			}
		});

		Platform.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String code, String status, String message) {
				// Script receives (success, code, status, message). Success passes the SDK code
				// and status with an empty message. Failure sends an empty code, puts the SDK code
				// in the status slot and passes the message. Cancel sends an empty code with the
				// cancel message in the status slot.
				payBallck(true, code, status, "");


			}

			@Override
			public void onFailed(String code, String status, String message) {
				payBallck(false, "", code, message);

			}

			@Override
			public void onCancel(String message) {
				payBallck(false, "", message, "");

			}
		});

		// Logout results are received but nothing is sent to script.
		Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
			
			@Override
			public void onSuccess() {
			}
			
			@Override
			public void onFailed(String code, String message) {
			}
		});

		Platform.getInstance().setExitNotifier(new ExitNotifier() {
			
			@Override
			public void onSuccess() {
				// A successful exit goes to exitGame, which ends the process.
				exitGame();
			}
			
			@Override
			public void onFailed(String code, String message) {
			}
		});

		Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

			// A switched account is reported to script in exactly the same format as a new login.
			@Override
			public void onSuccess(UserInfo userInfo) {

				String uid = userInfo.getUID();
				String userName = userInfo.getUserName();
				String token = userInfo.getToken();
				String msgText = String.format("channeID=%d|uid=%s|nickName=%s|token=%s",_app.channelID, uid, userName, token);
				loginFinish(msgText);
			}

			@Override
			public void onFailed(String code, String message) {
			}

			@Override
			public void onCancel() {
			}
		});
	}

	/**
	 * Evaluated on the game thread. The boolean is inserted bare and each string is escaped and
	 * quoted, for example NativeAPIMrg.payCallBack(true, "0", "ok", "").
	 */
	public void payBallck(final boolean isSucess, final String code, final String status, final String message){
		CocosHelper.runOnGameThread(new Runnable() {
			@Override
			public void run() {
				String evalStr = String.format("NativeAPIMrg.payCallBack(%s, \"%s\", \"%s\", \"%s\")", isSucess, escape(code), escape(status), escape(message));
				CocosJavascriptJavaBridge.evalString(evalStr);
			}
		});
	}

	/** Escapes a value for a JS string literal. */
	static String escape(String value) {
		// Backslashes are doubled first, so the backslashes added afterwards for quotes and
		// newlines are not doubled again. For example, say "hi" becomes say \"hi\". The value must
		// not be null, because replace is called on it directly.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * The log masking regex token=[^|]* stops at the next '|', so only the token value becomes
	 * ***. The unmasked message is the one passed to script.
	 */
	void loginFinish(final String message){
		CocosHelper.runOnGameThread(new Runnable() {
			@Override
			public void run() {
				// 日志中隐藏 token
				Log.i("AppActivity",message.replaceAll("token=[^|]*", "token=***"));
				// 转义后再放入 JS 字符串字面量
				String evalStr = String.format("NativeAPIMrg.channeLoginSuccess(\"%s\")", escape(message));
				CocosJavascriptJavaBridge.evalString(evalStr);
			}
		});
	}

	/**
	 * Resets initState to pending, starts the ad SDK, then the channel SDK. The channel SDK's
	 * result arrives through InitNotifier at initSdkSuccess.
	 */
	public void init(){
		initState = 0;
		initADSdk();
		Sdk.getInstance().init(AppActivity.getAppActivity(), "02779761042582289507454506464175", "44342952");
	}

	/**
	 * Records 1 or 2, reads the channel type and picks the ad backend. The script callback is
	 * pushed only if isInitSdk was already called. Its argument is the literal true in both cases,
	 * so the actual outcome has to be read through isInitSdk.
	 */
	public void initSdkSuccess(boolean result){
		if (result){
			initState = 1;
		} else {
			initState = 2;
		}
		_app.channelID = getChannelType();
		initAd();
		Log.i("AppActivity","this.initState="+this.initState+",this.isIntitSdk="+this.isIntitSdk);
		if (this.isIntitSdk){
			CocosHelper.runOnGameThread(new Runnable() {
				@Override
				public void run() {
					CocosJavascriptJavaBridge.evalString(String.format("window.NativeAPIMrg.initSdCallBack(%s)", "true"));
				}
			});
		}
	}

	public void initADSdk(){



		// The listener only logs the result; nothing else waits for this init to finish.
		MiMoNewSdk.init(getApplicationContext(), "2882303761520279878", "奇幻探险记", new MIMOAdSdkConfig.Builder().setDebug(true).build(), new IMediationConfigInitListener() {
			@Override
			public void onFailed(int code) {
				Log.d("MiMoNewSdk", "mediation config init failed");
			}

			@Override
			public void onSuccess() {
				Log.d("MiMoNewSdk", "mediation config init success");
			}
		});
	}

	/**
	 * 获取渠道类型
	 *
	 * @return 渠道类型
	 */
	public int getChannelType() {
		return Extend.getInstance().getChannelType();
	}

	/**
	 * 获取版本名字
	 *
	 * @return 版本名称
	 */
	public String getVersionName() {
		// Falls back to "1.0" when the package lookup throws NameNotFoundException.
		String versionName = "1.0";
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo info = pm.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取渠道的额外配置字符串
	 *
	 * @param extrasKey 配置的key
	 * @return 配置值
	 */
	public String getExtrasConfig(String extrasKey) {
		return Extend.getInstance().getExtrasConfig(extrasKey);
	}

	/**
	 * This call also has a side effect: it marks the caller as waiting, so a later initSdkSuccess
	 * also pushes initSdCallBack. It returns 0 while pending, 1 on success and 2 on failure.
	 */
	public int isInitSdk(){
		this.isIntitSdk = true;
		return this.initState;
	}

	/**
	 * Returns 1 as soon as create and load are queued on the UI thread, in that order, which does
	 * not mean the ad has loaded. Returns 0 when no backend exists.
	 */
	public int createaRewardAd(final String adName){
		if(m_ad != null){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					m_ad.createRewardAd(adName);
					m_ad.loadRewardAd();
				}
			});
			return 1;
		}
		return 0;
	}

	public void playRewardAd(){
		if(m_ad != null){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					m_ad.playRewardAd();
				}
			});
		}
	}

	public boolean isLoaded(){
		if(m_ad != null){
			// Reads isLoadSuccess directly on the caller's thread, with no hop to the UI thread.
			return m_ad.isLoadSuccess;
		}
		return false;
	}

	public void verifyRealName(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Nothing is sent back at all when function 105 is unsupported. On success,
				// args[0] must be a JSONObject; if args is null or empty, no result is sent
				// either.
				if (Extend.getInstance().isFunctionSupported(105)) {
					Extend.getInstance().callFunctionWithParamsCallBack(_app, 105, new BaseCallBack() {
						@Override
						public void onSuccess(Object... args) {
							if (args != null && args.length > 0) {
								JSONObject jsonObj = (JSONObject) args[0];
								Log.d("json", "==========" + jsonObj.toString());
								try {
									String uid = jsonObj.getString("uid");
									int age = jsonObj.getInt("age");
									boolean isRealName = jsonObj.getBoolean("realName");
									boolean isResumeGame = jsonObj.getBoolean("resumeGame");
									String other = jsonObj.getString("other");
									// For example,
									// uid=7|age=20|realName=true|resumeGame=false|other=x. A
									// missing key or wrong type causes a JSONException, which
									// sends an empty string, the same as onFailed.
									String msgResult = String.format("uid=%s|age=%d|realName=%s|resumeGame=%s|other=%s", uid, age, isRealName, isResumeGame, other);
									verifyRealResult(msgResult);
								} catch (JSONException e) {
									verifyRealResult("");
								}
							}
						}

						@Override
						public void onFailed(Object... args) {
							verifyRealResult("");

						}
					});
				}
			}
		});
	}

	public void verifyRealResult(final String result){
		CocosHelper.runOnGameThread(new Runnable() {
			@Override
			public void run() {
				CocosJavascriptJavaBridge.evalString(String.format("window.NativeAPIMrg.verifyRealCallBack(\"%s\")", escape(result)));
			}
		});
	}

	/**
	 * Starts the SDK login on the UI thread. The outcome returns through LoginNotifier to
	 * loginFinish.
	 */
	public void login(final String param){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().login(getAppActivity());
			}
		});
	}

	public void exitGame(){
		CocosHelper.runOnGameThread(new Runnable() {
			@Override
			public void run() {
				// exitSaveData and System.exit run in the same game-thread task, so only work that
				// exitSaveData finishes synchronously happens before the process ends.
				CocosJavascriptJavaBridge.evalString(String.format("NativeAPIMrg.exitSaveData()"));

				System.exit(0);
			}
		});
	}

	public void pay(final String json){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				try {
					// Every key read below is required, and key names are case-sensitive
					// (goodsdesc is all lowercase). A missing key or wrong type throws
					// JSONException, which is caught, so no payment starts and no callback reaches
					// script.
					JSONObject obj = new JSONObject(json);
					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					gameRoleInfo.setServerID(obj.getString("serverID"));
					gameRoleInfo.setServerName(obj.getString("serverName"));
					gameRoleInfo.setGameRoleName(obj.getString("roleName"));
					gameRoleInfo.setGameRoleID(obj.getString("roleID"));
					gameRoleInfo.setRoleCreateTime(obj.getString("roleCreateTime"));// 角色创建时间
					gameRoleInfo.setGameUserLevel(obj.getString("userLevel"));// 角色等级
					gameRoleInfo.setVipLevel(obj.getString("vipLevel"));// vip等级
					gameRoleInfo.setGameBalance(obj.getString("balance"));// 游戏内货币余额
					gameRoleInfo.setPartyName(obj.getString("partyName"));// 帮派（公会）
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setCpOrderID(obj.getString("orderID"));
					orderInfo.setGoodsName(obj.getString("goodsName"));
					orderInfo.setCount(obj.getInt("count"));// 购买数量
					orderInfo.setAmount(obj.getDouble("amount"));
					orderInfo.setGoodsID(obj.getString("goodsID"));
					orderInfo.setGoodsDesc(obj.getString("goodsdesc"));// 游戏商品的描述
					orderInfo.setPrice(obj.getDouble("price"));// 价格
					orderInfo.setExtrasParams(obj.getString("extrasParams"));


					Payment.getInstance().pay(AppActivity.getAppActivity(), orderInfo, gameRoleInfo);
				} catch (JSONException e) {

				}
			}
		});
	}

	//角色信息
	public void submitRoleInfo(final String json){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				try {
					// isNewUser is required and is forwarded as the third argument of
					// setGameRoleInfo. As in pay, any missing key aborts the whole call inside the
					// catch, and nothing is reported back.
					JSONObject obj = new JSONObject(json);
					boolean isEnterGame = obj.getBoolean("isNewUser");
					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					gameRoleInfo.setServerID(obj.getString("serverID"));
					gameRoleInfo.setServerName(obj.getString("serverName"));
					gameRoleInfo.setGameRoleName(obj.getString("roleName"));
					gameRoleInfo.setGameRoleID(obj.getString("roleID"));
					gameRoleInfo.setGameBalance(obj.getString("balance"));
					gameRoleInfo.setVipLevel(obj.getString("vipLevel"));
					gameRoleInfo.setGameUserLevel(obj.getString("userLevel"));
					gameRoleInfo.setPartyName(obj.getString("partyName"));
					gameRoleInfo.setRoleCreateTime(obj.getString("roleCreateTime"));//角色创建时间
					gameRoleInfo.setPartyId(obj.getString("partyId"));
					gameRoleInfo.setGameRoleGender(obj.getString("gameRoleGender"));
					gameRoleInfo.setGameRolePower(obj.getString("rolePower"));
					gameRoleInfo.setPartyRoleId(obj.getString("partyRoleId"));
					gameRoleInfo.setPartyRoleName(obj.getString("partyRoleName"));
					gameRoleInfo.setProfessionId(obj.getString("professionId"));
					gameRoleInfo.setProfession(obj.getString("profession"));
					gameRoleInfo.setFriendlist(obj.getString("friendlist"));

					if (isEnterGame) {
						User.getInstance().setGameRoleInfo(getAppActivity(), gameRoleInfo, isEnterGame); // 设置角色信息
					}
					else {
						User.getInstance().setGameRoleInfo(getAppActivity(), gameRoleInfo, false); // 设置角色信息
					}

				}catch (JSONException e){

				}
			}
		});


	}

	};
