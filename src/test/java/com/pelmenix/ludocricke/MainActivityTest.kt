package com.pelmenix.ludocricke

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.internal.FacebookInitProvider
import com.pelmenix.ludocricke.databinding.ActivityMainBinding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as Android does: the Facebook SDK's provider first, then the manifest's launcher activity. */
internal fun launchApp(): Activity {
    Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<Activity>
    val activity = Robolectric.buildActivity(launcher, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheMainScreenWithNoResultAndNoPlayStore() {
        val main = launchApp()

        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.start).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_Support).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.result).visibility)
        assertFalse(main.isFinishing)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun showsTheLastResult() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.pelmenix.ludocricke", Activity.MODE_PRIVATE)
            .edit().putString("RESULT", "7").commit()

        val result = launchApp().findViewById<TextView>(R.id.result)

        assertEquals(View.VISIBLE, result.visibility)
        assertEquals("LAST RESULT\n7", result.text.toString())
    }

    @Test
    fun bindingFindsTheLayoutsViewsAndNamesAMissingOne() {
        val context = RuntimeEnvironment.getApplication()
        val binding = ActivityMainBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.main, binding.root.id)
        assertEquals(R.id.btn_Support, binding.btnSupport.id)
        assertEquals(R.id.start, binding.start.id)
        assertEquals(R.id.result, binding.result.id)

        val missing = assertThrows(NullPointerException::class.java) { ActivityMainBinding.bind(ConstraintLayout(context)) }
        assertEquals("Missing required view with ID: com.pelmenix.ludocricke:id/btn_Support", missing.message)
    }
}
