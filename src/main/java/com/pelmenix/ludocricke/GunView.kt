package com.pelmenix.ludocricke

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class GunView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr) {

    fun updateColor(c: Int){
        color = c
        invalidate()
    }

    var color: Int = Color.BLACK
    private val arrowPath = Path()
    private val paint = Paint().apply { style = Paint.Style.FILL }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = color
        arrowPath.apply {
            // Rebuild the triangle from scratch so repeated draws don't pile up stale shapes
            reset()
            moveTo(0.5f * width, 0f)
            lineTo(0f, 1f * height)
            lineTo(1f * width, 1f * height)
            close()
        }
        canvas.drawPath(arrowPath, paint)
    }
}
