/*
 * Keeps a stored buffer of pending sync jobs and runs each one through the SyncHandler class its
 * SyncBufferType names. register and registerAsync insert a job only when no row of that type
 * exists, and can run it at once. syncByFrequency later loads stored jobs and runs those whose
 * type frequency equals the one given. A job's row is deleted when its handler's sync returns true
 * or when its type has no handler class, so a job whose sync returns false stays stored for a
 * later pass. Per-type last execution times are kept as preferences, and isTooSoon checks them
 * against a time window.
 */
package com.drabeza.kiwi.sdk.sync.buffer;

import android.content.Context;

import com.drabeza.kiwi.sdk.context.config.SdkConfig;
import com.drabeza.kiwi.sdk.sync.buffer.handler.SyncHandler;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferEmptyException;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferItem;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferItemException;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferStorageException;
import com.drabeza.kiwi.sdk.sync.buffer.model.SyncBufferType;
import com.drabeza.kiwi.sdk.sync.buffer.repository.SyncBufferRepository;
import com.drabeza.kiwi.sdk.sync.model.SyncFrequency;
import com.drabeza.kiwi.sdk.util.log.KLog;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SyncBufferManager {

	/**
	 * Created lazily by getInstance under the class lock and then reused for the life of the
	 * process.
	 */
	private static SyncBufferManager instance;
	private final Context context;
	private SyncBufferRepository repository;

	// Threads
	private ExecutorService executor = Executors
			.newSingleThreadExecutor();	

	/**
	 * Random per instance and used only in log lines.
	 */
	private UUID instanceId;
	private SdkConfig configManager;

	private SyncBufferManager(final Context context) {
		this.context = context;
		this.repository = new SyncBufferRepository(context);
		this.configManager = SdkConfig.getInstance(context);
		this.instanceId = UUID.randomUUID();
	}

	public static synchronized SyncBufferManager getInstance(
			final Context context) {
		if (instance == null) {
			// Keeps the application context so the singleton does not hold on to the caller's
			// Activity or Service context. Once the instance exists, later calls ignore their
			// context argument.
			instance = new SyncBufferManager(context.getApplicationContext());
		}
		KLog.d(SyncBufferManager.class, "KIWI_SDK",
				"SyncBufferManager#getInstance returns {0}", instance.instanceId.toString());
		return instance;
	}

	/**
	 * Synchronized, so two passes on this instance never overlap. Each item is handled on its own,
	 * so one item's failure does not stop the next unless it escapes the inner catch.
	 */
	public synchronized void syncByFrequency(final SyncFrequency frequency) {
		KLog.d(this, "KIWI_SDK", "SyncBufferManager#sync {0}", instance.instanceId.toString());

		try {
			Set<SyncBufferItem> syncBufferItems = loadItems();

			for (SyncBufferItem syncBufferItem : syncBufferItems) {

				try {
					if (matchesFrequency(syncBufferItem, frequency)) {
						processItem(syncBufferItem);
					} else {
						KLog.d(this, "KIWI_SDK",
								"SyncBufferItem {2} will not be processed now because the current frequency is {0} and the frequency of the item is {1}.",
								frequency, syncBufferItem.getSyncBufferType().getFrequency(), syncBufferItem.getSyncBufferType().name()
						);
					}

				} catch (SyncBufferItemException e) {
					// Only validateItem's failure gets here, for a null type or a null handler
					// class. Such an item is deleted instead of being retried.
					KLog.w(this, "KIWI_SDK", "SyncBufferItem is invalid and will be removed!");
					removeItem(e.getItem());
				}

			}

		} catch (SyncBufferEmptyException e) {
			KLog.d(this, "KIWI_SDK", "No syncBufferItems found for synchronizing!");
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK", "FAILED to synchronize buffer. message={0}", e.getMessage(), e);

		}

	}

	private boolean matchesFrequency(final SyncBufferItem syncBufferItem, final SyncFrequency frequency) {
		// A null type gives false, so processItem is never reached with a null type from this
		// path.
		return syncBufferItem.getSyncBufferType() != null && syncBufferItem.getSyncBufferType().getFrequency() == frequency;
	}

	/**
	 * Precondition: the type is non-null, because the log line below runs before validateItem.
	 * Returns true only when the handler's sync returned true, after the row is deleted. A failed
	 * handler instantiation is thrown inside the try, so it is caught below like errors from init
	 * or sync: it gives false and leaves the row stored.
	 */
	private boolean processItem(final SyncBufferItem syncBufferItem)
			throws SyncBufferItemException {
		KLog.w(this, "KIWI_SDK", "Processing syncBufferType: {0}", syncBufferItem.getSyncBufferType().name());
		validateItem(syncBufferItem);

		// Start time for the duration logged in the finally block.
		long lastExecution = System.currentTimeMillis();
		try {
			SyncHandler syncBufferHandler = createHandler(syncBufferItem);
			// A new handler is created and initialised for every item, so handlers keep no state
			// between runs.
			syncBufferHandler.init(context);
			
			boolean syncResult = syncBufferHandler.sync(syncBufferItem.getExtraData());
			KLog.d(this, "KIWI_SDK", "SyncBufferType={0}, handle result={1}.", syncBufferItem.getSyncBufferType().name(), syncResult);

			if (syncResult == true) {
				KLog.d(this, "KIWI_SDK", "syncBufferItem with type {0} was handled successfully!", syncBufferItem.getSyncBufferType().name());
				removeItem(syncBufferItem);
				return true;
			} else {
				KLog.d(this, "KIWI_SDK", "syncBufferItem with type {0} was NOT handled successfully.", syncBufferItem.getSyncBufferType().name());
			}

		} catch (Exception cause) {
			KLog.d(this, "KIWI_SDK", "SyncBufferItem with type {0} was NOT handled successfully. message={1}", syncBufferItem.getSyncBufferType().name(), cause.getMessage(), cause);
		} finally {
            KLog.d(this, "KIWI_SDK", "Sync finished. SyncBufferType: {0}. Time spent: {1} ms.", syncBufferItem.getSyncBufferType().name(), (System.currentTimeMillis() - lastExecution));
		}
		return false;
	}

	private void validateItem(final SyncBufferItem syncBufferItem)	throws SyncBufferItemException {
		if(     syncBufferItem.getSyncBufferType() == null ||
				syncBufferItem.getSyncBufferType().getSyncBufferHandler() == null) {
			throw new SyncBufferItemException(syncBufferItem);
		}
	}

	private SyncHandler createHandler(final SyncBufferItem syncBufferItem) throws SyncBufferItemException {
		Class<? extends SyncHandler> handlerClass = syncBufferItem.getSyncBufferType().getSyncBufferHandler();
		SyncHandler handler;
		try {
			// Needs an accessible no-argument constructor on the handler class. Any reflection
			// failure becomes SyncBufferItemException.
			handler = handlerClass.newInstance();
		} catch (Exception e) {
			throw new SyncBufferItemException(syncBufferItem);
		}
		return handler;
	}

	private void removeItem(final SyncBufferItem syncBufferItem) {
		// An item without an id is only logged. Otherwise deleteItem's returned count shows
		// whether a row was really deleted.
		if (syncBufferItem.getId() == null) {
			KLog.d(this, "KIWI_SDK", "SyncBufferItem has no id, so it will not be removed!");

		} else if (repository.deleteItem(syncBufferItem.getId()) > 0) {
			KLog.d(this, "KIWI_SDK", "SyncBufferItem was removed!");

		} else {
			KLog.w(this, "KIWI_SDK", "SyncBufferItem was NOT removed! SyncBufferItem={0}", syncBufferItem);
		}
	}

	private Set<SyncBufferItem> loadItems()	throws SyncBufferEmptyException {
		// Reads at most SyncBufferItem.getLoadLimit() items. A null or empty result becomes
		// SyncBufferEmptyException, which syncByFrequency treats as nothing to do rather than as
		// an error.
		Set<SyncBufferItem> syncBufferItemSet = repository.findItems(SyncBufferItem.getLoadLimit());

		if (syncBufferItemSet == null || syncBufferItemSet.size() <= 0) {
			throw new SyncBufferEmptyException();
		}
		KLog.d(this, "KIWI_SDK", "{0} syncBufferItem(s) recovered from database.", syncBufferItemSet.size());
		return syncBufferItemSet;
	}

	public void registerAsync(final SyncBufferType syncBufferType, final boolean high_priority) {
		// Runs on the single worker thread, so queued registrations run one at a time in
		// submission order. high_priority decides whether the item is also processed right away.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				registerInternal(syncBufferType, high_priority, null);
			}
		});
	}
	public boolean register(final SyncBufferType syncBufferType) {
		// Runs on the caller's thread and always tries to process the item at once. Returns
		// processItem's result, or false for an invalid type or any failure.
		return registerInternal(syncBufferType, true, null);
	}

	private boolean registerInternal(final SyncBufferType syncBufferType, final boolean executeSync, final Map<String, String> extraData) {
		if (syncBufferType == null || syncBufferType == SyncBufferType.INVALID) {
			KLog.w(this, "KIWI_SDK", "Invalid syncBufferType! The item will be ignored.");
			return false;
		}
		boolean result = false;
		try {
			SyncBufferItem syncBufferItem = new SyncBufferItem()
				.withSyncBufferType(syncBufferType)
				.withExtraData(extraData);

			// Keeps this path to at most one stored row per type. When executeSync is set, the
			// item built above is processed in either branch.
			if (existsInDatabase(syncBufferType)) {
				KLog.d(this, "KIWI_SDK", "syncBufferItem with type: {0} already exists on database.", syncBufferType.name());
			} else {
				KLog.d(this, "KIWI_SDK", "syncBufferItem with type {0} does not exists on database and will be inserted.",
						syncBufferType.name()
				);

				int syncBufferItemId = repository.insertItem(syncBufferItem);
				// A negative id means the insert failed. The exception is caught by the outer
				// catch, so the method returns false.
				if (syncBufferItemId < 0L) {
					throw new SyncBufferStorageException("SyncBufferType was not registered with success in database.");
				}

				syncBufferItem.withId(syncBufferItemId);

				KLog.d(this, "KIWI_SDK", "syncBufferItem with type {0} was registered successfully!", syncBufferType.name());
			}

			if (executeSync) {
				try {
					result = processItem(syncBufferItem);
				} catch (SyncBufferItemException e) {
					KLog.e(this, "KIWI_SDK", "SyncBufferItem is invalid! message={0}", e.getMessage());
				}
			}
		} catch (Exception e) {
			KLog.e(this, "KIWI_SDK","FAILED to registerAsync new syncBufferItem! message={0}", e.getMessage(), e);
		}

		return result;
	}

	public boolean existsInDatabase(final SyncBufferType syncBufferType) {
		SyncBufferItem existingItem = repository.findByType(syncBufferType);
		return (existingItem != null);
	}

	public Long getLastExecutionTime(final SyncBufferType syncBufferType) {
		// Key format is "execution_time_" plus the type name, the same key setLastExecutionTime
		// writes. Returns null when nothing is stored, the text is empty or the text is not a
		// valid long.
		String lastExecutionAsText = repository.getPreference("execution_time_" + syncBufferType.name());

        Long execution = null;
		if(lastExecutionAsText != null && !lastExecutionAsText.isEmpty()) {
            try {
                execution = Long.valueOf(lastExecutionAsText);
                KLog.d(this, "KIWI_SDK", "Last execution time in millis={0} for syncBufferType={1}", execution.toString(), syncBufferType.name());
            } catch (Exception ignored) {/* if cannot parse the content the default value is already defined **/}

        }

		return execution;
	}

	public void setLastExecutionTime(final SyncBufferType syncBufferType, final Long lastExecutionTime) {
		// lastExecutionTime must not be null, because toString is called on it.
		repository.setPreference("execution_time_" + syncBufferType.name(), lastExecutionTime.toString());
	}

	/**
	 * Works in whole hours: both the elapsed time and the window are truncated to hours. Example:
	 * window 24 HOURS and last run 90 minutes ago gives elapsed 1 and minWait 24, so true. A
	 * window of 30 MINUTES gives minWait 0, which never returns true. No stored time gives false.
	 */
	public boolean isTooSoon(SyncBufferType syncBufferType, int windowSize, TimeUnit windowSizeTimeUnit) {
		Long lastExecutionTime = SyncBufferManager.getInstance(context).getLastExecutionTime(syncBufferType);
		if (lastExecutionTime != null) {
			Long currentTime = System.currentTimeMillis();
			// abs means a stored time in the future also counts as elapsed time.
			long elapsedInMillis = Math.abs(currentTime - lastExecutionTime);
			long elapsed = TimeUnit.MILLISECONDS.toHours(elapsedInMillis);
			long minWait = windowSizeTimeUnit.toHours(windowSize);
			if (elapsed < minWait) {
				KLog.d(this, "KIWI_SDK", "The {0} was requested {1} hours ago, that is fewer than the minimum of {2} hours. So we will wait for the next execution." , syncBufferType.name(), elapsed, windowSize);
				return true;
			}
		}
		return false;
	}

}
