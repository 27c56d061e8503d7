package com.pelmenix.ludocricke

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.pelmenix.ludocricke.databinding.ActivityWheelShootBinding

class WheelShootActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWheelShootBinding
    private var hits = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWheelShootBinding.inflate(layoutInflater)
        setContentView(binding.root)
        newGunColor()
        binding.main.setOnClickListener { shoot() }
    }

    private fun newGunColor() = binding.gun.updateColor(binding.wheel.colors.random())

    private fun shoot() {
        if (binding.wheel.bottomColor() == binding.gun.color) {
            hits++
            newGunColor()
        } else {
            getSharedPreferences("com.pelmenix.ludocricke", MODE_PRIVATE).edit()
                .putString("RESULT", hits.toString()).apply()
            finish()
        }
    }
}
