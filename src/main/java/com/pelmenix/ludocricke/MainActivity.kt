package com.pelmenix.ludocricke

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class MainActivity : AppCompatActivity() {

    private val sp: SharedPreferences by lazy {
        getSharedPreferences("com.pelmenix.ludocricke", MODE_PRIVATE)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val start =  findViewById<TextView>(R.id.start)
        start.setOnClickListener {
            startActivity(Intent(this, WheelShootActivity::class.java))
        }
        val btnSupport = findViewById<Button>(R.id.btn_Support)
        btnSupport.setOnClickListener {
            openSupport( this, "https://game-support.example/helppage?f=f")
        }
        initReferrer(this){}
    }

    override fun onResume() {
        super.onResume()
        sp.getString("RESULT", null)?.let {
            findViewById<TextView>(R.id.result).apply{
                text = "LAST RESULT\n${it}"
                visibility = View.VISIBLE
            }
        }
    }
}
