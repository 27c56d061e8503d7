package com.pelmenix.ludocricke

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.preference.PreferenceManager

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService

import java.security.SecureRandom
import java.util.HexFormat

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferrerActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    private fun webViewOf(intent: Intent): WebView {
        val page = Robolectric.buildActivity(ReferrerActivity::class.java, intent).setup().get()
        return page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
    }

    // Waits for initReferrer's ad id thread to open the link and finish the main screen
    private fun awaitLinkOpened(main: Activity): String? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (main.isFinishing) return shadowOf(app).nextStartedActivity.getStringExtra(ex_Link)
            Thread.sleep(25)
        }
        throw AssertionError("the main screen stayed open")
    }

    /** Stands in the Play Store's install referrer service, answering with this referrer. */
    private fun standInPlayStore(referrer: String) {
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = store.packageName
            longVersionCode = 80837300
        })
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        })
    }

    // A Facebook campaign referrer, encrypted as Facebook does with the app's decryption key
    private fun campaignReferrer(campaign: String, tamper: Boolean = false): String {
        val hex = HexFormat.of()
        val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val key = SecretKeySpec(hex.parseHex(app.getString(R.string.fb_decryption_key)), "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, nonce)) }
        val data = cipher.doFinal(JSONObject().put("campaign_group_name", campaign).toString().toByteArray())
        if (tamper) data[0] = (data[0] + 1).toByte()
        val source = JSONObject().put("data", hex.formatHex(data)).put("nonce", hex.formatHex(nonce))
        return "utm_source=apps.facebook.com&utm_content=" + Uri.encode(JSONObject().put("source", source).toString())
    }

    @Test
    fun theSupportButtonOpensTheHelpPageAndAFinishedPageIsSaved() {
        launchApp().findViewById<View>(R.id.btn_Support).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ReferrerActivity::class.java.name, started.component!!.className)

        val webView = webViewOf(started)
        assertEquals("https://game-support.example/helppage?f=f", shadowOf(webView).lastLoadedUrl)

        shadowOf(webView).webViewClient.onPageFinished(webView, "https://game-support.example/helppage?f=f#faq")
        assertEquals("https://game-support.example/helppage?f=f#faq", prefs.getString(pref_Link, null))
    }

    @Test
    fun aSavedReferrerReopensTheSavedLink() {
        prefs.edit().putBoolean(pref_Saved_Ref, true).putString(pref_Link, "https://promo.example/page2").commit()

        val main = launchApp()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(ReferrerActivity::class.java.name, started.component!!.className)
        assertEquals("https://promo.example/page2", started.getStringExtra(ex_Link))
        assertTrue(main.isFinishing)
    }

    @Test
    fun aCampaignReferrerOpensTheTrackingLinkWithOneExternalId() {
        standInPlayStore(campaignReferrer("a_b_c_d_e_https://promo. example"))
        val link = awaitLinkOpened(launchApp())
        val id = prefs.getString(pref_saved_ExternalId, null)!!
        assertEquals("https://promo.example/teama?id=$id&app_id=com.pelmenix.ludocricke&ad_id=&sub1=a&sub2=b&sub3=c" +
            "&sub4=d&sub5=e&fb_id=${app.getString(R.string.facebook_app_id)}", link)
        assertTrue(prefs.getBoolean(pref_Saved_Ref, false))

        prefs.edit().remove(pref_Saved_Ref).commit()
        assertEquals(link, awaitLinkOpened(launchApp()))
    }

    @Test
    fun aReferrerThatCannotBeDecryptedOrNamesNoCampaignLeavesTheMainScreenOpen() {
        for (referrer in listOf(campaignReferrer("a_b_c_d_e_https://promo.example", tamper = true), campaignReferrer(""))) {
            standInPlayStore(referrer)
            val main = launchApp()
            assertFalse(main.isFinishing)
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }
}
