package com.drabeza.kiwi.sdk.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drabeza.kiwi.sdk.api.model.Event;
import com.drabeza.kiwi.sdk.api.model.EventType;
import com.drabeza.kiwi.sdk.event.EventTracker;
import com.drabeza.kiwi.sdk.media.model.MediaInfo;
import com.drabeza.kiwi.sdk.push.model.PushExtraKey;
import com.drabeza.kiwi.sdk.push.repository.ReceivedPublicationRepository;
import com.drabeza.kiwi.sdk.push.util.PushNotificationOpener;
import com.drabeza.kiwi.sdk.util.log.KLog;
import com.drabeza.kiwi.sdk.util.proguard.KeepPublicProtectedClassMemberNames;
import com.drabeza.kiwi.sdk.util.push.PushMediaParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Started by {@link GCMBroadcastReceiver} to handle the received push messages.<br>
 * This class may be extended by the app; the full canonical class name (pkg + class) of the service<br>
 * that handles the push is taken from the SDK configuration.<br>
 * Implements what will be done while receiving the push. First, a PUSH_RECEIVED event is sent and the received publication is
 * recorded in local storage; if the received message does not contain any<br>
 * publication id, it will be received and handled normally. <br>
 * Afterwards, it will read the push type from the intent Extras (or from the payload recovered by id) and map it to a
 * PushAction(enum). <br>
 * <ul>
 * <li>CREATE_NOTIFICATION (will simply create and display a notification, based on buildNotification method)</li>
 * <li>SDK_SILENT (will ignore its contents)</li>
 * <li>APP_SILENT (will delegate it to the app)</li>
 * <li>null (will simply handle it as CREATE_NOTIFICATION)</li>
 * </ul>
 * It will simply delegate the storage to the ReceivedPublicationRepository#recordPublication which will store it in the local
 * storage, returning true if it can be stored, or false if the publication already exists in the local storage (then it means it was
 * already received before).
 */
@KeepPublicProtectedClassMemberNames
public class GCMIntentService extends IntentService {

  /**
   * Extra that holds the message sender; onHandleIntent compares it with GOOGLE_IDENTIFIER.
   */
  public static final String EXTRA_KEY_FROM = "from";

  /**
   * Messages whose sender equals this value are skipped before any message-type dispatch, so they
   * never reach onMessage.
   */
  public static final String GOOGLE_IDENTIFIER = "google.com/iid";

  public static final String TAG = "KIWI_SDK";

  /**
   * Suffix of the click action built in getNotificationIntent.
   */
  public static final String KIWI_PUSH_NOTIFICATION = "KIWI_PUSH_NOTIFICATION";

  public GCMIntentService() {
    // The name is used for the IntentService worker thread.
    super(GCMIntentService.class.getSimpleName());
  }

  /**
   * Handles the intent delivered by the receiver, dispatching it according to the GCM message type.
   * Messages sent by the instance id service are ignored.
   * 
   * @param intent
   *          received intent
   */
  @Override
  protected void onHandleIntent(Intent intent) {

    // Returns before the try block, so completeWakefulIntent is never called with a null intent.
    if (intent == null) {
      KLog.e(this, TAG,
          "Intent is null on GCMIntentService. Nothing will be done.");
      return;
    }

    Bundle extras = intent.getExtras();
    Context context = this;
    try {
      GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
      String messageType = gcm.getMessageType(intent);
      // Missing or empty extras, and message types other than the three below, are ignored; the
      // wake lock is still released in finally.
      if (extras != null && !extras.isEmpty()) {
        if (GOOGLE_IDENTIFIER.equals(extras.getString(EXTRA_KEY_FROM))) {
          KLog.i(this, TAG,
              "Received empty push from google, will not handle it");
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
          onMessage(context, intent);
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
          onError(context, intent);
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED_MESSAGES.equals(messageType)) {
          onDeletedMessages(context, intent);
        }
      }
    } catch (Exception e) {
      // Every exception is logged and swallowed, so one bad push cannot stop the service.
      KLog.e(this, TAG, "FAILED to handle intent on GCMIntentService. message={0}",
          e.getMessage(), e);
    } finally {
      // Releases the wake lock taken by GCMBroadcastReceiver.startWakefulService. It must stay in
      // finally or a failed push would keep the device awake.
      GCMBroadcastReceiver.completeWakefulIntent(intent);
    }

  }

  /**
   * Generates a valid kiwi push notification action and other parameters
   * received from the push notification received.<br>
   * 
   * @param context
   *          current application context
   * @param intent
   *          received intent
   */
  protected void onMessage(Context context, Intent intent) {
    KLog.d(this, TAG, "Received message. Extras: {0}", intent.getExtras());
    PushAction pushAction = PushAction.CREATE_NOTIFICATION;
    String publicationId = intent.getStringExtra(PushExtraKey.PUBLICATION_ID
        .
        getValue());
    MediaInfo eventMediaInfo = PushMediaParser.extractMediaInfo(intent);
    Event receivedEvent = new Event().withEventType(EventType.PUSH_RECEIVED);
    boolean hasPublicationId = publicationId != null && !publicationId.trim().isEmpty();
    // Only a non-blank id goes into the event payload.
    if (hasPublicationId) {
      receivedEvent.addToPayload(PushExtraKey.PUBLICATION_ID.getValue(), publicationId);
    }
    if (eventMediaInfo != null) {
      receivedEvent.setEventMediaInfo(eventMediaInfo);
    }
    // PUSH_RECEIVED is sent before the duplicate check, so repeated deliveries are still tracked.
    EventTracker.getInstance(context).sendEvent(receivedEvent);

    // recordPublication both checks and stores. The first call for an id returns true and later
    // calls return false. A push without an id, or with a blank one, is always processed.
    if (hasPublicationId && !isNewPublication(publicationId, context)) {
      KLog.e(this, TAG,
          "Had Already received this push publication. It will not be processed. PublicationId: {0}",
          publicationId);
    } else {
      // When a content id is present, the push type comes only from the recovered payload. If that
      // payload has no type, for example the default empty map, the action stays
      // CREATE_NOTIFICATION and the intent extras are left unchanged.
      if (intent.getStringExtra(PushExtraKey.PUSH_CONTENT_ID.getValue()) != null) {
        String messageId = intent.getStringExtra(PushExtraKey.PUSH_CONTENT_ID.
            getValue());
        KLog.d(this, TAG,
            "Will retrieve content of pushMessage from external push server. Id of the message: {0}",
            messageId);
        // A null return from an override throws on the next access; onHandleIntent catches and
        // logs it.
        Map<String, String> pushPayload = recoverPushPayload(messageId);
        KLog.d(this, TAG, "Push content retrieved from external: {0}", pushPayload);
        if (pushPayload.get(PushExtraKey.PUSH_TYPE.getValue()) != null) {
          pushAction =
              PushAction.fromString(pushPayload.get(PushExtraKey.PUSH_TYPE.getValue()));
          // Payload values are copied so buildNotification and the app handler read them as
          // extras. A payload key overwrites an existing extra with the same name.
          copyPayloadToIntent(intent, pushPayload);
        }
      } else {
        // fromString returns null for a missing, non-numeric or unknown type, which the check
        // below turns into CREATE_NOTIFICATION.
        pushAction =
            PushAction.fromString(intent.getStringExtra(PushExtraKey.PUSH_TYPE.getValue()));
      }

      //Setting CREATE_NOTIFICATION as default
      if (pushAction == null) {
        pushAction = PushAction.CREATE_NOTIFICATION;
      }
      KLog.d(this, TAG, "Action to perform: {0}", pushAction);
      switch (pushAction) {
        case CREATE_NOTIFICATION:
          showNotification(context, intent);
          break;
        case SDK_SILENT:
          KLog.d(this, TAG, "Kiwi silent notification.");
          break;
        case APP_SILENT:
          KLog.d(PushNotificationOpener.class, TAG,
              "App silent notification received - it will be handled by app.");
          PushNotificationOpener.handleSilentNotification(context, intent);
          break;
        // Reached only by INVALID (code -1), which is logged and dropped.
        default:
          KLog.w(this, TAG, "Action {0} will not be handled.", pushAction);
      }
    }

  }

  /**
   * This method returns a map with all the attributes of the payload. This payload must be recovered using the id passed in the
   * intent extras.
   * The idea of this method is to give the possibility for the application developers to delegate the process of receiving the
   * payload of the push by ID to use another technology, for example, if you have too many attributes inside the intent extras
   * and you do not want to pass all of them, you can use this method to retrieve the push using some http requests though the
   * internet.<BR>
   * The default return of this method is an empty map, {new HashMap&lt;String, String&gt;();}
   * 
   * @param messageId
   * @return payload
   */
  protected Map<String, String> recoverPushPayload(String messageId) {
    // With this default, pushes carrying a content id become notifications built from their
    // original extras.
    return new HashMap<String, String>();
  }

  /**
   * Notify that messages were deleted run by the Google Cloud Message service.
   * 
   * @param context
   *          application context
   * @param intent
   *          intent received
   */
  protected void onDeletedMessages(Context context, Intent intent) {
    KLog.i(this, TAG, "Received deleted messages notification.");
  }

  /**
   * Notify that an error has ocurred with the Google Cloud Message service.
   * 
   * @param context
   *          application context
   * @param intent
   *          intent received
   */
  public void onError(Context context, Intent intent) {
    KLog.i(this, TAG, "Received error: {0}", intent);
  }

  /**
   * Exceptions from building or dispatching are logged and swallowed, including the
   * IllegalArgumentException for a push without text.
   */
  private void showNotification(Context context, Intent intent) {
    try {
      Notification notification = buildNotification(context, intent);
      dispatchNotification(notification, context, intent);
    } catch (Exception e) {
      KLog.e(this, TAG, "Exception occurred creating notification. message: {0}",
          e.getMessage(), e);
    }
  }

  /**
   * Generates the notification builder for the received intent.
   * 
   * @param context
   *          current application context
   * @param intent
   *          received intent
   * @return Notification built.
   * @throws IllegalArgumentException
   *           when trying to create a notification without any fields {title, message, ticker)
   *           required for
   *           create a proper notification.
   */
  protected Notification buildNotification(Context context, Intent intent) {
    String title = intent.getStringExtra(PushExtraKey.NOTIFICATION_ALERT.getValue());
    String message =
        intent.getStringExtra(PushExtraKey.NOTIFICATION_MESSAGE.getValue());
    String ticker = intent.getStringExtra(PushExtraKey.NOTIFICATION_TICKER.getValue());
    // Null and empty string count alike; at least one of title, message or ticker must be
    // non-empty.
    if ((title == null || "".equals(title)) &&
        (message == null || "".equals(message)) && (ticker == null || "".equals(ticker))) {
      throw new IllegalArgumentException("Cannot create notification without proper fields.");
    }

    final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

    // Auto-cancel removes the notification when the user taps it.
    mBuilder.setAutoCancel(true);
    mBuilder.setUsesChronometer(false);
    mBuilder.setDefaults(Notification.DEFAULT_ALL);
    mBuilder.setPriority(Notification.PRIORITY_DEFAULT);

    // Add ticker
    mBuilder.setTicker(ticker);
    // Add title
    mBuilder.setContentTitle(title);
    // Add body of the message
    mBuilder.setContentText(message);

    // Sets the push as default small icon
    mBuilder.setSmallIcon(getSmallIcon(context, intent));
    // Sets the large icon
    mBuilder.setLargeIcon(getLargeIcon(context, intent));

    // Expand the push as a BigTextStyle
    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
    // The expanded view shows the message only, not the title or ticker.
    mBuilder.setStyle(bigTextStyle.bigText(message));

    // Intent broadcast when the notification is clicked
    final Intent notificationIntent = getNotificationIntent(context, intent);
    // Request code 0 with the shared action makes every push reuse one PendingIntent.
    // FLAG_UPDATE_CURRENT replaces its extras with the newest push. dispatchNotification also
    // always uses notification id 0, so a new push replaces the one on screen.
    final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent,
        PendingIntent.FLAG_UPDATE_CURRENT);
    mBuilder.setContentIntent(pendingIntent);

    // Add any other customization the developer might have selected
    customizeNotification(mBuilder, context, intent);

    KLog.d(this, TAG, "About to create notification with following parameters: "
        + "ticker={0}, title={1}, message={2}, intentAction={3}, extras: {4}", ticker,
        title, message,
        notificationIntent.getAction(), notificationIntent.getExtras());

    return mBuilder.build();
  }

  /**
   * If some customization is needed on the notification it must be done here.<br>
   * This method will be called on
   * 
   * @link {@link #buildNotification(Context, Intent)} method.
   * @param builder
   *          Builder of the Notification
   * @param context
   *          current application context
   * @param intent
   *          received intent
   */
  protected void customizeNotification(NotificationCompat.Builder builder,
      Context context, Intent intent) {
    // do nothing by default
  }

  /**
   * Simple dispatches the notification to the system's Service.<br>
   * <b>Must</b> be synchronous.
   * 
   * @param notification
   *          that will be dispatched
   * @param context
   *          current application context
   * @param intent
   *          received intent
   */
  protected void dispatchNotification(Notification notification, Context context, Intent intent) {
    // Get instance of Notification Manager
    NotificationManager mNotificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Notify OS
    mNotificationManager.notify(0, notification);
  }

  /**
   * Generates the intent from the extras of the received intent for the notification view of the push.
   * 
   * @param context
   *          current app context
   * @param intent
   *          received from push
   * @return an intent to be associated with the notification.
   */
  protected Intent getNotificationIntent(Context context, Intent intent) {
    // For a package "com.example.app" the action is "com.example.app.KIWI_PUSH_NOTIFICATION".
    String action = context.getPackageName() + "." + KIWI_PUSH_NOTIFICATION;
    final Intent notificationIntent = new Intent(action);
    // Restricting the package keeps the click broadcast inside the app.
    notificationIntent.setPackage(context.getPackageName());
    // All push extras, including any copied payload, are passed to whoever handles the click.
    notificationIntent.putExtras(intent.getExtras());
    return notificationIntent;
  }

  /**
   * Retrieves from the context the push icon as default action if not specified. Note that we are returning the application’s
   * icon as the default small icon
   * because we assume that a Push notification is considered as containing application activity; if it does not for some reason,
   * a more generic system notification icon should be used (use android.R.drawable.ic_dialog_alert from Android as the app icon).
   * 
   * @return the identifier of the icon of the app.
   */
  protected int getSmallIcon(Context context, Intent intent) {
    // Falls back to the system alert icon when the application info is missing or declares no icon
    // (icon id 0).
    int result = android.R.drawable.ic_dialog_alert;
    final ApplicationInfo application = context.getApplicationInfo();
    if (application != null && application.icon != 0) {
      result = application.icon;
    }
    return result;
  }

  /**
   * You can also specify a large icon (but you will need to specify it). If it is not set then the small icon is used.
   * 
   * @link {@link NotificationCompat.Builder#setLargeIcon(Bitmap)}.
   * 
   * @param context
   *          current activity context
   * @param intent
   *          received from push
   * @return a bitmap for the image to be used on the largeIcon for the notification.
   */
  protected Bitmap getLargeIcon(Context context, Intent intent) {
    // You can get it from the extras, from the context, or any other location. If it is not found then the small icon is used.
    return null;
  }

  private void copyPayloadToIntent(Intent currentIntent, Map<String, String> payload) {
    Set<String> keys = payload.keySet();
    // Every value is stored as a String extra.
    for (String key : keys) {
      currentIntent.putExtra(key, payload.get(key));
    }
  }

  private boolean isNewPublication(String publicationId, Context context) {
    // A new repository is created for each check; duplicates are detected through its storage, not
    // through state in this service.
    ReceivedPublicationRepository repository =
        new ReceivedPublicationRepository(context);
    return repository.recordPublication(publicationId);
  }

  public enum PushAction {
    CREATE_NOTIFICATION(0),
    SDK_SILENT(1),
    APP_SILENT(2),
    INVALID(-1);

    /**
     * Codes match the numeric push type sent in the extras or the payload.
     */
    Integer code;

    private PushAction(Integer code) {
      this.code = code;
    }

    public Integer getCode() {
      return code;
    }

    public static PushAction fromString(String pushTypeString) {
      PushAction pushAction = null;
      try {
        // parseInt throws on null or non-numeric input. The exception is caught, so "2" gives
        // APP_SILENT while "abc" or null give null.
        pushAction = fromCode(Integer.parseInt(pushTypeString));
      } catch (Exception e) {
        KLog.e(GCMIntentService.class, TAG,
            "Error while trying to convert actionType: {0} to integer", pushTypeString);
      }
      return pushAction;
    }

    public static PushAction fromCode(Integer code) {
      for (PushAction action : PushAction.values()) {
        // Compared with equals on Integer, so a null code matches nothing and yields null, as does
        // an unknown code like 7.
        if (action.getCode().equals(code)) {
          return action;
        }
      }
      return null;
    }

  }
}
