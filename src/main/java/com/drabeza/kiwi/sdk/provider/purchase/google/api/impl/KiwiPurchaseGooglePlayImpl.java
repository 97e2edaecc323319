/*
 * Connects Google Play in-app billing, driven through IabHelper, to the KiwiSDK subscription
 * service. It sets up billing, launches auto-renewing and on-demand (one-time in-app) purchase
 * flows, and restores existing purchases by sending each purchase's token, sku and a JSON receipt
 * to KiwiSDK. A setup call must come first, because every other operation uses mHelper, which
 * setupBilling and initializeSDK replace and whose completion they report through setupFinished.
 * Billing callbacks are handed to a single-thread executor, so synchronous inventory queries and
 * KiwiSDK calls run one at a time off the caller's thread, while consumes and on-demand purchase
 * launches are posted to the activity's UI thread. On-demand purchases are linked to local
 * subscriptions through a transaction id kept in the subscription's extra data, and a purchase
 * whose subscription is not ACTIVE is consumed so its sku can be bought again.
 */
package com.drabeza.kiwi.sdk.provider.purchase.google.api.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabeza.kiwi.sdk.api.KiwiSDK;
import com.drabeza.kiwi.sdk.api.model.RegisterPurchaseCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RestoreSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;
import com.drabeza.kiwi.sdk.api.model.SubscriptionPlatform;
import com.drabeza.kiwi.sdk.api.model.SubscriptionStatus;
import com.drabeza.kiwi.sdk.api.model.SubscriptionType;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.KiwiPurchaseGooglePlay;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.listener.RestoreOnDemandSubscriptionInternalListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.impl.listener.RestoreOnDemandSubscriptionInternalListener.RestoreOnDemandSubscriptionStatus;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.FetchGooglePlayPurchasesListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayOnDemandSubscriptionFlowFinishedCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlayRestoreSubscriptionCallback;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GooglePlaySubscriptionFlowFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.GoogleReceiptData;
import com.drabeza.kiwi.sdk.provider.purchase.google.api.model.SubscriptionResult;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabException;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabHelper;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabHelper.OnConsumeFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabHelper.OnIabPurchaseFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabHelper.OnIabSetupFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabHelper.QueryInventoryFinishedListener;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.IabResult;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Inventory;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.Purchase;
import com.drabeza.kiwi.sdk.provider.purchase.google.billing.external.model.SkuDetails;
import com.drabeza.kiwi.sdk.util.JsonUtils;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Used as a process-wide singleton through getInstance; all instance state (the helper, the setup
 * flag and the executor) is shared by every caller of that instance.
 */
public class KiwiPurchaseGooglePlayImpl implements KiwiPurchaseGooglePlay {

	/**
	 * Key in a subscription's extra data whose value is compared with a purchase token to tie an
	 * on-demand subscription to the Google Play purchase that created it.
	 */
	private static final String ON_DEMAND_EXTERNAL_TRANSACTION_ID_FIELD_NAME = "on_demand_external_transaction_id";
	/**
	 * Assigned only when getInstance receives a successfully initialized KiwiSDK; it stays null
	 * while only the ineffective fallback has been handed out.
	 */
	private static KiwiPurchaseGooglePlayImpl instance;
	private static final String TAG = "KIWI_SDK_PP_GP";

	private final Context context;
	private final KiwiSDK kiwiSDK;
	/**
	 * Null until the first setupBilling or initializeSDK call; until then most public methods hit
	 * a NullPointerException inside their try blocks and report an error instead of throwing.
	 */
	private IabHelper mHelper;
	/**
	 * Means "setup has finished", not "setup succeeded": the setup listener sets it to true on
	 * failure as well, and it is reset to false just before each new startSetup.
	 */
	private boolean setupFinished;
	/**
	 * A single worker thread runs submitted tasks one at a time in submission order, so a slow
	 * inventory query or KiwiSDK call delays every later task queued by this instance.
	 */
	private Executor asyncExecutor = Executors.newSingleThreadExecutor();

	private KiwiPurchaseGooglePlayImpl(Context context, KiwiSDK kiwiSDK) {
		this.context = context;
		this.kiwiSDK = kiwiSDK;
	}

	/**
	 * Returns the shared KiwiPurchaseGooglePlay instance, or an ineffective
	 * instance if the Kiwi SDK was not initialized successfully.
	 *
	 * @param context  Application's context
	 * @param kiwiSDK  Kiwi SDK which this plugin is supposed to use
	 * @return KiwiPurchaseGooglePlay instance
	 */

	public static KiwiPurchaseGooglePlay getInstance(Context context, KiwiSDK kiwiSDK) {
		// Once the instance exists, later calls return it and ignore their context and kiwiSDK
		// arguments.
		if (instance == null) {
			KLog.i(KiwiPurchaseGooglePlayImpl.class, TAG,
					"KiwiPurchaseGooglePlay initializing. Version: {0}", "0.3.21-SNAPSHOT");
			if (kiwiSDK == null || !kiwiSDK.initializedSuccessfuly()) {
				KLog.e(KiwiPurchaseGooglePlayImpl.class, TAG,
						"Kiwi SDK was not initialized successfully. Therefore, " +
								"KiwiPurchaseGooglePlay was cannot start successfully. " +
								"An ineffective instance of KiwiPurchaseGooglePlay will be used");
				// The fallback is created anew on each such call and is not stored, so a later
				// call with an initialized SDK can still build the real instance.
				return new NullKiwiPurchaseGooglePlay();
			}
			instance = new KiwiPurchaseGooglePlayImpl(context, kiwiSDK);
		}
		return instance;
	}
	
	@Override
	public void setupBilling(String publicKey) {
		try {
			// The previous helper is disposed before being replaced, so only the newest helper
			// receives setup, purchase and query calls.
			if(mHelper != null){
                mHelper.dispose();
			}
            mHelper = new IabHelper(context, publicKey);
            // Reset before startSetup so waitSetupFinish and isSetupFinished reflect this setup
            // rather than an earlier completed one.
            setupFinished = false;
    		mHelper.startSetup(new OnIabSetupFinishedListener() {
    			@Override
    			public void onIabSetupFinished(IabResult result) {
    				// A null result is treated like a success: nothing is logged, and the flag
    				// below is still set.
    				if (result != null && !result.isSuccess()) {
    					KLog.e(this, TAG, "Error on IAB setup. "
    							+ "ErrorCode: {0}, Message: {1}."
    							+ "If the error is BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, the cause may be that the user is not logged in to any Google Account", 
    							result.getResponse(),
    							result.getMessage());
    				}
    				// setup has finished, successfully or not
    				setupFinished = true;
    			}
    		});
		} catch (Exception e) {
			KLog.e(this, TAG, "Error when setup GooglePlayBilling. message={0}", e.getMessage(), e);
		}
	}

	@Override
	public void initializeSDK(String publicKey, final Activity activity) {
		// Delegates with consumeExpiredOnDemandSubscriptions set to true, so expired on-demand
		// purchases are consumed once setup finishes.
		this.initializeSDK(publicKey, activity, true);
	}
	
	@Override
	public void initializeSDK(String publicKey, final Activity activity, final boolean consumeExpiredOnDemandSubscriptions) {
		try {
			if(mHelper != null){
                mHelper.dispose();
			}
            mHelper = new IabHelper(context, publicKey);
            setupFinished = false;
    		mHelper.startSetup(new OnIabSetupFinishedListener() {
    			@Override
    			public void onIabSetupFinished(IabResult result) {
    				if (result != null && !result.isSuccess()) {
    					KLog.e(this, TAG, "Error on IAB setup. "
    							+ "ErrorCode: {0}, Message: {1}."
    							+ "If the error is BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, the cause may be that the user is not logged in to any Google Account", 
    							result.getResponse(),
    							result.getMessage());
    				}
    				// setup has finished, successfully or not
    				setupFinished = true;
    				// Runs after failed setups too; any exception from the inventory query in that
    				// case is caught and logged inside checkExpiredPurchases.
    				if(consumeExpiredOnDemandSubscriptions){
    					checkExpiredPurchases(activity);
    				}
    			}
    		});
		} catch (Exception e) {
			KLog.e(this, TAG, "Error when setup GooglePlayBilling. message={0}", e.getMessage(), e);
		}		
	}

	/**
	 * Queries the owned purchases on the executor and consumes each non-auto-renewing purchase
	 * whose matching local on-demand subscription is not ACTIVE. Purchases with no matching
	 * subscription are left alone, and the consume results are only logged, never reported to the
	 * app.
	 */
	private void checkExpiredPurchases(final Activity context) {
		asyncExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				try{
					// A synchronous query without sku details (false) and with no extra skus
					// (null); only the purchase list is needed here.
					Inventory inventory = mHelper.queryInventory(false, null);
					List<Purchase> purchases = inventory.getAllPurchases();
					for (final Purchase purchase : purchases) {
						// we're only interested in non-renewable purchases.
						if(!purchase.isAutoRenewing()){
							// Matches on sku and on the transaction id stored in the
							// subscription's extra data, so a purchase only counts when KiwiSDK
							// already knows its token.
							Subscription subscription = findOnDemandSubscription(purchase);
							if(subscription != null){
								if(!SubscriptionStatus.ACTIVE.equals(subscription.getSubscriptionStatus())){
									// should consume expired purchase!
									KLog.i(this, TAG, "About to consume purchase for sku = {0}", purchase.getSku());
									// The consume is posted to the activity's UI thread; the loop
									// does not wait for it, so several consumes may be queued
									// before any finishes.
									consumePurchase(context, purchase, new OnConsumeFinishedListener() {
										
										@Override
										public void onConsumeFinished(Purchase purchase,
												IabResult result) {
											if(result != null && result.isSuccess()){
												KLog.i(this, TAG, "Consumed purchase successfully!");
											}else{
												KLog.e(this, TAG, "Error consuming purchase. Status:{0}", ((result != null) ? result.getResponse() : null));
											}
										}
									});
								}
							}else{
								KLog.d(this, TAG, "No onDemand subscription found for purchase with sku = {0}."
										+ "Maybe this sku is just a regular inAppPurchase", purchase.getSku());
							}
						}
					}
				}catch(Exception e){
					KLog.e(this,TAG,"Error checking if should consume expired purchases. Error: {0}",e.getMessage(),e);
				}
			}
		});
	}

	@Override
	public boolean isSubscriptionSupported() {
		// Returns false when no helper exists yet or when the helper's check throws.
		boolean subscriptionsSupported = false;
		if(mHelper != null){
			try {
				subscriptionsSupported = mHelper.subscriptionsSupported();
			} catch (Exception e) {
				KLog.e(this, TAG, "Error checking if subscription is supported. message={0}", e.getMessage(), e);
			}
		}
		return subscriptionsSupported;
	}

	@Override
	public boolean isServiceConnected() {
		// Returns false when no helper exists yet or when the helper's check throws.
		boolean serviceConnected = false;
		if(mHelper != null){
			try {
				serviceConnected = mHelper.isServiceConnected();
			} catch (Exception e) {
				KLog.e(this, TAG, "Error checking if Service is connected. message={0}", e.getMessage(), e);
			}
		}
		return serviceConnected;
	}

	@Override
	public boolean waitSetupFinish(long time, TimeUnit timeUnit) {
		try{
			// toSeconds truncates, so the wait works in whole seconds: 2500 milliseconds become 2,
			// and the loop below sleeps at most twice.
			long maxTime = timeUnit.toSeconds(time);
			KLog.d(this, TAG, "Waiting setup finish for {0} seconds .", maxTime);
			// Any wait shorter than one second truncates to 0; for example 500 milliseconds
			// returns the current flag at once without waiting.
			if(maxTime <= 0){
				KLog.w(this, TAG, "Invalid value for wait time! time={0}, timeUnit={1}.", time, timeUnit);
				return setupFinished;
			}
			long currentTime = 0;
			// Polls once per second; if setup finishes 1.5 seconds into a 3-second wait, the
			// second sleep ends at 2 seconds and returns true.
			while(!setupFinished && currentTime < maxTime){
				try {
					Thread.sleep(TimeUnit.SECONDS.toMillis(1));
					if(setupFinished){
						return true;
					}
				} catch (InterruptedException e) {
				}finally{
					// Counted in finally so that an interrupted sleep still uses up one second of
					// the budget, which keeps the loop bounded even under repeated interrupts.
					currentTime++;
				}
			}
		} catch (Exception e) {
			KLog.e(this, TAG, "Error waiting for setup finish! message={0}.", e.getMessage(), e);
		}
		
		// Still false here when the time ran out before the setup listener fired.
		return setupFinished;
	}

	@Override
	public boolean isSetupFinished() {
		// True after a failed setup as well, since the setup listener sets the flag either way.
		return setupFinished;
	}

	@Override
	public void disposePurchaseFlow() {
		try {
			// The field keeps pointing at the disposed helper, so calls made before the next setup
			// still go to that helper.
			if(mHelper != null){
				mHelper.dispose();
			}
		} catch (Exception e) {
			KLog.e(this, TAG, "Error disposing GooglePlay purchase flow. message={0}.", e.getMessage(), e);
		}
	}

	@Override
	public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode, String extraData, 
			final GooglePlaySubscriptionFlowFinishedListener listener) {
		KLog.d(this, TAG, "Launching purchase flow on GooglePlay! sku={0}, requestCode={1}, payload={2}.", sku, requestCode, extraData);
		
		try {
			
			// With no helper yet, this line throws a NullPointerException that the outer catch
			// turns into listener.onError().
			mHelper.launchSubscriptionPurchaseFlow(act, sku, requestCode, new OnIabPurchaseFinishedListener() {

				@Override
				public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {
					// The billing callback is moved onto the executor because the work below calls
					// the synchronous queryInventory and then KiwiSDK.
					asyncExecutor.execute(new Runnable() {
						
						@Override
						public void run() {
							if(result != null && result.isSuccess()){
								KLog.d(this, TAG, "onIabPurchaseFinished with success! purchase={0}", purchase.getRawJson());
								try{
									// Queried with sku details for just this sku so
									// buildReceiptData can add the product details to the receipt.
									Inventory inventory = mHelper.queryInventory(true, Arrays.asList(purchase.getSku()));
									GoogleReceiptData googleReceiptData = buildReceiptData(purchase, inventory);
									
									// The purchase token serves as the transaction id, and the
									// subscription is always declared AUTO_RENEWABLE in this flow.
									RegisterSubscriptionCommand command = new RegisterSubscriptionCommand()
										.withTransactionId(purchase.getToken())
										.withSku(purchase.getSku())
										.withReceiptData(JsonUtils.writeValueAsString(googleReceiptData))
										.withSubscriptionPlatform(SubscriptionPlatform.GOOGLE)
										.withSubscriptionType(SubscriptionType.AUTO_RENEWABLE);
									
									KLog.d(this, TAG, "Trying register the subscription!");
									kiwiSDK.subscription().register(command, new RegisterSubscriptionListener() {
										
										@Override
										public void onRegisteredSubscription(Subscription subscription) {
											KLog.d(this, TAG, "onRegisteredSubscription. {0}", subscription);
											if(listener != null){
												try{
													SubscriptionResult result = new SubscriptionResult().withSubscription(subscription)
															.markAsRegistered();
													listener.onSuccess(result );
												}catch (Exception e) {
													KLog.d(this, TAG, "Error occurred on app when handling success of kiwi register flow! message={0}", 
															e.getMessage(), e);
												}
											}
										}
										
										@Override
										public void onRestoredSubscription(Subscription subscription) {
											KLog.d(this, TAG, "onRestoredSubscription. {0}", subscription);
											if(listener != null){
												try{
													SubscriptionResult result = new SubscriptionResult().withSubscription(subscription)
															.markAsRegistered().markAsRestored();
													listener.onSuccess(result);
												}catch (Exception e) {
													KLog.d(this, TAG, "Error occurred on app when handling success of kiwi register flow! message={0}", 
															e.getMessage(), e);
												}
											}
										}

										@Override
										public void onProcessingSubscription() {
											KLog.d(this, TAG, "onProcessing when trying register subscription in kiwi.");
											if(listener != null){
												try{
													// Processing is reported through onSuccess with an
													// empty SubscriptionResult that has no subscription
													// and neither mark set.
													SubscriptionResult result = new SubscriptionResult();
													listener.onSuccess(result);
												}catch (Exception e) {
													KLog.d(this, TAG, "Error occurred on app when handling onProcessing of kiwi register flow! message={0}", 
															e.getMessage(), e);
												}
											}
										}

										@Override
										public void onInvalidSubscription(
												Subscription subscription) {
											KLog.d(this, TAG, "onInvalidSubscription. {0}", subscription);
											if(listener != null){
												try{
													SubscriptionResult result = new SubscriptionResult().withSubscription(subscription);
													// KiwiSDK's invalid verdict is forwarded through
													// onInvalid together with the subscription it
													// returned.
													listener.onInvalid(result);
												}catch (Exception e) {
													KLog.d(this, TAG, "Error occurred on app when handling invalidSubscription of kiwi register flow! message={0}", 
															e.getMessage(), e);
												}
											}
										}

										@Override
										public void onError() {
											KLog.e(this, TAG, "onError - kiwi register subscription.");
											if(listener != null){
												try{
													listener.onError();
												}catch (Exception e) {
													KLog.d(this, TAG, "Error occurred on app when handling onError of kiwi register flow! message={0}", 
															e.getMessage(), e);
												}
											}
										}
									});
								}catch(Exception e){
									// Failures of the inventory query, the receipt building or the
									// register call itself end up here and are reported as
									// onError.
									KLog.e(this, TAG, "Error occurring trying register the subscription! message={0}.", 
											e.getMessage(), e);
									if(listener != null){
										try{
											listener.onError();
										}catch (Exception i) {
											KLog.d(this, TAG, "Error occurred on app when handling onProcessing of launchSubscriptionPurchaseFlow! message={0}", 
													i.getMessage(), i);
										}
									}
								}
							}else{
								// Reached for a null result and for any unsuccessful result; only
								// the message is logged, and the listener gets no details.
								KLog.d(this, TAG, "launchSubscriptionPurchaseFlow with error! Message: {0}", 
										(result != null) ? result.getMessage() : "UNKNOWN");
								if(listener != null){
									try{
										listener.onError();
									}catch (Exception e) {
										KLog.d(this, TAG, "Error occurred on app when handling error of launchSubscriptionPurchaseFlow! message={0}", 
												e.getMessage(), e);
									}
								}
							}
							
							// Logged on every branch, after the register call has been made rather
							// than after KiwiSDK has answered.
							KLog.d(this, TAG, "Purchase flow on GooglePlay finish!");
						}
					});
				}
			}, extraData);
		} catch (Exception e) {
			KLog.e(this, TAG, "Error launching GooglePlay purchase flow. message={0}.", e.getMessage(), e);
			if(listener != null){
				try{
					listener.onError();
				}catch (Exception i) {
					KLog.d(this, TAG, "Error occurred on app when handling error of launchSubscriptionPurchaseFlow! message={0}", 
							i.getMessage(), i);
				}
			}
		}
	}

	/**
	 * Posts consumeAsync to the given activity's UI thread and returns at once; the outcome
	 * arrives only through the listener.
	 */
	private void consumePurchase(final Activity context, final Purchase purchase, final OnConsumeFinishedListener listener) {
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mHelper.consumeAsync(purchase, listener);
			}
		});
		
	}

	private GoogleReceiptData buildReceiptData(Purchase purchase,
			Inventory inventory) {
		// skuDetails is null when the inventory holds no details for this sku, and the details map
		// then comes from reading a null string.
		SkuDetails skuDetails = inventory.getSkuDetails(purchase.getSku());
		
		
		// The purchase's and the details' raw JSON are parsed into maps so the receipt serialized
		// later carries them as JSON objects.
		GoogleReceiptData googleReceiptData = new GoogleReceiptData()
			.withPurchase(JsonUtils.readValue(purchase.getRawJson(), Map.class))
			.withSkuDetails(JsonUtils.readValue(((skuDetails != null) ? skuDetails.getRawJson() : null), Map.class));
		
		KLog.d(this, TAG, "GoogleReceiptData was constructed = {0}", googleReceiptData);
		return googleReceiptData;
	}

	@Override
	public void restoreSubscription(final String sku, final GooglePlayRestoreSubscriptionCallback callback) {
		try {
			
			// The asynchronous query's inventory is used only to find the purchase; a second,
			// synchronous query with retrieveInventory fetches the details buildReceiptData needs
			// for this sku.
			mHelper.queryInventoryAsync(new QueryInventoryFinishedListener() {
				
				@Override
				public void onQueryInventoryFinished(final IabResult result, final Inventory inv) {
					// Moved onto the executor because retrieveInventory and the KiwiSDK restore
					// below are synchronous calls.
					asyncExecutor.execute(new Runnable() {
						
						@Override
						public void run() {
							if(result != null && result.isSuccess()){
								KLog.d(this, TAG, "onQueryInventory successfully!");
								
								List<Purchase> purchaseList = new ArrayList<Purchase>();
								// A null purchase means the inventory holds nothing for this sku,
								// which is reported as invalid with an empty result.
								Purchase subscription = inv.getPurchase(sku);
								
								if (subscription != null) {
									// If this query fails and returns null, buildReceiptData
									// throws on the null inventory, and
									// restoreRegularSubscriptionFromPurchase reports
									// onErrorProcessing.
									Inventory inventory = retrieveInventory(sku);
									restoreRegularSubscriptionFromPurchase(inventory, subscription, callback);
								} else{
									KLog.d(this, TAG, "User is not subscribed in sku {0} and platform {1}", sku, SubscriptionPlatform.GOOGLE);
									callSubscriptionRestoreOnInvalid(callback, new SubscriptionResult());
								}
							}else{
								KLog.d(this, TAG, "restoreSubscription finished with error!");
								// Covers both a null result and an unsuccessful one.
								callSubscriptionRestoreOnErrorProcessing(callback) ;
							}
							
						}
					});
				}
			});
		}catch(Exception e){
			KLog.e(this, TAG, "Error querying for subscriptions on Google Play. message={0}.", e.getMessage(), e);
			// Reached when the asynchronous query cannot be started, for example while no helper
			// exists yet.
			callSubscriptionRestoreOnErrorProcessing(callback);
		}
	}

	/**
	 * Builds a RestoreSubscriptionCommand from the purchase and its receipt, sends it to KiwiSDK,
	 * and maps each outcome to the matching restore callback. The command is always marked
	 * AUTO_RENEWABLE, and any exception while building or sending it becomes onErrorProcessing.
	 */
	private void restoreRegularSubscriptionFromPurchase(Inventory inventory,
			Purchase subscription, final GooglePlayRestoreSubscriptionCallback callback) {
		
		try{
			KLog.d(this, TAG, "Trying restore purchase with sku={0}", subscription.getSku());
			
			GoogleReceiptData googleReceiptData = buildReceiptData(subscription, inventory);
			
			RestoreSubscriptionCommand command = new RestoreSubscriptionCommand()
				.withTransactionId(subscription.getToken())
				.withSku(subscription.getSku())
				.withReceiptData(JsonUtils.writeValueAsString(googleReceiptData))
				.withSubscriptionPlatform(SubscriptionPlatform.GOOGLE)
				.withSubscriptionType(SubscriptionType.AUTO_RENEWABLE);

			// Registered is marked registered only, restored is marked both, and invalid passes
			// back KiwiSDK's subscription without marks.
			kiwiSDK.subscription().restore(command, new RestoreSubscriptionListener() {
				@Override
				public void onRegisteredSubscription(Subscription subscription) {
					KLog.d(this, TAG, "Subscription registered on kiwi! subscription={0}", subscription);
					SubscriptionResult result = new SubscriptionResult()
						.withSubscription(subscription)
						.markAsRegistered();
					callSubscriptionRestoreOnSuccess(callback, result);					
				}

				@Override
				public void onRestoredSubscription(Subscription subscription) {
					KLog.d(this, TAG, "Subscription restored on kiwi! subscription={0}", subscription);
					SubscriptionResult result = new SubscriptionResult()
					.withSubscription(subscription)
					.markAsRegistered()
					.markAsRestored();
					
					callSubscriptionRestoreOnSuccess(callback, result);
				}

				@Override
				public void onProcessingSubscription() {
					KLog.d(this, TAG, "Error trying restore subscription on kiwi!");
					
					// The processing outcome is forwarded through onProcessing, without any
					// subscription.
					callSubscriptionRestoreOnProcessing(callback);
				}					

				@Override
				public void onInvalidSubscription(Subscription subscription) {
					KLog.d(this, TAG, "Subscription recognized as INVALID on kiwi! subscription={0}", subscription);
				
					SubscriptionResult result = new SubscriptionResult()
					.withSubscription(subscription);
					callSubscriptionRestoreOnInvalid(callback, result);
				}

				@Override
				public void onError() {
					KLog.e(this, TAG, "Error trying restore subscription on kiwi.");
					
					callSubscriptionRestoreOnErrorProcessing(callback);
				}
			});
		}catch(Exception e){
			KLog.e(this, TAG, "Error occurring trying get registerAsync the subscription! message={0}.", 
					e.getMessage(), e);
			
			callSubscriptionRestoreOnErrorProcessing(callback);
		}		
	}

	/**
	 * Synchronous query with sku details for one sku; any exception is logged and yields null. It
	 * is called only from tasks already running on the executor.
	 */
	private Inventory retrieveInventory(String sku) {
		Inventory inventory = null;
		try {
			inventory = mHelper.queryInventory(true, Arrays.asList(sku));
		} catch (IabException e) {
			KLog.e(this, TAG, "IabException while trying to query Inventory. Error = {0}.", e.getMessage(), e);
		}catch(Exception e){
			KLog.e(this, TAG, "Unknown error while trying to query Inventory. Error = {0}.",e.getMessage(), e);
		}
		return inventory;
	}


	@Override
	public void fetchPurchasesDirectly(final FetchGooglePlayPurchasesListener listener) {
		try {
			
			// This callback runs directly on whatever thread the helper delivers it on, not on the
			// executor.
			mHelper.queryInventoryAsync(new QueryInventoryFinishedListener() {
				
				@Override
				public void onQueryInventoryFinished(final IabResult result, final Inventory inv) {
					if(result != null && result.isSuccess()){
						if(listener != null){
							try{
								// Passes every purchase the inventory holds, with no filtering by
								// item type or state.
								listener.onSuccess(inv.getAllPurchases());
							}catch (Exception e) {
								KLog.e(this, TAG, "Error occurred on app when handling success of fetchSubscriptionsDirectly! message={0}",
										e.getMessage(), e);
							}
						}
					}else{
						if(listener != null){
							try{
								listener.onError();
							}catch (Exception e) {
								KLog.e(this, TAG, "Error occurred on app when handling error of fetchSubscriptionsDirectly! message={0}",
										e.getMessage(), e);
							}
						}						
					}
				}
			});
		}catch(Exception e){
			KLog.e(this, TAG, "Error querying for subscriptions on Google Play. message={0}.", e.getMessage(), e);
			if(listener != null){
				try{
					listener.onError();
				}catch (Exception i) {
					KLog.e(this, TAG, "Error occurred on app when handling error of fetchSubscriptionsDirectly! message={0}",
							i.getMessage(), i);
				}
			}
		}
		
	}
	
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
		boolean handleActivityResult = false;
		try {
			// With no helper yet, the NullPointerException is caught and the method returns false.
			handleActivityResult = mHelper.handleActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			KLog.e(this, TAG, "Error handling purchase flow result. message={0}.", e.getMessage(), e);
		}
		
		return handleActivityResult;
	}

	@Override
	public void launchOnDemandSubscriptionFlow(final Activity activity, 
			final String sku, 
			final int requestCode, 
			final String extraData, 
			final GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		
		KLog.d(this, TAG, "Launching onDemand subscription flow on GooglePlay! sku={0}, requestCode={1}, payload={2}.", sku, requestCode, extraData);
		
		try{
			
			// The whole flow runs on the executor because retrieveInventory and the KiwiSDK calls
			// are synchronous.
			asyncExecutor.execute(new Runnable() {
				
				@Override
				public void run() {
					try{
						
						Inventory inventory = retrieveInventory(sku);
						// A failed query (null inventory) is treated like having no purchase, so
						// the flow goes straight to a new purchase.
						Purchase storedPurchase = (inventory != null) ? inventory.getPurchase(sku) : null;
						// An owned purchase of this sku has to be matched, and possibly consumed,
						// before the sku can be bought again.
						if (storedPurchase != null) {
							handleExistingPurchaseForOnDemandSubscription(activity, sku, requestCode, extraData,
									inventory, storedPurchase, callback);
							
						} else {
							createAndRegisterOnDemandSubscriptionFlow(activity, sku, requestCode, extraData, callback);
						}
					}catch(Exception e){
						KLog.e(this, TAG, "Unknown error happened while trying to perform onDemand subscription." +
								"Error: {0}", e.getMessage(), e);
						callOnDemandSubscriptionCallbackOnErrorProcessing(callback);
					}
				}
			});
			
		} catch (Exception e) {
			KLog.e(this, TAG, "Error launching GooglePlay onDemand subscription flow. message={0}.", e.getMessage(), e);
			callOnDemandSubscriptionCallbackOnErrorProcessing(callback);
		}
	}

	/**
	 * Handles an on-demand sku the user already owns: when no local subscription matches the
	 * purchase, KiwiSDK is first asked to restore it, and the result decides whether the purchase
	 * is kept, consumed and bought again, or reported as a failure.
	 */
	private void handleExistingPurchaseForOnDemandSubscription(final Activity activity, final String sku,
			final int requestCode, final String extraData, Inventory inventory, final Purchase storedPurchase,
			final GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		Subscription subscription = findOnDemandSubscription(storedPurchase);
		if (subscription == null) {
			
			restoreOnDemandSubscription(storedPurchase, inventory, new RestoreOnDemandSubscriptionInternalListener() {
                
                @Override
                public void onCompletion(RestoreOnDemandSubscriptionStatus status, Subscription subscription) {
                    switch (status) {
                    // Kiwi's invalid subscription goes on to the shared handler, which consumes
                    // the purchase and starts a new one unless that subscription is ACTIVE.
                    case INVALID:
                        
                        KLog.e(this,
                                TAG,
                                "Kiwi said that the subscription sent is invalid. Will consume the purchase and create a new purchase");
                        handleExistingSubscriptionForPurchase(activity, sku, requestCode, extraData, storedPurchase,
                                subscription, callback);
                        break;
                    case RESTORED:
                    case REGISTERED:
                        KLog.d(this, TAG, "Restored subscription successfully. Will now check its status");
                        handleExistingSubscriptionForPurchase(activity, sku, requestCode, extraData, storedPurchase,
                                subscription, callback);
                        
                        break;
                    // No consume and no new purchase happen here; the app is told that the
                    // existing purchase could not be restored.
                    case PROCESSING:
                        KLog.w(this, TAG, "Failure trying to process restore operation for existing subscription");
                        callOnDemandSubscriptionOnFailureRestoringExistingSubscription(callback);
                        break;
                    // ERROR and any status not listed above end the flow with onErrorProcessing.
                    case ERROR:
                    default:
                        callOnDemandSubscriptionCallbackOnErrorProcessing(callback);
                        break;
                    }
                }
            });
		} else {
			// A local subscription already matches this purchase's token, so KiwiSDK is not called
			// again.
			handleExistingSubscriptionForPurchase(activity, sku, requestCode, extraData, storedPurchase,
					subscription, callback);
		}
	}

	/**
	 * An ACTIVE subscription is reported as success, marked registered and restored, and no
	 * purchase is made. A null or inactive subscription makes the stored purchase get consumed,
	 * and only a successful consume leads to a new purchase flow for the same sku.
	 */
	private void handleExistingSubscriptionForPurchase(final Activity activity, final String sku, final int requestCode,
			final String extraData, final Purchase storedPurchase, Subscription subscription,
			final GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		if (subscription != null && SubscriptionStatus.ACTIVE.equals(subscription.getSubscriptionStatus())) {
            KLog.d(this, TAG, "Subscription restored on kiwi! subscription={0}", subscription);
            SubscriptionResult result = new SubscriptionResult()
                    .withSubscription(subscription)
                    .markAsRegistered()
                    .markAsRestored();
            callOnDemandSubscriptionCallbackOnSuccess(callback, result);
        } else {
            consumePurchase(activity, storedPurchase, new OnConsumeFinishedListener() {
                
                @Override
                public void onConsumeFinished(final Purchase purchase, final IabResult result) {
                    // The consume result arrives from the helper and is moved to the executor
                    // before the next purchase flow is prepared.
                    asyncExecutor.execute(new Runnable() {
                        
                        @Override
                        public void run() {
                            if (result != null && result.isSuccess()) {
                                KLog.i(this, TAG, "Consumed purchase successfully");
                                // The new purchase starts only after the consume succeeds, since
                                // an unconsumed in-app item of the same sku would still be owned.
                                createAndRegisterOnDemandSubscriptionFlow(activity, sku, requestCode,
                                        extraData, callback);
                            } else {
                                KLog.e(this, TAG, "Error consuming purchase.");
                                // The helper's result, possibly null, is passed on so the app can
                                // inspect why the consume failed.
                                callOnDemandSubscriptionFlowCallbackFailureConsumingPreviousPurchase(
                                        callback, result);
                            }
                        }
                    });
                }
            });
		}
	}
	
	/**
	 * Launches a one-time in-app purchase on the activity's UI thread and, once it completes,
	 * registers it with KiwiSDK as an on-demand subscription on the executor. Every outcome
	 * reaches the app through exactly one callback method, each wrapped in a try/catch.
	 */
	private void createAndRegisterOnDemandSubscriptionFlow(final Activity activity, final String sku,
			final int requestCode, final String extraData, final GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mHelper.launchPurchaseFlow(activity, sku, requestCode, new OnIabPurchaseFinishedListener() {
					
					@Override
					public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {
						
						asyncExecutor.execute(new Runnable() {
							
							
							
							@Override
							public void run() {
								
								if(result != null && result.isSuccess()){
									KLog.d(this, TAG, "onIabPurchaseFinished with success! purchase={0}", purchase.getRawJson());
									try{
										Inventory inventory = mHelper.queryInventory(true, Arrays.asList(purchase.getSku()));
										GoogleReceiptData googleReceiptData = buildReceiptData(purchase, inventory);
										
										KLog.i(this, TAG, "PurchaseToken: {}", purchase.getToken());
										
										// Unlike the auto-renewing flow, this command carries a
										// monetization platform and no subscription type.
										RegisterPurchaseCommand command = new RegisterPurchaseCommand()
											.withTransactionId(purchase.getToken())
											.withSku(purchase.getSku())
											.withReceiptData(JsonUtils.writeValueAsString(googleReceiptData))
											.withMonetizationPlatform(SubscriptionPlatform.GOOGLE);
										
										KLog.d(this, TAG, "Trying register the onDemand subscription!");
										kiwiSDK.subscription().registerOnDemandSubscription(command, new RegisterSubscriptionListener() {
											
											@Override
											public void onRegisteredSubscription(Subscription subscription) {
												KLog.d(this, TAG, "onRegisteredSubscription. {0}", subscription);
												SubscriptionResult result = new SubscriptionResult().withSubscription(subscription)
														.markAsRegistered();
												callOnDemandSubscriptionCallbackOnSuccess(callback, result);
											}
											
											@Override
											public void onRestoredSubscription(Subscription subscription) {
												KLog.d(this, TAG, "onRestoredSubscription. {0}", subscription);
												SubscriptionResult result = new SubscriptionResult().withSubscription(subscription)
														.markAsRegistered().markAsRestored();
												callOnDemandSubscriptionCallbackOnSuccess(callback, result);
											}

											@Override
											public void onProcessingSubscription() {
												KLog.d(this, TAG, "onProcessing when trying register subscription in kiwi.");
												// Here processing has its own callback method
												// instead of being folded into onSuccess as in
												// launchSubscriptionPurchaseFlow.
												callOnDemandSubscriptionCallbackOnProcessing(callback);
											}

											@Override
											public void onInvalidSubscription(
													Subscription subscription) {
												KLog.d(this, TAG, "onInvalidSubscription. {0}", subscription);
												SubscriptionResult result = new SubscriptionResult().withSubscription(subscription);
												callOnDemandSubscriptionOnInvalid(callback, result);
											}

											@Override
											public void onError() {
												KLog.e(this, TAG, "onError - kiwi register subscription.");
												callOnDemandSubscriptionCallbackOnErrorProcessing(callback);
											}
										});
									}catch(Exception e){
										KLog.e(this, TAG, "Error occurring trying register the subscription! message={0}.", 
												e.getMessage(), e);
										callOnDemandSubscriptionCallbackOnErrorProcessing(callback);
									}
								}else{
									KLog.d(this, TAG, "launchSubscriptionPurchaseFlow with error!");
									// Covers null and unsuccessful purchase results, passing the
									// IabResult on to the app.
									callOnDemandSubscriptionOnFailurePurchasing(callback, result);
								}
								
								KLog.d(this, TAG, "Purchase flow on GooglePlay finish!");
							}
						});
					}
				}, extraData);
			}
		});
		
	}

	@Override
	public void restoreOnDemandSubscription(final String sku, final GooglePlayRestoreSubscriptionCallback callback) {
		try{
			KLog.d(this, TAG, "Launching restoreOnDemandSubscription flow on GooglePlay! sku={0}.", sku);
			
			asyncExecutor.execute(new Runnable() {
				
				@Override
				public void run() {
					try{
						Inventory inventory = retrieveInventory(sku);
						// A null inventory means the query failed, reported as an error; an
						// inventory without a purchase for the sku is reported as invalid.
						if (inventory != null) {
							Purchase storedPurchase = inventory.getPurchase(sku);
							if(storedPurchase == null){
								KLog.i(this, TAG, "No purchase found for the sent sku. Invalid restore");
								
								callSubscriptionRestoreOnInvalid(callback, new SubscriptionResult());
							}else{
								restoreOnDemandSubscriptionFromPurchase(inventory, storedPurchase, callback);
							}
						} else {
							KLog.e(this, TAG, "Error retrieving google's Inventory. Can't perform restore");
							
							callSubscriptionRestoreOnErrorProcessing(callback);
						}
					}catch(Exception e){
						
						KLog.e(this, TAG, "Error trying to restore onDemandSubscription. Error={0}", e.getMessage(), e);
						callSubscriptionRestoreOnErrorProcessing(callback);
					}
				}
			});
		}catch(Exception e){
			KLog.e(this, TAG, "Error trying to restore onDemandSubscription. Error={0}", e.getMessage(), e);
			
			callSubscriptionRestoreOnErrorProcessing(callback);
		}
	}

	/**
	 * Translates the internal restore status into the public restore callback: REGISTERED and
	 * RESTORED are successes, with RESTORED also marked restored, INVALID carries Kiwi's
	 * subscription, and PROCESSING, ERROR and any other status map to onProcessing or
	 * onErrorProcessing.
	 */
	private void restoreOnDemandSubscriptionFromPurchase(Inventory inventory, final Purchase storedPurchase,
			final GooglePlayRestoreSubscriptionCallback callback) {
		restoreOnDemandSubscription(storedPurchase, inventory, new RestoreOnDemandSubscriptionInternalListener() {
            
            @Override
            public void onCompletion(RestoreOnDemandSubscriptionStatus status, Subscription subscription) {
                KLog.d(this, TAG, "Finished making restore call to Kiwi. Status is: {0}", status);
                
                switch (status) {
                case REGISTERED:
                    SubscriptionResult registeredResult = new SubscriptionResult().withSubscription(subscription).markAsRegistered();
                    KLog.i(this, TAG, "OnDemand subscription registered: {0}", registeredResult);
                    callSubscriptionRestoreOnSuccess(callback, registeredResult);
                    break;
                case RESTORED:
                    SubscriptionResult restoredResult = new SubscriptionResult().withSubscription(subscription).markAsRegistered()
                            .markAsRestored();
                    KLog.i(this, TAG, "OnDemand subscription restored: {0}", restoredResult);
                    callSubscriptionRestoreOnSuccess(callback, restoredResult);
                    break;
                case INVALID:
                    SubscriptionResult invalidResult = new SubscriptionResult().withSubscription(subscription);
                    KLog.i(this, TAG, "OnDemand subscription was invalid, could not restore: {0}", invalidResult);
                    callSubscriptionRestoreOnInvalid(callback, invalidResult);
                    break;
                case PROCESSING:
                    KLog.w(this, TAG, "Soft error happened while trying to restore onDemand subscription");
                    callSubscriptionRestoreOnProcessing(callback);
                    break;
                case ERROR:
                    KLog.e(this, TAG, "OnDemand subscription restore failed");
                    callSubscriptionRestoreOnErrorProcessing(callback);
                    break;
                // Catches any status added later to RestoreOnDemandSubscriptionStatus and reports
                // it as an error.
                default:
                    KLog.e(this, TAG, "Unexpected status while tryong to restore subscription. Status= {0}",
                            status);
                    callSubscriptionRestoreOnErrorProcessing(callback);
                    break;
                }
            }
        });
	}

	@Override
	public void restoreSubscriptionFromPurchase(final Purchase purchase, final GooglePlayRestoreSubscriptionCallback callback) {
		try{
			KLog.d(this, TAG, "Launching restoreSubscription from purchase flow on GooglePlay! Purchase={0}.", purchase);
			
			asyncExecutor.execute(new Runnable() {
				
				@Override
				public void run() {
					try{
						if(purchase != null){
							Inventory inventory = retrieveInventory(purchase.getSku());
							if (inventory != null) {
								// In-app items go down the on-demand path; every other item type
								// is restored as an auto-renewing subscription.
								if(Purchase.ITEM_TYPE_INAPP.equals(purchase.getItemType())){
									KLog.i(this, TAG, "Will restore purchase as an onDemand subscription");
									restoreOnDemandSubscriptionFromPurchase(inventory, purchase, callback);
								}else{
									KLog.i(this, TAG, "Will restore purchase as a regular subscription");
									restoreRegularSubscriptionFromPurchase(inventory, purchase, callback);
								}
								
							} else {
								KLog.e(this, TAG, "Error retrieving google's Inventory. Can't perform restore");
								callSubscriptionRestoreOnErrorProcessing(callback);
							}
						}else{
							KLog.e(this, TAG, "Null purchase sent. Invalid restore");
							// A null purchase is reported as invalid, with an empty result, rather
							// than as an error.
							callSubscriptionRestoreOnInvalid(callback, new SubscriptionResult());
						}
					}catch(Exception e){
						KLog.e(this, TAG, "Error trying to restore subscription from purchase. Error={0}", e.getMessage(), e);
						callSubscriptionRestoreOnErrorProcessing(callback);
					}
				}
			});			
		}catch (Exception e) {
			KLog.e(this, TAG, "Error trying to restore subscription from purchase. Error={0}", e.getMessage(), e);
			callSubscriptionRestoreOnErrorProcessing(callback);
		}
	}

	/**
	 * Sends the purchase to KiwiSDK's on-demand registration and reduces its five outcomes to one
	 * status for the internal listener; PROCESSING and ERROR carry a null subscription. Exceptions
	 * from building the receipt or the command propagate to the caller, whose try/catch turns them
	 * into an error callback.
	 */
	private void restoreOnDemandSubscription(Purchase purchase, Inventory inventory,
			final RestoreOnDemandSubscriptionInternalListener listener) {
		GoogleReceiptData googleReceiptData = buildReceiptData(purchase, inventory);
		
		RegisterPurchaseCommand command = new RegisterPurchaseCommand()
			.withTransactionId(purchase.getToken())
			.withSku(purchase.getSku())
			.withReceiptData(JsonUtils.writeValueAsString(googleReceiptData))
			.withMonetizationPlatform(SubscriptionPlatform.GOOGLE);
		
		KLog.d(this, TAG, "Restoring the onDemand subscription!");
		kiwiSDK.subscription().registerOnDemandSubscription(command, new RegisterSubscriptionListener() {
			
			@Override
			public void onRegisteredSubscription(Subscription subscription) {
				KLog.d(this, TAG, "OnDemand subscription registered: {0}", subscription);
				listener.onCompletion(RestoreOnDemandSubscriptionStatus.REGISTERED, subscription);
			}
			
			@Override
			public void onRestoredSubscription(Subscription subscription) {
				KLog.d(this, TAG, "OnDemand subscription restored: {0}", subscription);
				listener.onCompletion(RestoreOnDemandSubscriptionStatus.RESTORED, subscription);
			}

			@Override
			public void onProcessingSubscription() {
				KLog.d(this, TAG, "OnDemand subscription processing");
				listener.onCompletion(RestoreOnDemandSubscriptionStatus.PROCESSING, null);
			}

			@Override
			public void onInvalidSubscription(
					Subscription subscription) {
				KLog.e(this, TAG, "OnDemand subscription invalid: {0}", subscription);
				listener.onCompletion(RestoreOnDemandSubscriptionStatus.INVALID, subscription);
			}

			@Override
			public void onError() {
				KLog.e(this, TAG, "Error trying to restore onDemand subscription");
				listener.onCompletion(RestoreOnDemandSubscriptionStatus.ERROR, null);
			}
		});
	}

	/**
	 * Returns the first local subscription with the purchase's sku whose extra data holds the
	 * purchase token under the on-demand key, or null when none matches or there are no local
	 * subscriptions.
	 */
	private Subscription findOnDemandSubscription(Purchase targetPurchase) {
		Set<Subscription> localSubscriptions = kiwiSDK.subscription().getLocalSubscriptions();
		if(localSubscriptions != null){
			for (Subscription subscription : localSubscriptions) {
				if(subscription.getSku().equals(targetPurchase.getSku()) && subscription.getExtraData() != null){
					if(((String) subscription.getExtraData().get(ON_DEMAND_EXTERNAL_TRANSACTION_ID_FIELD_NAME)).equals(targetPurchase.getToken())){
						return subscription;
					}
				}
				
			}
		}
		return null;
	}
	
	/**
	 * Returns the first local subscription with the purchase's sku whose external transaction id
	 * equals the purchase token, or null when none matches.
	 */
	private Subscription findRegularSubscription(Purchase targetPurchase) {
		Set<Subscription> localSubscriptions = kiwiSDK.subscription().getLocalSubscriptions();
		if(localSubscriptions != null){
			for (Subscription subscription : localSubscriptions) {
				if(subscription.getSku().equals(targetPurchase.getSku())){
					if(subscription.getExternalTransactionId().equals(targetPurchase.getToken())){
						return subscription;
					}
				}
				
			}
		}
		return null;
	}

	@Override
	public Subscription findUserSubscriptionForPurchase(Purchase targetPurchase) {
		if(targetPurchase != null){
			try{
				// In-app purchases are looked up as on-demand subscriptions, and every other item
				// type as a regular subscription.
				return (Purchase.ITEM_TYPE_INAPP.equals(targetPurchase.getItemType())) ? 
						findOnDemandSubscription(targetPurchase) : findRegularSubscription(targetPurchase);
			}catch(Exception e){
				KLog.e(this, TAG, "Error searching for subscription for purchase = " + targetPurchase);
			}
		}
		// Reached for a null purchase and after any exception from the lookups.
		return null;
	}

	//************************************************//

	// Methods to call the listeners within a try/catch block

	private void callOnDemandSubscriptionFlowCallbackFailureConsumingPreviousPurchase(
			final GooglePlayOnDemandSubscriptionFlowFinishedCallback callback, IabResult result) {
		// A null callback only leads to a caught and logged exception, as in the other call
		// helpers below.
		try {
			callback.onFailureConsumingPreviousPurchase(result);
		} catch (Exception e) {
			KLog.e(this, TAG, "Error occurred on app when handling onFailureConsumingPreviousPurchase. message={0}",
					e.getMessage(), e);
		}
	}
	
	
	/**
	 * Exceptions thrown by the app's handler are logged at debug level and never reach the flow
	 * that called this helper.
	 */
	private void callOnDemandSubscriptionCallbackOnErrorProcessing(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		try {
			callback.onErrorProcessing();
		} catch (Exception i) {
			KLog.d(this, TAG,
					"Error occurred on app when handling error of launchOnDemandSubscriptionFlow! message={0}",
					i.getMessage(), i);
		}
	}

	private void callOnDemandSubscriptionCallbackOnProcessing(final GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		try{
			callback.onProcessing();
		}catch (Exception e) {
			KLog.d(this, TAG, "Error occurred on app when handling onProcessing of kiwi register onDemand subscription flow! message={0}", 
					e.getMessage(), e);
		}
	}
	
	/**
	 * Used both for a fresh registration and for an existing ACTIVE subscription; the marks on the
	 * result tell these cases apart.
	 */
	private void callOnDemandSubscriptionCallbackOnSuccess(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback, SubscriptionResult result) {
		try {
			callback.onSuccess(result);
		} catch (Exception e) {
			KLog.d(this, TAG, "Error occurred on app when handling success of launchOnDemandSubscriptionFlow! message={0}", 
					e.getMessage(), e);
		}
	}

	private void callOnDemandSubscriptionOnFailurePurchasing(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback, IabResult result) {
		try {
			callback.onFailurePurchasing(result);
		} catch (Exception e) {
			KLog.d(this, TAG, "Error occurred on app when handling error of launchSubscriptionPurchaseFlow! message={0}", 
					e.getMessage(), e);
		}
	}

	private void callOnDemandSubscriptionOnInvalid(GooglePlayOnDemandSubscriptionFlowFinishedCallback callback, SubscriptionResult result) {
		try{
			callback.onInvalid(result );
		}catch (Exception e) {
			KLog.d(this, TAG, "Error occurred on app when handling invalidSubscription of kiwi register onDemand subscription flow! message={0}", 
					e.getMessage(), e);
		}
	}

	private void callOnDemandSubscriptionOnFailureRestoringExistingSubscription(
			GooglePlayOnDemandSubscriptionFlowFinishedCallback callback) {
		try {
            callback.onFailureRestoringExistingSubscription();
        } catch (Exception e) {
            KLog.e(this, TAG,"Error happened while processing app's onFailureRestoringExistingSubscription");
        }
	}

	/**
	 * Shared by every restore path as the final report for query failures, missing inventories and
	 * KiwiSDK errors.
	 */
	private void callSubscriptionRestoreOnErrorProcessing(GooglePlayRestoreSubscriptionCallback callback) {
		try{
			callback.onErrorProcessing();
		}catch (Exception e) {
			KLog.e(this, TAG, "Error occurred on app when trying to handle callback for errorProcessing. Error={0}", 
					e.getMessage(), e);
		}		
	}

	/**
	 * The result may be empty, as when no purchase exists for the sku or a null purchase was
	 * passed in.
	 */
	private void callSubscriptionRestoreOnInvalid(GooglePlayRestoreSubscriptionCallback callback, SubscriptionResult result) {
		try{
			callback.onInvalid(result);
		}catch(Exception e){
			KLog.e(this, TAG, "Error occurred on app when calling callback's onInvalid"); 
		}
	}

	private void callSubscriptionRestoreOnSuccess(GooglePlayRestoreSubscriptionCallback callback, SubscriptionResult result) {
		try{
			callback.onSuccess(result);
		}catch(Exception e){
			KLog.e(this, TAG, "Error occurred on app when calling callback's onSuccess");
		}
	}

	private void callSubscriptionRestoreOnProcessing(GooglePlayRestoreSubscriptionCallback callback) {
		try{
			callback.onProcessing();
		}catch(Exception e){
						
			KLog.e(this, TAG, "Error occurred on app when calling callback's onProcessing"); 
		}
		
	}

}
