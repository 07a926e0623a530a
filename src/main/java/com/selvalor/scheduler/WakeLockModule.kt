/*
 * Exposes a React Native bridge method that turns the screen on at full brightness for a few
 * seconds. Each acquireWakeLock call creates a new wake lock, and JavaScript finds the module by
 * the name getName returns.
 */
package com.selvalor.scheduler

import android.content.Context
import android.os.PowerManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class WakeLockModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  @ReactMethod
  fun acquireWakeLock() {
    val powerManager = reactApplicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
    // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock switch the screen on, not only keep it on.
    val wakeLock = powerManager.newWakeLock(
      PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
      "MyApp::WakeLockTag"
    )

    // The timed acquire releases the lock after 3000 ms, so the local lock needs no separate
    // release.
    wakeLock.acquire(WAKE_LOCK_DURATION)
  }

  override fun getName(): String {
    return "WakeLockModule"
  }

  companion object {
    private const val WAKE_LOCK_DURATION: Long = 3000 // ロックの持続時間 (3秒)
  }
}
