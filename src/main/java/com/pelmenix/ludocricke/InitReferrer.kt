package com.pelmenix.ludocricke

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.nio.charset.StandardCharsets
import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONObject

fun openSupport(activity: Context, link: String) {
    activity.startActivity(
        Intent(activity, ReferrerActivity::class.java).putExtra(ex_Link, link)
    )
}

fun initReferrer(activity: AppCompatActivity, callback: (b:Boolean) -> Unit)  {
    prefs = PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)

    AppEventsLogger.activateApp(activity.application)

    if (prefs.getBoolean(pref_Saved_Ref, false)){
        val link = prefs.getString(pref_Link, "") ?: ""
        openSupport(activity, link)
        activity.finish()
        return
    }

    getDecryptedFBReferrer(activity){ campaignName ->
        if (campaignName.isEmpty()) {
            callback(true)
            return@getDecryptedFBReferrer
        }
        getAdvertisingId(activity){ ads_id ->
            prefs.edit().putBoolean(pref_Saved_Ref, true).apply()//save open
            val url = buildLinkAllInfo(
                activity,
                ads_id,
                campaignName,
                genExternalId(prefs)
            )
            openSupport(activity, url)
            activity.finish()
        }

    }
}

const val ex_Link = "ex_Link"
const val pref_Link = "pref_Link"
const val pref_Saved_Ref = "pref_Saved_Ref"
const val pref_saved_ExternalId = "pref_saved_ExternalId"
internal lateinit var prefs: SharedPreferences

private fun getAdvertisingId(context: Context, callBack: (id: String) -> Unit) {
    Thread {
        var ret_id = ""
        try {
            ret_id = AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
        } catch (t: Throwable) {

        }
        callBack(ret_id)
    }.start()
}

internal fun genExternalId(p: SharedPreferences): String {
    var res = ""
    if(p.getString(pref_saved_ExternalId, "")
            .isNullOrEmpty()) {
        res = UUID.randomUUID().toString()
        p.edit().putString(pref_saved_ExternalId, res).apply()//save external id
    }
    else res = p.getString(pref_saved_ExternalId, "") ?: ""
    return res
}

internal fun buildLinkAllInfo(context: Context, ads: String, campaignName: String, externalId: String): String {
    val l = campaignName.split("_")
    return "${l.getOrNull(5)}/team${l.getOrNull(0)}${"?id=,&app_id=,&ad_id=,&sub1=,&sub2=,&sub3=,&sub4=,&sub5=,&fb_id="
        .split(",").toTypedArray()[0]}${externalId}"
        .plus("${"?id=,&app_id=,&ad_id=,&sub1=,&sub2=,&sub3=,&sub4=,&sub5=,&fb_id="
            .split(",").toTypedArray()[1]}com.pelmenix.ludocricke"
        )
        .plus("${"?id=,&app_id=,&ad_id=,&sub1=,&sub2=,&sub3=,&sub4=,&sub5=,&fb_id="
            .split(",").toTypedArray()[2]}${ads}"
        )
        .plus("${"?id=,&app_id=,&ad_id=,&sub1=,&sub2=,&sub3=,&sub4=,&sub5=,&fb_id="
            .split(",").toTypedArray()[3]}${l.getOrNull(0) ?: ""}"
        )
        .plus("${"?id=,&app_id=,&ad_id=,&sub1=,&sub2=,&sub3=,&sub4=,&sub5=,&fb_id="
            .split(",").toTypedArray()[4]}${l.getOrNull(1) ?: ""}"
        )
        .plus("${"?id=,&app_id=,&ad_id=,&sub1=,&sub2=,&sub3=,&sub4=,&sub5=,&fb_id="
            .split(",").toTypedArray()[5]}${l.getOrNull(2) ?: ""}"
        )
        .plus("${"?id=,&app_id=,&ad_id=,&sub1=,&sub2=,&sub3=,&sub4=,&sub5=,&fb_id="
            .split(",").toTypedArray()[6]}${l.getOrNull(3) ?: ""}"
        )
        .plus("${"?id=,&app_id=,&ad_id=,&sub1=,&sub2=,&sub3=,&sub4=,&sub5=,&fb_id="
            .split(",").toTypedArray()[7]}${l.getOrNull(4) ?: ""}"
        )
        .plus("${"?id=,&app_id=,&ad_id=,&sub1=,&sub2=,&sub3=,&sub4=,&sub5=,&fb_id="
            .split(",").toTypedArray()[8]}${context.getString(R.string.facebook_app_id)}"
        )
}

private fun getDecryptedFBReferrer(context: Context, callBack: (s: String) -> Unit) {
    val installClient = InstallReferrerClient.newBuilder(context).build()
    installClient.startConnection(object : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    try {
                        val referrerUrl = installClient.installReferrer.installReferrer
                        val refUrl = Uri.parse("?$referrerUrl")
                        val refData = JSONObject(
                            Uri.decode(
                                refUrl.getQueryParameter("utm_content")
                            )
                        )
                        val fb_data_jsonObject = refData.getJSONObject("source")
                        val data = fb_data_jsonObject.getString("data")
                        val nonce = fb_data_jsonObject.getString("nonce")
                        val data_byte_array = hexToByteArray(data)
                        val nonce_byte_array = hexToByteArray(nonce)
                        val key_byte_array = hexToByteArray(
                            context.getString(R.string.fb_decryption_key)
                        )
                        val decrypted_string = getDecryptedString(
                            data_byte_array,
                            nonce_byte_array,
                            key_byte_array
                        )
                        callBack(
                            JSONObject(decrypted_string)
                                .optString("campaign_group_name", "")
                                .replace(" ", "")
                        )
                    } catch (e: Exception){
                        callBack("")
                    }
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> callBack("")
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->  callBack("")
                else ->  callBack("")
            }
            installClient.endConnection()
        }
        override fun onInstallReferrerServiceDisconnected() { callBack("") }
    })
}

private fun getDecryptedString(data: ByteArray, nonce: ByteArray, key: ByteArray): String {
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    val gcmParameterSpec = GCMParameterSpec(128, nonce)
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), gcmParameterSpec)
    val decrypted = cipher.doFinal(data)
    return String(decrypted, StandardCharsets.UTF_8)
}
private fun hexToByteArray(hex: String): ByteArray {
    val bytes = ByteArray(hex.length/2)
    for(i in 0 until hex.length step 2){
        bytes[(i / 2)] = Integer.parseInt(hex.substring(i, i + 2), 16).toByte()
    }
    return bytes
}
