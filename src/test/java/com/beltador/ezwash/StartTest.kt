package com.beltador.ezwash

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.beltador.ezwash.ui.signIn.SignIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest : AppTest() {
    @Test
    fun signedOutStartOpensSignIn() {
        val screen = launch()
        println("Reached: ${screen.javaClass.simpleName}")
        assertTrue(screen is SignIn)
    }
}
