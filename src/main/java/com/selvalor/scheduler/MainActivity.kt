package com.selvalor.scheduler

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.google.firebase.FirebaseApp

class MainActivity : ReactActivity() {

  /**
   * installSplashScreen must run before super.onCreate so the splash theme is swapped out before
   * the React view is set up.
   */
  override fun onCreate(savedInstanceState: Bundle?) {

    // ✅ 最初に処理する（ここで SplashScreen のライフサイクルを管理）
    installSplashScreen().setOnExitAnimationListener { splashScreenView ->
      // 0.7秒遅延
      Handler(Looper.getMainLooper()).postDelayed({
        // The splash stays on screen until remove() is called here, so this 700 ms post is what
        // ends it.
        splashScreenView.remove() // ✅ 0.7秒後に SplashScreen を消す
      }, 700) // 700ms = 0.7秒
    }

    super.onCreate(savedInstanceState)

    // Firebase を初期化
    FirebaseApp.initializeApp(this)

    // Light mode means dark status-bar icons, for a light status-bar colour.
    setStatusBarLightMode()
  }

  private fun setStatusBarDarkMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // Android 11以上の設定
      ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = false
      window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_dark_mode)
    } else {
      // Android 11未満の設定
      window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
      window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_dark_mode)
    }
  }

  private fun setStatusBarLightMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // Android 11以上の設定
      ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = true
      window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_light_mode)
    } else {
      // Android 11未満の設定
      window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_light_mode)
    }
  }

  /**
   * Returns the name of the main component registered from JavaScript.
   * This is used to schedule rendering of the component.
   */
  override fun getMainComponentName(): String = "CaSchedulerReactNative"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flag
   * [DefaultNewArchitectureEntryPoint.fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)
}
