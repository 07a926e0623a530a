/*
 * Robolectric tests that check the app's wiring inside a simulated Android runtime. One test
 * launches the launcher activity and checks its status bar colour, Firebase app id and React root
 * module. The other takes WakeLockModule from the live host's package list and checks that its
 * wake lock is held and then released.
 */
package com.selvalor.scheduler

import android.os.SystemClock
import android.view.ViewGroup
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.soloader.SoLoader
import com.google.firebase.FirebaseApp
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class AppTest {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * Runs before each test so that SoLoader does not try to load real native libraries on the JVM.
   */
  @Before fun testMode() = SoLoader.setInTestMode()

  @Test fun mainActivityStarts() {
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(MainActivity::class.java.name, launch.component!!.className)
    // setup() takes the activity through create, start and resume, so the window and React root
    // view exist for the checks below.
    val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    assertEquals(app.getColor(R.color.status_bar_light_mode), activity.window.statusBarColor)
    assertEquals(app.getString(R.string.google_app_id), FirebaseApp.getInstance().options.applicationId)
    val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ReactRootView
    assertEquals("CaSchedulerReactNative", root.jsModuleName)
  }

  @Test fun wakeLockModuleTakesAndReleasesLock() {
    val packages = (app as ReactApplication).reactNativeHost.reactInstanceManager.packages
    // single() fails the test if the package is registered more than once or not at all, and again
    // if it gives anything other than one module.
    val module = packages.filterIsInstance<WakeLockPackage>().single()
        .createNativeModules(ReactApplicationContext(app)).single() as WakeLockModule
    assertEquals("WakeLockModule", module.name)
    module.acquireWakeLock()
    val lock = ShadowPowerManager.getLatestWakeLock()
    assertEquals("MyApp::WakeLockTag", shadowOf(lock).tag)
    assertEquals(1, shadowOf(lock).timesHeld)
    assertTrue(lock.isHeld)
    // This advances Robolectric's clock just past three seconds. The lock is expected to be
    // released by then without an explicit release call.
    SystemClock.sleep(3001)
    assertFalse(lock.isHeld)
  }
}
