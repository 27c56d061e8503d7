package com.pelmenix.ludocricke

import android.app.Activity
import android.view.View
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WheelShootActivityTest {

    // Turns the wheel so that the middle of the sector of this colour faces the gun
    private fun WheelView.turnTo(color: Int) {
        angle = 90f - (colors.indexOf(color) * 40f + 20f)
    }

    @Test
    fun aHitGoesOnAndAMissSavesTheHitsForTheMainScreen() {
        val main = launchApp()
        main.findViewById<TextView>(R.id.start).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WheelShootActivity::class.java.name, started.component!!.className)

        val game = Robolectric.buildActivity(WheelShootActivity::class.java, started).setup().get()
        val wheel = game.findViewById<WheelView>(R.id.wheel)
        val gun = game.findViewById<GunView>(R.id.gun)
        assertTrue(gun.color in wheel.colors)

        wheel.turnTo(gun.color)
        game.findViewById<View>(R.id.main).performClick()
        assertFalse(game.isFinishing)
        assertTrue(gun.color in wheel.colors)

        wheel.turnTo(wheel.colors.first { it != gun.color })
        game.findViewById<View>(R.id.main).performClick()
        assertTrue(game.isFinishing)
        assertEquals("1", RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.pelmenix.ludocricke", Activity.MODE_PRIVATE).getString("RESULT", null))
        assertEquals("LAST RESULT\n1", launchApp().findViewById<TextView>(R.id.result).text.toString())
    }

    @Test
    fun theBottomColourFollowsTheTurnAcrossEdgesAndFullTurns() {
        val wheel = WheelView(RuntimeEnvironment.getApplication())
        val (blue, red) = wheel.colors
        val brown = wheel.colors.last()

        mapOf(90f to blue, 50.5f to blue, 50f to red, 110f to brown, 450f to blue, -270f to blue, 810f to blue)
            .forEach { (angle, color) ->
                wheel.angle = angle
                assertEquals("at $angle", color, wheel.bottomColor())
            }
    }
}
