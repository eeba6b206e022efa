/*
 * Adapts the BralaRoSDK game platform to the SdkCommonObject contract that Unity calls into.
 * onCreate must run first. It creates the SDK instance, registers the login and logout listener,
 * and starts payment with the product list chosen by the "Language" property. Every later method
 * depends on that instance and that list. Calls from Unity are posted to the parent activity's UI
 * thread before reaching the SDK, and results come back through onLoginedRequest, onLogoutRequest
 * or UnitySendMessage.
 */
package com.beldaza.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.beldaza.SdkBase;
import com.beldaza.SdkCommonObject;
import com.beldaza.models.LoginData;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;
import com.unity3d.player.UnityPlayer;
import com.bralaro.account.po.MobUser;
import com.bralaro.define.GPOrder;
import com.bralaro.define.PaymentParam;
import com.bralaro.payment.BralaRoIABListener;
import com.bralaro.sdks.facebook.FbFriendsCallback;
import com.bralaro.sdks.facebook.FbShareCallback;
import com.bralaro.sdks.game.BralaRoSDK;
import com.bralaro.sdks.game.BralaRoSDKListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Connects BralaRoSDK to the SdkCommonObject interface: forwards activity lifecycle, login,
 * logout, payment, role reports and Facebook features, and sends results back to Unity.
 */
public class GameSdkObject extends SdkCommonObject
	{
		private static final String TAG = GameSdkObject.class.getSimpleName();
		/**
		 * Created in onCreate; lifecycle and logout methods use this reference, while the
		 * UI-thread calls mostly go through BralaRoSDK.getInstance().
		 */
		private BralaRoSDK bralaRoSDK;
		private boolean _restart = false;
		private SdkBase.LoginCode _loginCode = null;
		private LoginData _loginData = null;
		private PayData _payData = null;
		private PlayerData _playerData = null;

		/**
		 * Points at skuidCn or skuidEn once onCreate has run; pay maps a one-based product number
		 * onto this array, so its order decides which store product each number buys.
		 */
		private String[] skuids;
		private final String[] skuidCn = {"com.vstardark_1", "com.vstardark_2", "com.vstardark_3", "com.vstardark_4",
				"com.vstardark_5", "com.vstardark_6", "com.vstardark_7"};
		private final String[] skuidEn = {"com.vstardark_a", "com.vstardark_b", "com.vstardark_c", "com.vstardark_d",
				"com.vstardark_e", "com.vstardark_f", "com.vstardark_g"};

		/**
		 * Starts true; onGameFade clears it and onGameResume sets it again.
		 */
		private boolean isAppForeground = true;

		@Override
		protected void onCreate(Bundle savedInstanceState)
			{
				super.onCreate(savedInstanceState);

				// Both flags are passed to initSDK as its test-mode and log switches and are fixed
				// off here.
				boolean isTestMode = false;
				boolean isShowLog = false;
				this.bralaRoSDK = BralaRoSDK.initSDK(this, isTestMode, isShowLog);
				this.bralaRoSDK.setBralaRoSDKListener(new BralaRoSDKListener()
					{
						// Turns the platform user into LoginData, with the user id and the token
						// as session id, and reports it as a successful login by the enum's
						// ordinal.
						public void didLoginSuccess(MobUser user)
							{
								Log.d(GameSdkObject.TAG, "login success");
								GameSdkObject.this._loginData = new LoginData();
								GameSdkObject.this._loginData.setUserId(user.getUserid());
								GameSdkObject.this._loginData.setSessionId(user.getToken());

								GameSdkObject.this.onLoginedRequest(GameSdkObject.this._loginData,
										SdkBase.LoginCode.Success.ordinal());
							}

						@Override
						public void didLogout()
							{
								// A logout from the SDK is always reported with the Success
								// ordinal.
								GameSdkObject.this.onLogoutRequest(SdkBase.LoginCode.Success.ordinal());
							}
					});

				// init bralaro payment
				List<String> skus = new ArrayList<String>();
				// Only the exact value "En" selects the second list; any other value, including a
				// missing one, falls back to the first.
				if ("En".equals(getPropertiesByKey("Language")))
					{
						skuids = skuidEn;
					}
				else
					skuids = skuidCn;
				for (int i = 0; i < skuids.length; i++)
					{
						skus.add(skuids[i]);
					}
				// Every payment listener callback is empty, so purchase outcomes are not passed on
				// from here.
				this.bralaRoSDK.initPayment(skus, new BralaRoIABListener()
					{

						@Override
						public void setupHelperFailed()
							{
							}

						@Override
						public void paymentSuccess(GPOrder productId)
							{
							}

						@Override
						public void paymentStart(String productId)
							{
							}

						@Override
						public void paymentFailed(String productId)
							{
							}

						@Override
						public void onPayType(int arg0)
							{
							}

						@Override
						public void otherPaymentFinish()
							{
							}

					});
			}

		@Override
		protected void onResume()
			{
				super.onResume();
				this.bralaRoSDK.onResume();
			}

		@Override
		protected void onPause()
			{
				super.onPause();
				this.bralaRoSDK.onPause();
			}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				// When the SDK claims the result, the superclass never sees it; only unclaimed
				// results are passed on.
				if (this.bralaRoSDK.handlerResult(requestCode, resultCode, data))
					{

					}
				else
					{
						super.onActivityResult(requestCode, resultCode, data);
					}
			}

		@Override
		protected void onDestroy()
			{
				super.onDestroy();
				this.bralaRoSDK.destroy();
			}

		@Override
		public void onActivityCreate(final Activity parentActivity)
			{
				super.onActivityCreate(parentActivity);
			}

		@Override
		public void login()
			{
				// Posted to the UI thread; the login outcome arrives later through the listener
				// registered in onCreate, not from this method.
				getParentActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
							{
								GameSdkObject.this.bralaRoSDK.popLoginView();

							}
					});

			}

		@Override
		public void onActivityDestroy()
			{
			}

		@Override
		public void changeAccount()
			{
			}

		@Override
		public void logout()
			{
				// This only asks the SDK; didLogout in the onCreate listener is where a logout is
				// reported to onLogoutRequest.
				bralaRoSDK.logout();
			}

		protected void toastMakeText(final String str)
			{
				getParentActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
							{
								Toast.makeText(getParentActivity(), str, Toast.LENGTH_SHORT).show();
							}
					});
			}

		@Override
		public void showToolBar()
			{
			}

		@Override
		public void destroyToolBar()
			{
			}

		@Override
		public void showUserCenter()
			{
			}

		@Override
		public void pay(PayData pd)
			{
				try
					{
						// Stored so the runnable can read it; the runnable reads the field when it
						// runs, so it uses the latest PayData stored by then. The try covers only
						// storing and posting, since the body runs later on the UI thread.
						this._payData = pd;
						getParentActivity().runOnUiThread(new Runnable()
							{
								@Override
								public void run()
									{
										// The server, user and role values come from the ex map
										// under these fixed keys and are passed to PaymentParam as
										// they are.
										String serverNo = GameSdkObject.this._payData.getEx().get("UserServerId");
										String serverName = GameSdkObject.this._payData.getEx().get("UserServerName");
										String userId = GameSdkObject.this._payData.getEx().get("UserId");
										String roleId = GameSdkObject.this._payData.getEx().get("UserRoleId");
										String roleName = GameSdkObject.this._payData.getEx().get("UserRoleName");
										// The product id is a one-based number. With 7 entries,
										// "3" becomes index 2 and buys the third SKU, and "7"
										// becomes index 6. A number above 7, such as "9", is
										// replaced by index 1, the second SKU.
										int skuIndex = Integer.parseInt(GameSdkObject.this._payData.getProductId());
										if (skuIndex > GameSdkObject.this.skuids.length)
											{
												skuIndex = 1;
											}
										else
											skuIndex -= 1;
										String productId = GameSdkObject.this.skuids[skuIndex];
										String myProductName = GameSdkObject.this._payData.getDescription();
										// The real price is divided by 100, so 499 becomes 4.99,
										// and it is sent with the fixed currency "USD"; the game's
										// own order id travels as the extra field.
										float gameAmount = GameSdkObject.this._payData.getProductRealPrice() / 100f;
										String extra = GameSdkObject.this._payData.getMyOrderId();
										PaymentParam paymentParam = new PaymentParam(serverNo, serverName, userId,
												roleId, roleName, productId, myProductName, gameAmount, "USD", extra);
										BralaRoSDK.getInstance().paymentDefault(GameSdkObject.this.getParentActivity(),
												paymentParam);

									}
							});
					}
				catch (Exception e)
					{
						e.printStackTrace();
						Log.d(TAG, "go to pay error");
					}
			}

		@Override
		public void onApplicationStart(Application application)
			{
			}

		@Override
		public void onApplicationTerminate()
			{
			}

		@Override
		public void setRestartWhenSwitchAccount(boolean restart)
			{
				this._restart = restart;
			}

		@Override
		public SdkBase.LoginCode getLoginCode()
			{
				// Always reports Success, whatever has happened with login.
				return SdkBase.LoginCode.Success;
			}

		@Override
		public void onGameResume()
			{
				if (!this.isAppForeground)
					{
						this.isAppForeground = true;
					}
			}

		@Override
		public void onGameFade()
			{
				// The flag is cleared only when isAppOnForeground() says the app is no longer in
				// the foreground.
				if (!isAppOnForeground())
					{
						this.isAppForeground = false;
					}
			}

		@Override
		public void onKeyBack()
			{
			}

		// 执行分享
		public void showShare(final String title, final String caption, final String description, final String link,
				final String pictureUrl)
			{
				getParentActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
							{
								BralaRoSDK.getInstance().shareToFb(link, title, description, pictureUrl,
										new FbShareCallback()
											{
												@Override
												public void onShareFinish(Exception e, String data)
													{
														// A null exception means the share went through and
														// reports 0; any error is logged and reports 1; a
														// cancel sends nothing to Unity.
														if (e == null)
															{
																GameSdkObject.this.onShareRequest(0);
															}
														else
															{
																Log.d(GameSdkObject.TAG, e.toString());
																GameSdkObject.this.onShareRequest(1);
															}
													}

												@Override
												public void onShareCancel()
													{

													}
											});
							}
					});
			}

		// 把分享结果发送给Unity
		public void onShareRequest(int code)
			{
				Log.d("onShareRequest", "" + code);
				// The code is sent as text, for example "0" or "1", to the OnShareResult method of
				// the Unity object named by getUnityGameObject().
				UnityPlayer.UnitySendMessage(getUnityGameObject(), "OnShareResult", code + "");
			}

		// 获取Facebook好友列表
		public void getFacebookFriends()
			{
				Log.d("getFacebookFriends", "java 获取Facebook好友列表方法");
				getParentActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
							{
								BralaRoSDK.getInstance().getFacebookFriends(new FbFriendsCallback()
									{
										@Override
										public void onGetFriends(JSONArray friends)
											{
												Log.d("getFacebookFriends", friends.toString());
												// The friend array is passed on unchanged and
												// reaches Unity as its JSON text.
												GameSdkObject.this.onFacebookFriendsRequest(friends);
											}
									});
							}
					});

			}

		// facebook 好友邀请
		public void facebookFriendsInvite()
			{
				getParentActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
							{
								BralaRoSDK.getInstance().facebookFriendsInvite();

							}
					});
			}

		// 社区入口
		public void popCommunityView()
			{
				getParentActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
							{
								BralaRoSDK.getInstance().popCommunityView();
							}
					});
			}

		// 游戏角色战力财富值上传接口
		@SuppressWarnings("unused")
		private void gameDataUpload(String profession, String serverNo, String areaName, String rid, String roleName,
				int rLevel, int power, int moneyNum)
			{
				Log.d(TAG, "游戏角色战力财富值上传接口");

				// 调用上传信息接口
				BralaRoSDK.getInstance().gameDataUpload(profession, serverNo, areaName, rid, roleName, rLevel, power,
						moneyNum);
			}

		// 返回Facebook好友列表
		public void onFacebookFriendsRequest(JSONArray friends)
			{
				Log.d("onFacebookFriendsRequest", friends.toString());
				// Unity receives the array's JSON text under the method name
				// onFacebookFriendsRequest.
				UnityPlayer.UnitySendMessage(getUnityGameObject(), "onFacebookFriendsRequest",
						friends.toString());
			}

		@Override
		public void enterGame(PlayerData pd)
			{
				// Stored for the posted runnable, which reads the field when it runs rather than
				// the argument.
				this._playerData = pd;
				getParentActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
							{
								String profession;
								// Without an ex map the profession is sent as an empty string.
								if (GameSdkObject.this._playerData.getEx() != null)
									profession = GameSdkObject.this._playerData.getEx().get("Profession");
								else
									profession = "";
								String serverNo = GameSdkObject.this._playerData.getServerNo();
								String areaName = GameSdkObject.this._playerData.getServerName();
								// The role id is turned into text because roleReport receives it
								// as a String.
								String rid = String.valueOf(GameSdkObject.this._playerData.getRoleId());
								String roleName = GameSdkObject.this._playerData.getRoleName();
								int rLevel = GameSdkObject.this._playerData.getLevel();
								BralaRoSDK.getInstance().roleReport(profession, serverNo, areaName, rid, roleName,
										rLevel);
							}
					});
			}
	}
