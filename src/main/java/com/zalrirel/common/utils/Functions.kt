package com.zalrirel.common.utils

import android.app.AlertDialog
import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Funciones utilitarias globales.
 */
object Functions {
    /**
     * Mostrar alerta de problema de conexión.
     * Muestra un AlertDialog con título, mensaje y botón OK.
     */
    fun showConnectionProblem(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("Fallo de conexion")
            .setMessage("Problema en la conexion intenta reconectar")
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Calcular altura de franja del grid EPG.
     * @param startUnixTime Timestamp unix de inicio del programa.
     * @param endUnixTime Timestamp unix de fin del programa.
     * @return Altura (mínima 70, máxima 350).
     */
    fun calculateHeight(startUnixTime: Long, endUnixTime: Long): Int {
        // Example: a 30-minute program gives 30/15 = 2 blocks, times (35/2.5).toInt() = 14, so 28,
        // which is raised to the minimum of 70. The maximum of 350 needs at least 375 minutes.
        val salto = 35
        val granularidad = 15
        val maximo = 350
        val minimo = 70
        // Integer division floors partial 15-minute blocks; a negative duration also ends up at
        // the minimum.
        val cuenta = ((endUnixTime - startUnixTime) / 60 / granularidad) * (salto / 2.5).toInt()

        return if (cuenta < minimo) {
            minimo
        } else {
            if (cuenta > maximo) maximo else cuenta.toInt()
        }
    }

    /**
     * Ancho para un intervalo de tiempo dado (150 por cada bloque de 30 minutos).
     */
    fun getWidthWithTime(fechaInicial: Long, fechaFinal: Int): Int {
        // fechaFinal is an Int of milliseconds, so it only covers about 24.8 days; each time is
        // truncated to whole minutes before subtracting. Example: 60 min gives 60*150/30 = 300.
        val fechaInicialSegundos = TimeUnit.MILLISECONDS.toSeconds(fechaInicial)
        val tiempoInicialMin = TimeUnit.SECONDS.toMinutes(fechaInicialSegundos)
        val fechaFinalSegundos = TimeUnit.MILLISECONDS.toSeconds(fechaFinal.toLong())
        val tiempoFinalMin = TimeUnit.SECONDS.toMinutes(fechaFinalSegundos)

        val TIEMPO_BLOQUE_MIN = 30
        val PIXELS_X_BLOQUE = 150
        val tiempoDiferencial = tiempoFinalMin - tiempoInicialMin
        val ancho = tiempoDiferencial * PIXELS_X_BLOQUE / TIEMPO_BLOQUE_MIN

        return ancho.toInt()
    }

    /**
     * Porcentaje de un valor en un intervalo de tiempo unix.
     */
    fun getPercentWithTimeInUnix(fechaActual: Long, fechaFinal: Int, fechaInicial: Int): Double {
        // Returns a fraction from 0 to 1, not a percentage: the *100 and /100.0 cancel out, apart
        // from rounding caused by integer division. It divides by zero when both bounds are equal
        // but non-zero.
        return if (fechaFinal == 0 && fechaInicial == 0) {
            0.0
        } else {
            ((fechaActual - fechaFinal) * 100 / (fechaInicial - fechaFinal)) / 100.0
        }
    }
}
