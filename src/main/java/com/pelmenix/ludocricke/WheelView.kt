package com.pelmenix.ludocricke

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {

    val colors = intArrayOf(
        R.color.blue, R.color.red, R.color.orange, R.color.green, R.color.yellow,
        R.color.black, R.color.white, R.color.purple, R.color.brown
    ).map { ContextCompat.getColor(context, it) }

    // Degrees the wheel has turned clockwise; sector 0 starts at 3 o'clock when it is 0
    var angle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val sweep = 360f / colors.size
    private val paint = Paint().apply { style = Paint.Style.FILL }
    private val oval = RectF()
    private val spin = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 4000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { angle = it.animatedValue as Float }
    }

    // The colour at the wheel's bottom, where the gun points
    fun bottomColor(): Int {
        val bottom = ((90f - angle) % 360f + 360f) % 360f
        return colors[(bottom / sweep).toInt()]
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        spin.start()
    }

    override fun onDetachedFromWindow() {
        spin.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        oval.set(0f, 0f, width.toFloat(), height.toFloat())
        colors.forEachIndexed { i, c ->
            paint.color = c
            canvas.drawArc(oval, angle + i * sweep, sweep, true, paint)
        }
    }
}
